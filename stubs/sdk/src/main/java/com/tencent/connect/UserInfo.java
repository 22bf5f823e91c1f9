/*
 * Stand-in for QQ Connect's UserInfo (a sign-in service that cannot be reached here): the QQ
 * profile request. No QQ server can be reached, so it answers through onError.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-2, "网络连接异常", "the QQ server cannot be reached here"));
    }
}
