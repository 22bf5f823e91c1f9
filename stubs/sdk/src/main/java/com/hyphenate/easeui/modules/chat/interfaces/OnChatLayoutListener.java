/*
 * Stand-in for EaseIMKit's OnChatLayoutListener as this app's fork has it (with onCheckPic: the chat screen hands
 * a picked picture to the app, which uploads it and then sends it with EaseChatFragment.onCheckPicX). The served
 * kit rests on the Hyphenate IM client, whose native library is Android-only. onChatExtendMenuItemClick never
 * fires here: the replacement chat screen has no extend menu.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

import android.net.Uri;
import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface OnChatLayoutListener {

    void onChatError(int code, String errorMsg);

    void onChatExtendMenuItemClick(View view, int itemId);

    boolean onBubbleClick(EMMessage message);

    boolean onBubbleLongClick(View v, EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    void onCheckPic(Uri uri);

    void onTextChanged(CharSequence s, int start, int before, int count);
}
