/*
 * Request body for paying an appointment. data carries the order id, the chosen user ids and the
 * payment method, while action and service are fixed from Url.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

import java.util.List;

/**
 * 约会支付（payway：1 支付宝，2 微信）
 */
public class OrderPayBean {

    public String action = Url.Action.orderPay;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;
        /**
         * Holds the caller's list reference, so changes made to it before sending are included.
         */
        public List<String> selectUserIds;
        public String payway;

        public Data(String orderId, List<String> selectUserIds, String payway) {
            this.orderId = orderId;
            this.selectUserIds = selectUserIds;
            this.payway = payway;
        }
    }
}
