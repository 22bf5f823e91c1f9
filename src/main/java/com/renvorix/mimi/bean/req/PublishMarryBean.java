/*
 * Holds the user-service request that creates or updates a marriage profile, covering nickname,
 * sex, signature, avatar, provinces, constellation, album, contacts, age, height, weight, job,
 * places, education, income range and several status answers. The action and service come from Url
 * constants, and data stays null until a Data is assigned. Data has only the default constructor
 * and is filled field by field. Its album is a list of MarrayUserAlbum entries, each a fileType
 * with a url. The accessors pass values through untouched, so formats and codes are whatever the
 * caller supplies.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

import java.util.List;

/**
 * 发布或修改征婚资料
 */
public class PublishMarryBean {

    /**
     * action : createOrModifyMarrayUserInfo
     * service : UserService
     * data : {"marrayUserNickName":"","marrayUserSex":"","marrayUserIsAuth":"","marrayUserSign":"","marrayUserType":"","marrayUserAvatar":"","marrayUserNativeProvince":"","marrayUserRegisterProvince":"","marrayUserConstellation":"","marrayUserAlbum":"","marrayUserWechat":"","marrayUserQq":"","marrayUserAge":"","marrayUserHeight":"","marrayUserWeight":"","marrayUserJob":"","marrayUserNativePlace":"","marrayUserRegisterPlace":"","marrayUserStudy":"","marrayUserIncomeMoneyStart":"","marrayUserIncomeMoneyEnd":"","marrayUserMarrayStatus":"","marrayUserHouseStatus":"","marrayUserCarStatus":"","marrayUserAnotherPlaceLove":"","marrayUserPremaritalSex":"","marrayUserMobile":""}
     */
    public String action = Url.Action.userMarryCreate;
    public String service = Url.Service.user;
    /**
     * Null by default; a caller builds a Data, fills it and assigns it here before the request is
     * used.
     */
    public Data data;

    public static class Data {
        /**
         * marrayUserNickName : 大地
         * marrayUserSex : 1
         * marrayUserIsAuth :
         * marrayUserSign : 尘埃
         * marrayUserType : 1
         * marrayUserAvatar : http://img.example/a.png
         * marrayUserNativeProvince : 北京市
         * marrayUserRegisterProvince : 北京市
         * marrayUserConstellation : 白羊座
         * marrayUserAlbum : [{"fileType":"1","url":"http://img.example/a.png"},{"fileType":"2","url":"http://img.example/a.mp4"}]
         * marrayUserWechat : wechat
         * marrayUserQq : qq
         * marrayUserAge : 28
         * marrayUserHeight : 165
         * marrayUserWeight : 60
         * marrayUserJob : 老师
         * marrayUserNativePlace : 老家
         * marrayUserRegisterPlace : 户籍
         * marrayUserStudy : 1
         * marrayUserIncomeMoneyStart : 3500
         * marrayUserIncomeMoneyEnd : 555555
         * marrayUserMarrayStatus : 1
         * marrayUserHouseStatus : 1
         * marrayUserCarStatus : 1
         * marrayUserAnotherPlaceLove : 1
         * marrayUserPremaritalSex : 1
         * marrayUserMobile :
         */

        public String marrayUserNickName;
        /**
         * Sex, the auth flag and type are the only int fields; when unset they hold 0 rather than
         * null, and the sample gives both sex and type as 1.
         */
        public int marrayUserSex;
        public int marrayUserIsAuth;
        public String marrayUserSign;
        public int marrayUserType;
        /**
         * A url string; the sample uses an image address.
         */
        public String marrayUserAvatar;
        /**
         * Native and registered provinces are independent Strings, and each is paired further down
         * with a place field, marrayUserNativePlace and marrayUserRegisterPlace.
         */
        public String marrayUserNativeProvince;
        public String marrayUserRegisterProvince;
        /**
         * Constellation is free text; the sample uses a sign name.
         */
        public String marrayUserConstellation;
        /**
         * Contact handles are plain Strings with no format check in this class.
         */
        public String marrayUserWechat;
        public String marrayUserQq;
        /**
         * Age, height and weight are numbers kept as Strings, so the sample's 28, 165 and 60 are
         * written as "28", "165" and "60".
         */
        public String marrayUserAge;
        public String marrayUserHeight;
        public String marrayUserWeight;
        public String marrayUserJob;
        public String marrayUserNativePlace;
        public String marrayUserRegisterPlace;
        /**
         * Education and the status answers below are code Strings; the sample sets each of them to
         * "1".
         */
        public String marrayUserStudy;
        /**
         * Income is a Start/End pair of Strings; the sample spans 3500 to 555555, and nothing here
         * orders the two.
         */
        public String marrayUserIncomeMoneyStart;
        public String marrayUserIncomeMoneyEnd;
        public String marrayUserMarrayStatus;
        public String marrayUserHouseStatus;
        public String marrayUserCarStatus;
        public String marrayUserAnotherPlaceLove;
        public String marrayUserPremaritalSex;
        /**
         * Empty in the sample; when left unset it is null.
         */
        public String marrayUserMobile;
        /**
         * Album entries as MarrayUserAlbum objects; the list stays null until setMarrayUserAlbum
         * or direct assignment supplies one.
         */
        public List<MarrayUserAlbum> marrayUserAlbum;

        /**
         * All accessors are plain field reads and writes with no conversion or checks.
         */
        public String getMarrayUserNickName() {
            return marrayUserNickName;
        }

        public void setMarrayUserNickName(String marrayUserNickName) {
            this.marrayUserNickName = marrayUserNickName;
        }

        public int getMarrayUserSex() {
            return marrayUserSex;
        }

        public void setMarrayUserSex(int marrayUserSex) {
            this.marrayUserSex = marrayUserSex;
        }

        /**
         * The auth flag is an int, so an unset flag reads 0.
         */
        public int getMarrayUserIsAuth() {
            return marrayUserIsAuth;
        }

        public void setMarrayUserIsAuth(int marrayUserIsAuth) {
            this.marrayUserIsAuth = marrayUserIsAuth;
        }

        public String getMarrayUserSign() {
            return marrayUserSign;
        }

        public void setMarrayUserSign(String marrayUserSign) {
            this.marrayUserSign = marrayUserSign;
        }

        /**
         * Type is an int; the sample sets it to 1.
         */
        public int getMarrayUserType() {
            return marrayUserType;
        }

        public void setMarrayUserType(int marrayUserType) {
            this.marrayUserType = marrayUserType;
        }

        public String getMarrayUserAvatar() {
            return marrayUserAvatar;
        }

        public void setMarrayUserAvatar(String marrayUserAvatar) {
            this.marrayUserAvatar = marrayUserAvatar;
        }

        public String getMarrayUserNativeProvince() {
            return marrayUserNativeProvince;
        }

        public void setMarrayUserNativeProvince(String marrayUserNativeProvince) {
            this.marrayUserNativeProvince = marrayUserNativeProvince;
        }

        public String getMarrayUserRegisterProvince() {
            return marrayUserRegisterProvince;
        }

        public void setMarrayUserRegisterProvince(String marrayUserRegisterProvince) {
            this.marrayUserRegisterProvince = marrayUserRegisterProvince;
        }

        public String getMarrayUserConstellation() {
            return marrayUserConstellation;
        }

        public void setMarrayUserConstellation(String marrayUserConstellation) {
            this.marrayUserConstellation = marrayUserConstellation;
        }

        /**
         * Returns the stored list itself, so changes made through the returned list show up in
         * this Data.
         */
        public List<MarrayUserAlbum> getMarrayUserAlbum() {
            return marrayUserAlbum;
        }

        /**
         * Keeps the caller's list reference as given, so later edits the caller makes to that list
         * change the album here too.
         */
        public void setMarrayUserAlbum(List<MarrayUserAlbum> marrayUserAlbum) {
            this.marrayUserAlbum = marrayUserAlbum;
        }

        public String getMarrayUserWechat() {
            return marrayUserWechat;
        }

        public void setMarrayUserWechat(String marrayUserWechat) {
            this.marrayUserWechat = marrayUserWechat;
        }

        public String getMarrayUserQq() {
            return marrayUserQq;
        }

        public void setMarrayUserQq(String marrayUserQq) {
            this.marrayUserQq = marrayUserQq;
        }

        public String getMarrayUserMobile() {
            return marrayUserMobile;
        }

        public void setMarrayUserMobile(String marrayUserMobile) {
            this.marrayUserMobile = marrayUserMobile;
        }

        /**
         * Returns the age String as stored; a caller wanting a number must parse it and handle a
         * null or non-numeric value.
         */
        public String getMarrayUserAge() {
            return marrayUserAge;
        }

        public void setMarrayUserAge(String marrayUserAge) {
            this.marrayUserAge = marrayUserAge;
        }

        public String getMarrayUserHeight() {
            return marrayUserHeight;
        }

        public void setMarrayUserHeight(String marrayUserHeight) {
            this.marrayUserHeight = marrayUserHeight;
        }

        public String getMarrayUserWeight() {
            return marrayUserWeight;
        }

        public void setMarrayUserWeight(String marrayUserWeight) {
            this.marrayUserWeight = marrayUserWeight;
        }

        public String getMarrayUserJob() {
            return marrayUserJob;
        }

        public void setMarrayUserJob(String marrayUserJob) {
            this.marrayUserJob = marrayUserJob;
        }

        public String getMarrayUserNativePlace() {
            return marrayUserNativePlace;
        }

        public void setMarrayUserNativePlace(String marrayUserNativePlace) {
            this.marrayUserNativePlace = marrayUserNativePlace;
        }

        public String getMarrayUserRegisterPlace() {
            return marrayUserRegisterPlace;
        }

        public void setMarrayUserRegisterPlace(String marrayUserRegisterPlace) {
            this.marrayUserRegisterPlace = marrayUserRegisterPlace;
        }

        public String getMarrayUserStudy() {
            return marrayUserStudy;
        }

        public void setMarrayUserStudy(String marrayUserStudy) {
            this.marrayUserStudy = marrayUserStudy;
        }

        /**
         * The start and end of income are read and written independently, so a caller updating the
         * range should set both.
         */
        public String getMarrayUserIncomeMoneyStart() {
            return marrayUserIncomeMoneyStart;
        }

        public void setMarrayUserIncomeMoneyStart(String marrayUserIncomeMoneyStart) {
            this.marrayUserIncomeMoneyStart = marrayUserIncomeMoneyStart;
        }

        public String getMarrayUserIncomeMoneyEnd() {
            return marrayUserIncomeMoneyEnd;
        }

        public void setMarrayUserIncomeMoneyEnd(String marrayUserIncomeMoneyEnd) {
            this.marrayUserIncomeMoneyEnd = marrayUserIncomeMoneyEnd;
        }

        /**
         * Marital, house and car status are Strings like the other answer fields, carrying codes
         * such as the sample's "1".
         */
        public String getMarrayUserMarrayStatus() {
            return marrayUserMarrayStatus;
        }

        public void setMarrayUserMarrayStatus(String marrayUserMarrayStatus) {
            this.marrayUserMarrayStatus = marrayUserMarrayStatus;
        }

        public String getMarrayUserHouseStatus() {
            return marrayUserHouseStatus;
        }

        public void setMarrayUserHouseStatus(String marrayUserHouseStatus) {
            this.marrayUserHouseStatus = marrayUserHouseStatus;
        }

        public String getMarrayUserCarStatus() {
            return marrayUserCarStatus;
        }

        public void setMarrayUserCarStatus(String marrayUserCarStatus) {
            this.marrayUserCarStatus = marrayUserCarStatus;
        }

        public String getMarrayUserAnotherPlaceLove() {
            return marrayUserAnotherPlaceLove;
        }

        public void setMarrayUserAnotherPlaceLove(String marrayUserAnotherPlaceLove) {
            this.marrayUserAnotherPlaceLove = marrayUserAnotherPlaceLove;
        }

        public String getMarrayUserPremaritalSex() {
            return marrayUserPremaritalSex;
        }

        public void setMarrayUserPremaritalSex(String marrayUserPremaritalSex) {
            this.marrayUserPremaritalSex = marrayUserPremaritalSex;
        }

        /**
         * One album item, made of a fileType code and a url. In the sample, fileType "1" goes with
         * a .png url and "2" with a .mp4 url.
         */
        public static class MarrayUserAlbum {
            /**
             * fileType : 1
             * url : http://img.example/a.png
             */

            public String fileType;
            /**
             * Stored as given; nothing here checks that it matches fileType.
             */
            public String url;

            /**
             * The accessors below are direct reads and writes of the two fields.
             */
            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
