/*
 * Request body for accepting or rejecting a sign-up. data names the order and the user, and
 * carries the decision as text.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 接受或拒绝约会（type：1 接受，2 拒绝）
 */
public class RobOrderSingleBean {

    public String action = Url.Action.robOrderSingle;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;
        public String userId;
        /**
         * Sent as a String rather than an int, exactly as the caller gives it.
         */
        public String type;

        public Data(String orderId, String userId, String type) {
            this.orderId = orderId;
            this.userId = userId;
            this.type = type;
        }
    }
}
