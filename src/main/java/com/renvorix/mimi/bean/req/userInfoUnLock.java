/*
 * Request body for unlocking a user's contact details. action and service are fixed from Url, and
 * data holds the target userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 爱心解锁联系方式
 */
public class userInfoUnLock {

    public String action = Url.Action.userInfoUnLock;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
