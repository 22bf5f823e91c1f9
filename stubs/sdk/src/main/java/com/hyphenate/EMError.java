/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMError: the error codes the in-memory replacement reports, with
 * the SDK's values. The real SDK cannot run here (its client needs libhyphenate.so, an Android-only native library).
 */
package com.hyphenate;

public class EMError {

    public static final int EM_NO_ERROR = 0;

    public static final int INVALID_USER_NAME = 101;

    public static final int INVALID_PASSWORD = 102;

    public static final int USER_NOT_LOGIN = 201;

    public static final int USER_NOT_FOUND = 204;

    /** 帐号在其他设备登录 */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
