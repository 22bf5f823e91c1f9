/*
 * Runs the SMS code screen: it shows the masked number passed in the intent and runs a 60-second
 * resend countdown on a main-thread handler. When the code view reports complete input, the code
 * is posted to the server. A successful check stores the token, user id, user row and returned
 * account, then routes the user by profile completeness the same way the other login screen does.
 * The resend button sends a new code and restarts the countdown only after the server confirms the
 * send.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CodeConfirmBean;
import com.renvorix.mimi.bean.req.CodeSendBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityLoginCodeBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.VerifyCodeView;

import okhttp3.Call;

public class LoginCodeActivity extends BaseActivity {
    private ActivityLoginCodeBinding mBinding;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Intent extra key for the phone number this screen verifies.
     */
    public static final String INTENT_MOBILE = "mobile";
    private String mMobile = "";
    /**
     * Seconds left in the countdown; reset to 60 both when it expires and when a new countdown
     * starts.
     */
    private int seconds = 60;
    /**
     * Each run decrements seconds and reposts itself one second later while the count is above
     * zero, keeping the resend button disabled. Starting from 60, the first run shows 59
     * immediately. The sixtieth run, about 59 seconds later, reaches 0, re-enables the button and
     * stops posting.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds == 0) {
                seconds = 60;
                mBinding.codeCount.setEnabled(true);
                mBinding.codeCount.setText("重新获取验证码");
                mBinding.codeCount.setSelected(true);
            } else {
                mBinding.codeCount.setText(seconds + "秒后重新获取验证码");
                mBinding.codeCount.setSelected(false);
                mBinding.codeCount.setEnabled(false);
                handler.postDelayed(timeRunnable, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityLoginCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        // The countdown starts right after creation, so the resend button is disabled on entry.
        startTimeCount();
    }

    private void init(){
        mBinding.commonHead.headTitle.setText("验证码");
        mMobile = getIntent().getStringExtra(INTENT_MOBILE);
        // Only numbers longer than five characters are shown, masked to the first three and last
        // four digits; shorter ones leave the text as laid out.
        if (mMobile.length()>5){
            String begin = mMobile.substring(0, 3);
            String end = mMobile.substring(mMobile.length() - 4);
            String phone = begin + "****" + end;
            mBinding.showMobile.setText("验证码已发送至+86 " + phone);
        }
    }

    private void startTimeCount(){
        // Removing pending runs first stops two countdown chains from each decrementing the same
        // counter.
        handler.removeCallbacks(timeRunnable);
        seconds = 60;
        handler.post(timeRunnable);
    }

    private void setListener(){
        // Confirmation fires as soon as the code view reports full input; invalid content is
        // ignored.
        mBinding.codeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String code) {
                confirmCode(mMobile, code);
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.codeCount:
                // Without a number nothing can be resent, so the screen closes instead.
                if (TextUtils.isEmpty(mMobile)){
                    finish();
                    return;
                }
                sendCode(mMobile);
                break;
        }
    }

    /**
     * Requests a new SMS. The countdown restarts only on a successful response; a connection error
     * or a server rejection just shows a toast.
     */
    private void sendCode(String mobile){
        showLoading();
        CommonReq req = new CommonReq();
        CodeSendBean codeSendBean = new CodeSendBean();
        CodeSendBean.Data data = new CodeSendBean.Data(mobile);
        codeSendBean.data = data;
        req.data = codeSendBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String res) {
                if (isFinishing()) return;
                if (res==null) return;
                hideLoading();
                try {
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(res);
                    if (response.isSuccess()){
                        showToast("短信发送成功!");
                        startTimeCount();
                    }else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the number and code. On success it stores the token and user id on MyApplication,
     * replaces the user row, and saves the token and returned account under "token" and "phone",
     * the keys LoginActivity reads to show and reuse the number. It then routes the user: no
     * avatar to FillMessageActivity, any empty age, weight or height to EditPersonalActivity,
     * otherwise MainActivity.
     */
    private void confirmCode(String mobile, String code){
        showLoading();
        CommonReq req = new CommonReq();
        CodeConfirmBean codeConfirmBean = new CodeConfirmBean();
        CodeConfirmBean.Data data = new CodeConfirmBean.Data(mobile, code);
        codeConfirmBean.data = data;
        req.data = codeConfirmBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String res) {
                if (isFinishing()) return;
                if (res==null) return;
                hideLoading();
                try {
                    BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(res);
                    if (response.isSuccess()){
                        UserInfoRes userInfoRes = response.getData();
                        MyApplication.setToken(userInfoRes.getUserToken());
                        MyApplication.setUserId(userInfoRes.getUserId());
                        upDataGreenDao(userInfoRes);
                        SpUtil.putString(LoginCodeActivity.this, "token", userInfoRes.getUserToken());
                        SpUtil.putString(LoginCodeActivity.this, "phone", userInfoRes.getUserAccount());
                        if (TextUtils.isEmpty(userInfoRes.getUserAvatar())){
                            Intent intent = new Intent(LoginCodeActivity.this, FillMessageActivity.class);
                            startActivity(intent);
                            return;
                        }
                        String age = userInfoRes.getUserAge();
                        String weight = userInfoRes.getUserWeight();
                        String height = userInfoRes.getUserHeight();
                        if (TextUtils.isEmpty(age) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(height)){
                            Intent intent = new Intent(LoginCodeActivity.this, EditPersonalActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(LoginCodeActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the task, so Back from MainActivity
                        // cannot return to the login screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }
        });
    }

    private UserInfoResDao userBeanDao = null;

    /**
     * Deleting by user id before inserting keeps a single row per user and avoids a key clash on
     * insert.
     */
    private void upDataGreenDao(UserInfoRes bean){
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userBeanDao.deleteByKey(bean.getUserId());
        userBeanDao.insert(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer posts updates to the views of a destroyed screen.
        handler.removeCallbacks(timeRunnable);
    }
}
