/*
 * Shows the login authorization page. On API 21 and later, onCreate first makes the status and
 * navigation bars translucent. Then, inside one try block, it reads the mode and type from
 * AuthParams, picks the page config and registers itself on the matching helper singleton. It then
 * inflates the configured layout, passes it to ViewApplier, looks up and wires the configured
 * views, and attaches the caller's extra click handlers. Any exception in that sequence reports
 * failure through CallbackUtil and closes the page.
 */
package com.callenex.onelogin.sdk.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import do_.do_.do_.do_.for_.AuthParams;
import do_.do_.do_.do_.if_.SdkLoginHelper;
import do_.do_.do_.do_.if_.SdkAuthHelper;
import do_.do_.do_.do_.try_.ViewApplier;
import do_.do_.do_.do_.try_.StatusBarHelper;

import java.util.Map;

public class OneLoginPageActivity extends Activity {
    // 授权页配置信息
    private LoginPageConfig mLoginPageConfig;
    // 授权页 内部控件
    private View mImg_back;
    private View mTv_switch;
    private TextView mTv_agree;
    private TextView mTv_number;
    private View mSubmitLayout;
    private LoadingView mLoadingView;
    private TextView mTv_authProvider;
    private CheckBox mCb_check;

    // 取号模式
    private String model;
    // 手机认证方类型：为2表示联通，为3表示电信
    private int type;
    /**
     * Set only in mode "0"; otherwise it stays null, and the failure callback in onCreate receives
     * null.
     */
    private SubCallback callback;

    // 初始化参数
    public void initParam(){
        // model is compared with equals, so a null mode throws NullPointerException, which the
        // catch in onCreate turns into the failure callback.
        AuthParams authParams = AuthParams.getInstance();
        model = authParams.getModel();
        type = authParams.getType();

        // Mode "0" uses the login helper and takes its callback, while mode "1" configures the
        // page only when type is 2. Any other combination leaves mLoginPageConfig null, so
        // setContentView in onCreate throws and the page closes with the failure callback.
        if(model.equals("0")){
            mLoginPageConfig = SdkLoginHelper.getInstance().getConfig();
            SdkLoginHelper.getInstance().activity = this;
            callback = SdkLoginHelper.getInstance().callback;
        }else if(model.equals("1")) {
            if(type == 2){
                mLoginPageConfig = SdkAuthHelper.getInstance().getConfig();
                SdkAuthHelper.getInstance().activity = this;
            }
        }
    }

    // 初始化控件
    public void initView() {
        StatusBarHelper statusBarHelper = new StatusBarHelper(this, mLoginPageConfig.getStatusBar_color(), mLoginPageConfig.isLightColor());
        // The color and text shade are always applied; hide() runs afterwards only when the config
        // asks for it.
        statusBarHelper.apply();
        // 隐藏状态栏
        if (mLoginPageConfig.isHideStatusBar()){
            statusBarHelper.hide();
        }
        // 获取控件
        mImg_back = findViewById(mLoginPageConfig.getNavGobackId());
        mTv_number = findViewById(mLoginPageConfig.getPhoneTxtId());
        mTv_authProvider = findViewById(mLoginPageConfig.getBrandTxtId());
        mSubmitLayout = findViewById(mLoginPageConfig.getLoginBtnId());
        mLoadingView = findViewById(mLoginPageConfig.getLoginLoadingId());
        // An other-login ID of 0, the builder default, skips the lookup, so mTv_switch stays null.
        if(mLoginPageConfig.getOtherLoginId() != 0){
            mTv_switch = findViewById(mLoginPageConfig.getOtherLoginId());
        }
        mCb_check = findViewById(mLoginPageConfig.getPrivacyCbId());
        // The box is checked before the change listener is attached, so this initial state does
        // not call setEnabled on the login view.
        mCb_check.setChecked(true);
        mTv_agree = findViewById(mLoginPageConfig.getPrivacyTxtId());
        // 设置隐私协议点击事件
        setPrivacyClickListener();

        // 设置认证服务方及其协议
        if(type==2){
            mTv_authProvider.setText("手机认证服务由小沃提供");
            mTv_agree.setText("中国联通认证服务协议");
            mTv_agree.setOnClickListener(new PrivacyClickListener(this,"https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"));
        } else if (type == 3){
            mTv_authProvider.setText("天翼账号提供服务");
            mTv_agree.setText("中国电信天翼账号服务条款");
            mTv_agree.setOnClickListener(new PrivacyClickListener(this,"https://e.189.cn/sdk/agreement/detail.do"));
        }

        // 设置手机号及登录按钮的点击事件
        if(model.equals("0")){
            mTv_number.setText(SdkLoginHelper.getInstance().getPhone());
            mSubmitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.startAnimation();
                    SdkLoginHelper.getInstance().login();
                }
            });
        }else if(model.equals("1")) {
            if(type == 2){
                mTv_number.setText(SdkAuthHelper.getInstance().getPhone());
                mSubmitLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingView.startAnimation();
                        SdkAuthHelper.getInstance().login();
                    }
                });
            }
        }
        // Back stops the loading animation and closes the page.
        mImg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAnimation();
                finish();
            }
        });
        // 设置勾选框的点击事件 监听
        mCb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking the box disables the login view, so clicks do nothing until the box
                // is ticked again.
                mSubmitLayout.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        try {
            // Order matters here: the config must be loaded before its layout ID is used, and the
            // layout must be set before any findViewById lookup.
            initParam();
            setContentView(mLoginPageConfig.getAuthLayoutId());
            ViewApplier.apply(this,mLoginPageConfig);
            initView();
            // This runs last, so an extension handler registered for an ID already wired above,
            // such as the login view, replaces that listener.
            setViewListener();
        }catch (Exception e){
            CallbackUtil.doCallback(callback, false, "授权页拉起失败");
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置隐私协议文本控件点击事件
     */
    public void setPrivacyClickListener(){
        // Each entry's view gets a PrivacyClickListener with the mapped string. An ID absent from
        // the layout yields null and throws here, which aborts onCreate through its catch.
        for (Map.Entry<Integer, String> entry: mLoginPageConfig.getPrivacyPolicyArray().entrySet()
             ) {
            findViewById(entry.getKey()).setOnClickListener(new PrivacyClickListener(this, entry.getValue()));
        }
    }

    public void setViewListener(){
        for (Map.Entry<Integer, View.OnClickListener> entry: mLoginPageConfig.getViewArray().entrySet()
        ) {
            findViewById(entry.getKey()).setOnClickListener( entry.getValue() );
        }
    }

    public void stopAnimation(){
        // Called by the back handler just before finish().
        mLoadingView.stopAnimation();
    }
}
