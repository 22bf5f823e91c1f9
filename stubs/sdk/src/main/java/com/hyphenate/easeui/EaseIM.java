/*
 * Stand-in for EaseIMKit's EaseIM as this app uses it. The served kit rests on the Hyphenate IM client, whose
 * native library (libhyphenate.so) is Android-only, and lacks members this app calls; this small replacement
 * runs over the in-memory client in com.hyphenate.chat. It holds the application context (for the notifier), the
 * notifier and the user provider that the conversation list and the chat screen ask for names and avatars.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {

    private static final EaseIM INSTANCE = new EaseIM();

    private final EaseNotifier notifier = new EaseNotifier();
    private Context context;
    private EaseUserProfileProvider userProvider;

    private EaseIM() {
    }

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        EMClient.getInstance().init(context, options);
        return true;
    }

    /** The context given to init here or to EMClient.init; null before either. */
    public Context getContext() {
        return context != null ? context : EMClient.getInstance().getContext();
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
        return this;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }
}
