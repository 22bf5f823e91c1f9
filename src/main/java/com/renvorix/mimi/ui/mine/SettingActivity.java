/*
 * Settings screen for the signed-in user. It loads that user's cached profile from the local DAO
 * store and shows the same-city visibility switch. For users whose sex is not 1, it also shows the
 * video chat price row. onClick routes taps by view id to navigation, dialogs or one of four
 * asynchronous posts: toggle the switch, query the price, set the price, or remove the account.
 * Each post wraps a specific request bean in a CommonReq and goes through the shared OkHttpUtil.
 * Each callback first returns if the activity is finishing, then parses the body with
 * GsonFormatUtil and updates views or the cached profile.
 */
package com.renvorix.mimi.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UnRegisterAccountBean;
import com.renvorix.mimi.bean.req.UserSwitchBean;
import com.renvorix.mimi.bean.req.UserTalkPriceQryBean;
import com.renvorix.mimi.bean.req.UserTalkPriceSetBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserTalkPriceQryRes;
import com.renvorix.mimi.databinding.ActivitySettingBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.AlertEditDialog;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;

import okhttp3.Call;

/**
 * 设置：绑定支付宝、同城展示开关、视频聊天价格（女性）、通话记录、意见反馈、用户协议/隐私政策、联系我们、注销账号、退出登录
 */
public class SettingActivity extends BaseActivity {

    /**
     * userSwitch 的开关类型：1 在同城中展示我（userIsHiddenFriends）
     */
    private static final int SWITCH_TYPE_SAME_CITY = 1;

    private ActivitySettingBinding mBinding;
    /**
     * DAO for cached profiles, used to load the current user in init and to persist the flipped
     * switch after a successful toggle.
     */
    private UserInfoResDao userInfoResDao;
    /**
     * Cached profile of the current user, looked up by MyApplication.getUserId_2(); it stays null
     * when no row exists, and then the toggle only shows a toast.
     */
    private UserInfoRes userInfoRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivitySettingBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // Runs after setContentView because init writes into the bound views right away.
        init();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("设置");
        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        // With no cached profile the switch stays unselected, the price row keeps its layout
        // visibility and no price query is sent.
        if (userInfoRes == null) {
            return;
        }
        // Selected means shown in same-city: a stored 0 maps to selected and any other value to
        // unselected, the same mapping the toggle uses after a change.
        mBinding.isShowSameCity.setSelected(userInfoRes.getUserIsHiddenFriends() == 0);
        // 视频聊天价格由女性设置，男性按对方的价格付费
        if (userInfoRes.getUserSex() == 1) {
            mBinding.lovePriceLinear.setVisibility(View.GONE);
        } else {
            mBinding.lovePriceLinear.setVisibility(View.VISIBLE);
            // Fills priceTv asynchronously; until the reply arrives the text keeps its layout
            // value.
            queryTalkPrice();
        }
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.bindAlipay:
                startActivity(new Intent(this, BindAlipayActivity.class));
                break;
            case R.id.isShowSameCity:
                switchSameCity();
                break;
            case R.id.lovePriceLinear:
                showPriceDialog();
                break;
            case R.id.phoneRecordLinear:
                startActivity(new Intent(this, PhoneRecordActivity.class));
                break;
            case R.id.suggestionBack:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.serviceContent:
                // The second argument becomes the header text of the web page screen.
                WebViewActivity.startWebviewActivity(this, "http://admin.app.example/serviceagreement", "用户协议");
                break;
            case R.id.privicyContent:
                WebViewActivity.startWebviewActivity(this, "http://admin.app.example/privacypolicy", "隐私政策");
                break;
            case R.id.contactOur:
                showContactDialog();
                break;
            case R.id.unRegisterAccount:
                showUnRegisterDialog();
                break;
            case R.id.exitLogin:
                showExitDialog();
                break;
        }
    }

    // 同城展示开关
    private void switchSameCity() {
        // Without the cached profile there is no current value to flip, so nothing is sent.
        if (userInfoRes == null) {
            showToast("无法获取到个人信息!");
            return;
        }
        // The loading indicator is hidden again in the callbacks below.
        showLoading();
        CommonReq req = new CommonReq();
        UserSwitchBean userSwitchBean = new UserSwitchBean();
        // Only the switch type is sent, no target value; on success the local value is flipped
        // rather than read back from the reply.
        userSwitchBean.data = new UserSwitchBean.Data(SWITCH_TYPE_SAME_CITY);
        req.data = userSwitchBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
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
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseRes.isSuccess()) {
                        // Flips the stored value, 0 becomes 1 and anything else becomes 0, then
                        // persists it so the next init shows the same state.
                        userInfoRes.setUserIsHiddenFriends(userInfoRes.getUserIsHiddenFriends() == 0 ? 1 : 0);
                        userInfoResDao.update(userInfoRes);
                        mBinding.isShowSameCity.setSelected(userInfoRes.getUserIsHiddenFriends() == 0);
                    }
                    // The server message is shown for both success and failure.
                    showToast(baseRes.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 查询自己的视频聊天价格
    private void queryTalkPrice() {
        CommonReq req = new CommonReq();
        UserTalkPriceQryBean priceQryBean = new UserTalkPriceQryBean();
        priceQryBean.data = new UserTalkPriceQryBean.Data("");
        req.data = priceQryBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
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
                    BaseResponse<UserTalkPriceQryRes> baseRes = GsonFormatUtil.getInStance().formatTalkPriceBean(response);
                    if (baseRes.isSuccess()) {
                        // Shows the returned price with its unit, for example a price of 20 reads
                        // "20爱心/分钟"; on failure priceTv keeps its old text.
                        mBinding.priceTv.setText(baseRes.getData().getTalkPrice() + "爱心/分钟");
                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPriceDialog() {
        AlertEditDialog dialog = new AlertEditDialog(this);
        dialog.setTitle("设置视频聊天价格");
        dialog.setSubTitle("每分钟收取的爱心数量");
        // Limits the dialog input to numbers.
        dialog.setInputTypeNumber();
        // The text the user entered is passed unchanged as the price string.
        dialog.setAlterEditInputListener(this::setTalkPrice);
        dialog.show();
    }

    // 设置视频聊天价格
    private void setTalkPrice(String price) {
        showLoading();
        CommonReq req = new CommonReq();
        UserTalkPriceSetBean priceSetBean = new UserTalkPriceSetBean();
        priceSetBean.data = new UserTalkPriceSetBean.Data(price);
        req.data = priceSetBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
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
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseRes.isSuccess()) {
                        mBinding.priceTv.setText(price + "爱心/分钟");
                    }
                    showToast(baseRes.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showContactDialog() {
        NormalDialogX dialog = new NormalDialogX(this);
        dialog.setTitleText("联系我们");
        dialog.setContentText("如有问题或建议，请联系客服QQ：123456789，或通过意见反馈提交。");
        dialog.setOkText("我知道了");
        // Shows only the OK button, since the dialog is informational.
        dialog.setSingleButton(true);
        dialog.show();
    }

    private void showExitDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("是否确认退出登录？");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                normalDialog.dismiss();
                // Dismisses before logging out so the dialog does not outlive the screen.
                Utils.exitLogin(SettingActivity.this);
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showUnRegisterDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("注销账号");
        dialog.setContentText("注销后账号的资料、爱心和记录将无法恢复，是否确认注销？");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                normalDialog.dismiss();
                // The account removal request is sent only after the user confirms.
                unRegisterAccount();
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
            }
        });
        dialog.show();
    }

    // 注销账号，成功后退出登录
    private void unRegisterAccount() {
        // Uses the same Utils.exitLogin as the logout dialog once the server reports success.
        showLoading();
        CommonReq req = new CommonReq();
        req.data = new UnRegisterAccountBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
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
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                    // The toast is shown before exitLogin, so the server message appears whether
                    // or not removal succeeded.
                    showToast(baseRes.getMessage());
                    if (baseRes.isSuccess()) {
                        Utils.exitLogin(SettingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
