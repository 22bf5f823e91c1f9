/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's HyphenateException, thrown by EMMessage.getIntAttribute when the
 * message has no such int attribute. The real SDK cannot run here (its client needs libhyphenate.so, an
 * Android-only native library).
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
