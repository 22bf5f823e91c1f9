/*
 * Holds an order query result as a plain object graph: a list of orders, each with scalar order
 * fields, one nested publisher profile, a list of per-user detail records and a separate list of
 * strings. Every method only stores or returns a field, so no code here computes, validates or
 * converts values, and callers interpret codes, times and coordinates themselves. All four classes
 * implement Serializable, so a whole result can go through Java object serialization provided
 * every reachable value is serializable. No constructors are declared, so each object starts with
 * null references and zero or false primitives until setters run.
 */
package com.renvorix.mimi.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any of these classes, so Java serialization derives each
 * version from the class structure. Adding, removing or retyping a field then makes streams
 * written before that change fail to read with InvalidClassException.
 */
public class OrderQueryRes implements Serializable {

    /**
     * Null until setOrderList runs, so readers must handle null as well as an empty list. List
     * itself is not Serializable, so the implementation stored here must be, or writing this
     * object throws NotSerializableException.
     */
    private List<OrderListBean> orderList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this response for every other holder of it.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits the caller makes to that
     * list show through getOrderList.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static, so an OrderListBean carries no hidden reference to an enclosing OrderQueryRes. It
     * can be built on its own, and serializing one writes only its own fields and what they reach.
     */
    public static class OrderListBean implements Serializable{
        /**
         * Long, while selectUserId and OrderRobUserDetailInfoBean.userId are int; ids above
         * 2147483647 fit here but not in those fields.
         */
        private long orderId;
        /**
         * Like every primitive field in these classes, this reads as 0 when never set, so an
         * explicit 0 from a caller and a missing value cannot be told apart.
         */
        private int orderIsCancledInHasPayed;
        private int orderPayedHasCanclePeople;
        /**
         * Plain text stored without parsing, in whatever format the caller supplied. Comparing
         * these strings matches time order only when every value shares one fixed-width,
         * largest-unit-first layout.
         */
        private String orderCreateTime;
        private String orderTheme;
        /**
         * Independent of orderTheme: setting either field leaves the other as it was.
         */
        private int orderThemeType;
        /**
         * OrderBeginTime and orderBeginTimestamp are separate fields with separate setters.
         * Nothing keeps them describing the same instant, so a change to one leaves the other at
         * its old value.
         */
        private String orderBeginTime;
        private long orderBeginTimestamp;
        /**
         * The same holds for orderEndTime and orderEndTimestamp, and nothing here checks that the
         * end timestamp is at or after the begin timestamp.
         */
        private String orderEndTime;
        private long orderEndTimestamp;
        /**
         * Not derived from the timestamps: with begin 1000 and end 4000 this still reads whatever
         * was last set, or 0 if nothing was, rather than 3000.
         */
        private int orderDuration;
        /**
         * OrderAddr, orderAddrCity and orderAddrDetail are three unrelated strings; none is built
         * from the others, so one can be null while the rest are set.
         */
        private String orderAddr;
        private String orderAddrCity;
        private String orderAddrDetail;
        /**
         * Coordinates are held as text, so numeric use needs parsing. Double.parseDouble("31.5")
         * gives 31.5, while null throws NullPointerException and non-numeric text throws
         * NumberFormatException.
         */
        private String orderAddrLatitude;
        private String orderAddrLongitude;
        private int orderConditions;
        /**
         * Whole numbers only, and not computed from orderSinglePrice or any count: single 50 with
         * orderRobNumbers 3 leaves this at whatever was set, not 150. A caller that multiplies
         * ints itself wraps silently past 2147483647.
         */
        private int orderTotalPrice;
        private int orderSinglePrice;
        /**
         * These two counts are stored independently. Nothing relates them to each other or to the
         * size of orderRobUserDetailInfo or orderRobUserHeadInfo.
         */
        private int orderRobNumbers;
        private int orderPaySelectRobNumbers;
        private int orderStatus;
        private int orderType;
        private String orderPayNo;
        private String orderPayWay;
        /**
         * Typed as Object, so any value is accepted and readers must test its runtime type before
         * use. The stored value must itself be serializable; a non-serializable object here makes
         * writing the whole result throw NotSerializableException.
         */
        private Object orderPayStatus;
        /**
         * Separate from the int orderIsCancledInHasPayed; neither is derived from the other, so
         * the two can disagree.
         */
        private Object orderIsCancled;
        private int orderCancleNumber;
        private int orderIsApply;
        private int orderMeetType;
        private String orderLoverTalkNumber;
        /**
         * Int, while publishUserInfo.userId is long. Comparing the two widens this value exactly,
         * but copying that long into an int field keeps only its low 32 bits.
         */
        private int selectUserId;
        /**
         * Null until set, so reading any publisher property through getPublishUserInfo() needs a
         * null check first or it throws NullPointerException.
         */
        private PublishUserInfoBean publishUserInfo;
        /**
         * Both lists are null until set and may contain duplicates. Nothing ties the length or
         * order of orderRobUserHeadInfo to this list, so index i in one need not match index i in
         * the other.
         */
        private List<OrderRobUserDetailInfoBean> orderRobUserDetailInfo;
        private List<String> orderRobUserHeadInfo;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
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
         * Raw long exactly as set; new java.util.Date(value) would read it as milliseconds since
         * the epoch, and nothing here fixes its unit.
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

        public long getOrderEndTimestamp() {
            return orderEndTimestamp;
        }

        public void setOrderEndTimestamp(long orderEndTimestamp) {
            this.orderEndTimestamp = orderEndTimestamp;
        }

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
         * Returns Object: a cast such as (Integer) getOrderPayStatus() throws ClassCastException
         * when the stored value is a String, and unboxing a null to int throws
         * NullPointerException.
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
         * Same Object contract as getOrderPayStatus, so check the runtime type before casting.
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
         * Returns the stored profile itself, so setters called on the result change this order's
         * publisher data directly.
         */
        public PublishUserInfoBean getPublishUserInfo() {
            return publishUserInfo;
        }

        public void setPublishUserInfo(PublishUserInfoBean publishUserInfo) {
            this.publishUserInfo = publishUserInfo;
        }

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
         * Returns the stored list reference, or null when setOrderRobUserDetailInfo was never
         * called.
         */
        public List<OrderRobUserDetailInfoBean> getOrderRobUserDetailInfo() {
            return orderRobUserDetailInfo;
        }

        /**
         * Stores the list as given, so a later change the caller makes to that list is visible
         * here.
         */
        public void setOrderRobUserDetailInfo(List<OrderRobUserDetailInfoBean> orderRobUserDetailInfo) {
            this.orderRobUserDetailInfo = orderRobUserDetailInfo;
        }

        public List<String> getOrderRobUserHeadInfo() {
            return orderRobUserHeadInfo;
        }

        public void setOrderRobUserHeadInfo(List<String> orderRobUserHeadInfo) {
            this.orderRobUserHeadInfo = orderRobUserHeadInfo;
        }

        /**
         * Shares most property names with OrderRobUserDetailInfoBean but not all types. UserId is
         * long here and int there, easemobId and userVipExpireTime are Object here and String
         * there, and userQq, userWechat, userPurpose and userLover are String here and Object
         * there. The other class also has userIsCancleInPayedOrder. Copying a profile between the
         * two therefore needs per-field conversion, not plain assignment.
         */
        public static class PublishUserInfoBean implements Serializable{

            /**
             * Assigning this into an int needs a cast that keeps only the low 32 bits: 3000000000L
             * becomes -1294967296, so the id changes without any error.
             */
            private long userId;
            /**
             * Object, so any value is accepted here; readers must test its runtime type before
             * treating it as text.
             */
            private Object easemobId;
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
            /**
             * A value such as 0.1 is only a binary approximation in a double, so compare weights
             * and heights with a tolerance rather than ==. Both read 0.0 when never set.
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
            private String userQq;
            private Object userQqOpenId;
            private String userWechat;
            private Object userWechatUnion;
            private Object userConstellatory;
            private String userPurpose;
            private String userLover;
            private String userLoginType;
            private int userType;
            private Object userVipExpireTime;
            private Object userAccount;
            private Object userCreditScore;
            private String userHeart;
            /**
             * Text, like the order coordinates, and unrelated to them; the same parsing rules and
             * exceptions apply before any numeric use.
             */
            private String userLatitude;
            private String userLongitude;
            /**
             * Stored as int rather than boolean, so any int is accepted; nothing here limits these
             * two fields to 0 and 1.
             */
            private int userIsHiddenFriends;
            private int userIsHiddenDynamic;
            private String userSalt;
            /**
             * Boolean, so it reads false when never set, unlike the Object-typed fields, which
             * read null.
             */
            private boolean userIsAuth;
            private String userAlbum;
            private Object userRecommendId;
            private int userPositiveFeedback;
            private int userNegativeFeedback;
            private Object userComment;
            /**
             * Plain ints with no bounds check; negative values are kept as given.
             */
            private int userPraiseNumber;
            private int userLikeNumber;
            private Object userExceptional;
            private int userAliBindAccount;
            private Object userStatus;
            private Object pushTime;
            /**
             * CreateTime, loginTime and heartTime are stored as text with no parsing, in whatever
             * format the caller supplied.
             */
            private String createTime;
            private String loginTime;
            private String heartTime;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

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

            public double getUserWeight() {
                return userWeight;
            }

            /**
             * Accepts any double, including negative values and NaN; nothing here checks range.
             */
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
             * JavaBeans introspection treats this as the read method of a boolean property named
             * userIsAuth. Renaming it or changing the field to Boolean, whose getters are looked
             * up only with the get prefix, changes how such tools find the property.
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
         * One entry of orderRobUserDetailInfo. Its userId is int, so ids above 2147483647 cannot
         * be held here even though PublishUserInfoBean stores them as long.
         */
        public static class OrderRobUserDetailInfoBean implements Serializable{

            private int userId;
            /**
             * String here but Object in PublishUserInfoBean. When copying from there,
             * String.valueOf turns a null into the text "null", so test for null first.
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
             * Object here and String in PublishUserInfoBean, like userWechat, userPurpose and
             * userLover. A String read from the other class can be stored here directly, but the
             * reverse needs a type check and cast.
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
             * String here, Object in PublishUserInfoBean; text only, so any expiry comparison
             * needs parsing first.
             */
            private String userVipExpireTime;
            private Object userAccount;
            private Object userCreditScore;
            private String userHeart;
            private String userLatitude;
            private String userLongitude;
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
             * Only this class has this flag. Nothing here counts these flags across
             * orderRobUserDetailInfo to produce the enclosing order's orderPayedHasCanclePeople;
             * any relation is up to whoever fills both.
             */
            private int userIsCancleInPayedOrder;
            private int userIsHiddenFriends;
            private int userIsHiddenDynamic;

            public int getUserId() {
                return userId;
            }

            /**
             * Takes an int, so a long id from PublishUserInfoBean must be cast down first, losing
             * any value above 2147483647.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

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
             * Returns Object; check instanceof String before casting, since (String) on another
             * type throws ClassCastException.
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
             * Same JavaBeans boolean read method as in PublishUserInfoBean; false when never set.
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

            public int getUserIsCancleInPayedOrder() {
                return userIsCancleInPayedOrder;
            }

            /**
             * Accepts any int. Nothing restricts it to 0 or 1 or checks it against the order whose
             * list holds this entry.
             */
            public void setUserIsCancleInPayedOrder(int userIsCancleInPayedOrder) {
                this.userIsCancleInPayedOrder = userIsCancleInPayedOrder;
            }
        }
    }


}
