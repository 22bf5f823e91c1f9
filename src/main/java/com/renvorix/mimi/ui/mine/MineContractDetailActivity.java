/*
 * Shows one date order published by the current user, identified by the "contractId" intent extra,
 * together with the women who signed up for it. getAppointFemale posts a request and stores the
 * order in orderListBean and the applicants in robList. initView then fills the header, the order
 * text and the bottom bar according to meet type and order status. The pay button either opens a
 * video call when the meet type is 1 or creates a payment order through Alipay or WeChat Pay,
 * while cancel and evaluate send their own requests. Pull-to-refresh, a successful cancel, and the
 * pay-success and video events all call getAppointFemale again to reload the screen.
 */
package com.renvorix.mimi.ui.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.PayResult;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.OrderCancleBean;
import com.renvorix.mimi.bean.req.OrderPayBean;
import com.renvorix.mimi.bean.req.RobOrderUserInfoBean;
import com.renvorix.mimi.bean.req.UserCommentBean;
import com.renvorix.mimi.bean.res.ProdouctBuywChatRes;
import com.renvorix.mimi.bean.res.ProductBuyRes;
import com.renvorix.mimi.bean.res.RobOrderUserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityContractDetailBinding;
import com.renvorix.mimi.ui.chat.ConractVideoActivity;
import com.renvorix.mimi.ui.contract.adapter.RobOrderFemaleAdapter;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.MapDistance;
import com.renvorix.mimi.utils.MapUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.TimeUtils;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.ActionSheetDialog;
import com.renvorix.mimi.views.EvaluateDialog;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.PayPopWindows;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the delegate for the pull-to-refresh layout. Only refreshing is handled here, because
 * the load-more callback returns false.
 */
public class MineContractDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private ActivityContractDetailBinding mBinding;
    /**
     * Read once from the intent in init and sent with the load request and with every evaluation.
     * If the extra is missing, the field is null and the string concatenations that use it send
     * the text "null".
     */
    private String orderContractId;
    /**
     * Stays null until the first successful load. initView, showDaohang, startNext and
     * cancleAppoint all return early while it is null.
     */
    private RobOrderUserInfoRes.OrderListBean orderListBean = null;
    private RobOrderFemaleAdapter femaleAdapter = null;
    /**
     * Holds the whole response payload. onClick checks it for null before it allows the pay flow.
     */
    private RobOrderUserInfoRes femaleRobBean;
    /**
     * Created once in init, then cleared and refilled in place on each reload. The adapter, the
     * click handlers and startNext therefore all index the same list object, and each applicant's
     * selection is kept as a flag on its bean.
     */
    private List<RobOrderUserInfoRes.OrderListBean.OrderRobUserDetailInfoBean> robList;
    /**
     * Created on first use by showCancleDialog and reused after that.
     */
    private NormalDialog normalDialog = null;
    /**
     * Confirmation text shown before a cancel: it warns that cancelling after women have signed up
     * will lower the user's credit score.
     */
    private String cancleAlert = "是否确认取消此约会报名？已有女生报名此约会，继续取消将会影响您的信誉分哦~";

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        if(event.getEventCode() == Config.EventBus_Code_ContractPaySuccess) {
            getAppointFemale();
        }
        if(event.getEventCode() == Config.EventBus_Code_VideoContractSuccess) {
            getAppointFemale();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        // Order matters here: init creates femaleAdapter, setListener attaches to that adapter,
        // and only then does getAppointFemale start a request whose callback fills the adapter.
        mBinding = ActivityContractDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        init();
        setListener();
        getAppointFemale();
    }

    private void init() {
        mBinding.headTitle.setText("约会详情");
        // This id names the order whose detail and applicants are loaded.
        orderContractId = getIntent().getStringExtra("contractId");
        // On API levels above 19, the header is padded by the height from
        // Utils.getWindowStateHeight so that it sits below the status bar of the immersive window
        // set in onCreate.
        if(Build.VERSION.SDK_INT > 19) {
            mBinding.commonHead.setPadding(0, Utils.getWindowStateHeight(this), 0, 0);
        }
        robList = new ArrayList<>();
        femaleAdapter = new RobOrderFemaleAdapter(this);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleview.setAdapter(femaleAdapter);
        mBinding.refreshLayout.setDelegate(this);
        mBinding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
    }

    private void setListener() {
        femaleAdapter.setOnRobOrderListener(new RobOrderFemaleAdapter.OnRobOrderListener() {
            @Override
            public void onClickItem(int position) {
                // Flips the applicant's select flag with no limit at this point. The number of
                // selections is checked against the order's limit only in startNext.
                robList.get(position).setSelect(!robList.get(position).isSelect());
                femaleAdapter.notifyItem(robList, position);
            }

            @Override
            public void onClickHeadImage(int position) {
                Intent mIntent = new Intent(MineContractDetailActivity.this, PersonalActivity.class);
                // Opens the applicant's profile, passing their user id as "intent_userId".
                mIntent.putExtra("intent_userId", robList.get(position).getUserId());
                startActivity(mIntent);
            }

            @Override
            public void onClickTalkImage(int position) {
                Intent mIntent = new Intent(MineContractDetailActivity.this, SendMessageActivity.class);
                // The applicant's user id, converted to a string, serves as the chat conversation
                // id.
                mIntent.putExtra("conversationId", robList.get(position).getUserId() + "");
                startActivity(mIntent);
            }

            @Override
            public void onClickEvaluate(int position) {
                showEvaluateDialog(position);
            }
        });
    }

    private void showEvaluateDialog(int position) {
        // The position is captured by the callback. After the dialog is dismissed, the chosen star
        // number and text are sent for the applicant at that position, using the order id from the
        // intent.
        EvaluateDialog evaluateDialog = new EvaluateDialog(this);
        evaluateDialog.setOnChooseEvaListener((number, content) -> {
            evaluateDialog.dismiss();
            evaluateAppoint(robList.get(position).getUserId() + "", orderContractId, number + "", content);
        });
        evaluateDialog.show();
    }

    /**
     * Wraps the contract id in a RobOrderUserInfoBean inside a CommonReq and posts it
     * asynchronously. Both callbacks return at once if the activity is finishing, so they never
     * touch views after finish().
     */
    private void getAppointFemale() {
        CommonReq commonReq = new CommonReq();
        RobOrderUserInfoBean robOrderUserInfoBean = new RobOrderUserInfoBean();
        robOrderUserInfoBean.data = new RobOrderUserInfoBean.Data(orderContractId + "");
        commonReq.data = robOrderUserInfoBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                // The refresh layout is passed to Utils.endLoadList on failure as well as on
                // success, so a failed pull-to-refresh still ends its loading state.
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<RobOrderUserInfoRes> mBaseBean = GsonFormatUtil.getInStance().formatRobOrderUserInfoBean(response);
                    if(mBaseBean.isSuccess()) {
                        femaleRobBean = mBaseBean.getData();
                        // The list is cleared before the null checks. A payload with no applicant
                        // list therefore ends with an empty robList and the empty-state view,
                        // rather than showing stale entries.
                        robList.clear();
                        if(femaleRobBean != null && femaleRobBean.getOrderList().getOrderRobUserDetailInfo() != null) {
                            robList.addAll(femaleRobBean.getOrderList().getOrderRobUserDetailInfo());
                        }
                        // The order is stored before initView runs, because initView reads only
                        // this field.
                        orderListBean = mBaseBean.getData().getOrderList();
                        initView();
                        // robList is never null at this point, so an empty list shows the
                        // empty-state layout and hides the recycler.
                        if(robList == null || robList.size() == 0) {
                            mBinding.commonEmpty.getRoot().setVisibility(View.VISIBLE);
                            mBinding.recycleview.setVisibility(View.GONE);
                        } else {
                            mBinding.commonEmpty.getRoot().setVisibility(View.GONE);
                            mBinding.recycleview.setVisibility(View.VISIBLE);
                        }
                        femaleAdapter.setList(robList);
                    } else {
                        showToast(mBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders the order from orderListBean. The whole body is inside one try block, so an
     * exception from a missing field stops rendering at that point and leaves the later views
     * unchanged.
     */
    private void initView() {
        if(orderListBean == null) return;

        try {
            RobOrderUserInfoRes.OrderListBean.PublishUserInfoBean publishUserInfo = orderListBean.getPublishUserInfo();

            // Meet type 1 is the video date that startNext sends to the video screen, so the
            // navigation button is hidden. INVISIBLE keeps its space in the layout.
            if(orderListBean.getOrderMeetType() == 1) {
                mBinding.meetDaohang.setVisibility(View.INVISIBLE);
            } else {
                mBinding.meetDaohang.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(orderListBean.getPublishUserInfo().getUserAvatar())) {
                Picasso.with(this)
                        .load(publishUserInfo.getUserAvatar())
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .into(mBinding.headImage);
            }
            if(!TextUtils.isEmpty(publishUserInfo.getUserNickName())) {
                mBinding.name.setText(publishUserInfo.getUserNickName());
            }
            // A sex value of 1 selects the male background and the selected state. Every other
            // value, including 0, falls to the female style.
            if(publishUserInfo.getUserSex() == 1) {
                mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
                mBinding.ageAndSex.setSelected(true);
            } else {
                mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
                mBinding.ageAndSex.setSelected(false);
            }
            mBinding.ageAndSexTv.setText(publishUserInfo.getUserAge() + "");
            // A user type of 0 hides the VIP icon. Any other value shows it.
            if(publishUserInfo.getUserType() == 0) {
                mBinding.vipIcon.setVisibility(View.GONE);
            } else {
                mBinding.vipIcon.setVisibility(View.VISIBLE);
            }

            String mainTitle = "";
            String contractDetail = "";
            String bottomDetail = "";

            // For video dates, the time line shows the sign-up end timestamp formatted as
            // yyyy-MM-dd HH:mm, with an unrestricted place and a per-minute love count. Otherwise
            // the line shows the begin time, the duration in hours, the address and a per-person
            // reward. For example, orderConditions of 3 gives "要求: 3名女生".
            if(orderListBean.getOrderMeetType() == 1) {
                mainTitle = "主题: " + orderListBean.getOrderTheme();
                contractDetail = "时间: " + TimeUtils.millis2String(orderListBean.getOrderEndTimestamp(), "yyyy-MM-dd HH:mm") + " 报名结束\n地点: 不限\n要求: " + orderListBean.getOrderConditions() + "名女生";
                bottomDetail = "爱心: 每分钟"+orderListBean.getOrderLoverTalkNumber()+"颗";
                mBinding.payNow.setText("开始视频");
            } else {
                mainTitle = "主题: " + orderListBean.getOrderTheme();
                contractDetail = "时间: " + orderListBean.getOrderBeginTime() + ",时长"+orderListBean.getOrderDuration()+"小时\n地点: " + orderListBean.getOrderAddr() + "\n要求: " + orderListBean.getOrderConditions() + "名女生";
                bottomDetail = "打赏: 每人" + orderListBean.getOrderSinglePrice() + "元";
                mBinding.payNow.setText("立即支付");
            }

            mBinding.mainTitle.setText(mainTitle);
            mBinding.contractDetail.setText(contractDetail);
            mBinding.contractOwn.setText(bottomDetail);

            // Sets the status label, the bottom bar and the adapter index. The bar is visible only
            // for status 2, for status 3 and for status 4 when the meet type is 1. showIndex(0) is
            // used for statuses 1 and 2 and for type-1 status 4, showIndex(2) only for status 8,
            // and showIndex(1) otherwise. A status outside 1 to 12 changes none of these.
            switch (orderListBean.getOrderStatus()) {
                case 1: // 1（已发布）
                    mBinding.contractState.setText("已发布");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(0);
                    break;
                case 2: // 2（待选择/待付款）
                    if(orderListBean.getOrderMeetType() == 1) {
                        // 选择女生
                        mBinding.contractState.setText("待选择");
                    } else {
                        mBinding.contractState.setText("待付款");
                    }
                    mBinding.bottomLinear.setVisibility(View.VISIBLE);
                    femaleAdapter.showIndex(0);
                    break;
                case 3: // 3（待女生同意）
                    // 同意女生
                    mBinding.contractState.setText("待女生同意");
                    mBinding.bottomLinear.setVisibility(View.VISIBLE);
                    femaleAdapter.showIndex(1);
                    break;
                case 4: // 4（女生已同意/待付款）
                    if(orderListBean.getOrderMeetType() == 1) {
                        // 选择女生
                        mBinding.contractState.setText("女生已同意");
                        mBinding.bottomLinear.setVisibility(View.VISIBLE);
                        femaleAdapter.showIndex(0);
                    } else {
                        mBinding.contractState.setText("女生已同意");
                        mBinding.bottomLinear.setVisibility(View.GONE);
                        femaleAdapter.showIndex(1);
                    }
                    break;
                case 5: // 5（已取消）
                    mBinding.contractState.setText("已取消");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 6: // 6（已付款）
                    mBinding.contractState.setText("已付款");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 7: // 7（约会中）
                    mBinding.contractState.setText("约会中");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 8: // 8（已完成）
                    mBinding.contractState.setText("已完成");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(2);
                    break;
                case 9: // 9（已过期）
                    mBinding.contractState.setText("已过期");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 10: // 10（已拒绝）
                    mBinding.contractState.setText("已拒绝");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 11: // 11（待确认）
                    mBinding.contractState.setText("待确认");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
                case 12: // 12（已申诉）
                    mBinding.contractState.setText("已申诉");
                    mBinding.bottomLinear.setVisibility(View.GONE);
                    femaleAdapter.showIndex(1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getAppointFemale();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no more pages are loaded.
        return false;
    }

    public void onClick(View view) {
        // Dispatches on the view id for the back, navigation, pay and cancel buttons.
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.meetDaohang:
                // 导航
                showDaohang();
                break;
            case R.id.payNow:
                // 立即支付
                if(femaleRobBean == null) {
                    showToast("");
                    return;
                }
                // startNext then checks the applicant selection and the meet type before anything
                // is sent.
                startNext();
                break;
            case R.id.cancleAppoint:
                // 取消约会
                showCancleDialog();
                break;
        }
    }

    /**
     * The order's latitude and longitude arrive as strings. If parsing fails, or a value is null,
     * the exception is caught and printed and no dialog appears.
     */
    private void showDaohang() {
        if(orderListBean == null) return;

        try {
            String[] typeArray = new String[]{"百度地图导航","高德地图导航"};
            showMapDialog("导航", typeArray, Double.parseDouble(orderListBean.getOrderAddrLatitude()), Double.parseDouble(orderListBean.getOrderAddrLongitude()), orderListBean.getOrderAddr());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one sheet item per label. Each item's click passes its own label, together with the
     * captured coordinates and address, to doItemSelect.
     */
    private void showMapDialog(String title, String[] strings, double latitude, double longitude, String addTitle) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setTitle(title)
                .setCancelable(true).setCanceledOnTouchOutside(true);
        for (String name : strings) {
            actionSheetDialog.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue,
                    which -> doItemSelect(name, latitude, longitude, addTitle));
        }
        actionSheetDialog.show();
    }

    private void doItemSelect(String item, double latitude, double longitude, String addTitle) {
        // The switch compares label text, so these case strings must match the labels built in
        // showDaohang exactly. Each branch checks that the map app is installed before opening
        // navigation and shows a toast if it is not.
        switch (item) {
            case "百度地图导航":
                if (MapUtil.isBaiduMapInstalled()) {
                    //调用百度地图
                    MapUtil.openBaiDuNavi(this,0.00,0.00,null,
                            latitude,longitude,addTitle);
                } else {
                    showToast("尚未安装百度地图");
                }
                break;
            case "高德地图导航":
                if (MapUtil.isGdMapInstalled()) {
                    //调用高德地图
                    MapUtil.openGaoDeNavi(this,0.00,0.00, null,
                            latitude,longitude,addTitle);
                } else {
                    showToast("尚未安装高德地图");
                }
                break;
            case "腾讯地图导航":
                if (MapUtil.isTencentMapInstalled()) {
                    //调用腾讯地图
                    MapUtil.openTencentMap(this,0.00,0.00, null,
                            latitude,longitude,addTitle);
                } else {
                    showToast("尚未安装腾讯地图");
                }
                break;
        }
    }


    /**
     * Collects the user ids of the selected applicants and requires between 1 and orderConditions
     * of them. For example, with orderConditions of 2 and three women selected, the method stops
     * with the out-of-range toast.
     */
    private void startNext() {
        if(orderListBean == null) return;

        List<String> chooseFemales = new ArrayList<>();
        for(RobOrderUserInfoRes.OrderListBean.OrderRobUserDetailInfoBean bean : robList) {
            if(bean.isSelect()) {
                chooseFemales.add(bean.getUserId() + "");
            }
        }
        if(chooseFemales.size() == 0) {
            showToast("请先选择约会女生!");
            return;
        }

        int meetNumber = orderListBean.getOrderConditions();
        if(chooseFemales.size() > meetNumber) {
            showToast("超出可选择范围!");
            return;
        }
        // A video date calls only the first selected woman. It passes chatType 0, videoType 2 and
        // the order id as videoOrderId.
        if(orderListBean.getOrderMeetType() == 1) {
            Intent intent = new Intent(this, ConractVideoActivity.class);
            intent.putExtra("chatType", 0);
            intent.putExtra("videoType", 2);
            intent.putExtra("conversationId", chooseFemales.get(0) + "");
            intent.putExtra("videoOrderId", orderListBean.getOrderId() + "");
            startActivity(intent);
        } else {
            PayPopWindows popWindows = new PayPopWindows(this);
            popWindows.setSureOnClickListener(payType -> {
                // Records in SpUtil that the pending payment is for a contract, and which order it
                // is, before the create-order request is sent.
                SpUtil.putString(this, "payuse", "contract");
                SpUtil.putLong(this, "contractId", orderListBean.getOrderId());
                creatOrder(payType, orderListBean.getOrderId() + "", chooseFemales);
            });
            popWindows.showAtLocation(mBinding.bottomLinear, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sends the order id, the chosen user ids and the pay type from the popup. The response is
     * parsed according to that pay type: "1" as an Alipay order with a pay string, "2" as WeChat
     * prepay fields. Any other pay type only hides the loading view.
     */
    private void creatOrder(String payType, String contractId, List<String> chooseFemales) {
        showLoading();
        CommonReq commonReq = new CommonReq();
        OrderPayBean orderPayBean = new OrderPayBean();
        orderPayBean.data = new OrderPayBean.Data(contractId, chooseFemales, payType);
        commonReq.data = orderPayBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    switch (payType) {
                        case "1":
                            BaseResponse<ProductBuyRes> mBaseBean = GsonFormatUtil.getInStance().formatProductBuyBean(response);
                            if(mBaseBean.isSuccess()) {
                                // The server's order id is saved before the Alipay SDK is started.
                                orderNumber = mBaseBean.getData().getOrderId()+"";
                                aliPaySuccess(mBaseBean.getData().getPayStr());
                            } else {
                                showToast(mBaseBean.getMessage());
                            }
                            break;
                        case "2":
                            BaseResponse<ProdouctBuywChatRes> mBaseBean1 = GsonFormatUtil.getInStance().formatProductBuywChatBean(response);
                            if(mBaseBean1.isSuccess()) {
                                weChatPaySuccess(mBaseBean1.getData());
                            } else {
                                showToast(mBaseBean1.getMessage());
                            }
                            break;
                    }
                } catch (Exception e) {
                    // A response that fails to parse is reported as a failed order creation.
                    showToast("订单生成失败...");
                }
            }
        });
    }

    /**
     * Tags the messages that the Alipay thread sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝支付
     */
    public void aliPaySuccess(final String payInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is handed back to the main thread through mHandler.
        Runnable payRunnable =()->{
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread =new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Bound to the main looper, so the pay result is handled and the event is posted on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success posts ContractPaySuccess, and receiveEvent in this activity
                        // turns that into a reload of the order.
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_ContractPaySuccess));
                    } else {
                        "6001".equals(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String orderNumber;

    /**
     * 微信支付
     */
    public void weChatPaySuccess( ProdouctBuywChatRes weixinPay) {
        // Copies the server-signed prepay fields unchanged into a PayReq and sends it through the
        // API object held by MyApplication. Nothing in this method reloads the order.
        PayReq request = new PayReq();
        request.appId = weixinPay.getAppId();
        request.partnerId = weixinPay.getPartnerId();
        request.prepayId = weixinPay.getPrepayId();
        request.nonceStr = weixinPay.getNonceStr();
        request.timeStamp = weixinPay.getTimeStamp();
        request.packageValue = weixinPay.getPackageX();
        request.sign = weixinPay.getSign();
        MyApplication.getApp().getApi().sendReq(request);
    }

    private void showCancleDialog() {
        if(normalDialog == null) {
            normalDialog = new NormalDialog(this);
        }
        // The title, text and callback are set again on every show, because the dialog instance is
        // reused. Only onOk leads to cancleAppoint.
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText(cancleAlert);
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                cancleAppoint();
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    /**
     * Computes the distance between the user's saved city coordinates and the order location, then
     * sends it with the order id. The distance stays "0m" if any coordinate is empty or fails to
     * parse.
     */
    private void cancleAppoint() {
        showLoading();
        if(orderListBean == null) return;
        String myDistance = "0m";
        try {
            String myLatitude = SpUtil.getString(this, "userCityLatitude");
            String myLongtide = SpUtil.getString(this, "userCityLongtide");
            String contractLatitude = orderListBean.getOrderAddrLatitude();
            String contractLongtide = orderListBean.getOrderAddrLongitude();
            if(!TextUtils.isEmpty(myLongtide) && !TextUtils.isEmpty(myLatitude) && !TextUtils.isEmpty(contractLongtide) && !TextUtils.isEmpty(contractLatitude)) {
                // MapDistance takes longitude before latitude for both points.
                myDistance = MapDistance.getInstance().getShortDistance(Double.parseDouble(myLongtide), Double.parseDouble(myLatitude), Double.parseDouble(contractLongtide), Double.parseDouble(contractLatitude));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonReq commonReq = new CommonReq();
        OrderCancleBean orderCancleBean = new OrderCancleBean();
        orderCancleBean.data = new OrderCancleBean.Data(orderListBean.getOrderId()+"", myDistance);
        commonReq.data = orderCancleBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse mBaseBean = GsonFormatUtil.getInStance().formatCommon(response);
                    if(mBaseBean.isSuccess()) {
                        // After a successful cancel, the screen reloads and a
                        // ContractCancleSuccess event carrying the order id is posted for other
                        // listeners.
                        getAppointFemale();
                        // 取消成功
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_ContractCancleSuccess, orderListBean.getOrderId()));
                    } else {
                        showToast(mBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Sends the applicant id, the order id, the star count as a string and the comment text.
     * Success only shows a toast, and the order is not reloaded.
     */
    private void evaluateAppoint(String meetUserId, String orderId, String starNumber, String content) {
        CommonReq commonReq = new CommonReq();
        UserCommentBean userCommentBean = new UserCommentBean();
        userCommentBean.data = new UserCommentBean.Data(meetUserId, orderId, starNumber, content);
        commonReq.data = userCommentBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse mBaseBean = GsonFormatUtil.getInStance().formatCommon(response);
                    if(mBaseBean.isSuccess()) {
                        // 评论成功
                        showToast("评论成功~");
                    } else {
                        showToast(mBaseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
