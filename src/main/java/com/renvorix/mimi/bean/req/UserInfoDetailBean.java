/*
 * Request body for one user's profile details. action and service are fixed from Url, and data
 * holds the userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 用户详情
 */
public class UserInfoDetailBean {

    public String action = Url.Action.userInfoDetail;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
