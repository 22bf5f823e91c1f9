/*
 * Stand-in for EaseIMKit's conversation item long-click listener as this app's fork has it: it is told the
 * conversation's id. The served kit rests on the Hyphenate IM client, whose native library is Android-only.
 */
package com.hyphenate.easeui.interfaces;

public interface OnItemLongClickListener {

    void onItemLongClick(String conversationId);
}
