/*
 * Builds a finished login page config and holds the shared switch to SMS login. The config names
 * the page layout and the eight view ids the SDK drives, the agreement web page's layout and
 * views, two agreement links tied to their text views, the switch button's click handler and a
 * white status bar. switchToSms has package visibility, not private, so CmOneLoginViewConfig can
 * call it from its own click handler.
 */
package com.renvorix.mimi.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.renvorix.mimi.R;
import com.renvorix.mimi.ui.home.LoginFastActivity;

/**
 * 联通、电信一键登录授权页配置（布局 callenex_login_activity）
 */
public class OneLoginViewConfig {

    public static LoginPageConfig initXmlConfig(Context context) {
        return new LoginPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.callenex_login_activity)
                .setAuthActivityViewIds(R.id.callenex_login_nav_back, R.id.callenex_login_number,
                        R.id.callenex_login_provider, R.id.callenex_login_submit_layout,
                        R.id.callenex_login_submit_loading, R.id.callenex_login_switch_tv,
                        R.id.callenex_login_checkbox, R.id.callenex_login_agreement)
                .setWebviewActivityLayoutId(R.layout.callenex_activity_agreement)
                .setWebviewActivityViewIds(R.id.callenex_login_web_nav_iv, R.id.callenex_login_webview)
                .setPrivacyPolicy(R.id.callenex_login_agreement_primary1, "http://admin.app.example/serviceagreement")
                .setPrivacyPolicy(R.id.callenex_login_agreement_primary2, "http://admin.app.example/privacypolicy")
                .setExtendView(R.id.callenex_login_switch_tv, v -> switchToSms((Activity) v.getContext()))
                .setStatusBar(Color.WHITE, true, false)
                .build();
    }

    /**
     * 其他方式登录：关闭授权页，改用短信验证码登录
     */
    static void switchToSms(Activity page) {
        // The SMS screen starts before this page finishes, so the task is never left without a
        // screen. The click handlers cast the view's context to Activity, so the switch view must
        // sit inside an Activity.
        page.startActivity(new Intent(page, LoginFastActivity.class));
        page.finish();
    }
}
