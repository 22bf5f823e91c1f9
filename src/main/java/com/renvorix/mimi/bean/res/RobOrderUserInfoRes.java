/*
 * Holds one order and the people linked to it as plain mutable objects, with no logic beyond field
 * reads and writes. RobOrderUserInfoRes wraps a single OrderListBean. That bean holds the order's
 * scalar fields, one PublishUserInfoBean for the publisher, a list of OrderRobUserDetailInfoBean
 * entries and a list of strings. Every setter stores the given reference as is, without copying or
 * checking it. Nested objects and lists are therefore shared with whoever passed them in or reads
 * them out. Any field never set keeps the Java default: null for references, 0 for numbers and
 * false for booleans.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 查看可抢的订单及对应用户
 */

public class RobOrderUserInfoRes {


    /**
     * Holds exactly one OrderListBean, not a collection, despite the name. It stays null until
     * setOrderList is called, so callers of getOrderList must check for null before reaching any
     * order field.
     */
    private OrderListBean orderList;

    /**
     * Returns the stored object itself, so changes made through the returned bean are seen by
     * every other holder of this response.
     */
    public OrderListBean getOrderList() {
        return orderList;
    }

    /**
     * Replaces the whole order record in one step. Null is accepted, and the argument is kept by
     * reference rather than copied.
     */
    public void setOrderList(OrderListBean orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested class, so an order can be built on its own without an outer
     * RobOrderUserInfoRes and attached later with setOrderList. It carries order-level values plus
     * the publisher and the applicant collections.
     */
    public static class OrderListBean {

        /**
         * orderCity and orderAddrCity are two separate fields with nothing linking them. Setting
         * one leaves the other unchanged, and the accessors for orderCity sit at the end of the
         * class rather than next to this declaration.
         */
        private String orderCity;
        /**
         * The order id is a long, while selectUserId below is an int. Arithmetic or comparisons
         * that mix ids from this class should not assume one shared numeric type.
         */
        private long orderId;
        private String orderAddrCity;
        private String orderTheme;
        private int orderThemeType;
        /**
         * The begin time is stored twice, as text and as a long timestamp. Each setter updates
         * only its own field, so the two can disagree unless both are filled from the same source.
         */
        private String orderBeginTime;
        private long orderBeginTimestamp;
        /**
         * Same split as the begin time. Changing orderEndTime does not touch orderEndTimestamp,
         * and nothing checks that the end comes after the begin.
         */
        private String orderEndTime;
        private long orderEndTimestamp;
        /**
         * The duration is its own field and is not derived from the begin and end values. A
         * begin/end gap of two hours does not produce any particular duration unless a caller sets
         * it.
         */
        private int orderDuration;
        private String orderAddr;
        private String orderAddrDetail;
        /**
         * Latitude and longitude are kept as text. Numeric use needs parsing: Double.parseDouble
         * throws NumberFormatException for non-numeric text and NullPointerException when the
         * field was never set.
         */
        private String orderAddrLatitude;
        private String orderAddrLongitude;
        private int orderConditions;
        /**
         * The total and single price are independent ints with no relation enforced. For example,
         * a single price of 50 with orderRobNumbers of 3 does not make the total 150 unless a
         * caller sets it that way.
         */
        private int orderTotalPrice;
        private int orderSinglePrice;
        /**
         * Both counts default to 0 when never set. A reader cannot tell an unset count from an
         * explicit zero.
         */
        private int orderRobNumbers;
        private int orderPaySelectRobNumbers;
        /**
         * Status and type are int codes whose meanings are not defined in this class. Like the
         * counts, they read as 0 when never assigned.
         */
        private int orderStatus;
        private int orderType;
        private String orderPayNo;
        private String orderPayWay;
        /**
         * Typed as Object, so any value or null can be stored. Callers must test with instanceof
         * before casting, or risk a ClassCastException.
         */
        private Object orderPayStatus;
        private String orderCreateTime;
        /**
         * Also typed Object, unlike the int fields around it, so the same type check applies
         * before any cast.
         */
        private Object orderIsCancled;
        private int orderCancleNumber;
        private int orderIsApply;
        private int orderMeetType;
        private String orderLoverTalkNumber;
        /**
         * Publisher record for this order. It is null until set, and the nested bean is shared by
         * reference, not copied.
         */
        private PublishUserInfoBean publishUserInfo;
        /**
         * Stored as int, while OrderRobUserDetailInfoBean.userId is a long. Comparing them with ==
         * widens the int, so 42 == 42L is true. Ids above Integer.MAX_VALUE cannot be held here.
         */
        private int selectUserId;
        /**
         * Plain int with no range check. When never set it reads as 0.
         */
        private int orderIsCancledInHasPayed; //是否有用户取消原因不被选中
        /**
         * Because an int field starts at 0, an order never given this value reads as the first
         * code in the comment above. Nothing limits the stored value to the three listed codes.
         */
        private int orderPayedHasCanclePeople; //已经支付的是取消的人 0没有人取消 1取消的普通人 2取消的被选中者
        /**
         * Applicant records for the order. A null list (never set) is different from an empty
         * list, and callers iterating it must handle both.
         */
        private List<OrderRobUserDetailInfoBean> orderRobUserDetailInfo;
        /**
         * A separate list of strings with no link in this class to orderRobUserDetailInfo. The two
         * lists are not kept the same size or order by any code here.
         */
        private List<String> orderRobUserHeadInfo;

        /**
         * The accessors from here on each read or overwrite one field, with no validation,
         * conversion or side effect on any other field.
         */
        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderAddrCity(){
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

        public int getOrderThemeType() {
            return orderThemeType;
        }

        public void setOrderThemeType(int orderThemeType) {
            this.orderThemeType = orderThemeType;
        }

        public String getOrderBeginTime() {
            return orderBeginTime;
        }

        public void setOrderBeginTime(String orderBeginTime) {
            this.orderBeginTime = orderBeginTime;
        }

        /**
         * Returns 0 when the timestamp was never set. Callers using it for date arithmetic should
         * treat 0 as absent rather than as a real instant.
         */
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

        /**
         * Like the begin timestamp, 0 here can only mean an unset value as far as this class is
         * concerned.
         */
        public long getOrderEndTimestamp() {
            return orderEndTimestamp;
        }

        public void setOrderEndTimestamp(long orderEndTimestamp) {
            this.orderEndTimestamp = orderEndTimestamp;
        }

        /**
         * The returned value is whatever was stored and is not recomputed from the begin and end
         * fields.
         */
        public int getOrderDuration() {
            return orderDuration;
        }

        public void setOrderDuration(int orderDuration) {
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

        /**
         * Returns raw text. Parse it before any distance or map calculation, and expect null if it
         * was never set.
         */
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

        /**
         * Returns the stored int as is. Multiplying prices or counts in int can overflow for large
         * values, so widen to long first if sums are needed.
         */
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

        public int getOrderRobNumbers() {
            return orderRobNumbers;
        }

        public void setOrderRobNumbers(int orderRobNumbers) {
            this.orderRobNumbers = orderRobNumbers;
        }

        public int getOrderPaySelectRobNumbers() {
            return orderPaySelectRobNumbers;
        }

        public void setOrderPaySelectRobNumbers(int orderPaySelectRobNumbers) {
            this.orderPaySelectRobNumbers = orderPaySelectRobNumbers;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderPayNo() {
            return orderPayNo;
        }

        public void setOrderPayNo(String orderPayNo) {
            this.orderPayNo = orderPayNo;
        }

        public String getOrderPayWay() {
            return orderPayWay;
        }

        public void setOrderPayWay(String orderPayWay) {
            this.orderPayWay = orderPayWay;
        }

        /**
         * Returns the raw Object, which may be null, a boxed number, a string or anything else
         * that was stored. Check the type before use.
         */
        public Object getOrderPayStatus() {
            return orderPayStatus;
        }

        public void setOrderPayStatus(Object orderPayStatus) {
            this.orderPayStatus = orderPayStatus;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }

        public void setOrderCreateTime(String orderCreateTime) {
            this.orderCreateTime = orderCreateTime;
        }

        /**
         * Same contract as getOrderPayStatus: an untyped value that needs an instanceof check
         * before casting.
         */
        public Object getOrderIsCancled() {
            return orderIsCancled;
        }

        public void setOrderIsCancled(Object orderIsCancled) {
            this.orderIsCancled = orderIsCancled;
        }

        public int getOrderCancleNumber() {
            return orderCancleNumber;
        }

        public void setOrderCancleNumber(int orderCancleNumber) {
            this.orderCancleNumber = orderCancleNumber;
        }

        public int getOrderIsApply() {
            return orderIsApply;
        }

        public void setOrderIsApply(int orderIsApply) {
            this.orderIsApply = orderIsApply;
        }

        public int getOrderMeetType() {
            return orderMeetType;
        }

        public void setOrderMeetType(int orderMeetType) {
            this.orderMeetType = orderMeetType;
        }

        public String getOrderLoverTalkNumber() {
            return orderLoverTalkNumber;
        }

        public void setOrderLoverTalkNumber(String orderLoverTalkNumber) {
            this.orderLoverTalkNumber = orderLoverTalkNumber;
        }

        /**
         * Returns the live publisher bean. Edits through it change this order's publisher data
         * directly.
         */
        public PublishUserInfoBean getPublishUserInfo() {
            return publishUserInfo;
        }

        public void setPublishUserInfo(PublishUserInfoBean publishUserInfo) {
            this.publishUserInfo = publishUserInfo;
        }

        /**
         * Returns 0 when no selection was stored. Code matching it against applicant ids should
         * not treat 0 as a real user unless that is intended.
         */
        public int getSelectUserId() {
            return selectUserId;
        }

        public void setSelectUserId(int selectUserId) {
            this.selectUserId = selectUserId;
        }

        public int getOrderIsCancledInHasPayed() {
            return orderIsCancledInHasPayed;
        }

        public void setOrderIsCancledInHasPayed(int orderIsCancledInHasPayed) {
            this.orderIsCancledInHasPayed = orderIsCancledInHasPayed;
        }

        public int getOrderPayedHasCanclePeople() {
            return orderPayedHasCanclePeople;
        }

        public void setOrderPayedHasCanclePeople(int orderPayedHasCanclePeople) {
            this.orderPayedHasCanclePeople = orderPayedHasCanclePeople;
        }

        /**
         * Returns the list object itself, or null. Adding or removing entries through it changes
         * this order's list, with no copy taken in between.
         */
        public List<OrderRobUserDetailInfoBean> getOrderRobUserDetailInfo() {
            return orderRobUserDetailInfo;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * here, and passing null clears the field.
         */
        public void setOrderRobUserDetailInfo(List<OrderRobUserDetailInfoBean> orderRobUserDetailInfo) {
            this.orderRobUserDetailInfo = orderRobUserDetailInfo;
        }

        /**
         * Returns the stored string list directly. It may be null and is shared with whoever set
         * it.
         */
        public List<String> getOrderRobUserHeadInfo() {
            return orderRobUserHeadInfo;
        }

        /**
         * Stores the reference without copying, so the list stays shared with the caller.
         */
        public void setOrderRobUserHeadInfo(List<String> orderRobUserHeadInfo) {
            this.orderRobUserHeadInfo = orderRobUserHeadInfo;
        }

        /**
         * Accessors for the first-declared field, orderCity, placed last. They are still
         * independent of orderAddrCity.
         */
        public String getOrderCity() {
            return orderCity;
        }

        public void setOrderCity(String orderCity) {
            this.orderCity = orderCity;
        }

        /**
         * Publisher profile. Its field names mirror OrderRobUserDetailInfoBean, but several types
         * differ: userId is int here and long there, and easemobId is Object here and String
         * there. userQq, userWechat, userPurpose and userLover are String here and Object there,
         * and userVipExpireTime is Object here and String there. Copying values between the two
         * beans therefore needs explicit conversion for those fields.
         */
        public static class PublishUserInfoBean {

            /**
             * int id. The same field is a long in OrderRobUserDetailInfoBean, so comparing the two
             * widens this value.
             */
            private int userId;
            /**
             * The many Object-typed fields in this bean accept any value or null. Each needs a
             * type check before a cast.
             */
            private Object easemobId;
            private Object userRealName;
            private String userNickName;
            private String userPassword;
            private Object userIdCard;
            /**
             * Age and sex are plain ints with no range or code check, and both default to 0.
             */
            private int userAge;
            private int userSex;
            private String userAvatar;
            private Object userBirth;
            private Object userResidence;
            private Object userNativePlace;
            /**
             * Doubles that default to 0.0, so an unset weight or height cannot be told apart from
             * an explicit zero.
             */
            private double userWeight;
            private double userHeight;
            private String userMobile;
            private Object userEmail;
            private Object userAddr;
            private String userSign;
            private String userJob;
            private String userCity;
            private Object userCollage;
            private Object userEduLevel;
            private Object userAppleId;
            /**
             * String here, while the same field in OrderRobUserDetailInfoBean is Object. Code
             * shared between the beans cannot assume one type.
             */
            private String userQq;
            private Object userQqOpenId;
            private String userWechat;
            private Object userWechatUnion;
            private Object userConstellatory;
            /**
             * userPurpose and userLover are Strings here but Object in the applicant bean.
             */
            private String userPurpose;
            private String userLover;
            private String userLoginType;
            private int userType;
            /**
             * Object here, but String in OrderRobUserDetailInfoBean.
             */
            private Object userVipExpireTime;
            private Object userAccount;
            private Object userCreditScore;
            private String userHeart;
            /**
             * Coordinates kept as text, as in the order record. Parsing is needed before any
             * numeric use.
             */
            private String userLatitude;
            private String userLongitude;
            /**
             * Both hidden flags are ints rather than booleans. Their codes are not defined here,
             * and both default to 0.
             */
            private int userIsHiddenFriends;
            private int userIsHiddenDynamic;
            private String userSalt;
            /**
             * A boolean field. Following the JavaBeans rule for booleans, its getter is
             * isUserIsAuth rather than getUserIsAuth. It reads as false when unset.
             */
            private boolean userIsAuth;
            private String userAlbum;
            private Object userRecommendId;
            /**
             * Feedback, praise and like counters are independent ints. No total or ratio is
             * derived from them in this class.
             */
            private int userPositiveFeedback;
            private int userNegativeFeedback;
            private Object userComment;
            private int userPraiseNumber;
            private int userLikeNumber;
            private Object userExceptional;
            private int userAliBindAccount;
            private Object userStatus;
            private Object pushTime;
            /**
             * All three times are plain strings with no parsing or format check. Ordering them as
             * strings only matches time order if every value uses one fixed-width format.
             */
            private String createTime;
            private String loginTime;
            private String heartTime;

            /**
             * Each accessor in this bean only reads or writes its own field. Nothing is converted
             * between the String and Object variants.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns Object here. The applicant bean's getEasemobId returns String.
             */
            public Object getEasemobId() {
                return easemobId;
            }

            public void setEasemobId(Object easemobId) {
                this.easemobId = easemobId;
            }

            public Object getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(Object userRealName) {
                this.userRealName = userRealName;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getUserPassword() {
                return userPassword;
            }

            public void setUserPassword(String userPassword) {
                this.userPassword = userPassword;
            }

            public Object getUserIdCard() {
                return userIdCard;
            }

            public void setUserIdCard(Object userIdCard) {
                this.userIdCard = userIdCard;
            }

            public int getUserAge() {
                return userAge;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public int getUserSex() {
                return userSex;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public Object getUserBirth() {
                return userBirth;
            }

            public void setUserBirth(Object userBirth) {
                this.userBirth = userBirth;
            }

            public Object getUserResidence() {
                return userResidence;
            }

            public void setUserResidence(Object userResidence) {
                this.userResidence = userResidence;
            }

            public Object getUserNativePlace() {
                return userNativePlace;
            }

            public void setUserNativePlace(Object userNativePlace) {
                this.userNativePlace = userNativePlace;
            }

            /**
             * Returns 0.0 when the weight was never set.
             */
            public double getUserWeight() {
                return userWeight;
            }

            public void setUserWeight(double userWeight) {
                this.userWeight = userWeight;
            }

            public double getUserHeight() {
                return userHeight;
            }

            public void setUserHeight(double userHeight) {
                this.userHeight = userHeight;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public Object getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(Object userEmail) {
                this.userEmail = userEmail;
            }

            public Object getUserAddr() {
                return userAddr;
            }

            public void setUserAddr(Object userAddr) {
                this.userAddr = userAddr;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserJob() {
                return userJob;
            }

            public void setUserJob(String userJob) {
                this.userJob = userJob;
            }

            public String  getUserCity() {
                return userCity;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public Object getUserCollage() {
                return userCollage;
            }

            public void setUserCollage(Object userCollage) {
                this.userCollage = userCollage;
            }

            public Object getUserEduLevel() {
                return userEduLevel;
            }

            public void setUserEduLevel(Object userEduLevel) {
                this.userEduLevel = userEduLevel;
            }

            public Object getUserAppleId() {
                return userAppleId;
            }

            public void setUserAppleId(Object userAppleId) {
                this.userAppleId = userAppleId;
            }

            /**
             * Returns a String in this bean, while OrderRobUserDetailInfoBean.getUserQq returns
             * Object.
             */
            public String getUserQq() {
                return userQq;
            }

            public void setUserQq(String userQq) {
                this.userQq = userQq;
            }

            public Object getUserQqOpenId() {
                return userQqOpenId;
            }

            public void setUserQqOpenId(Object userQqOpenId) {
                this.userQqOpenId = userQqOpenId;
            }

            public String getUserWechat() {
                return userWechat;
            }

            public void setUserWechat(String userWechat) {
                this.userWechat = userWechat;
            }

            public Object getUserWechatUnion() {
                return userWechatUnion;
            }

            public void setUserWechatUnion(Object userWechatUnion) {
                this.userWechatUnion = userWechatUnion;
            }

            public Object getUserConstellatory() {
                return userConstellatory;
            }

            public void setUserConstellatory(Object userConstellatory) {
                this.userConstellatory = userConstellatory;
            }

            public String getUserPurpose() {
                return userPurpose;
            }

            public void setUserPurpose(String userPurpose) {
                this.userPurpose = userPurpose;
            }

            public String getUserLover() {
                return userLover;
            }

            public void setUserLover(String userLover) {
                this.userLover = userLover;
            }

            public String getUserLoginType() {
                return userLoginType;
            }

            public void setUserLoginType(String userLoginType) {
                this.userLoginType = userLoginType;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            /**
             * Returns the raw Object. Callers expecting a time value must check its type first.
             */
            public Object getUserVipExpireTime() {
                return userVipExpireTime;
            }

            public void setUserVipExpireTime(Object userVipExpireTime) {
                this.userVipExpireTime = userVipExpireTime;
            }

            public Object getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(Object userAccount) {
                this.userAccount = userAccount;
            }

            public Object getUserCreditScore() {
                return userCreditScore;
            }

            public void setUserCreditScore(Object userCreditScore) {
                this.userCreditScore = userCreditScore;
            }

            public String getUserHeart() {
                return userHeart;
            }

            public void setUserHeart(String userHeart) {
                this.userHeart = userHeart;
            }

            public String getUserLatitude() {
                return userLatitude;
            }

            public void setUserLatitude(String userLatitude) {
                this.userLatitude = userLatitude;
            }

            public String getUserLongitude() {
                return userLongitude;
            }

            public void setUserLongitude(String userLongitude) {
                this.userLongitude = userLongitude;
            }

            public int getUserIsHiddenFriends() {
                return userIsHiddenFriends;
            }

            public void setUserIsHiddenFriends(int userIsHiddenFriends) {
                this.userIsHiddenFriends = userIsHiddenFriends;
            }

            public int getUserIsHiddenDynamic() {
                return userIsHiddenDynamic;
            }

            public void setUserIsHiddenDynamic(int userIsHiddenDynamic) {
                this.userIsHiddenDynamic = userIsHiddenDynamic;
            }

            public String getUserSalt() {
                return userSalt;
            }

            public void setUserSalt(String userSalt) {
                this.userSalt = userSalt;
            }

            /**
             * Returns false when never set, the same as an explicit false.
             */
            public boolean isUserIsAuth() {
                return userIsAuth;
            }

            public void setUserIsAuth(boolean userIsAuth) {
                this.userIsAuth = userIsAuth;
            }

            public String getUserAlbum() {
                return userAlbum;
            }

            public void setUserAlbum(String userAlbum) {
                this.userAlbum = userAlbum;
            }

            public Object getUserRecommendId() {
                return userRecommendId;
            }

            public void setUserRecommendId(Object userRecommendId) {
                this.userRecommendId = userRecommendId;
            }

            public int getUserPositiveFeedback() {
                return userPositiveFeedback;
            }

            public void setUserPositiveFeedback(int userPositiveFeedback) {
                this.userPositiveFeedback = userPositiveFeedback;
            }

            public int getUserNegativeFeedback() {
                return userNegativeFeedback;
            }

            public void setUserNegativeFeedback(int userNegativeFeedback) {
                this.userNegativeFeedback = userNegativeFeedback;
            }

            public Object getUserComment() {
                return userComment;
            }

            public void setUserComment(Object userComment) {
                this.userComment = userComment;
            }

            public int getUserPraiseNumber() {
                return userPraiseNumber;
            }

            public void setUserPraiseNumber(int userPraiseNumber) {
                this.userPraiseNumber = userPraiseNumber;
            }

            public int getUserLikeNumber() {
                return userLikeNumber;
            }

            public void setUserLikeNumber(int userLikeNumber) {
                this.userLikeNumber = userLikeNumber;
            }

            public Object getUserExceptional() {
                return userExceptional;
            }

            public void setUserExceptional(Object userExceptional) {
                this.userExceptional = userExceptional;
            }

            public int getUserAliBindAccount() {
                return userAliBindAccount;
            }

            public void setUserAliBindAccount(int userAliBindAccount) {
                this.userAliBindAccount = userAliBindAccount;
            }

            public Object getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(Object userStatus) {
                this.userStatus = userStatus;
            }

            public Object getPushTime() {
                return pushTime;
            }

            public void setPushTime(Object pushTime) {
                this.pushTime = pushTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public String getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(String heartTime) {
                this.heartTime = heartTime;
            }
        }

        /**
         * One applicant on the order. It holds the same profile fields as PublishUserInfoBean with
         * some types changed, plus two extra fields: isSelect and userIsCancleInPayedOrder.
         */
        public static class OrderRobUserDetailInfoBean {

            /**
             * The only field without the private modifier, so code in the same package can read or
             * write it directly, bypassing setSelect. The explicit false equals the default
             * boolean value.
             */
            boolean isSelect = false;
            /**
             * long id, unlike the int userId in PublishUserInfoBean and the int selectUserId on
             * the order.
             */
            private long userId;
            /**
             * String here, but Object in PublishUserInfoBean.
             */
            private String easemobId;
            private Object userRealName;
            private String userNickName;
            private String userPassword;
            private Object userIdCard;
            private int userAge;
            private int userSex;
            private String userAvatar;
            private Object userBirth;
            private Object userResidence;
            private Object userNativePlace;
            private double userWeight;
            private double userHeight;
            private String userMobile;
            private Object userEmail;
            private Object userAddr;
            private String userSign;
            private String userJob;
            private String userCity;
            private Object userCollage;
            private Object userEduLevel;
            private Object userAppleId;
            /**
             * userQq, userWechat, userPurpose and userLover are Object here but String in
             * PublishUserInfoBean. Reading them as text needs a type check or String.valueOf.
             */
            private Object userQq;
            private Object userQqOpenId;
            private Object userWechat;
            private Object userWechatUnion;
            private Object userConstellatory;
            private Object userPurpose;
            private Object userLover;
            private String userLoginType;
            private int userType;
            /**
             * String here, but Object in the publisher bean.
             */
            private String userVipExpireTime;
            private Object userAccount;
            private Object userCreditScore;
            private String userHeart;
            private String userLatitude;
            private String userLongitude;
            private int userIsHiddenFriends;
            private int userIsHiddenDynamic;
            private String userSalt;
            private boolean userIsAuth;
            private String userAlbum;
            private Object userRecommendId;
            private int userPositiveFeedback;
            private int userNegativeFeedback;
            private Object userComment;
            private int userPraiseNumber;
            private int userLikeNumber;
            private Object userExceptional;
            private int userAliBindAccount;
            private Object userStatus;
            private Object pushTime;
            private String createTime;
            private String loginTime;
            private String heartTime;
            /**
             * Defaults to 0 when never set, which by the comment above reads as not cancelled.
             * Nothing restricts the value to 0 or 1.
             */
            private int userIsCancleInPayedOrder; //0没有取消 1取消
            /**
             * Named after the field, so under boolean bean naming the property is select, not
             * isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The parameter shares the field's name, so this.isSelect is needed to assign the
             * field rather than the parameter.
             */
            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            /**
             * Returns a long. Comparing it with the order's int selectUserId widens that int, e.g.
             * 7L == 7 is true.
             */
            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            /**
             * Returns String here, but Object in the publisher bean.
             */
            public String getEasemobId() {
                return easemobId;
            }

            public void setEasemobId(String easemobId) {
                this.easemobId = easemobId;
            }

            public Object getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(Object userRealName) {
                this.userRealName = userRealName;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getUserPassword() {
                return userPassword;
            }

            public void setUserPassword(String userPassword) {
                this.userPassword = userPassword;
            }

            public Object getUserIdCard() {
                return userIdCard;
            }

            public void setUserIdCard(Object userIdCard) {
                this.userIdCard = userIdCard;
            }

            public int getUserAge() {
                return userAge;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public int getUserSex() {
                return userSex;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public Object getUserBirth() {
                return userBirth;
            }

            public void setUserBirth(Object userBirth) {
                this.userBirth = userBirth;
            }

            public Object getUserResidence() {
                return userResidence;
            }

            public void setUserResidence(Object userResidence) {
                this.userResidence = userResidence;
            }

            public Object getUserNativePlace() {
                return userNativePlace;
            }

            public void setUserNativePlace(Object userNativePlace) {
                this.userNativePlace = userNativePlace;
            }

            /**
             * Returns 0.0 when unset, as in the publisher bean.
             */
            public double getUserWeight() {
                return userWeight;
            }

            public void setUserWeight(double userWeight) {
                this.userWeight = userWeight;
            }

            public double getUserHeight() {
                return userHeight;
            }

            public void setUserHeight(double userHeight) {
                this.userHeight = userHeight;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public Object getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(Object userEmail) {
                this.userEmail = userEmail;
            }

            public Object getUserAddr() {
                return userAddr;
            }

            public void setUserAddr(Object userAddr) {
                this.userAddr = userAddr;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserJob() {
                return userJob;
            }

            public void setUserJob(String userJob) {
                this.userJob = userJob;
            }

            public String getUserCity() {
                return userCity;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public Object getUserCollage() {
                return userCollage;
            }

            public void setUserCollage(Object userCollage) {
                this.userCollage = userCollage;
            }

            public Object getUserEduLevel() {
                return userEduLevel;
            }

            public void setUserEduLevel(Object userEduLevel) {
                this.userEduLevel = userEduLevel;
            }

            public Object getUserAppleId() {
                return userAppleId;
            }

            public void setUserAppleId(Object userAppleId) {
                this.userAppleId = userAppleId;
            }

            /**
             * Returns Object, while the publisher bean's getUserQq returns String.
             */
            public Object getUserQq() {
                return userQq;
            }

            public void setUserQq(Object userQq) {
                this.userQq = userQq;
            }

            public Object getUserQqOpenId() {
                return userQqOpenId;
            }

            public void setUserQqOpenId(Object userQqOpenId) {
                this.userQqOpenId = userQqOpenId;
            }

            /**
             * Object here as well. Callers must check its type before treating it as text.
             */
            public Object getUserWechat() {
                return userWechat;
            }

            public void setUserWechat(Object userWechat) {
                this.userWechat = userWechat;
            }

            public Object getUserWechatUnion() {
                return userWechatUnion;
            }

            public void setUserWechatUnion(Object userWechatUnion) {
                this.userWechatUnion = userWechatUnion;
            }

            public Object getUserConstellatory() {
                return userConstellatory;
            }

            public void setUserConstellatory(Object userConstellatory) {
                this.userConstellatory = userConstellatory;
            }

            /**
             * Returns Object, while the same getter in PublishUserInfoBean returns String.
             */
            public Object getUserPurpose() {
                return userPurpose;
            }

            public void setUserPurpose(Object userPurpose) {
                this.userPurpose = userPurpose;
            }

            public Object getUserLover() {
                return userLover;
            }

            public void setUserLover(Object userLover) {
                this.userLover = userLover;
            }

            public String getUserLoginType() {
                return userLoginType;
            }

            public void setUserLoginType(String userLoginType) {
                this.userLoginType = userLoginType;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            /**
             * Returns String here, while the publisher bean's getter returns Object.
             */
            public String getUserVipExpireTime() {
                return userVipExpireTime;
            }

            public void setUserVipExpireTime(String userVipExpireTime) {
                this.userVipExpireTime = userVipExpireTime;
            }

            public Object getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(Object userAccount) {
                this.userAccount = userAccount;
            }

            public Object getUserCreditScore() {
                return userCreditScore;
            }

            public void setUserCreditScore(Object userCreditScore) {
                this.userCreditScore = userCreditScore;
            }

            public String getUserHeart() {
                return userHeart;
            }

            public void setUserHeart(String userHeart) {
                this.userHeart = userHeart;
            }

            public String getUserLatitude() {
                return userLatitude;
            }

            public void setUserLatitude(String userLatitude) {
                this.userLatitude = userLatitude;
            }

            public String getUserLongitude() {
                return userLongitude;
            }

            public void setUserLongitude(String userLongitude) {
                this.userLongitude = userLongitude;
            }

            public int getUserIsHiddenFriends() {
                return userIsHiddenFriends;
            }

            public void setUserIsHiddenFriends(int userIsHiddenFriends) {
                this.userIsHiddenFriends = userIsHiddenFriends;
            }

            public int getUserIsHiddenDynamic() {
                return userIsHiddenDynamic;
            }

            public void setUserIsHiddenDynamic(int userIsHiddenDynamic) {
                this.userIsHiddenDynamic = userIsHiddenDynamic;
            }

            public String getUserSalt() {
                return userSalt;
            }

            public void setUserSalt(String userSalt) {
                this.userSalt = userSalt;
            }

            /**
             * Returns false when unset, the same as the publisher bean.
             */
            public boolean isUserIsAuth() {
                return userIsAuth;
            }

            public void setUserIsAuth(boolean userIsAuth) {
                this.userIsAuth = userIsAuth;
            }

            public String getUserAlbum() {
                return userAlbum;
            }

            public void setUserAlbum(String userAlbum) {
                this.userAlbum = userAlbum;
            }

            public Object getUserRecommendId() {
                return userRecommendId;
            }

            public void setUserRecommendId(Object userRecommendId) {
                this.userRecommendId = userRecommendId;
            }

            public int getUserPositiveFeedback() {
                return userPositiveFeedback;
            }

            public void setUserPositiveFeedback(int userPositiveFeedback) {
                this.userPositiveFeedback = userPositiveFeedback;
            }

            public int getUserNegativeFeedback() {
                return userNegativeFeedback;
            }

            public void setUserNegativeFeedback(int userNegativeFeedback) {
                this.userNegativeFeedback = userNegativeFeedback;
            }

            public Object getUserComment() {
                return userComment;
            }

            public void setUserComment(Object userComment) {
                this.userComment = userComment;
            }

            public int getUserPraiseNumber() {
                return userPraiseNumber;
            }

            public void setUserPraiseNumber(int userPraiseNumber) {
                this.userPraiseNumber = userPraiseNumber;
            }

            public int getUserLikeNumber() {
                return userLikeNumber;
            }

            public void setUserLikeNumber(int userLikeNumber) {
                this.userLikeNumber = userLikeNumber;
            }

            public Object getUserExceptional() {
                return userExceptional;
            }

            public void setUserExceptional(Object userExceptional) {
                this.userExceptional = userExceptional;
            }

            public int getUserAliBindAccount() {
                return userAliBindAccount;
            }

            public void setUserAliBindAccount(int userAliBindAccount) {
                this.userAliBindAccount = userAliBindAccount;
            }

            public Object getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(Object userStatus) {
                this.userStatus = userStatus;
            }

            public Object getPushTime() {
                return pushTime;
            }

            public void setPushTime(Object pushTime) {
                this.pushTime = pushTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getLoginTime() {
                return loginTime;
            }

            public void setLoginTime(String loginTime) {
                this.loginTime = loginTime;
            }

            public String getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(String heartTime) {
                this.heartTime = heartTime;
            }

            /**
             * Returns 0 when never assigned, which the field comment lists as not cancelled.
             */
            public int getUserIsCancleInPayedOrder() {
                return userIsCancleInPayedOrder;
            }

            /**
             * Stores any int without checking it against the documented 0 or 1.
             */
            public void setUserIsCancleInPayedOrder(int userIsCancleInPayedOrder) {
                this.userIsCancleInPayedOrder = userIsCancleInPayedOrder;
            }
        }
    }

}
