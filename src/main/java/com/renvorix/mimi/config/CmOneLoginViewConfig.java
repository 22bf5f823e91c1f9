/*
 * Fills a login SDK page builder with a layout, the eight view ids the SDK drives, the agreement
 * web page's layout and views, a white status bar, and a switch button that hands over to
 * OneLoginViewConfig.switchToSms. Unlike initXmlConfig, it registers no agreement links.
 */
package com.renvorix.mimi.config;

import android.app.Activity;
import android.graphics.Color;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.renvorix.mimi.R;

/**
 * 移动一键登录授权页配置（布局 cm_login_activity）
 */
public class CmOneLoginViewConfig {

    /**
     * Returns the Builder without calling build(), so the caller must still build it and can add
     * settings first.
     */
    public static LoginPageConfig.Builder initConfig(Activity activity) {
        return new LoginPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.cm_login_activity)
                .setAuthActivityViewIds(R.id.callenex_login_nav_back, R.id.callenex_login_number,
                        R.id.callenex_login_provider, R.id.callenex_login_submit_layout,
                        R.id.callenex_login_submit_loading, R.id.callenex_login_switch_tv,
                        R.id.callenex_login_checkbox, R.id.callenex_login_agreement)
                .setWebviewActivityLayoutId(R.layout.callenex_activity_agreement)
                .setWebviewActivityViewIds(R.id.callenex_login_web_nav_iv, R.id.callenex_login_webview)
                .setExtendView(R.id.callenex_login_switch_tv, v -> OneLoginViewConfig.switchToSms((Activity) v.getContext()))
                .setStatusBar(Color.WHITE, true, false);
    }
}
