/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMConnectionListener. The real SDK cannot run here (its client
 * needs libhyphenate.so, an Android-only native library); the in-memory replacement (com.hyphenate.chat.EMClient)
 * calls onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE) when the same account signs in elsewhere
 * (EMClient.loginFromAnotherDevice).
 */
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
