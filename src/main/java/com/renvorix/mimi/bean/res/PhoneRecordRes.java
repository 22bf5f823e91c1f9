/*
 * Wraps a list of call log entries, each with a user id, an int type, a duration, a creation time
 * and two heart amounts kept as strings. The list starts null and is returned by reference.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

public class PhoneRecordRes {

    private List<TalkLogBean> talkLog;

    public List<TalkLogBean> getTalkLog() {
        return talkLog;
    }

    public void setTalkLog(List<TalkLogBean> talkLog) {
        this.talkLog = talkLog;
    }

    public static class TalkLogBean {

        private int userId;
        /**
         * Reads 0 when unset.
         */
        private int talkType;
        /**
         * totalHeart and costHeart are strings, while durationTime is an int, so arithmetic
         * between them needs parsing first.
         */
        private String totalHeart;
        private int durationTime;
        private String costHeart;
        /**
         * A long, unlike the int durationTime; both read 0 when unset.
         */
        private long createTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getTotalHeart() {
            return totalHeart;
        }

        public void setTotalHeart(String totalHeart) {
            this.totalHeart = totalHeart;
        }

        public int getDurationTime() {
            return durationTime;
        }

        public void setDurationTime(int durationTime) {
            this.durationTime = durationTime;
        }

        public String getCostHeart() {
            return costHeart;
        }

        public void setCostHeart(String costHeart) {
            this.costHeart = costHeart;
        }

        public int getTalkType() {
            return talkType;
        }

        public void setTalkType(int talkType) {
            this.talkType = talkType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
