/*
 * Request body that cancels a sign-up for an appointment. action and service are fixed from Url,
 * and data carries the orderId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 取消报名
 */
public class OrderRobCancleBean {

    public String action = Url.Action.orderRobCancle;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;

        public Data(String orderId) {
            this.orderId = orderId;
        }
    }
}
