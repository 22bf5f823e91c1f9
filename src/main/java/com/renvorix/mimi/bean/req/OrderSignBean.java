/*
 * Holds the order-service sign-in request, which sends an order id together with a clock distance.
 * data stays null until assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 签到
 */
public class OrderSignBean {

    /**
     * action : signByWx
     * service : OrderService
     * data : {"orderId":"orderId","clockDistance":"20"}
     */

    public String action = Url.Action.orderSign;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {
        /**
         * orderId : orderId
         * clockDistance : 20
         */

        public String orderId;
        /**
         * A String, so a distance such as 20 goes out as "20", as in the sample.
         */
        public String clockDistance;

        /**
         * The sole constructor, so both values must be supplied whenever a Data is created.
         */
        public Data(String orderId, String clockDistance) {
            this.orderId = orderId;
            this.clockDistance = clockDistance;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getClockDistance() {
            return clockDistance;
        }

        public void setClockDistance(String clockDistance) {
            this.clockDistance = clockDistance;
        }
    }
}
