/*
 * Paged query filtered by province, city, sex and an age range, under the getShowVideo action and
 * a service constant from Url. Apart from the age bounds, the filter fields share their names with
 * PublishVideoBean.Data. data is null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 展示场
 */
public class UserShowFieldBean {

    public String action = Url.Action.getShowVideo;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        /**
         * The int paging fields default to 0, so a Data built with the no-argument constructor
         * asks for page 0 with size 0 unless both are set.
         */
        public int pageNumber;
        public int pageSize;
        public String showVideoUserProvince;
        public String showVideoUserCity;
        public String showUserSex;
        /**
         * The age bounds are strings; nothing parses them or checks that the minimum does not
         * exceed the maximum.
         */
        public String showVideoUserMinAge;
        public String showVideoUserMaxAge;


        public Data() {
        }

        /**
         * The order is page number, page size, province, city, sex, min age, max age. All five
         * filters are strings, so a swap still compiles.
         */
        public Data(int pageNumber, int pageSize, String showVideoUserProvince, String showVideoUserCity, String showUserSex, String showVideoUserMinAge, String showVideoUserMaxAge) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.showVideoUserProvince = showVideoUserProvince;
            this.showVideoUserCity = showVideoUserCity;
            this.showUserSex = showUserSex;
            this.showVideoUserMinAge = showVideoUserMinAge;
            this.showVideoUserMaxAge = showVideoUserMaxAge;
        }

        /**
         * As elsewhere in Data, these accessors read and write fields directly, with no checks.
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

        public String getShowVideoUserProvince() {
            return showVideoUserProvince;
        }

        public void setShowVideoUserProvince(String showVideoUserProvince) {
            this.showVideoUserProvince = showVideoUserProvince;
        }

        public String getShowVideoUserCity() {
            return showVideoUserCity;
        }

        public void setShowVideoUserCity(String showVideoUserCity) {
            this.showVideoUserCity = showVideoUserCity;
        }

        public String getShowUserSex() {
            return showUserSex;
        }

        public void setShowUserSex(String showUserSex) {
            this.showUserSex = showUserSex;
        }

        public String getShowVideoUserMinAge() {
            return showVideoUserMinAge;
        }

        public void setShowVideoUserMinAge(String showVideoUserMinAge) {
            this.showVideoUserMinAge = showVideoUserMinAge;
        }

        public String getShowVideoUserMaxAge() {
            return showVideoUserMaxAge;
        }

        public void setShowVideoUserMaxAge(String showVideoUserMaxAge) {
            this.showVideoUserMaxAge = showVideoUserMaxAge;
        }
    }
}
