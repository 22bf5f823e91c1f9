/*
 * Request that reports a problem against an order. Data holds the orderId, a contact mobile and a
 * description, all as strings, under action and service constants from Url. data is null until a
 * Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 问题提交
 */
public class UserIssueBean {

    public String action = Url.Action.userIssue;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String orderId;
        public String issueMobile;
        public String issueDesc;

        public Data() {
        }

        /**
         * Arguments are orderId, mobile, description in that order; none is validated here, so
         * empty or null strings pass through.
         */
        public Data(String orderId, String issueMobile, String issueDesc) {
            this.orderId = orderId;
            this.issueMobile = issueMobile;
            this.issueDesc = issueDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getIssueMobile() {
            return issueMobile;
        }

        public void setIssueMobile(String issueMobile) {
            this.issueMobile = issueMobile;
        }

        public String getIssueDesc() {
            return issueDesc;
        }

        public void setIssueDesc(String issueDesc) {
            this.issueDesc = issueDesc;
        }
    }
}
