/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMClient. The real client needs libhyphenate.so, an Android-only
 * native library, and the Easemob service, so neither runs here. This is a small working replacement: sessions,
 * conversations and messages live in memory for the run; the static state (the conversations in EMChatManager)
 * plays the IM server and is shared by every client in the process.
 *
 * Accounts. The app signs in with its user id (MainActivity.loginIM); on an error it asks its own server to
 * register the IM account (userEasemob) and signs in again, with no retry limit. The stand-in server is a separate
 * process in general and cannot reach this one, so the replacement takes every account as registered: login
 * succeeds for any non-empty user name and password, and the first login creates the account. An empty name or
 * password fails (INVALID_USER_NAME / INVALID_PASSWORD), which is the path that takes the app to userEasemob.
 * Signing in as another user ends the current session first (the app never calls logout before it signs in).
 * Callbacks of login run at once, on the caller's thread.
 *
 * For callers on this machine (tests), as the IM server would:
 *   EMClient.deliver(message)        stores a message in the recipient's conversation (id = the sender) as unread
 *                                    and, when the recipient is the signed-in user, calls the registered
 *                                    EMMessageListeners' onMessageReceived on the main thread (at once when the
 *                                    caller is on the main thread). Build it with EMMessage.createTxtSendMessage(
 *                                    text, to), then setFrom(sender) and setAttribute(...) as needed.
 *   EMClient.deliverSystemMessage(to, text, pushType, userId)
 *                                    the same for a system message from "admin", with the ext keys SystemAdapter
 *                                    reads: pushType ("1".."7"), pushTime (now, ms) and, when not null, userId.
 *   EMClient.failNextLogin(error)    the next login fails with this error, as the IM server answers for an account
 *                                    it does not know yet (EMError.USER_NOT_FOUND); the one after succeeds.
 *   EMClient.loginFromAnotherDevice(user)
 *                                    if user is signed in here, ends the session and calls the connection
 *                                    listeners' onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE) on the main thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private Context context;
    private static volatile int nextLoginError;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(EMError.INVALID_USER_NAME, "Invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(EMError.INVALID_PASSWORD, "Invalid password");
            return;
        }
        if (nextLoginError != 0) {
            int error = nextLoginError;
            nextLoginError = 0;
            callback.onError(error, "Login refused by the IM server");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Delivers a message to its recipient as the IM server would (see the file comment). */
    public static void deliver(EMMessage message) {
        EMMessage received = message.copyForRecipient();
        EMChatManager.conversationOf(received.getTo(), received.getFrom()).appendMessage(received);
        if (received.getTo().equals(INSTANCE.currentUser)) {
            List<EMMessage> messages = new ArrayList<>();
            messages.add(received);
            runOnMainThread(() -> INSTANCE.chatManager.notifyReceived(messages));
        }
    }

    /** Delivers a system message from "admin" carrying the ext keys SystemAdapter reads (see the file comment). */
    public static EMMessage deliverSystemMessage(String to, String text, String pushType, String userId) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setFrom("admin");
        message.setAttribute("pushType", pushType);
        message.setAttribute("pushTime", System.currentTimeMillis());
        if (userId != null) {
            message.setAttribute("userId", userId);
        }
        deliver(message);
        return message;
    }

    /** The next login fails with this error (see the file comment). */
    public static void failNextLogin(int error) {
        nextLoginError = error;
    }

    /** The account signs in on another device: the session here ends with USER_LOGIN_ANOTHER_DEVICE. */
    public static void loginFromAnotherDevice(String username) {
        if (username == null || !username.equals(INSTANCE.currentUser)) {
            return;
        }
        INSTANCE.currentUser = null;
        runOnMainThread(() -> {
            for (EMConnectionListener listener : INSTANCE.connectionListeners) {
                listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
            }
        });
    }

    static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
