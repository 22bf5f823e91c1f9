/*
 * Request whose Data identifies a talk by talkId, orderId and talkType, all strings, under action
 * and service constants from Url. The data field is null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 通话心跳
 */
public class TalkHeartBeat {

    public String action = Url.Action.talkHeartBeat;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String talkId;
        public String orderId;
        public String talkType;

        public Data() {
        }

        /**
         * Arguments are talkId, orderId, talkType in that order; all three are strings, so a
         * swapped pair still compiles.
         */
        public Data(String talkId, String orderId, String talkType) {
            this.talkId = talkId;
            this.orderId = orderId;
            this.talkType = talkType;
        }

        public String getTalkId() {
            return talkId;
        }

        public void setTalkId(String talkId) {
            this.talkId = talkId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTalkType() {
            return talkType;
        }

        public void setTalkType(String talkType) {
            this.talkType = talkType;
        }
    }
}
