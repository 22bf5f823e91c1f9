/*
 * Stand-in for QQ Connect's Constants (a sign-in service that cannot be reached here): the request
 * code of the QQ login screen.
 */
package com.tencent.connect.common;

public class Constants {

    public static final int REQUEST_LOGIN = 11101;
}
