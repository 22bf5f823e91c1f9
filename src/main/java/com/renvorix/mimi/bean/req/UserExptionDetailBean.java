/*
 * Paged detail query whose Data carries the page number, the page size and exceptionalChangeType
 * as ints, under action and service constants from Url.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserExptionDetailBean {

    public String action = Url.Action.userExceptionalDetail;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public int pageNumber;
        public int pageSize;
        /**
         * An int, so it is 0 when left unset; which values are valid is not defined here.
         */
        public int exceptionalChangeType;

        public Data() {
        }

        /**
         * All three arguments are ints, in the order page number, page size, change type, so
         * swapped values compile without warning.
         */
        public Data(int pageNumber, int pageSize, int exceptionalChangeType) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.exceptionalChangeType = exceptionalChangeType;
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

        public int getExceptionalChangeType() {
            return exceptionalChangeType;
        }

        public void setExceptionalChangeType(int exceptionalChangeType) {
            this.exceptionalChangeType = exceptionalChangeType;
        }
    }
}
