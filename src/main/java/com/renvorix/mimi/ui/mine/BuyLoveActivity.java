/*
 * Shows the signed-in user's profile card with a grid of "love" packages, and lets the user buy
 * one through Alipay or WeChat. onCreate fills the header from the locally stored user record and
 * then requests the product list. Tapping a grid cell sets selectIndex and updates the payable
 * amount; the post button checks that a cell is chosen and the agreement box is ticked before it
 * opens the payment popup. The chosen channel creates a server order whose response goes to the
 * matching payment SDK. An Alipay success posts an event that this activity also handles: it
 * refreshes the stored user record and shows a toast on the next resume.
 */
package com.renvorix.mimi.ui.mine;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.renvorix.mimi.databinding.ActivityBuyloveBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.adapter.PriceViewAdapter;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.PayPopWindows;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 购买爱心
 */
public class BuyLoveActivity extends BaseActivity {


    private ActivityBuyloveBinding mBinding;
    /**
     * Order id from the last Alipay order response, kept as text.
     */
    private String orderNumber;
    private PriceViewAdapter priceViewAdapter;
    /**
     * Grid position of the chosen package, or -1 while nothing is chosen. creatOrder uses it as an
     * index into priceList, so it must refer to the list shown in the grid.
     */
    private int selectIndex = -1;
    /**
     * Starts empty in init and is replaced by the list from getShopList's response. The same list
     * is handed to the adapter, so grid positions match indexes here.
     */
    private List<ProductListRes.ProductListBean> priceList;
    /**
     * Local user record read in init, or null when none is stored for the current user id.
     */
    private UserInfoRes userInfoBean = null;
    private UserInfoResDao userBeanDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityBuyloveBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // init must run before getShopList because the list response is pushed into
        // priceViewAdapter, which init creates.
        init();
        setListener();
        // The string "1" becomes the data of the product list request.
        getShopList("1");
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("爱心购买");
        priceList = new ArrayList<>();
        priceViewAdapter = new PriceViewAdapter(this);
        mBinding.gridView.setAdapter(priceViewAdapter);
        mBinding.rechargeExplain.setText("1.等充值成功后，到账可能有一定延迟，请耐心等待。\n" +
                "2.若长时间未到账，请退出APP重新登录，或者您可通过设置-意见反馈进行提交，或者联系客服QQ123456789解决。");
        // The agreement box starts ticked, so the post button passes that check unless the user
        // unticks it.
        mBinding.selectBox.setSelected(true);
        // The two-argument Html.fromHtml only exists from API 24, so older devices use the
        // single-argument form. The amount shows 0 until a cell is tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.payAmount.setText(Html.fromHtml("应付<font color='#E8923C'><big><big> 0 </big></big></font>元", Html.FROM_HTML_MODE_LEGACY));
        } else {
            mBinding.payAmount.setText(Html.fromHtml("应付<font color='#E8923C'><big><big> 0 </big></big></font>元"));
        }

        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Loaded by MyApplication.getUserId_2(). If nothing is stored, init returns here and the
        // profile views keep their layout defaults.
        userInfoBean = userBeanDao.load(MyApplication.getUserId_2());
        if (userInfoBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfoBean.getUserAvatar())) {
            Picasso.with(this)
                    .load(userInfoBean.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .into(mBinding.headImage);
        }
        // The real name is shown when it is non-empty; otherwise the nickname is used.
        // TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(userInfoBean.getUserRealName())) {
            mBinding.name.setText(userInfoBean.getUserRealName());
        } else {
            mBinding.name.setText(userInfoBean.getUserNickName());
        }

        // Only a sex value of 1 gets the male background and selected state; any other value gets
        // the female one.
        if (userInfoBean.getUserSex() == 1) {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        } else {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }
        // 用户类型为 0 时隐藏会员图标
        if (userInfoBean.getUserType() == 0) {
            mBinding.vipIcon.setVisibility(View.GONE);
        } else {
            mBinding.vipIcon.setVisibility(View.VISIBLE);
        }//是否实名认证
        if (userInfoBean.isUserIsAuth()) {
            mBinding.identify.setImageResource(R.mipmap.ic_real_person);
        } else {
            mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
        }
        // Appending an empty string turns the age into text before it is shown.
        mBinding.ageAndSexTv.setText(userInfoBean.getUserAge() + "");
        mBinding.mimiIdCard.setText("觅号" + userInfoBean.getUserId());

    }

    private void setListener() {

        // Records the position and rebuilds the payable amount from priceList at that same
        // position. For example, tapping the third cell sets selectIndex to 2 and shows that
        // product's price inside the orange enlarged markup.
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            selectIndex = position;
            if (priceViewAdapter != null) {
                priceViewAdapter.setSelectIndex(position);
                String price = "应付<font color='#E8923C'><big><big> " + priceList.get(position).getProductPrice() + " </big></big></font>元";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mBinding.payAmount.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mBinding.payAmount.setText(Html.fromHtml(price));
                }
            }
        });
    }

    /**
     * Posts a product list request whose data carries pos. Each callback returns early once the
     * activity is finishing, so no views or toasts are touched after it starts closing.
     */
    private void getShopList(String pos) {
        showLoading();
        CommonReq commonReq = new CommonReq();
        ProductListBean productListBean = new ProductListBean();
        productListBean.data = new ProductListBean.Data(pos);
        commonReq.data = productListBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                // The loading overlay opened at the start of the request is closed before the
                // error toast.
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
                    BaseResponse<ProductListRes> result = gsonUtil.formatProductListBean(response);
                    if (result.isSuccess()) {
                        // The adapter is updated only when the server supplies a non-null list.
                        priceList = result.getData().getProductList();
                        if (priceList != null) {
                            priceViewAdapter.setList(priceList);
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the grid keeps whatever it showed before.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles clicks by view id: back closes the screen, the box toggles agreement, the agreement
     * text opens a web view, and post starts a purchase.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.selectBox:
                mBinding.selectBox.setSelected(!mBinding.selectBox.isSelected());
                break;
            case R.id.rechargeTv:
                WebViewActivity.startWebviewActivity(this, "http://admin.app.example/recharge", "充值服务协议");
                break;
            case R.id.post:
                // A negative index means no cell has been tapped since the screen opened.
                if (selectIndex < 0 || selectIndex > priceList.size()) {
                    showToast("请选择购买数量!");
                    return;
                }
                if (!mBinding.selectBox.isSelected()) {
                    showToast("请阅读并同意充值服务协议!");
                    return;
                }
                // The payment popup opens only after both checks pass.
                showPayWindows();
                break;
        }
    }


    // 选择支付方式
    private void showPayWindows() {
        PayPopWindows payPopWindows = new PayPopWindows(this);
        // The popup reports the chosen channel as pos. creatOrder treats "1" as Alipay and "2" as
        // WeChat. Before the order is created, the value love is stored under the key payuse.
        payPopWindows.setSureOnClickListener(pos -> {
            SpUtil.putString(BuyLoveActivity.this, "payuse", "love");
            creatOrder(pos);
        });
        payPopWindows.showAtLocation(mBinding.post, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds an order request from the selected product's id and the channel. The response is
     * parsed with the bean that matches the channel; a pos other than "1" or "2" matches no case,
     * so only the loading overlay closes.
     */
    private void creatOrder(String pos) {
        String productId = priceList.get(selectIndex).getProductId() + "";
        showLoading();
        CommonReq commonReq = new CommonReq();
        ProductBuyBean productBuyBean = new ProductBuyBean();
        productBuyBean.data = new ProductBuyBean.Data(productId, pos);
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
                    switch (pos) {
                        case "1"://支付宝
                            BaseResponse<ProductBuyRes> result = gsonUtil.formatProductBuyBean(response);
                            if (result.isSuccess()) {
                                orderNumber = result.getData().getOrderId() + "";//订单id
                                String paySign = result.getData().getPayStr();//订单信息
                                // The order's payment string goes straight to the Alipay SDK on a
                                // worker thread.
                                aliPaySuccess(paySign);
                            } else {
                                showToast(result.getMessage());
                            }
                            break;
                        case "2"://微信
                            BaseResponse<ProdouctBuywChatRes> result2 = gsonUtil.formatProductBuywChatBean(response);
                            if (result2.isSuccess()) {
                                // The WeChat order data becomes a PayReq; no result comes back
                                // through this method.
                                weChatPaySuccess(result2.getData());
                            } else {
                                showToast(result2.getMessage());
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any exception while parsing or starting a payment shows the same
                    // unfinished-payment toast as a declined payment.
                    e.printStackTrace();
                    showToast("支付未完成，爱心未到账");
                }

            }
        });
    }

    // 支付宝结果回调
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the main looper, so the Alipay result sent from the pay thread is handled on the UI
     * thread, where toasts and views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map produced by payV2 in aliPaySuccess, hence the unchecked
                    // cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // This does not credit anything locally. The event comes back to this
                        // activity's receiveEvent, which reloads the user from the server.
                        EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_BuyLoveSuccess));
                    } else {
                        showToast("支付未完成，爱心未到账");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map travels back to mHandler as a message tagged SDK_PAY_FLAG.
     */
    public void aliPaySuccess(String paySign) {
        // 必须异步调用
        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(this);
            Map<String, String> result = payTask.payV2(paySign, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // sendMessage hands the result back to the UI thread; handleMessage reads msg.obj as
            // the payV2 map.
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 微信支付
    public void weChatPaySuccess(ProdouctBuywChatRes result) {
        // Every field is copied straight from the order response and sent through the
        // application's shared API. The payment's outcome comes back through WXPayEntryActivity.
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
            showToast("支付未完成，爱心未到账");
        }
    }


    /**
     * Second DAO field, created on first use in upDataUserInfo rather than in init.
     */
    private UserInfoResDao userInfoResDao = null;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Set when the purchase success event arrives and cleared on the next onResume, so each event
     * gives exactly one success toast when the screen is next resumed.
     */
    private boolean isShowSuccessAlert = false;

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        if (event.getEventCode() == Config.EventBus_Code_BuyLoveSuccess) {
            isShowSuccessAlert = true;
            // Reloads the user from the server so the stored record is replaced with the server's
            // current copy.
            queryUser();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowSuccessAlert) {
            // Cleared before the toast so a later resume without a new event stays silent.
            isShowSuccessAlert = false;
            showToast("爱心购买成功!");
        }
    }

    /**
     * Unlike the other requests, this one runs without the loading overlay. Parse errors are only
     * printed.
     */
    private void queryUser() {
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
                    GsonFormatUtil gsonUtil = GsonFormatUtil.getInStance();
                    BaseResponse<UserInfoRes> result = gsonUtil.formatUserBean(response);
                    if (result.isSuccess()) {
                        upDataUserInfo(result.getData());
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Clears the whole user table and inserts the new record, so afterward the table holds just
     * this one user. Null data leaves the table as it was.
     */
    private void upDataUserInfo(UserInfoRes userBean) {
        if (userBean == null) {
            return;
        }
        if (userInfoResDao == null) {
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        }
        userInfoResDao.deleteAll();
        userInfoResDao.insert(userBean);
    }

}
