/*
 * Stand-in for QQ Connect's Tencent entry point (a sign-in service that cannot be reached here):
 * there is no QQ app and no QQ server, so login answers at once through the listener's onError,
 * as the SDK does when it cannot reach QQ. The token setters keep what they are given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** The code this stand-in answers when QQ cannot be reached. */
    static final int ERROR_NO_QQ = -6;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ, "QQ未安装", "QQ sign-in cannot be reached on this device"));
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** No QQ screen is ever started, so no result carries a QQ answer. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** No QQ screen is ever started, so no result carries a QQ answer. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
