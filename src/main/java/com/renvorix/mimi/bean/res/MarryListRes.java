/*
 * Wraps a list of summary records, each carrying a sign, an avatar, a first album entry, age,
 * height, weight, constellation, register place, user id and creation time. All of them are plain
 * fields with getters and setters, and nothing is computed. The list starts null, so check it
 * before iterating.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

public class MarryListRes {

    /**
     * Returned by reference from the getter, so edits made through it alter this object.
     */
    private List<MarryInfoBean> marryInfo;

    public List<MarryInfoBean> getMarryInfo() {
        return marryInfo;
    }

    public void setMarryInfo(List<MarryInfoBean> marryInfo) {
        this.marryInfo = marryInfo;
    }

    public static class MarryInfoBean {

        /**
         * String fields start null.
         */
        private String marrayUserSign;
        private String marrayUserAvatar;
        /**
         * A long; when unset it reads 0.
         */
        private long createTime;
        /**
         * Age, height and weight are ints and read 0 when unset, so 0 can stand for a missing
         * value.
         */
        private int marrayUserAge;
        private int marrayUserHeight;
        private int marrayUserWeight;
        private String marrayUserConstellation;
        /**
         * A long here, while the detail record in MarryDetailRes keeps userId as an int, so ids
         * above 2,147,483,647 fit only in this one.
         */
        private long userId;
        private String marrayUserRegisterPlace;
        /**
         * A single string, unlike the album list in MarryDetailRes, which holds a url and a
         * fileType for each entry.
         */
        private String marrayUserAlbumFirst;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getMarrayUserSign() {
            return marrayUserSign;
        }

        public void setMarrayUserSign(String marrayUserSign) {
            this.marrayUserSign = marrayUserSign;
        }

        public String getMarrayUserAvatar() {
            return marrayUserAvatar;
        }

        public void setMarrayUserAvatar(String marrayUserAvatar) {
            this.marrayUserAvatar = marrayUserAvatar;
        }

        public String getMarrayUserAlbumFirst() {
            return marrayUserAlbumFirst;
        }

        public void setMarrayUserAlbumFirst(String marrayUserAlbumFirst) {
            this.marrayUserAlbumFirst = marrayUserAlbumFirst;
        }

        public int getMarrayUserAge() {
            return marrayUserAge;
        }

        public void setMarrayUserAge(int marrayUserAge) {
            this.marrayUserAge = marrayUserAge;
        }

        public int getMarrayUserHeight() {
            return marrayUserHeight;
        }

        public void setMarrayUserHeight(int marrayUserHeight) {
            this.marrayUserHeight = marrayUserHeight;
        }

        public int getMarrayUserWeight() {
            return marrayUserWeight;
        }

        public void setMarrayUserWeight(int marrayUserWeight) {
            this.marrayUserWeight = marrayUserWeight;
        }

        public String getMarrayUserConstellation() {
            return marrayUserConstellation;
        }

        public void setMarrayUserConstellation(String marrayUserConstellation) {
            this.marrayUserConstellation = marrayUserConstellation;
        }

        public String getMarrayUserRegisterPlace() {
            return marrayUserRegisterPlace;
        }

        public void setMarrayUserRegisterPlace(String marrayUserRegisterPlace) {
            this.marrayUserRegisterPlace = marrayUserRegisterPlace;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
