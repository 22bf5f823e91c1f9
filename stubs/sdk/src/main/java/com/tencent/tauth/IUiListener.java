/*
 * Stand-in for QQ Connect's IUiListener (a sign-in service that cannot be reached here): the
 * answer of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
