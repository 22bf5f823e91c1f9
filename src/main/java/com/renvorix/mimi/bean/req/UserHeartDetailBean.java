/*
 * Paged query whose Data holds the page number, the page size and loverChangeType as ints, under
 * action and service constants from Url. data stays null until a Data is set.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 收支明细
 */
public class UserHeartDetailBean {

    public String action = Url.Action.userHeartDetail;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public int pageNumber;
        public int pageSize;
        /**
         * Unset ints default to 0, so the no-argument constructor gives page 0, size 0 and type 0.
         */
        public int loverChangeType;

        public Data() {
        }

        /**
         * Takes three int arguments in the order page number, page size, type.
         */
        public Data(int pageNumber, int pageSize, int loverChangeType) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.loverChangeType = loverChangeType;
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

        public int getLoverChangeType() {
            return loverChangeType;
        }

        public void setLoverChangeType(int loverChangeType) {
            this.loverChangeType = loverChangeType;
        }
    }
}
