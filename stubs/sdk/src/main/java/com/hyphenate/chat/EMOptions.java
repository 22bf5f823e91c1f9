/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMOptions, passed to EMClient.init / EaseIM.init. The real SDK
 * cannot run here (its client needs libhyphenate.so, an Android-only native library); the in-memory replacement
 * has nothing to configure.
 */
package com.hyphenate.chat;

public class EMOptions {
}
