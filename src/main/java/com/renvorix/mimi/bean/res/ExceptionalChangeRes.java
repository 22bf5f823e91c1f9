/*
 * Wraps a list of detail records, each holding a change type, a change amount, a running total, a
 * receiving user id and a time. Every field in a record is a primitive, so unset values read as 0.
 * The list itself starts null, so callers must check it before iterating.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

public class ExceptionalChangeRes {
    /**
     * The getter returns this same list reference, so changes made through it show in this object.
     */
    private List<ExceptionalDetailBean> exceptionalDetail;

    public List<ExceptionalDetailBean> getExceptionalDetail() {
        return exceptionalDetail;
    }

    public void setExceptionalDetail(List<ExceptionalDetailBean> exceptionalDetail) {
        this.exceptionalDetail = exceptionalDetail;
    }

    public static class ExceptionalDetailBean {

        /**
         * exceptionalChangeType : 0
         * exceptionalChangeNumber : 0
         * exceptionalTotalNumber : 0
         * exceptionalReceiveUserId : 0
         * exceptionalChangeTime : 0
         */

        private int exceptionalChangeType;
        private int exceptionalChangeNumber;
        /**
         * Kept as its own field beside the change amount; nothing here derives one from the other.
         */
        private int exceptionalTotalNumber;
        private int exceptionalReceiveUserId;
        /**
         * A long, while the other four fields are int, so values above 2,147,483,647 fit only
         * here.
         */
        private long exceptionalChangeTime;

        public int getExceptionalChangeType() {
            return exceptionalChangeType;
        }

        public void setExceptionalChangeType(int exceptionalChangeType) {
            this.exceptionalChangeType = exceptionalChangeType;
        }

        public int getExceptionalChangeNumber() {
            return exceptionalChangeNumber;
        }

        public void setExceptionalChangeNumber(int exceptionalChangeNumber) {
            this.exceptionalChangeNumber = exceptionalChangeNumber;
        }

        public int getExceptionalTotalNumber() {
            return exceptionalTotalNumber;
        }

        public void setExceptionalTotalNumber(int exceptionalTotalNumber) {
            this.exceptionalTotalNumber = exceptionalTotalNumber;
        }

        public int getExceptionalReceiveUserId() {
            return exceptionalReceiveUserId;
        }

        public void setExceptionalReceiveUserId(int exceptionalReceiveUserId) {
            this.exceptionalReceiveUserId = exceptionalReceiveUserId;
        }

        public long getExceptionalChangeTime() {
            return exceptionalChangeTime;
        }

        public void setExceptionalChangeTime(long exceptionalChangeTime) {
            this.exceptionalChangeTime = exceptionalChangeTime;
        }
    }
}
