/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMMessage. The real client needs libhyphenate.so, an Android-only
 * native library; in this in-memory replacement a message is a text or image body with sender, recipient, time,
 * ext attributes, direction and unread flag. A delivered message is a copy (EMClient.deliver), so the sender's and
 * the recipient's conversations each hold their own.
 */
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    private final EMMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    private Direct direct = Direct.SEND;
    private boolean unread;
    private final Map<String, Object> ext = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUser();
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        return new EMMessage(new EMImageMessageBody(imageUri), username);
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String attribute, int value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, long value) {
        ext.put(attribute, value);
    }

    public void setAttribute(String attribute, String value) {
        ext.put(attribute, value);
    }

    public int getIntAttribute(String attribute) throws HyphenateException {
        Object value = ext.get(attribute);
        if (!(value instanceof Integer)) {
            throw new HyphenateException("attribute " + attribute + " not found");
        }
        return (Integer) value;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object value = ext.get(attribute);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    /** The recipient's own copy: received, unread, same time and attributes. */
    EMMessage copyForRecipient() {
        EMMessage copy = new EMMessage(body, to);
        copy.from = from;
        copy.msgTime = msgTime;
        copy.direct = Direct.RECEIVE;
        copy.unread = true;
        copy.ext.putAll(ext);
        return copy;
    }
}
