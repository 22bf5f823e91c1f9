/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMConversation. The real client needs libhyphenate.so, an
 * Android-only native library; in this in-memory replacement a conversation is one user's list of messages with
 * one peer (id = the peer's user name), oldest first, with its unread count and its ext field.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** A copy, oldest first: callers may clear or change the list they get. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }

    public synchronized void setExtField(String ext) {
        extField = ext;
    }

    public synchronized String getExtField() {
        return extField;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
