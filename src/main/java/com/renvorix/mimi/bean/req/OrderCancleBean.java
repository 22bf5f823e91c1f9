/*
 * Holds the order-service request that cancels an order by its id, optionally with a
 * clockDistance. data stays null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 取消订单
 */
public class OrderCancleBean {

    /**
     * action : cancelOrderByWx
     * service : OrderService
     * data : {"orderId":"orderId"}
     */

    public String action = Url.Action.orderCancle;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {
        /**
         * orderId : orderId
         */

        public String orderId;
        /**
         * Not in the sample above; the one-argument constructor leaves it null.
         */
        public String clockDistance;

        public Data() {
        }

        /**
         * Three constructors cover no fields, orderId alone, or orderId together with
         * clockDistance.
         */
        public Data(String orderId) {
            this.orderId = orderId;
        }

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
