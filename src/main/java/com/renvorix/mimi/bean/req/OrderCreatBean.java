/*
 * Holds the order-service request that creates an order for a selected user, either a quick-match
 * order or a custom one. Data carries the order type and meeting type, the theme, a time window
 * held both as text and as long timestamps, a place with coordinates, a payment condition and the
 * prices. Data has only the default constructor, so every value is set through fields or setters.
 * data itself stays null until assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 下单
 */
public class OrderCreatBean {

    /**
     * action : createOrderByWx
     * service : OrderService
     * data : {"selectUserId":"1002","orderType":1,"orderMeetType":1,"orderLoverTalkNumber":0,"orderAddrCity":"北京市","orderTheme":"吃饭","orderThemeType":"1","orderBeginTime":"2017-06-01 12:00:00","orderBeginTimestamp":1386988800,"orderEndTime":"2017-06-01 13:00:00","orderEndTimestamp":1386988800,"orderDuration":"1小时","orderAddr":"","orderAddrDetail":"","orderAddrLatitude":"","orderAddrLongitude":"","orderConditions":0,"orderTotalPrice":88,"orderSinglePrice":16}
     * <p>
     * 参数说明：
     * selectUserId：（必填）用户Id
     * orderType：（必填）下单类型  1：速配   2：自定义
     * orderMeetType：（必填）速配时，1：邀约接站，2：观影，3：吃饭，4：私信  自定义不传
     * orderLoverTalkNumber：（非必填）速配私信/文字订单时，私信/文字数  速配非私信/文字订单时，0  自定义时，0
     * orderAddrCity：（非必填，自定义时需传）订单地点所在城市
     * orderTheme：（必填）订单主题
     * orderThemeType：（必填）速配时，邀约接站订单去除数字0 观影000 吃饭00 老婆私信0  自定义时，0
     * orderBeginTime：（非必填）开始时间(老婆私信没有)
     * orderBeginTimestamp：（非必填）开始时间戳(自定义不传)，若orderConditions：1，则此字段必须慎重传
     * orderEndTime：（非必填）结束时间(老婆私信没有)
     * orderEndTimestamp：（非必填）结束时间戳(老婆私信没有)
     * orderDuration：（非必填）时长 （文字1小时，传小时数，比如2小时，2)
     * orderAddr：（非必填）订单地点
     * orderAddrDetail：（非必填）订单地点详情
     * orderAddrLatitude：（非必填）订单地点纬度
     * orderAddrLongitude：（非必填）订单地点经度
     * orderConditions：（必填）支付条件  1：约定时间之前支付  2：约定时间之后四小时内支付
     * orderTotalPrice：（必填）订单总价
     * orderSinglePrice：（非必填）私信支付  1封私信   4个私信的总价（15外加4）
     */

    // data: orderLoverTalkNumber(速配私信/文字订单时，私信/文字数  速配非私信/文字订单时，0  自定义时，0)
    // data: orderDuration(自定义的 文字1小时，传小时数，比如2小时，2)

    public String action = Url.Action.orderCreate;
    public String service = Url.Service.order;
    /**
     * Null until the caller builds and assigns a Data; the action and service above need no
     * setting.
     */
    public Data data;

    public static class Data {
        /**
         * selectUserId : 1002
         * orderType : 1
         * orderMeetType : 1
         * orderLoverTalkNumber : 0
         * orderAddrCity : 北京市
         * orderTheme : 吃饭
         * orderThemeType : 1
         * orderBeginTime : 2017-06-01 12:00:00
         * orderBeginTimestamp : 1386988800
         * orderEndTime : 2017-06-01 13:00:00
         * orderEndTimestamp : 1386988800
         * orderDuration : 1小时
         * orderAddr :
         * orderAddrDetail :
         * orderAddrLatitude :
         * orderAddrLongitude :
         * orderConditions : 0
         * orderTotalPrice : 88
         * orderSinglePrice : 16
         */

        public long selectUserId;
        /**
         * For a custom order (orderType 2) the notes say not to pass orderMeetType; leaving it
         * unset keeps its long default of 0.
         */
        public int orderType;
        /**
         * Holds one of the quick-match codes 1 to 4 listed in the notes, stored as a long.
         */
        public long orderMeetType;
        /**
         * Starts at 0, the value the notes require for every order except quick-match
         * private-message or text orders, so only those orders need to set it.
         */
        public int orderLoverTalkNumber = 0;
        public String orderAddrCity;
        public String orderTheme;
        /**
         * A String, so its value travels as text even where the sample shows a digit such as "1".
         */
        public String orderThemeType;
        /**
         * Times are held twice, as display text and as a long timestamp, and each is set
         * separately; nothing here keeps orderBeginTime in step with orderBeginTimestamp, or the
         * end pair with each other.
         */
        public String orderBeginTime;
        public long orderBeginTimestamp;
        public String orderEndTime;
        public long orderEndTimestamp;
        /**
         * A String, so whatever form the caller chooses, for instance the hour count 2 named in
         * the notes, is sent as text.
         */
        public String orderDuration;
        public String orderAddr;
        public String orderAddrDetail;
        /**
         * Coordinates are Strings, so they reach the request in whatever precision and format the
         * caller writes.
         */
        public String orderAddrLatitude;
        public String orderAddrLongitude;
        /**
         * Defaults to 0, which is outside the values 1 and 2 listed in the notes, so set it
         * explicitly before sending.
         */
        public int orderConditions = 0;
        /**
         * Prices are ints, so only whole amounts can be expressed; the sample sends a total of 88
         * and a single price of 16.
         */
        public int orderTotalPrice;
        /**
         * Starts at 0 and, per the notes, matters only for private-message payment.
         */
        public int orderSinglePrice = 0;

        /**
         * Each accessor below is a direct read or write of its public field with no validation, so
         * the ranges and combinations described in the notes rest on the caller.
         */
        public long getSelectUserId() {
            return selectUserId;
        }

        public void setSelectUserId(long selectUserId) {
            this.selectUserId = selectUserId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public long getOrderMeetType() {
            return orderMeetType;
        }

        public void setOrderMeetType(long orderMeetType) {
            this.orderMeetType = orderMeetType;
        }

        public int getOrderLoverTalkNumber() {
            return orderLoverTalkNumber;
        }

        public void setOrderLoverTalkNumber(int orderLoverTalkNumber) {
            this.orderLoverTalkNumber = orderLoverTalkNumber;
        }

        public String getOrderAddrCity() {
            return orderAddrCity;
        }

        public void setOrderAddrCity(String orderAddrCity) {
            this.orderAddrCity = orderAddrCity;
        }

        public String getOrderTheme() {
            return orderTheme;
        }

        public void setOrderTheme(String orderTheme) {
            this.orderTheme = orderTheme;
        }

        public String getOrderThemeType() {
            return orderThemeType;
        }

        public void setOrderThemeType(String orderThemeType) {
            this.orderThemeType = orderThemeType;
        }

        public String getOrderBeginTime() {
            return orderBeginTime;
        }

        public void setOrderBeginTime(String orderBeginTime) {
            this.orderBeginTime = orderBeginTime;
        }

        public long getOrderBeginTimestamp() {
            return orderBeginTimestamp;
        }

        public void setOrderBeginTimestamp(long orderBeginTimestamp) {
            this.orderBeginTimestamp = orderBeginTimestamp;
        }

        public String getOrderEndTime() {
            return orderEndTime;
        }

        public void setOrderEndTime(String orderEndTime) {
            this.orderEndTime = orderEndTime;
        }

        public long getOrderEndTimestamp() {
            return orderEndTimestamp;
        }

        public void setOrderEndTimestamp(long orderEndTimestamp) {
            this.orderEndTimestamp = orderEndTimestamp;
        }

        public String getOrderDuration() {
            return orderDuration;
        }

        public void setOrderDuration(String orderDuration) {
            this.orderDuration = orderDuration;
        }

        public String getOrderAddr() {
            return orderAddr;
        }

        public void setOrderAddr(String orderAddr) {
            this.orderAddr = orderAddr;
        }

        public String getOrderAddrDetail() {
            return orderAddrDetail;
        }

        public void setOrderAddrDetail(String orderAddrDetail) {
            this.orderAddrDetail = orderAddrDetail;
        }

        public String getOrderAddrLatitude() {
            return orderAddrLatitude;
        }

        public void setOrderAddrLatitude(String orderAddrLatitude) {
            this.orderAddrLatitude = orderAddrLatitude;
        }

        public String getOrderAddrLongitude() {
            return orderAddrLongitude;
        }

        public void setOrderAddrLongitude(String orderAddrLongitude) {
            this.orderAddrLongitude = orderAddrLongitude;
        }

        public int getOrderConditions() {
            return orderConditions;
        }

        public void setOrderConditions(int orderConditions) {
            this.orderConditions = orderConditions;
        }

        public int getOrderTotalPrice() {
            return orderTotalPrice;
        }

        public void setOrderTotalPrice(int orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public int getOrderSinglePrice() {
            return orderSinglePrice;
        }

        public void setOrderSinglePrice(int orderSinglePrice) {
            this.orderSinglePrice = orderSinglePrice;
        }
    }
}
