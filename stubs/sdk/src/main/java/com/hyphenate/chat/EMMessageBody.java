/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessageBody, the base of the text and image bodies of the
 * in-memory replacement. The real SDK cannot run here (its client needs libhyphenate.so, an Android-only native
 * library).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
