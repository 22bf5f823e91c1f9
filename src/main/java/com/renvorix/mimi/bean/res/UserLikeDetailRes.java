/*
 * Holds a list of users, each reduced to an id, an avatar and a nickname, with no setters.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 喜欢 / 赞我列表
 */
public class UserLikeDetailRes {

    private List<LikeDetailBean> likeDetail;

    public List<LikeDetailBean> getLikeDetail() {
        return likeDetail;
    }

    public static class LikeDetailBean {

        /**
         * A long, while EaseMineUserDao stores user ids as text, so comparing the two needs a
         * conversion.
         */
        private long userId;
        private String userAvatar;
        private String userNickName;

        public long getUserId() {
            return userId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }
    }
}
