/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessageListener (the 3.x set of callbacks). The real SDK cannot
 * run here (its client needs libhyphenate.so, an Android-only native library); the in-memory replacement calls
 * onMessageReceived on the main thread when a message is delivered to the signed-in user. The other callbacks
 * never fire here: the replacement has no command messages, read or delivery receipts, recalls or edits.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
