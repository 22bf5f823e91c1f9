// Stand-in for the carrier sign-in service's (callenex one-login) SubCallback: the answer of each call,
// success and a message (JSON on success).
package com.callenex.onelogin.sdk.client;

public interface SubCallback {
    void onResult(boolean success, String msg);
}
