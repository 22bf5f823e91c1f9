/*
 * Request whose Data holds a userId string and an int isCaller, under action and service constants
 * from Url. data is null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserTalkHandUp {

    public String action = Url.Action.userTalkHandUp;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String userId;
        /**
         * An int, not a boolean, so any integer is accepted; it is 0 when left unset.
         */
        public int isCaller;

        public Data() {
        }

        public Data(String userId, int isCaller) {
            this.userId = userId;
            this.isCaller = isCaller;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getIsCaller() {
            return isCaller;
        }

        public void setIsCaller(int isCaller) {
            this.isCaller = isCaller;
        }
    }
}
