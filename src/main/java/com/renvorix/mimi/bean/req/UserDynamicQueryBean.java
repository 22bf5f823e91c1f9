/*
 * Paged query for posts, filtered by province, city, sex and an age range. The paging values are
 * ints and every filter is a string. Action and service are fixed from Url constants, and data is
 * null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询动态
 */
public class UserDynamicQueryBean {

    public String action = Url.Action.userDynamicQry;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        /**
         * Ints default to 0, so the no-argument constructor gives pageNumber 0 and pageSize 0
         * unless they are set; whether page numbering starts at 0 or 1 is not decided here.
         */
        public int pageNumber;
        public int pageSize;
        public String userProvince;
        public String userCity;
        public String userSex;
        /**
         * Ages are strings, and nothing here parses them or checks that userMinAge is not greater
         * than userMaxAge.
         */
        public String userMinAge;
        public String userMaxAge;

        public Data() {
        }

        /**
         * Takes seven positional arguments. The five strings follow the order province, city, sex,
         * min age, max age, and swapping any two of them still compiles.
         */
        public Data(int pageNumber, int pageSize, String userProvince, String userCity, String userSex, String userMinAge, String userMaxAge) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.userProvince = userProvince;
            this.userCity = userCity;
            this.userSex = userSex;
            this.userMinAge = userMinAge;
            this.userMaxAge = userMaxAge;
        }

        public String getUserProvince() {
            return userProvince;
        }

        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }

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

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getUserMinAge() {
            return userMinAge;
        }

        public void setUserMinAge(String userMinAge) {
            this.userMinAge = userMinAge;
        }

        public String getUserMaxAge() {
            return userMaxAge;
        }

        public void setUserMaxAge(String userMaxAge) {
            this.userMaxAge = userMaxAge;
        }
    }
}
