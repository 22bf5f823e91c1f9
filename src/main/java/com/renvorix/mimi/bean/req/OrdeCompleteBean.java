/*
 * Request body that marks an appointment complete. action and service are fixed from Url, and data
 * carries the orderId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 完成约会
 */
public class OrdeCompleteBean {

    public String action = Url.Action.orderComplete;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        public String orderId;

        public Data(String orderId) {
            this.orderId = orderId;
        }
    }
}
