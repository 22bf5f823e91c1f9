/*
 * Signs a user in with only a phone number. The entered number is checked, wrapped in a CommonReq
 * and posted through OkHttpUtil. On success the returned user is written to the local database,
 * the token and account go to SpUtil and MyApplication, and the profile fields pick the next
 * screen. The login button's background follows whether the phone field is empty. isLogining is
 * the only state shared between the click path and the async callbacks, and it keeps a second
 * request from starting before the first one ends.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PhoneLoginBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityLoginPhoneBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import okhttp3.Call;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {
    private ActivityLoginPhoneBinding mBinding;
    /**
     * Blocks a second request while one is in flight. It is cleared in onError and after any
     * response.
     */
    private boolean isLogining = false;
    /**
     * Set again on every successful login by upDataGreenDao, from the application's DaoSession.
     */
    private UserInfoResDao userBeanDao = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityLoginPhoneBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        setListener();
    }

    private void setListener(){
        mBinding.commonHead.headTitle.setText("手机快捷登录");
        // Only afterTextChanged does work: after every edit, including clearing the field, it
        // recolours the login button.
        mBinding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginBtnColor();
            }
        });
    }

    /**
     * The colour is cosmetic. An empty field gets the pale background and any text gets the
     * gradient. The button still works when pale, and onClick does its own empty check.
     */
    private void setLoginBtnColor() {
        if(TextUtils.isEmpty(mBinding.phoneEdit.getText().toString())){
            mBinding.loginNow.setBackground(getResources().getDrawable(R.drawable.bg_fill_fff7d2_25corner));
        }else{
            mBinding.loginNow.setBackground(getResources().getDrawable(R.drawable.gradient_fed322_fee829_25corners));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.loginNow:
                String phone = mBinding.phoneEdit.getText().toString();
                // The empty check runs before the format check so that each case shows its own
                // toast, and Utils.isMobileNO is never called with an empty string.
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号码");
                    return;
                }
                if(!Utils.isMobileNO(phone)){
                    showToast("手机号码格式不正确");
                    return;
                }
                loginService(phone);
                break;
        }
    }

    private void loginService(String phone){
        // Ignores repeated taps until the running request ends; the flag is set before showLoading
        // and before the request is built.
        if (isLogining) {
            return;
        }
        isLogining = true;
        showLoading();
        CommonReq commonReq = new CommonReq();
        PhoneLoginBean bean = new PhoneLoginBean();
        // The body nests twice: CommonReq.data holds the PhoneLoginBean, and its data holds the
        // phone number.
        bean.data = new PhoneLoginBean.Data(phone);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call request, Exception e) {
                // Once the screen is finishing, the callback returns without touching views,
                // dialogs or the flag.
                if (isFinishing()) {
                    return;
                }
                isLogining = false;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    hideLoading();
                    isLogining = false;
                    showToast("连接失败...");
                    return;
                }
                // Loading is hidden and the flag cleared before parsing, so the screen is
                // unblocked even when parsing or navigation throws into the catch below. That
                // catch only prints the stack trace and shows no toast.
                hideLoading();
                isLogining = false;
                try {
                    BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(result);
                    if (response.isSuccess()) {
                        UserInfoRes userInfoRes = response.getData();
                        //数据库添加 获取id
                        upDataGreenDao(userInfoRes);
                        //保存自动登录信息
                        SpUtil.putString(PhoneLoginActivity.this, "token", userInfoRes.getUserToken());
                        // The account saved under "phone" is the one returned by the server, not
                        // the text typed into the field.
                        SpUtil.putString(PhoneLoginActivity.this, "phone", userInfoRes.getUserAccount());
                        // These are set after the database write, so the new token and id are in
                        // memory when the next screen opens.
                        MyApplication.setToken(userInfoRes.getUserToken());
                        MyApplication.setUserId(userInfoRes.getUserId());

                        // Picks the next screen. With no avatar it goes to FillMessageActivity.
                        // With an avatar but any of age, weight or height empty it goes to
                        // EditPersonalActivity. With all four filled it goes to MainActivity. For
                        // example, an avatar with an empty weight leads to EditPersonalActivity.
                        if(TextUtils.isEmpty(userInfoRes.getUserAvatar())) {
                            //头像为空  去填写资料
                            Intent intent = new Intent(PhoneLoginActivity.this, FillMessageActivity.class);
                            startActivity(intent);
                        }else {

                            String userAge = userInfoRes.getUserAge(); //年龄
                            String userWeight = userInfoRes.getUserWeight(); //体重
                            String userHeight = userInfoRes.getUserHeight(); //身高

                            if(TextUtils.isEmpty(userAge) || TextUtils.isEmpty(userWeight) || TextUtils.isEmpty(userHeight)){ //有数据为空 要去完善资料
                                Intent intent = new Intent(PhoneLoginActivity.this, EditPersonalActivity.class);
                                startActivity(intent);
                            }else { // 都不为空
                                Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task
                                // with the existing activities removed, so Back does not return to
                                // login. In the other two branches this screen stays on the back
                                // stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        }
                    }else{
                        showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deleting by the user id and then inserting works as a replace. A row left by an earlier
     * login of the same user is removed first, so it cannot collide with the insert on the same
     * key.
     */
    private void upDataGreenDao(UserInfoRes userBean) {
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userBeanDao.deleteByKey(userBean.getUserId());
        userBeanDao.insert(userBean);
    }
}
