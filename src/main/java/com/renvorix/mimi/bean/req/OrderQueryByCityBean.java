/*
 * Holds the order-service request that pages through orders in a given city, narrowed by meeting
 * type. data stays null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 同城订单
 */
public class OrderQueryByCityBean {

    /**
     * action : QueryCityOrder
     * service : OrderService
     * data : {"userCity":"深圳市","pageNumber":"1","pageSize":"20"}
     */

    public String action = Url.Action.orderQryByCity;
    public String service = Url.Service.order;
    public Data data;

    public static class Data {
        /**
         * userCity : 深圳市
         * pageNumber : 1
         * pageSize : 20
         */

        public int pageNumber;
        public int pageSize;
        public String userCity;
        /**
         * Absent from the sample above; being an int, it always holds a number, which is 0 unless
         * given.
         */
        public int orderMeetType;

        /**
         * The only constructor, so a Data cannot be made without all four values; new Data(1, 20,
         * "深圳市", 3) asks for page 1 with 20 rows per page in that city, with meeting type 3.
         */
        public Data(int pageNumber, int pageSize, String userCity, int orderMeetType) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.userCity = userCity;
            this.orderMeetType = orderMeetType;
        }

        public int getOrderMeetType() {
            return orderMeetType;
        }

        public void setOrderMeetType(int orderMeetType) {
            this.orderMeetType = orderMeetType;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }
    }
}
