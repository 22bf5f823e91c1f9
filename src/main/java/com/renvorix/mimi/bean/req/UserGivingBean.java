/*
 * Request that names a recipient by userId and an amount by heartNumber, both strings, under
 * action and service constants from Url. data is null until assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 赠送
 */
public class UserGivingBean {

    public String action = Url.Action.userGiving;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String userId;
        /**
         * Stored as a string rather than a number, so it is not parsed or range-checked here.
         */
        public String heartNumber;

        public Data() {
        }

        public Data(String userId, String heartNumber) {
            this.userId = userId;
            this.heartNumber = heartNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getHeartNumber() {
            return heartNumber;
        }

        public void setHeartNumber(String heartNumber) {
            this.heartNumber = heartNumber;
        }
    }
}
