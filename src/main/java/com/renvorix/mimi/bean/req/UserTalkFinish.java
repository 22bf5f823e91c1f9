/*
 * Request whose Data names a talkId, orderId and talkType as strings. These are the same three
 * fields as TalkHeartBeat.Data, but under a different action constant from Url. data is null until
 * assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserTalkFinish {

    public String action = Url.Action.userTalkFinish;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String talkId;
        public String orderId;
        public String talkType;

        public Data() {
        }

        /**
         * Arguments are talkId, orderId, talkType in that order; all are strings, so a swapped
         * pair compiles unnoticed.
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
