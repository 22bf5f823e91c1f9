/*
 * Request body for the chat status of another user. action and service are fixed from Url, and
 * data holds that userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询聊天状态（对方昵称、头像、是否解锁）
 */
public class UserChatStatusBean {

    public String action = Url.Action.userChatStatus;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
