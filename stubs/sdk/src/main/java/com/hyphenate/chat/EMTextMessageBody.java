/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMTextMessageBody. The real SDK cannot run here (its client needs
 * libhyphenate.so, an Android-only native library).
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
