// Stand-in for the carrier sign-in service's (callenex one-login) CallbackUtil: answers a SubCallback,
// if there is one.
package com.callenex.onelogin.sdk.utils;

import com.callenex.onelogin.sdk.client.SubCallback;

public class CallbackUtil {

    public static void doCallback(SubCallback callback, boolean success, String msg) {
        if (callback != null) {
            callback.onResult(success, msg);
        }
    }
}
