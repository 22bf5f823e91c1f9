/*
 * Stand-in for EaseIMKit's conversation item click listener as this app's fork has it: it is told the tapped
 * conversation's id. The served kit rests on the Hyphenate IM client, whose native library is Android-only.
 */
package com.hyphenate.easeui.interfaces;

public interface OnItemClickListener {

    void onItemClick(String conversationId);
}
