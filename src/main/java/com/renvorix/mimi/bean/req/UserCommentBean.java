/*
 * Request that attaches a comment to a user and an order. Data holds the target userId, the
 * orderId, a comment type and the comment text, all as strings. Action and service come from Url
 * constants, and data is null until the caller assigns a Data.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 用户评价
 */
public class UserCommentBean {

    public String action = Url.Action.userComment;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String userId;
        public String orderId;
        /**
         * The type is a free string; no set of allowed values is enforced here.
         */
        public String userCommentType;
        public String userComment;

        public Data() {
        }

        /**
         * Arguments are userId, orderId, type, text in that order; all are strings, so a
         * misordered call still compiles.
         */
        public Data(String userId, String orderId, String userCommentType, String userComment) {
            this.userId = userId;
            this.orderId = orderId;
            this.userCommentType = userCommentType;
            this.userComment = userComment;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUserCommentType() {
            return userCommentType;
        }

        public void setUserCommentType(String userCommentType) {
            this.userCommentType = userCommentType;
        }

        public String getUserComment() {
            return userComment;
        }

        public void setUserComment(String userComment) {
            this.userComment = userComment;
        }
    }
}
