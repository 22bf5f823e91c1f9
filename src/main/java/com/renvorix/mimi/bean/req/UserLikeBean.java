/*
 * Request whose Data carries likeType, likeUserId and dynamicId as strings, under action and
 * service constants from Url. data is null until set.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 点赞
 */
public class UserLikeBean {

    public String action = Url.Action.userLike;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        /**
         * A string here, whereas UserLikeDetailBean stores its likeType as an int.
         */
        public String likeType;
        public String likeUserId;
        public String dynamicId;

        public Data() {
        }

        /**
         * Arguments are likeType, likeUserId, dynamicId in that order; nothing checks which of the
         * two ids is filled.
         */
        public Data(String likeType, String likeUserId, String dynamicId) {
            this.likeType = likeType;
            this.likeUserId = likeUserId;
            this.dynamicId = dynamicId;
        }

        public String getLikeType() {
            return likeType;
        }

        public void setLikeType(String likeType) {
            this.likeType = likeType;
        }

        public String getLikeUserId() {
            return likeUserId;
        }

        public void setLikeUserId(String likeUserId) {
            this.likeUserId = likeUserId;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
