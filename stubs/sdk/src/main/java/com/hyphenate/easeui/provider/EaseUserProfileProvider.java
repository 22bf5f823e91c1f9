/*
 * Stand-in for EaseIMKit's EaseUserProfileProvider: the app answers a user name with the EaseUser to show (or
 * null while it looks the user up). The served kit rests on the Hyphenate IM client, whose native library is
 * Android-only.
 */
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {

    EaseUser getUser(String username);
}
