/*
 * Wraps a list of change records, each with an int change type and five string fields: amount,
 * total, sender id, receiver id and time. The list starts null, and the getter hands back the same
 * reference.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

public class MineHeartRes {

    private List<HeartDetailBean> heartDetail;

    public List<HeartDetailBean> getHeartDetail() {
        return heartDetail;
    }

    public void setHeartDetail(List<HeartDetailBean> heartDetail) {
        this.heartDetail = heartDetail;
    }

    public static class HeartDetailBean {

        /**
         * The only int field in the record, reading 0 when unset.
         */
        private int loverChangeType;
        /**
         * These five fields are strings, while the similar records in ExceptionalChangeRes use int
         * and long, so any arithmetic on them needs parsing first.
         */
        private String loverChangeNumber;
        private String loverTotalNumber;
        /**
         * Both a sender and a receiver id are kept here, whereas ExceptionalDetailBean keeps only
         * a receiver id.
         */
        private String loverSendUserId;
        private String loverReceiveUserId;
        /**
         * The time is held as a string here, not as a long.
         */
        private String loverChangeTime;

        public int getLoverChangeType() {
            return loverChangeType;
        }

        public void setLoverChangeType(int loverChangeType) {
            this.loverChangeType = loverChangeType;
        }

        public String getLoverChangeNumber() {
            return loverChangeNumber;
        }

        public void setLoverChangeNumber(String loverChangeNumber) {
            this.loverChangeNumber = loverChangeNumber;
        }

        public String getLoverTotalNumber() {
            return loverTotalNumber;
        }

        public void setLoverTotalNumber(String loverTotalNumber) {
            this.loverTotalNumber = loverTotalNumber;
        }

        public String getLoverSendUserId() {
            return loverSendUserId;
        }

        public void setLoverSendUserId(String loverSendUserId) {
            this.loverSendUserId = loverSendUserId;
        }

        public String getLoverReceiveUserId() {
            return loverReceiveUserId;
        }

        public void setLoverReceiveUserId(String loverReceiveUserId) {
            this.loverReceiveUserId = loverReceiveUserId;
        }

        public String getLoverChangeTime() {
            return loverChangeTime;
        }

        public void setLoverChangeTime(String loverChangeTime) {
            this.loverChangeTime = loverChangeTime;
        }
    }
}
