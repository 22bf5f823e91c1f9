/*
 * Stand-in for EaseIMKit's EaseUser (with this app's userChatIsUnLock). The served kit rests on the Hyphenate IM
 * client, whose native library is Android-only, and lacks the unlock flag; this replacement carries what the
 * app's user provider fills in and the conversation list and chat screen show.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private String nickname;
    private String avatar;
    private int userChatIsUnLock;

    public EaseUser() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserChatIsUnLock(int userChatIsUnLock) {
        this.userChatIsUnLock = userChatIsUnLock;
    }
}
