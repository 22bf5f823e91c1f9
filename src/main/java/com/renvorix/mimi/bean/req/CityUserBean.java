/*
 * Holds the request that pages through users of a given province and city, optionally narrowed by
 * sex and an age range. The outer action and service come from Url constants, and data stays null
 * until a Data is assigned. Data is filled either through its seven-argument constructor or
 * through the no-argument one followed by setters.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class CityUserBean {

    /**
     * action : queryCityUser
     * service : UserService
     * data : {"pageNumber":1,"pageSize":20,"userProvince":"北京市","userCity":"北京市"}
     */

    public String action = Url.Action.cityUser;
    public String service = Url.Service.user;
    public Data data;

    /**
     * Query parameters; userSex, userMinAge and userMaxAge are absent from the sample above and,
     * being Strings, stay null when not given.
     */
    public static class Data {
        /**
         * pageNumber : 1
         * pageSize : 20
         * userProvince : 北京市
         * userCity : 北京市
         */

        public int pageNumber;
        public int pageSize;
        public String userProvince;
        public String userCity;
        public String userSex;
        public String userMinAge;
        public String userMaxAge;

        public Data() {
        }

        /**
         * Arguments follow field order, so new Data(1, 20, "北京市", "北京市", null, null, null) asks
         * for page 1 with 20 rows per page in that province and city, leaving sex and both ages
         * unset.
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

        /**
         * The accessors below read and write the fields directly with no checks, so a page size of
         * 0 or a null city passes through unchanged.
         */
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
