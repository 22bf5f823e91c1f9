/*
 * Paged query whose Data holds the page number, the page size and likeType as ints, under action
 * and service constants from Url. data is null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 点赞明细
 */
public class UserLikeDetailBean {

    public String action = Url.Action.userLikeDetail;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public int pageNumber;
        public int pageSize;
        /**
         * If left unset it is 0, the int default.
         */
        public int likeType;

        public Data() {
        }

        /**
         * All three arguments are ints, ordered page number, page size, type, so swapped arguments
         * still compile.
         */
        public Data(int pageNumber, int pageSize, int likeType) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.likeType = likeType;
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

        public int getLikeType() {
            return likeType;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }
    }
}
