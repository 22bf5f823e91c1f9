/*
 * Request body listing who signed up for an appointment. action and service are fixed from Url,
 * and data carries the orderId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询约会的报名者
 */
public class RobOrderUserInfoBean {

    public String action = Url.Action.robOrderUserInfo;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;

        public Data(String orderId) {
            this.orderId = orderId;
        }
    }
}
