/*
 * Lists VIP plans, takes a plan and a payment method, creates an order on the server and hands it
 * to Alipay or WeChat Pay. onCreate shows the cached user header and requests the plans. A grid
 * tap sets selectIndex, and the openVip button range-checks it before opening PayDialog.
 * creatOrder then posts the order and, depending on payType, runs Alipay on a worker thread or
 * sends a WeChat request. vipList and selectIndex are shared state, so reloading the plans also
 * resets the selection.
 */
package com.renvorix.mimi.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.PayResult;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.ProductBuyBean;
import com.renvorix.mimi.bean.req.ProductListBean;
import com.renvorix.mimi.bean.req.QueryUserBean;
import com.renvorix.mimi.bean.res.ProdouctBuywChatRes;
import com.renvorix.mimi.bean.res.ProductBuyRes;
import com.renvorix.mimi.bean.res.ProductListRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityOpenVipBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.adapter.VipViewAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.TimeUtils;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.PayDialog;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 开通会员：会员套餐列表（商品类型 2），选择套餐后用支付宝（1）或微信（2）下单支付。
 * 支付结果以服务端为准：支付成功发出 EventBus_Code_VipPaySuccess，收到后重新查询用户信息；未支付则用户保持原状并提示。
 */
public class OpenVipActivity extends BaseActivity {

    /**
     * 商品类型：1 爱心（BuyLoveActivity），2 会员
     */
    public static final String PRODUCT_TYPE_VIP = "2";

    private ActivityOpenVipBinding mBinding;
    private VipViewAdapter vipViewAdapter;
    /**
     * -1 means no plan is chosen. onClick rejects any value outside vipList's bounds, so
     * creatOrder can index vipList directly.
     */
    private int selectIndex = -1;
    /**
     * Starts as an empty list so the bounds check in onClick also works before the plan request
     * returns.
     */
    private List<ProductListRes.ProductListBean> vipList;
    /**
     * Local table holding the logged-in user. queryUser replaces its whole content with the
     * server's copy.
     */
    private UserInfoResDao userBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityOpenVipBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // init runs first because setListener and the plan response both use the adapter and the
        // list it creates.
        init();
        setListener();
        getVipList();
    }

    private void init() {
        mBinding.headTitle.setText("开通会员");
        vipList = new ArrayList<>();
        vipViewAdapter = new VipViewAdapter(this);
        mBinding.gridView.setAdapter(vipViewAdapter);
        mBinding.explain.setText("1.会员开通成功后立即生效，可免所有广告、直接查看联系方式、畅聊无限制。\n" +
                "2.支付完成后如会员未生效，请退出APP重新登录，或者通过设置-意见反馈进行提交。");
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        setUserInfo();
    }

    private void setUserInfo() {
        // Reads the cached row for the current user id. If none is cached, the header keeps its
        // layout defaults.
        UserInfoRes userInfoBean = userBeanDao.load(MyApplication.getUserId_2());
        if (userInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfoBean.getUserAvatar())) {
            Picasso.with(this)
                    .load(userInfoBean.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(mBinding.imageHead);
        }
        if (userInfoBean.getUserType() == 1) {
            String expireTime = userInfoBean.getUserVipExpireTime();
            // The expiry may arrive as epoch milliseconds in a string. A value Utils.isNumeric
            // accepts is parsed and shown as yyyy-MM-dd; any other text is shown as sent, and an
            // empty value falls back to the plain member message.
            if (Utils.isNumeric(expireTime)) {
                expireTime = TimeUtils.millis2String(Long.parseLong(expireTime), "yyyy-MM-dd");
            }
            mBinding.vipTime.setText(TextUtils.isEmpty(expireTime) ? "您已是会员" : "会员到期时间：" + expireTime);
        } else {
            mBinding.vipTime.setText("您还未开通会员");
        }
    }

    private void setListener() {
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the index is kept; the plan object is read from vipList when the order is
            // created.
            selectIndex = position;
            vipViewAdapter.setSelectIndex(position);
        });
    }

    private void getVipList() {
        showLoading();
        CommonReq commonReq = new CommonReq();
        ProductListBean productListBean = new ProductListBean();
        productListBean.data = new ProductListBean.Data(PRODUCT_TYPE_VIP);
        commonReq.data = productListBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Once the activity is finishing, the result is dropped, so no toast or view
                // update runs on a closing screen.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse<ProductListRes> result = GsonFormatUtil.getInStance().formatProductListBean(response);
                    if (result.isSuccess()) {
                        if (result.getData().getProductList() != null) {
                            vipList = result.getData().getProductList();
                            // Resetting the selection means an index chosen against an earlier
                            // list can never point at a different plan. A null product list leaves
                            // both the old list and the selection in place.
                            selectIndex = -1;
                            vipViewAdapter.setList(vipList);
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.openVip:
                // This check also blocks taps that come before the plans arrive, while vipList is
                // still empty.
                if (selectIndex < 0 || selectIndex >= vipList.size()) {
                    showToast("请选择会员套餐!");
                    return;
                }
                showPayDialog();
                break;
        }
    }

    // 选择支付方式
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog(this);
        payDialog.setSureOnClickListener(payType -> {
            // 微信支付结果由 WXPayEntryActivity 按 "payuse" 分发
            SpUtil.putString(OpenVipActivity.this, "payuse", "vip");
            creatOrder(payType);
        });
        payDialog.show();
    }

    private void creatOrder(String payType) {
        // selectIndex was range-checked in onClick before the dialog opened. The product id is
        // turned into a string with + "".
        String productId = vipList.get(selectIndex).getProductId() + "";
        showLoading();
        CommonReq commonReq = new CommonReq();
        ProductBuyBean productBuyBean = new ProductBuyBean();
        productBuyBean.data = new ProductBuyBean.Data(productId, payType);
        commonReq.data = productBuyBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                hideLoading();
                try {
                    GsonFormatUtil gsonUtil = GsonFormatUtil.getInStance();
                    // A payType other than "1" or "2" matches no case, so the response is ignored
                    // after the loading indicator is hidden.
                    switch (payType) {
                        case "1"://支付宝
                            BaseResponse<ProductBuyRes> result = gsonUtil.formatProductBuyBean(response);
                            if (result.isSuccess()) {
                                // The signed order string from the server goes to the Alipay SDK
                                // unchanged.
                                aliPay(result.getData().getPayStr());
                            } else {
                                showToast(result.getMessage());
                            }
                            break;
                        case "2"://微信
                            BaseResponse<ProdouctBuywChatRes> result2 = gsonUtil.formatProductBuywChatBean(response);
                            if (result2.isSuccess()) {
                                weChatPay(result2.getData());
                            } else {
                                showToast(result2.getMessage());
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 支付宝结果回调
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The handler is bound to the main looper, so a result produced on the pay thread is handled
     * on the UI thread, where the toast and the event post run.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the Map that payV2 returned, and PayResult reads the status from it.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // On success this only posts an event. Membership is confirmed later through
                    // receiveEvent and queryUser, from the server's user data.
                    EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_VipPaySuccess));
                } else {
                    showToast("支付未完成，会员未开通");
                }
            }
        }
    };

    private void aliPay(String payStr) {
        // 必须异步调用
        Runnable payRunnable = () -> {
            // payV2 blocks until the Alipay flow returns its result map, which is why it runs on a
            // new thread. The map is then passed to mHandler tagged SDK_PAY_FLAG.
            PayTask payTask = new PayTask(this);
            Map<String, String> result = payTask.payV2(payStr, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 微信支付，结果由 WXPayEntryActivity 返回
    private void weChatPay(ProdouctBuywChatRes result) {
        // Every field is copied from the server's order response; the app only forwards the signed
        // values.
        PayReq req = new PayReq();
        req.appId = result.getAppId();
        req.partnerId = result.getPartnerId();
        req.prepayId = result.getPrepayId();
        req.nonceStr = result.getNonceStr();
        req.timeStamp = result.getTimeStamp();
        req.packageValue = result.getPackageX();
        req.sign = result.getSign();
        // 未安装微信等情况下请求发不出去，也就不会有支付结果
        if (!MyApplication.getApp().getApi().sendReq(req)) {
            showToast("支付未完成，会员未开通");
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // receiveEvent below relies on this returning true.
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Other event codes are left to the base class.
        if (event.getEventCode() == Config.EventBus_Code_VipPaySuccess) {
            queryUser();
        }
    }

    // 支付成功后以服务端的用户信息为准
    private void queryUser() {
        // Unlike the other requests, this one shows no loading indicator.
        CommonReq commonReq = new CommonReq();
        commonReq.data = new QueryUserBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                try {
                    BaseResponse<UserInfoRes> result = GsonFormatUtil.getInStance().formatUserBean(response);
                    if (result.isSuccess()) {
                        UserInfoRes userBean = result.getData();
                        if (userBean == null) {
                            return;
                        }
                        // deleteAll followed by insert leaves exactly one cached user row, the one
                        // just fetched.
                        userBeanDao.deleteAll();
                        userBeanDao.insert(userBean);
                        // The header is refreshed from the new row before deciding whether to
                        // finish, so a non-VIP result leaves the updated screen visible.
                        setUserInfo();
                        // userType 1 is the same VIP value that setUserInfo checks.
                        if (userBean.getUserType() == 1) {
                            showToast("会员开通成功!");
                            finish();
                        } else {
                            showToast("支付未完成，会员未开通");
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
