/*
 * Response body for a list of same-city users. Each entry is a read-only set of profile fields
 * plus an album list that reuses UserInfoRes.UserAlbumBean. userIsLike is the only field with a
 * setter, so a screen can change an entry's like state in place after parsing.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 同城用户列表
 */
public class CityUserRes {

    /**
     * Has no default value, so it stays null if the response lacks it. Callers need a null check
     * before iterating.
     */
    private List<CityUserInfoBean> cityUserInfo;

    public List<CityUserInfoBean> getCityUserInfo() {
        return cityUserInfo;
    }

    public static class CityUserInfoBean {

        private long userId;
        private String userNickName;
        private String userAvatar;
        private int userSex;
        private int userAge;
        private int userHeight;
        private int userWeight;
        private String userCity;
        private String userSign;
        private int userType;
        private String userQq;
        private String userWechat;
        private String userMobile;
        /**
         * The only boolean flag in the entry; the other flags are ints.
         */
        private boolean userIsAuth;
        /**
         * Held as an int rather than a boolean; its values are not interpreted here.
         */
        private int userIsLike;
        /**
         * A long whose unit is not stated in this class.
         */
        private long userLoginTime;
        /**
         * Like the other fields without a default, this may be null.
         */
        private List<UserInfoRes.UserAlbumBean> userAlbum;

        public long getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserAge() {
            return userAge;
        }

        public int getUserHeight() {
            return userHeight;
        }

        public int getUserWeight() {
            return userWeight;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserSign() {
            return userSign;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserQq() {
            return userQq;
        }

        public String getUserWechat() {
            return userWechat;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public boolean isUserIsAuth() {
            return userIsAuth;
        }

        public int getUserIsLike() {
            return userIsLike;
        }

        public void setUserIsLike(int userIsLike) {
            this.userIsLike = userIsLike;
        }

        public long getUserLoginTime() {
            return userLoginTime;
        }

        public List<UserInfoRes.UserAlbumBean> getUserAlbum() {
            return userAlbum;
        }
    }
}
