/*
 * Holds the user-service request that pages through marriage listings filtered by province, sex,
 * age, height, education, income, marital status and housing status. The action and service are
 * fixed by Url constants, while data stays null until a Data is assigned. Data declares no
 * constructor, so only the default one exists and each filter is set through its field or setter.
 * An unset String filter remains null and an unset page field remains 0.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 征婚列表
 */
public class MarryListBean {

    public String action = Url.Action.userMarryAll;
    public String service = Url.Service.user;
    /**
     * Typed with the qualified name MarryListBean.Data, which is the same nested class declared
     * below.
     */
    public MarryListBean.Data data;

    public static class Data {

        public String marrayUserRegisterProvince;
        public String marrayUserSex;
        /**
         * Age, height and income each come as a Begin/End (or Start/End) pair of Strings, so a
         * range such as 25 to 30 is sent as "25" and "30"; keeping the start no higher than the
         * end is left to the caller.
         */
        public String marrayUserAgeBegin;
        public String marrayUserAgeEnd;
        public String marrayUserHeightBegin;
        public String marrayUserHeightEnd;
        /**
         * Education, marital status and housing status are Strings, so their codes reach the
         * request exactly as the caller writes them.
         */
        public String marrayUserStudy;
        public String marrayUserIncomeMoneyStart;
        public String marrayUserIncomeMoneyEnd;
        public String marrayUserMarrayStatus;
        public String marrayUserHouseStatus;
        /**
         * Paging values are ints that start at 0; setPageNumber and setPageSize store whatever
         * they are given.
         */
        public int pageNumber;
        public int pageSize;

        /**
         * All accessors below are plain reads and writes of the public fields, with no conversion
         * or validation.
         */
        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getMarrayUserRegisterProvince() {
            return marrayUserRegisterProvince;
        }

        public void setMarrayUserRegisterProvince(String marrayUserRegisterProvince) {
            this.marrayUserRegisterProvince = marrayUserRegisterProvince;
        }

        public String getMarrayUserSex() {
            return marrayUserSex;
        }

        public void setMarrayUserSex(String marrayUserSex) {
            this.marrayUserSex = marrayUserSex;
        }

        public String getMarrayUserAgeBegin() {
            return marrayUserAgeBegin;
        }

        public void setMarrayUserAgeBegin(String marrayUserAgeBegin) {
            this.marrayUserAgeBegin = marrayUserAgeBegin;
        }

        public String getMarrayUserAgeEnd() {
            return marrayUserAgeEnd;
        }

        public void setMarrayUserAgeEnd(String marrayUserAgeEnd) {
            this.marrayUserAgeEnd = marrayUserAgeEnd;
        }

        public String getMarrayUserHeightBegin() {
            return marrayUserHeightBegin;
        }

        public void setMarrayUserHeightBegin(String marrayUserHeightBegin) {
            this.marrayUserHeightBegin = marrayUserHeightBegin;
        }

        public String getMarrayUserHeightEnd() {
            return marrayUserHeightEnd;
        }

        public void setMarrayUserHeightEnd(String marrayUserHeightEnd) {
            this.marrayUserHeightEnd = marrayUserHeightEnd;
        }

        public String getMarrayUserStudy() {
            return marrayUserStudy;
        }

        public void setMarrayUserStudy(String marrayUserStudy) {
            this.marrayUserStudy = marrayUserStudy;
        }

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


    }
}
