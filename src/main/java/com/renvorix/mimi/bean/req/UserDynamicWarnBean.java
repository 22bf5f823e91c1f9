/*
 * Request that flags one post. Data names the post by dynamicId and gives a free-text warnReason,
 * both as strings, under action and service constants from Url. data stays null until assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 动态举报
 */
public class UserDynamicWarnBean {

    public String action = Url.Action.userDynamicWarn;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String dynamicId;
        public String warnReason;

        public Data() {
        }

        /**
         * Arguments are dynamicId, then warnReason.
         */
        public Data(String dynamicId, String warnReason) {
            this.dynamicId = dynamicId;
            this.warnReason = warnReason;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public String getWarnReason() {
            return warnReason;
        }

        public void setWarnReason(String warnReason) {
            this.warnReason = warnReason;
        }


    }
}
