/*
 * Carries a chat peer's nickname, avatar and unlock flag. The name and avatar have setters so a
 * caller can fill or replace them; the unlock flag can only be read.
 */
package com.renvorix.mimi.bean.res;

/**
 * 聊天对象的昵称、头像与解锁状态（userChatIsUnLock 1 为已解锁）
 */
public class UserChatStatusRes {

    private String userNickName;
    private String userAvatar;
    private int userChatIsUnLock;

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserChatIsUnLock() {
        return userChatIsUnLock;
    }
}
