/*
 * Serves a small HTML page from a JDK HttpServer on loopback and opens WebViewActivity on its URL.
 * It then checks the title from the extras, the URL the engine loaded, that JavaScript is on, and
 * that the progress bar hides at full progress.
 */
package com.renvorix.mimi.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The page screen the privacy dialog's links (and other screens) open. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void showsAPageServedOnThisMachine() throws Exception {
        byte[] page = "<html><body><h1>用户协议</h1></body></html>".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, and the backlog of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/serviceagreement", ex -> {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length passed is the byte count, not the character count; each of the Chinese
            // characters takes three bytes in UTF-8.
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
        });
        http.start();
        // The finally block stops the server even when an assertion fails.
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/serviceagreement";
            // what WebViewActivity.startWebviewActivity(activity, url, title) sends
            Intent intent = new Intent(app(), WebViewActivity.class).putExtra("url", url).putExtra("title", "用户协议");
            WebViewActivity screen = open(WebViewActivity.class, intent);

            assertEquals("用户协议", screen.getTitle().toString());
            WebView x5 = screen.findViewById(R.id.webview);
            // without the X5 core the SDK shows the page in the system WebView
            ShadowWebView engine = shadowOf((android.webkit.WebView) x5.getView());
            assertEquals(url, engine.getLastLoadedUrl());
            assertTrue(x5.getSettings().getJavaScriptEnabled());
            View progress = screen.findViewById(R.id.progressBar);
            // Full progress is pushed by hand through the chrome client the screen installed,
            // which must hide the bar.
            engine.getWebChromeClient().onProgressChanged((android.webkit.WebView) x5.getView(), 100);
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            http.stop(0);
        }
    }
}
