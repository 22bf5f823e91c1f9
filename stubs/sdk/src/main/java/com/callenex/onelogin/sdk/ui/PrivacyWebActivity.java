// Stand-in for the carrier sign-in service's (callenex one-login) agreement page: shows a link in the
// page layout the LoginPageConfig names (its back button and WebView), or in a bare WebView when the
// config names no layout.
package com.callenex.onelogin.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import do_.do_.do_.do_.for_.AuthParams;
import do_.do_.do_.do_.if_.SdkAuthHelper;
import do_.do_.do_.do_.if_.SdkLoginHelper;

public class PrivacyWebActivity extends Activity {
    static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginPageConfig config = "1".equals(AuthParams.getInstance().getModel())
                ? SdkAuthHelper.getInstance().getConfig() : SdkLoginHelper.getInstance().getConfig();
        WebView webView;
        if (config != null && config.getPrivacyLayoutId() != 0) {
            setContentView(config.getPrivacyLayoutId());
            webView = findViewById(config.getPrivacyWebViewId());
            View back = findViewById(config.getPrivacyBackId());
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } else {
            webView = new WebView(this);
            setContentView(webView);
        }
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
