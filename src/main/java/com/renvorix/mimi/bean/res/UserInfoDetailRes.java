/*
 * Holds one user's detail record as plain mutable beans nested four levels deep. The outer holder
 * wraps one detail bean. That bean carries a month string, a string list and one profile bean, and
 * the profile bean carries an album list of url and file-type pairs. No method computes or checks
 * anything: every getter returns exactly its field and every setter overwrites it, so a reader
 * sees whatever the last caller set. Unset references read as null and unset numbers or booleans
 * as 0 or false, so readers must null-check each level before going deeper.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * Has no explicit constructor, so a new instance starts with a null detail bean until
 * setUserInfoDetail is called.
 */
public class UserInfoDetailRes {

    /**
     * This is the only way into the profile data, so getUserInfoDetail().getUserInfo() throws
     * NullPointerException while this is still null.
     */
    private UserInfoDetailBean userInfoDetail;

    /**
     * Hands back the same object that is stored, so changes made through the returned bean are
     * visible to anyone else holding this holder.
     */
    public UserInfoDetailBean getUserInfoDetail() {
        return userInfoDetail;
    }

    public void setUserInfoDetail(UserInfoDetailBean userInfoDetail) {
        this.userInfoDetail = userInfoDetail;
    }

    /**
     * The class is static, so it can be created without an outer instance; it is tied to the
     * holder only by calling setUserInfoDetail.
     */
    public static class UserInfoDetailBean {

        /**
         * Kept as raw text; nothing here parses it as a month or a number, so any format stored
         * comes back unchanged.
         */
        private String userLoverReceiveMonth;
        private UserInfoBean userInfo;
        /**
         * The list reference itself is stored and returned, not a copy. Adding to the list from
         * getUserDynamic changes this bean, and the list stays null until set.
         */
        private List<String> userDynamic;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getUserLoverReceiveMonth() {
            return userLoverReceiveMonth;
        }

        public void setUserLoverReceiveMonth(String userLoverReceiveMonth) {
            this.userLoverReceiveMonth = userLoverReceiveMonth;
        }

        public List<String> getUserDynamic() {
            return userDynamic;
        }

        /**
         * Replaces the whole list. Passing null clears it, and later edits to the caller's own
         * list show up here because the same object is kept.
         */
        public void setUserDynamic(List<String> userDynamic) {
            this.userDynamic = userDynamic;
        }

        /**
         * Flat profile record with one private field per attribute and a plain accessor pair for
         * each. No field is derived from another, so values such as userAge and userBirth are
         * never kept in step and can disagree.
         */
        public static class UserInfoBean {

            /**
             * Declared long while userAccount is an int; copying it into an int would wrap values
             * above 2147483647.
             */
            private long userId;
            private int userAccount;
            private String userLoginType;
            private String userMobile;
            private String userEmail;
            private String userIdCard;
            private String userNickName;
            private String userRealName;
            private String userAvatar;
            /**
             * These plain ints default to 0, so for userAge, userBirth and userSex an unset value
             * reads the same as a stored 0; there is no separate absent state.
             */
            private int userAge;
            private int userBirth;
            private int userSex;
            /**
             * Doubles keep fractions such as 172.5. UserInfoRes in this package keeps weight and
             * height as strings, so moving values between the two needs parsing or formatting.
             */
            private double userWeight;
            private double userHeight;
            private String userLover;
            private String userAddr;
            private String userNativePlace;
            private String userResidence;
            /**
             * An int rather than a boolean, so any int value is accepted; userIsHiddenDynamic and
             * userIsUnLock below work the same way.
             */
            private int userIsHiddenFriends;
            /**
             * Typed Object, so a reader must check instanceof before casting; a wrong cast throws
             * ClassCastException where it is read, not here. userCreditScore below is typed the
             * same way.
             */
            private Object userConstellatory;
            private String userQq;
            private String userWechat;
            private String userAppleId;
            private int userAliBindAccount;
            private String userEduLevel;
            private String userSign;
            private String userCollage;
            private String userCity;
            private String userJob;
            /**
             * Coordinates are kept as strings, so a caller who needs numbers must parse them.
             * Double.parseDouble("31.2") gives 31.2, a null throws NullPointerException, and
             * non-numeric text throws NumberFormatException.
             */
            private String userLongitude;
            private String userLatitude;
            private Object userCreditScore;
            private String userHeart;
            private int userType;
            /**
             * A long, unlike createTime just below, which is a String, so comparing the two needs
             * a conversion first.
             */
            private long userVipExpireTime;
            private String createTime;
            private String userRecommendId;
            /**
             * Both feedback values are strings here while the praise and like counts below are
             * ints; UserInfoRes stores the feedback values as ints.
             */
            private String userNegativeFeedback;
            private String userPositiveFeedback;
            private int userPraiseNumber;
            private int userLikeNumber;
            private String userComment;
            private String userExceptional;
            private int userIsHiddenDynamic;
            private String userPurpose;
            private int userStatus;
            /**
             * The only boolean in the class, so its getter is named isUserIsAuth rather than
             * getUserIsAuth.
             */
            private boolean userIsAuth;
            private int userIsUnLock;
            /**
             * Elements are the UserAlbumBean declared below, not UserInfoRes.UserAlbumBean; the
             * two share a simple name but give fileType different types.
             */
            private List<UserAlbumBean> userAlbum;

            public long getUserId() {
                return userId;
            }

            /**
             * Stores the id as given, with no range or duplicate check; 0 is also the value of a
             * never-set id.
             */
            public void setUserId(long userId) {
                this.userId = userId;
            }

            public int getUserAccount() {
                return userAccount;
            }

            public void setUserAccount(int userAccount) {
                this.userAccount = userAccount;
            }

            public String getUserLoginType() {
                return userLoginType;
            }

            public void setUserLoginType(String userLoginType) {
                this.userLoginType = userLoginType;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }

            public String getUserIdCard() {
                return userIdCard;
            }

            public void setUserIdCard(String userIdCard) {
                this.userIdCard = userIdCard;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getUserRealName() {
                return userRealName;
            }

            public void setUserRealName(String userRealName) {
                this.userRealName = userRealName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            /**
             * Returns the stored int and does not work it out from userBirth; with nothing set it
             * returns 0.
             */
            public int getUserAge() {
                return userAge;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public int getUserBirth() {
                return userBirth;
            }

            public void setUserBirth(int userBirth) {
                this.userBirth = userBirth;
            }

            public int getUserSex() {
                return userSex;
            }

            public void setUserSex(int userSex) {
                this.userSex = userSex;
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

            public String getUserLover() {
                return userLover;
            }

            public void setUserLover(String userLover) {
                this.userLover = userLover;
            }

            public String getUserAddr() {
                return userAddr;
            }

            public void setUserAddr(String userAddr) {
                this.userAddr = userAddr;
            }

            public String getUserNativePlace() {
                return userNativePlace;
            }

            public void setUserNativePlace(String userNativePlace) {
                this.userNativePlace = userNativePlace;
            }

            public String getUserResidence() {
                return userResidence;
            }

            public void setUserResidence(String userResidence) {
                this.userResidence = userResidence;
            }

            public int getUserIsHiddenFriends() {
                return userIsHiddenFriends;
            }

            public void setUserIsHiddenFriends(int userIsHiddenFriends) {
                this.userIsHiddenFriends = userIsHiddenFriends;
            }

            /**
             * Returns whatever object was stored, possibly null; the caller decides what type to
             * expect.
             */
            public Object getUserConstellatory() {
                return userConstellatory;
            }

            public void setUserConstellatory(Object userConstellatory) {
                this.userConstellatory = userConstellatory;
            }

            public String getUserQq() {
                return userQq;
            }

            public void setUserQq(String userQq) {
                this.userQq = userQq;
            }

            public String getUserWechat() {
                return userWechat;
            }

            public void setUserWechat(String userWechat) {
                this.userWechat = userWechat;
            }

            public String getUserAppleId() {
                return userAppleId;
            }

            public void setUserAppleId(String userAppleId) {
                this.userAppleId = userAppleId;
            }

            public int getUserAliBindAccount() {
                return userAliBindAccount;
            }

            public void setUserAliBindAccount(int userAliBindAccount) {
                this.userAliBindAccount = userAliBindAccount;
            }

            public String getUserEduLevel() {
                return userEduLevel;
            }

            public void setUserEduLevel(String userEduLevel) {
                this.userEduLevel = userEduLevel;
            }

            public String getUserSign() {
                return userSign;
            }

            public void setUserSign(String userSign) {
                this.userSign = userSign;
            }

            public String getUserCollage() {
                return userCollage;
            }

            public void setUserCollage(String userCollage) {
                this.userCollage = userCollage;
            }

            public String getUserCity() {
                return userCity;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public String getUserJob() {
                return userJob;
            }

            public void setUserJob(String userJob) {
                this.userJob = userJob;
            }

            public String getUserLongitude() {
                return userLongitude;
            }

            public void setUserLongitude(String userLongitude) {
                this.userLongitude = userLongitude;
            }

            public String getUserLatitude() {
                return userLatitude;
            }

            public void setUserLatitude(String userLatitude) {
                this.userLatitude = userLatitude;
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

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            /**
             * Returns the raw long as stored; it is not compared with any clock here.
             */
            public long getUserVipExpireTime() {
                return userVipExpireTime;
            }

            public void setUserVipExpireTime(long userVipExpireTime) {
                this.userVipExpireTime = userVipExpireTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUserRecommendId() {
                return userRecommendId;
            }

            public void setUserRecommendId(String userRecommendId) {
                this.userRecommendId = userRecommendId;
            }

            public String getUserNegativeFeedback() {
                return userNegativeFeedback;
            }

            public void setUserNegativeFeedback(String userNegativeFeedback) {
                this.userNegativeFeedback = userNegativeFeedback;
            }

            public String getUserPositiveFeedback() {
                return userPositiveFeedback;
            }

            public void setUserPositiveFeedback(String userPositiveFeedback) {
                this.userPositiveFeedback = userPositiveFeedback;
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

            public String getUserComment() {
                return userComment;
            }

            public void setUserComment(String userComment) {
                this.userComment = userComment;
            }

            public String getUserExceptional() {
                return userExceptional;
            }

            public void setUserExceptional(String userExceptional) {
                this.userExceptional = userExceptional;
            }

            public int getUserIsHiddenDynamic() {
                return userIsHiddenDynamic;
            }

            public void setUserIsHiddenDynamic(int userIsHiddenDynamic) {
                this.userIsHiddenDynamic = userIsHiddenDynamic;
            }

            public String getUserPurpose() {
                return userPurpose;
            }

            public void setUserPurpose(String userPurpose) {
                this.userPurpose = userPurpose;
            }

            public int getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(int userStatus) {
                this.userStatus = userStatus;
            }

            /**
             * Reads the field declared as userIsAuth; it is false until setUserIsAuth(true) runs.
             */
            public boolean isUserIsAuth() {
                return userIsAuth;
            }

            public void setUserIsAuth(boolean userIsAuth) {
                this.userIsAuth = userIsAuth;
            }

            public int getUserIsUnLock() {
                return userIsUnLock;
            }

            public void setUserIsUnLock(int userIsUnLock) {
                this.userIsUnLock = userIsUnLock;
            }


            /**
             * Returns the stored list itself, which is null until setUserAlbum runs, so check for
             * null before iterating.
             */
            public List<UserAlbumBean> getUserAlbum() {
                return userAlbum;
            }

            public void setUserAlbum(List<UserAlbumBean> userAlbum) {
                this.userAlbum = userAlbum;
            }

            /**
             * One album entry pairing a url string with an int file type.
             * UserInfoRes.UserAlbumBean holds fileType as a String, so converting between the two
             * must parse or format it.
             */
            public static class UserAlbumBean {

                private String url;
                /**
                 * Reads 0 when never set, which cannot be told apart from a file type of 0.
                 */
                private int fileType;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getFileType() {
                    return fileType;
                }

                public void setFileType(int fileType) {
                    this.fileType = fileType;
                }
            }

        }
    }
}
