/*
 * Plain data holder for a chat partner's cached name, avatar and unlock state, with a getter and
 * setter for each field and a no-argument constructor.
 */
package com.renvorix.mimi.bean;

/**
 * 本地缓存的聊天对象资料（greenDAO 实体，表 EASE_MINE_USER）
 * userId is the IM user name (the server user id as text); id is the row key.
 */
public class EaseMineUser {

    /**
     * A boxed Long, so a missing row key can be represented as null.
     */
    private Long id;
    private String userId;
    private String username;
    private String avatar;
    /**
     * Held as an int; this class does not interpret its values.
     */
    private int userChatIsUnLock;

    public EaseMineUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserChatIsUnLock() {
        return userChatIsUnLock;
    }

    public void setUserChatIsUnLock(int userChatIsUnLock) {
        this.userChatIsUnLock = userChatIsUnLock;
    }
}
