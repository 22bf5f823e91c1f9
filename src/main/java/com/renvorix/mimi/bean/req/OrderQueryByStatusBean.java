/*
 * Request body for a page of the user's appointments filtered by status, with action and service
 * fixed from Url.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 按状态查询我的约会
 */
public class OrderQueryByStatusBean {

    public String action = Url.Action.orderQryByStatus;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {

        /**
         * The paging values are passed through unchecked. orderStatus is sent as text, while
         * userSex is an int.
         */
        public int pageNumber;
        public int pageSize;
        public int userSex;
        public String orderStatus;

        public Data(int pageNumber, int pageSize, int userSex, String orderStatus) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.userSex = userSex;
            this.orderStatus = orderStatus;
        }
    }
}
