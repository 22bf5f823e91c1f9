/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMCallBack: the result callback of login and message sending.
 * The real SDK cannot run here (its client needs libhyphenate.so, an Android-only native library); this file
 * belongs to the small in-memory replacement in com.hyphenate.chat.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
