/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMChatManager. The real client needs libhyphenate.so, an
 * Android-only native library; this small replacement keeps every user's conversations in memory for the run
 * (static, shared by all clients in the process, as the IM server's store) and answers for the signed-in user.
 * sendMessage stores the message in the sender's conversation and delivers a copy to the recipient at once
 * (EMClient.deliver), then calls the message's status callback on the caller's thread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** owner user name → (conversation id → conversation); "" holds the conversations asked for while signed out */
    private static final Map<String, Map<String, EMConversation>> CONVERSATIONS = new HashMap<>();

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    static EMConversation conversationOf(String owner, String conversationId) {
        synchronized (CONVERSATIONS) {
            Map<String, EMConversation> conversations = conversationsOf(owner);
            EMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new EMConversation(conversationId);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    private static Map<String, EMConversation> conversationsOf(String owner) {
        String key = owner == null ? "" : owner;
        Map<String, EMConversation> conversations = CONVERSATIONS.get(key);
        if (conversations == null) {
            conversations = new HashMap<>();
            CONVERSATIONS.put(key, conversations);
        }
        return conversations;
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (createIfNotExists) {
            return conversationOf(me(), id);
        }
        synchronized (CONVERSATIONS) {
            return conversationsOf(me()).get(id);
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (CONVERSATIONS) {
            return new HashMap<>(conversationsOf(me()));
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage message) {
        String me = me();
        EMCallBack callback = message.getMessageStatusCallback();
        if (me == null) {
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        message.setFrom(me);
        conversationOf(me, message.getTo()).appendMessage(message);
        EMClient.deliver(message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(messages);
        }
    }
}
