/*
 * Wraps a single detail record of 32 fields: 11 ints, 18 strings, 2 longs and one list of album
 * entries, each entry holding a url string and an int fileType. The outer marryDetail starts null,
 * so callers must check it before reading. Every getter returns its field as stored and every
 * setter overwrites it; nothing validates or derives a value.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

public class MarryDetailRes {
    /**
     * marryDetail : {"marrayType":0,"marrayUserSex":0,"marrayUserIsAuth":0,"marrayUserType":0,"userIsUnLock":0,"marrayUserAge":0,"marrayUserHeight":0,"marrayUserWeight":0,"marrayUserNickName":"string","marrayUserAvatar":"string","marrayUserSign":"string","marrayUserWechat":"string","marrayUserQq":"string","marrayUserMobile":"string","marrayUserJob":"string","marrayUserNativePlace":"string","marrayUserNativeProvince":"string","marrayUserRegisterPlace":"string","marrayUserRegisterProvince":"string","marrayUserStudy":"string","marrayUserIncomeMoneyStart":0,"marrayUserIncomeMoneyEnd":0,"marrayUserMarrayStatus":"string","marrayUserHouseStatus":"string","marrayUserCarStatus":"string","marrayUserAnotherPlaceLove":"string","marrayUserPremaritalSex":"string","marrayUserConstellation":"string","createTime":0,"vertifyTime":0,"userId":0}
     */

    private MarryDetailBean marryDetail;

    /**
     * Returns null until a record has been set.
     */
    public MarryDetailBean getMarryDetail() {
        return marryDetail;
    }

    public void setMarryDetail(MarryDetailBean marryDetail) {
        this.marryDetail = marryDetail;
    }

    /**
     * The sample comment below lists 31 keys; the album list has no entry there.
     */
    public static class MarryDetailBean {
        /**
         * marrayType : 0
         * marrayUserSex : 0
         * marrayUserIsAuth : 0
         * marrayUserType : 0
         * userIsUnLock : 0
         * marrayUserAge : 0
         * marrayUserHeight : 0
         * marrayUserWeight : 0
         * marrayUserNickName : string
         * marrayUserAvatar : string
         * marrayUserSign : string
         * marrayUserWechat : string
         * marrayUserQq : string
         * marrayUserMobile : string
         * marrayUserJob : string
         * marrayUserNativePlace : string
         * marrayUserNativeProvince : string
         * marrayUserRegisterPlace : string
         * marrayUserRegisterProvince : string
         * marrayUserStudy : string
         * marrayUserIncomeMoneyStart : 0
         * marrayUserIncomeMoneyEnd : 0
         * marrayUserMarrayStatus : string
         * marrayUserHouseStatus : string
         * marrayUserCarStatus : string
         * marrayUserAnotherPlaceLove : string
         * marrayUserPremaritalSex : string
         * marrayUserConstellation : string
         * createTime : 0
         * vertifyTime : 0
         * userId : 0
         */

        private int marrayType;
        /**
         * The sex, auth, type and unlock fields are ints whose allowed values this class does not
         * fix; any value is accepted, and an unset one reads 0.
         */
        private int marrayUserSex;
        private int marrayUserIsAuth;
        private int marrayUserType;
        private int userIsUnLock;
        /**
         * Age, height and weight are ints with no range check, so zero or negative values pass
         * through unchanged.
         */
        private int marrayUserAge;
        private int marrayUserHeight;
        private int marrayUserWeight;
        /**
         * String fields start null, so an unset field returns null to callers.
         */
        private String marrayUserNickName;
        private String marrayUserAvatar;
        private String marrayUserSign;
        /**
         * These three contact strings are stored exactly as given, with no format check.
         */
        private String marrayUserWechat;
        private String marrayUserQq;
        private String marrayUserMobile;
        private String marrayUserJob;
        /**
         * Place and province are separate strings for both the native and the register location;
         * nothing ties one to the other.
         */
        private String marrayUserNativePlace;
        private String marrayUserNativeProvince;
        private String marrayUserRegisterPlace;
        private String marrayUserRegisterProvince;
        private String marrayUserStudy;
        /**
         * Income is a pair of ints with no check that start is at most end, so a start of 8000
         * with an end of 5000 is stored as is.
         */
        private int marrayUserIncomeMoneyStart;
        private int marrayUserIncomeMoneyEnd;
        /**
         * These status and preference fields are strings, not codes, so they carry whatever text
         * is set.
         */
        private String marrayUserMarrayStatus;
        private String marrayUserHouseStatus;
        private String marrayUserCarStatus;
        private String marrayUserAnotherPlaceLove;
        private String marrayUserPremaritalSex;
        private String marrayUserConstellation;
        /**
         * Two long times; when unset each reads 0.
         */
        private long createTime;
        private long vertifyTime;
        /**
         * An int here, while MarryListRes keeps userId as a long.
         */
        private int userId;
        /**
         * Not among the keys in the sample comment above; it stays null until setMarrayUserAlbum
         * is called, so check it before iterating.
         */
        private List<MarrayUserAlbumBean> marrayUserAlbum;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns the int type as stored; the values it may take are not fixed here.
         */
        public int getMarrayType() {
            return marrayType;
        }

        public void setMarrayType(int marrayType) {
            this.marrayType = marrayType;
        }

        /**
         * Returns null until a nickname is set.
         */
        public String getMarrayUserNickName() {
            return marrayUserNickName;
        }

        public void setMarrayUserNickName(String marrayUserNickName) {
            this.marrayUserNickName = marrayUserNickName;
        }

        public String getMarrayUserAvatar() {
            return marrayUserAvatar;
        }

        public void setMarrayUserAvatar(String marrayUserAvatar) {
            this.marrayUserAvatar = marrayUserAvatar;
        }

        public int getMarrayUserSex() {
            return marrayUserSex;
        }

        public void setMarrayUserSex(int marrayUserSex) {
            this.marrayUserSex = marrayUserSex;
        }

        /**
         * Returns the raw int flag; no conversion to boolean is done here.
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
         * Returns the stored age as is; the class never computes it from another field.
         */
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
         * Returns the lower end of the income pair; read it together with
         * getMarrayUserIncomeMoneyEnd, since neither getter checks the other's value.
         */
        public int getMarrayUserIncomeMoneyStart() {
            return marrayUserIncomeMoneyStart;
        }

        public void setMarrayUserIncomeMoneyStart(int marrayUserIncomeMoneyStart) {
            this.marrayUserIncomeMoneyStart = marrayUserIncomeMoneyStart;
        }

        public int getMarrayUserIncomeMoneyEnd() {
            return marrayUserIncomeMoneyEnd;
        }

        public void setMarrayUserIncomeMoneyEnd(int marrayUserIncomeMoneyEnd) {
            this.marrayUserIncomeMoneyEnd = marrayUserIncomeMoneyEnd;
        }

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

        public String getMarrayUserConstellation() {
            return marrayUserConstellation;
        }

        public void setMarrayUserConstellation(String marrayUserConstellation) {
            this.marrayUserConstellation = marrayUserConstellation;
        }

        /**
         * Returns the province string, which is stored apart from the native place string returned
         * by getMarrayUserNativePlace.
         */
        public String getMarrayUserNativeProvince() {
            return marrayUserNativeProvince;
        }

        public void setMarrayUserNativeProvince(String marrayUserNativeProvince) {
            this.marrayUserNativeProvince = marrayUserNativeProvince;
        }

        /**
         * Returns the register province, stored apart from the register place returned by
         * getMarrayUserRegisterPlace.
         */
        public String getMarrayUserRegisterProvince() {
            return marrayUserRegisterProvince;
        }

        public void setMarrayUserRegisterProvince(String marrayUserRegisterProvince) {
            this.marrayUserRegisterProvince = marrayUserRegisterProvince;
        }

        /**
         * Returns the int stored for marrayUserType, a separate field from marrayType, which
         * getMarrayType returns.
         */
        public int getMarrayUserType() {
            return marrayUserType;
        }

        public void setMarrayUserType(int marrayUserType) {
            this.marrayUserType = marrayUserType;
        }

        /**
         * Returns the int unlock flag as stored; this class does not change it when other fields
         * change.
         */
        public int getUserIsUnLock() {
            return userIsUnLock;
        }

        public void setUserIsUnLock(int userIsUnLock) {
            this.userIsUnLock = userIsUnLock;
        }

        /**
         * Returns the stored long; nothing here converts it or compares it with createTime.
         */
        public long getVertifyTime() {
            return vertifyTime;
        }

        public void setVertifyTime(long vertifyTime) {
            this.vertifyTime = vertifyTime;
        }

        /**
         * Returns the creation time as the raw long; 0 if never set.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the list reference itself, so adding or removing entries through it changes this
         * record.
         */
        public List<MarrayUserAlbumBean> getMarrayUserAlbum() {
            return marrayUserAlbum;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * here.
         */
        public void setMarrayUserAlbum(List<MarrayUserAlbumBean> marrayUserAlbum) {
            this.marrayUserAlbum = marrayUserAlbum;
        }

        /**
         * Each album entry pairs a url string with an int fileType; the class does not check the
         * url or limit fileType.
         */
        public static class MarrayUserAlbumBean {

            private String url;
            /**
             * An int that reads 0 when unset, so an entry with no type looks the same as one of
             * type 0.
             */
            private int fileType;

            /**
             * Returns null when the url was never set.
             */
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
