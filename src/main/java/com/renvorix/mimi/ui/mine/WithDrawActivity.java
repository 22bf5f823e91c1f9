/*
 * Shows a withdrawal screen that fetches and displays the user's Alipay account, then submits a
 * withdrawal amount. The `type` extra, read once in init, selects the title and later the
 * withdrawal kind sent to the server. A submission passes three checks in onClick and a
 * confirmation dialog before withDraw posts it. Both network calls run through OkHttpUtil
 * callbacks that drop their results once the activity is finishing. They also hide the loading
 * indicator that each call shows before posting.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserAliQueryBean;
import com.renvorix.mimi.bean.req.UserWithDrawBean;
import com.renvorix.mimi.bean.res.UserAliQueryRes;
import com.renvorix.mimi.databinding.ActivityWithdrawBinding;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;

import okhttp3.Call;

public class WithDrawActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; every UI access below goes through it, so it must be set
     * before init runs.
     */
    private ActivityWithdrawBinding mBinding;
    /**
     * 0 打赏提现
     * 其他 爱心提现
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityWithdrawBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        // The account query starts right after init, so the screen shows its loading state from
        // the first frame.
        queryAlipayAccount();
    }

    private void init() {
        // A missing extra yields 0, so a bare launch behaves as the first withdrawal kind.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mBinding.commonHead.headTitle.setText("打赏提现");
        } else {
            mBinding.commonHead.headTitle.setText("爱心提现");
        }
        mBinding.privacyTv.setText("《提现协议》");

        // The agreement box starts selected, so the agreement counts as accepted until the user
        // taps it off.
        mBinding.selectBox.setSelected(true);
        mBinding.alertText.setText("1.提现提交后将会在七个工作日内到账，请耐心等待。" +
                "\n2.若长时间未到账，您可以在我的-设置-意见反馈中联系我们。");

        mBinding.selectBox.setSelected(true);
    }

    private void queryAlipayAccount(){
        showLoading();
        CommonReq commonReq = new CommonReq();
        commonReq.data = new UserAliQueryBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, final Exception e) {
                // Once the activity is finishing, nothing is shown and the callback returns early.
                if (WithDrawActivity.this.isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(final String response) {
                if (WithDrawActivity.this.isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                hideLoading();
                try {
                    // The parser yields a response whose data is a UserAliQueryRes, which is why
                    // getData is cast three times to build the three-line account text.
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatUserAliQueryBean(response);
                    if (baseRes.isSuccess()){
                        mBinding.accountMess.setText("支付宝账号: " + ((UserAliQueryRes) baseRes.getData()).getAliAccount() +
                                "\n账号绑定姓名: " + ((UserAliQueryRes) baseRes.getData()).getAliUserName() + "\n账号绑定手机号: " + ((UserAliQueryRes) baseRes.getData()).getAliUserMobile());
                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids not listed fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.withDraw:
                // The checks run in order: agreement, then empty input, then minimum amount, and
                // the first failure shows its toast and stops.
                if (!mBinding.selectBox.isSelected()) {
                    showToast("请阅读并同意提现服务协议");
                    return;
                }
                String amount = mBinding.amount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入提现数量!");
                    return;
                }
                // The amount is parsed as a whole number: "299" is rejected, while "300" passes on
                // to the confirmation dialog.
                if (Integer.parseInt(amount) < 300) {
                    showToast("提现数量必须大于300");
                    return;
                }
                showSureDialog(amount);
                break;
            case R.id.selectBox:
                // Tapping the box flips its selected state, which is the flag checked before
                // withdrawing.
                mBinding.selectBox.setSelected(!mBinding.selectBox.isSelected());
                break;
            case R.id.privacyTv:
                // Opens the withdrawal agreement page in the in-app web view, titled to match the
                // link text.
                WebViewActivity.startWebviewActivity(this, "http://admin.example/OutMoney-OnlyLover.html", "提现协议");
                break;
        }
    }

    private void showSureDialog(final String amount) {
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("是否确认提交，提交成功后将在七个工作日内到账~");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                // Only confirming sends the request; cancelling leaves the screen as it was.
                withDraw(amount);
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    private void withDraw(final String amount){
        showLoading();
        CommonReq commonReq = new CommonReq();
        UserWithDrawBean withDrawBean = new UserWithDrawBean();
        // Maps the screen type to the server's code: type 0 sends 1, and any other value, for
        // example 3, sends 2.
        withDrawBean.data = new UserWithDrawBean.Data(amount, type == 0 ? 1 : 2);
        commonReq.data = withDrawBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, final Exception e) {
                if (WithDrawActivity.this.isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(final String response) {
                if (WithDrawActivity.this.isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                hideLoading();
                try {
                    // The common parser is enough here because only the success flag and message
                    // are read.
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseRes.isSuccess()){
                        showToast("提现已提交，我们将在七个工作日内完成转账!");
                        // On success the screen closes right after the toast, so a second submit
                        // from this screen is not possible.
                        finish();
                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
