/*
 * Request body for signing up to an appointment. action and service are fixed from Url, and data
 * pairs the orderId with a userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 报名约会（userId 为发布者）
 */
public class RobOrderBean {

    public String action = Url.Action.robOrder;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;
        public String userId;

        public Data(String orderId, String userId) {
            this.orderId = orderId;
            this.userId = userId;
        }
    }
}
