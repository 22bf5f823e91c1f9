/*
 * Carries a user's profile and session values as one flat mutable bean. It is built either empty
 * or through a constructor that fills all 47 fields at once. Accessors pass values straight
 * through with one exception: the user-type getter checks a static flag on MyApplication on every
 * call and reports 1 instead of the stored value while that flag is true. Several values the
 * detail bean in this package keeps as numbers, such as account, age, weight and height, are
 * strings here, and the feedback counts go the other way, so copying between the two types needs
 * explicit conversion.
 */
package com.renvorix.mimi.bean.res;

import com.renvorix.mimi.MyApplication;

import java.util.List;

/**
 * Unlike the detail bean, this one also holds userToken, easemobId and userProvince. The detail
 * bean's login type, Apple id, credit score, status and unlock flag have no field here.
 */
public class UserInfoRes {

    private long userId;
    private String userToken;
    private String userAccount;
    private String userRecommendId;
    private String easemobId;
    private String userRealName;
    private String userEmail;
    private String userNickName;
    private String userMobile;
    private String userIdCard;
    private String userAddr;
    private String userNativePlace;
    private String userResidence;
    private int userSex;
    /**
     * Age, birth, height and weight are strings here, so parse them before doing arithmetic.
     * Integer.parseInt("25") gives 25, while null or non-numeric text throws.
     */
    private String userAge;
    private String userBirth;
    private String userHeight;
    /**
     * This is the raw stored value; read it through getUserType, which may override it, so this
     * field and that getter can disagree.
     */
    private int userType;
    private String userWeight;
    private String userJob;
    private String userEduLevel;
    private String userCollage;
    private String userConstellatory;
    private String userLover;
    private String userQq;
    private String userWechat;
    private String userAvatar;
    private String userLongitude;
    private String userLatitude;
    private String createTime;
    private int userAliBindAccount;
    private String userSign;
    private String userComment;
    private String userExceptional;
    private int userIsHiddenFriends;
    private int userIsHiddenDynamic;
    /**
     * Ints here but strings in the detail bean; an unset count reads 0.
     */
    private int userPositiveFeedback;
    private int userNegativeFeedback;
    private int userPraiseNumber;
    private int userLikeNumber;
    private String userPurpose;
    private String userCity;
    private String userProvince;
    /**
     * A String here, while the detail bean keeps userVipExpireTime as a long.
     */
    private String userVipExpireTime;
    private String userHeart;
    /**
     * Both isUserIsAuth and getUserIsAuth read this one field and so always return the same value.
     */
    private boolean userIsAuth;
    /**
     * Elements are UserInfoRes.UserAlbumBean, whose fileType is a String.
     */
    private List<UserAlbumBean> userAlbum;

    /**
     * Each of the 47 fields is assigned from the parameter of the same name, but the parameter
     * order differs from the field order. Many neighbouring parameters share the type String or
     * int, so two arguments in swapped positions still compile and silently land in the wrong
     * fields. The album list and other references are stored as passed, not copied.
     */
    public UserInfoRes(long userId, String userToken, String userLatitude, int userAliBindAccount, int userIsHiddenFriends, String userComment, String userSign, String createTime, String userAccount, String userRecommendId, int userType, String userProvince, String userCity, String userVipExpireTime, String userWeight, String easemobId, String userRealName, String userAvatar, String userJob, String userAddr, String userHeart, String userNativePlace, String userAge, String userWechat, String userPurpose, int userIsHiddenDynamic, String userResidence, String userCollage, String userConstellatory, String userExceptional, String userMobile, String userEmail, String userNickName, String userHeight, String userLover, String userEduLevel, int userLikeNumber, int userPraiseNumber, String userQq, int userSex, String userLongitude, String userIdCard, String userBirth, int userPositiveFeedback, int userNegativeFeedback, boolean userIsAuth, List<UserAlbumBean> userAlbum) {
        this.userId = userId;
        this.userToken = userToken;
        this.userAccount = userAccount;
        this.userRecommendId = userRecommendId;
        this.easemobId = easemobId;
        this.userRealName = userRealName;
        this.userEmail = userEmail;
        this.userNickName = userNickName;
        this.userMobile = userMobile;
        this.userIdCard = userIdCard;
        this.userAddr = userAddr;
        this.userNativePlace = userNativePlace;
        this.userResidence = userResidence;
        this.userSex = userSex;
        this.userAge = userAge;
        this.userBirth = userBirth;
        this.userHeight = userHeight;
        this.userType = userType;
        this.userWeight = userWeight;
        this.userJob = userJob;
        this.userEduLevel = userEduLevel;
        this.userCollage = userCollage;
        this.userConstellatory = userConstellatory;
        this.userLover = userLover;
        this.userQq = userQq;
        this.userWechat = userWechat;
        this.userAvatar = userAvatar;
        this.userLongitude = userLongitude;
        this.userLatitude = userLatitude;
        this.createTime = createTime;
        this.userAliBindAccount = userAliBindAccount;
        this.userSign = userSign;
        this.userComment = userComment;
        this.userExceptional = userExceptional;
        this.userIsHiddenFriends = userIsHiddenFriends;
        this.userIsHiddenDynamic = userIsHiddenDynamic;
        this.userPositiveFeedback = userPositiveFeedback;
        this.userNegativeFeedback = userNegativeFeedback;
        this.userPraiseNumber = userPraiseNumber;
        this.userLikeNumber = userLikeNumber;
        this.userPurpose = userPurpose;
        this.userProvince = userProvince;
        this.userCity = userCity;
        this.userVipExpireTime = userVipExpireTime;
        this.userHeart = userHeart;
        this.userIsAuth = userIsAuth;
        this.userAlbum = userAlbum;
    }

    /**
     * Leaves every reference field null, every int at 0 and userIsAuth false; values then come
     * only from the setters.
     */
    public UserInfoRes() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public int getUserAliBindAccount() {
        return userAliBindAccount;
    }

    public void setUserAliBindAccount(int userAliBindAccount) {
        this.userAliBindAccount = userAliBindAccount;
    }

    public int getUserIsHiddenFriends() {
        return userIsHiddenFriends;
    }

    public void setUserIsHiddenFriends(int userIsHiddenFriends) {
        this.userIsHiddenFriends = userIsHiddenFriends;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /**
     * Takes a String, while the detail bean's userAccount is an int, so converting between them
     * requires parsing.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserRecommendId() {
        return userRecommendId;
    }

    public void setUserRecommendId(String userRecommendId) {
        this.userRecommendId = userRecommendId;
    }

    /**
     * Returns 1 whenever MyApplication.isIsNeedTempVip() is true and the stored field otherwise.
     * After setUserType(0), this yields 1 while the flag is true and 0 once it is false. The flag
     * is read on each call, so the result can change without any setter running.
     */
    public int getUserType() {
        return MyApplication.isIsNeedTempVip() ? 1 : userType;
    }

    /**
     * Stores only the raw value and does not touch the static flag, so a set followed by a get
     * does not always give back the same number.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserVipExpireTime() {
        return userVipExpireTime;
    }

    public void setUserVipExpireTime(String userVipExpireTime) {
        this.userVipExpireTime = userVipExpireTime;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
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

    public String getUserJob() {
        return userJob;
    }

    public void setUserJob(String userJob) {
        this.userJob = userJob;
    }


    public String getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public String getUserHeart() {
        return userHeart;
    }

    public void setUserHeart(String userHeart) {
        this.userHeart = userHeart;
    }


    public String getUserNativePlace() {
        return userNativePlace;
    }

    public void setUserNativePlace(String userNativePlace) {
        this.userNativePlace = userNativePlace;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserWechat() {
        return userWechat;
    }

    public void setUserWechat(String userWechat) {
        this.userWechat = userWechat;
    }

    public String getUserPurpose() {
        return userPurpose;
    }

    public void setUserPurpose(String userPurpose) {
        this.userPurpose = userPurpose;
    }

    public int getUserIsHiddenDynamic() {
        return userIsHiddenDynamic;
    }

    public void setUserIsHiddenDynamic(int userIsHiddenDynamic) {
        this.userIsHiddenDynamic = userIsHiddenDynamic;
    }

    public String getUserResidence() {
        return userResidence;
    }

    public void setUserResidence(String userResidence) {
        this.userResidence = userResidence;
    }


    public String getUserCollage() {
        return userCollage;
    }

    public void setUserCollage(String userCollage) {
        this.userCollage = userCollage;
    }

    public String getUserConstellatory() {
        return userConstellatory;
    }

    public void setUserConstellatory(String userConstellatory) {
        this.userConstellatory = userConstellatory;
    }

    public String getUserExceptional() {
        return userExceptional;
    }

    public void setUserExceptional(String userExceptional) {
        this.userExceptional = userExceptional;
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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserLover() {
        return userLover;
    }

    public void setUserLover(String userLover) {
        this.userLover = userLover;
    }

    public String getUserEduLevel() {
        return userEduLevel;
    }

    public void setUserEduLevel(String userEduLevel) {
        this.userEduLevel = userEduLevel;
    }

    public int getUserLikeNumber() {
        return userLikeNumber;
    }

    public void setUserLikeNumber(int userLikeNumber) {
        this.userLikeNumber = userLikeNumber;
    }

    public int getUserPraiseNumber() {
        return userPraiseNumber;
    }

    public void setUserPraiseNumber(int userPraiseNumber) {
        this.userPraiseNumber = userPraiseNumber;
    }

    public String getUserQq() {
        return userQq;
    }

    public void setUserQq(String userQq) {
        this.userQq = userQq;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getUserBirth() {
        return userBirth;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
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

    public boolean isUserIsAuth() {
        return userIsAuth;
    }

    public void setUserIsAuth(boolean userIsAuth) {
        this.userIsAuth = userIsAuth;
    }

    /**
     * Returns the stored list object, so changes the caller makes to it alter this bean; the list
     * is null if it was never set.
     */
    public List<UserAlbumBean> getUserAlbum() {
        return userAlbum;
    }

    public void setUserAlbum(List<UserAlbumBean> userAlbum) {
        this.userAlbum = userAlbum;
    }

    /**
     * A second getter for userIsAuth that gives the same result as isUserIsAuth.
     */
    public boolean getUserIsAuth() {
        return userIsAuth;
    }

    /**
     * Province exists only on this class, so copying from the detail bean leaves it null.
     */
    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    /**
     * A type separate from the detail bean's UserAlbumBean of the same simple name; here both
     * fields are Strings and default to null.
     */
    public static class UserAlbumBean {

        private String url;
        /**
         * A String here, so matching it against the detail bean's int fileType needs
         * Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        private String fileType;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
