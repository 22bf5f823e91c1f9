/*
 * Shows one web page whose URL and header title arrive as intent extras set by
 * startWebviewActivity. onCreate passes the title to setTitle, which reaches the shared header
 * through onTitleChanged. It then configures the WebView before loading the URL. A progress bar
 * tracks loading, and back steps through the page history before closing the screen. onDestroy
 * releases the WebView.
 */
package com.renvorix.mimi.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityWebviewBinding;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页：协议、手册等页面（腾讯 X5 WebView，无 X5 内核时使用系统 WebView）
 */
public class WebViewActivity extends BaseActivity {

    private static final String INTENT_URL = "url";
    private static final String INTENT_TITLE = "title";

    private ActivityWebviewBinding mBinding;

    public static void startWebviewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityWebviewBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        String title = getIntent().getStringExtra(INTENT_TITLE);
        // A missing title leaves the header text as the layout sets it.
        if (title != null) {
            setTitle(title);
        }
        // Settings and clients are applied before loadUrl so they take effect for the first page.
        initWebView();
        String url = getIntent().getStringExtra(INTENT_URL);
        // A missing URL leaves the page blank.
        if (url != null) {
            mBinding.webview.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = mBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // 页面内的链接在本页打开
        mBinding.webview.setWebViewClient(new WebViewClient());
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                mBinding.progressBar.setProgress(newProgress);
                // The bar shows while loading, e.g. at 40 it is visible, and hides at 100.
                mBinding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** The shared title bar shows the title (the theme has no action bar). */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        ((TextView) findViewById(R.id.headTitle)).setText(title);
    }

    /** The shared title bar's back mark (android:onClick="onClick"). */
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webview.canGoBack()) {
            // Steps back through in-page history before leaving the screen.
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the WebView is released while the activity still exists.
        mBinding.webview.destroy();
        super.onDestroy();
    }
}
