/*
 * Holds a list of posts, each joining the post's own data (id, type, text, attached files, praise
 * count and praise flag) with a copy of its author's profile and contacts. Every field is
 * read-only except the two praise fields, so those are the only values a screen can change on an
 * entry after it is filled. UserDynamicQueryRes reuses the post type by extending it.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 某个用户的动态列表
 */
public class DynamicRes {

    /**
     * Not initialised here, so it stays null unless something fills it; check for null before
     * iterating.
     */
    private List<UserDynamicInfoBean> userDynamicInfo;

    public List<UserDynamicInfoBean> getUserDynamicInfo() {
        return userDynamicInfo;
    }

    public static class UserDynamicInfoBean {

        private long dynamicId;
        private int dynamicType;
        private String dynamicContent;
        /**
         * Attachments use the upload result's entry type, so a post's files and an upload's files
         * share one shape and change together.
         */
        private List<UploadFileRes.FileListBean> dynamicFileData;
        private int dynamicPraiseNumber;
        /**
         * An int flag rather than a boolean, unlike userIsAuth.
         */
        private int dynamicIsPraise;
        private long userId;
        private int userSex;
        private String userAvatar;
        private String userNickName;
        private int userAge;
        private int userType;
        private String userQq;
        private String userWechat;
        private String userMobile;
        private boolean userIsAuth;
        private String userCity;

        public long getDynamicId() {
            return dynamicId;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public List<UploadFileRes.FileListBean> getDynamicFileData() {
            return dynamicFileData;
        }

        public int getDynamicPraiseNumber() {
            return dynamicPraiseNumber;
        }

        /**
         * One of only two setters. Nothing here keeps the count and setDynamicIsPraise in step, so
         * a caller changing one should change the other as well.
         */
        public void setDynamicPraiseNumber(int dynamicPraiseNumber) {
            this.dynamicPraiseNumber = dynamicPraiseNumber;
        }

        public int getDynamicIsPraise() {
            return dynamicIsPraise;
        }

        public void setDynamicIsPraise(int dynamicIsPraise) {
            this.dynamicIsPraise = dynamicIsPraise;
        }

        public long getUserId() {
            return userId;
        }

        public int getUserSex() {
            return userSex;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public int getUserAge() {
            return userAge;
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

        /**
         * A boolean, so its getter takes the is-prefix form and reads isUserIsAuth.
         */
        public boolean isUserIsAuth() {
            return userIsAuth;
        }

        public String getUserCity() {
            return userCity;
        }
    }
}
