/*
 * Holds the server address and the name strings used to address requests. SERVER is read once,
 * when the class loads; the three address constants are SERVER plus a fixed path, so changing
 * SERVER moves all of them. The nested Service and Action classes hold only name strings, with
 * Action grouped by the comments inside it.
 */
package com.renvorix.mimi.config;

/**
 * 服务器地址与接口名
 * The server address comes from one setting, the Java system property "mimi.server"
 * (on Android it answers null), defaulting to http://127.0.0.1:8080.
 */
public class Url {

    /**
     * Static final, so its value is fixed when the class is initialised and setting the property
     * later has no effect. The value is used as given: one ending in a slash yields a doubled
     * slash before api and upload.
     */
    public static final String SERVER = System.getProperty("mimi.server", "http://127.0.0.1:8080");

    //所有接口请求地址
    public static final String BASE_URL = SERVER + "/api";
    //图片上传地址
    public static final String uploadImage = SERVER + "/upload/image";
    //视频上传地址
    public static final String uploadVideo = SERVER + "/upload/video";

    /**
     * 服务名
     */
    public static class Service {
        /**
         * Five service names, matched character for character. Only the values matter, so renaming
         * a constant changes nothing outside the code.
         */
        public static final String user = "UserService";
        public static final String order = "OrderService";
        public static final String product = "ProductService";
        public static final String message = "MessageService";
        public static final String system = "SystemService";
    }

    /**
     * 接口名
     */
    public static class Action {
        //用户
        public static final String queryInfo = "queryInfo";
        public static final String updateInfo = "updateInfo";
        public static final String userEasemob = "userEasemob";
        public static final String userDaySign = "userDaySign";
        public static final String heartBeat = "heartBeat";
        public static final String chatTrigger = "chatTrigger";
        public static final String unRegisterAccount = "unRegisterAccount";
        public static final String userSwitch = "userSwitch";
        public static final String phoneLogin = "phoneLogin";
        public static final String wchatLogin = "wchatLogin";
        public static final String qqLogin = "qqLogin";
        /**
         * Name and value differ here: the constant is cityUser but the string is queryCityUser.
         * Searching the code for the string will not find this constant's uses.
         */
        public static final String cityUser = "queryCityUser";
        public static final String userLike = "userLike";
        public static final String userLikeDetail = "userLikeDetail";
        public static final String userDynamicCreate = "userDynamicCreate";
        public static final String userDynamicQry = "userDynamicQry";
        public static final String userDynamicDetail = "userDynamicDetail";
        public static final String userDynamicWarn = "userDynamicWarn";
        public static final String baiduTextVertify = "baiduTextVertify";
        public static final String publishVideo = "publishVideo";
        public static final String getShowVideo = "getShowVideo";
        public static final String userInfoDetail = "userInfoDetail";
        public static final String userReport = "userReport";
        public static final String userChatStatus = "userChatStatus";
        public static final String userInfoUnLock = "userInfoUnLock";
        public static final String userGiving = "userGiving";
        public static final String suggestBack = "suggestBack";
        public static final String userMarryAll = "userMarryAll";
        public static final String userMarryInfoQry = "userMarryInfoQry";
        /**
         * The constant name and the string differ. Look this one up by its value when tracing a
         * request.
         */
        public static final String userMarryCreate = "createOrModifyMarrayUserInfo";
        public static final String userMarryDetail = "userMarryDetail";
        public static final String userTalkPriceQry = "userTalkPriceQry";
        public static final String userTalkPriceSet = "userTalkPriceSet";
        public static final String videoApply = "videoApply";
        public static final String userTalkStart = "userTalkStart";
        public static final String talkHeartBeat = "talkHeartBeat";
        public static final String userTalkFinish = "userTalkFinish";
        public static final String userTalkHandUp = "userTalkHandUp";
        public static final String userTalkLog = "userTalkLog";
        public static final String userHeartDetail = "userHeartDetail";
        public static final String userExceptionalDetail = "userExceptionalDetail";
        public static final String userAliQuery = "userAliQuery";
        public static final String userAliBind = "userAliBind";
        public static final String withDraw = "withDraw";
        public static final String userIssue = "userIssue";
        public static final String userComment = "userComment";
        //短信
        public static final String vertifyCodeSend = "vertifyCodeSend";
        public static final String vertifyCodeConfirm = "vertifyCodeConfirm";
        //系统
        public static final String appUpdata = "appUpdata";
        //商品
        public static final String productList = "productList";
        /**
         * The constant productBuy carries the value buyProductOrder.
         */
        public static final String productBuy = "buyProductOrder";
        //订单
        public static final String orderPay = "orderPay";
        /**
         * These two values differ from their constant names. QueryCityOrder also starts with a
         * capital letter, unlike the other values, and must keep it.
         */
        public static final String orderCreate = "createOrderByWx";
        public static final String orderQryByCity = "QueryCityOrder";
        public static final String orderQryByStatus = "orderQryByStatus";
        public static final String robOrder = "robOrder";
        public static final String orderRobCancle = "orderRobCancle";
        public static final String robOrderSingle = "robOrderSingle";
        public static final String robOrderUserInfo = "robOrderUserInfo";
        /**
         * As with orderSign below, the value differs from the constant name, so searches by value
         * and by name find different things.
         */
        public static final String orderCancle = "cancelOrderByWx";
        public static final String orderSign = "signByWx";
        public static final String orderComplete = "orderComplete";
    }
}
