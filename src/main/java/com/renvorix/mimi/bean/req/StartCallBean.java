/*
 * Request body for starting a video call. data names the other user, the related order and the
 * talk type, all sent as text.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 发起视频通话
 */
public class StartCallBean {

    public String action = Url.Action.userTalkStart;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;
        /**
         * Sent as given, so a call with no order is passed as whatever the caller supplies.
         */
        public String orderId;
        public String talkType;

        public Data(String userId, String orderId, String talkType) {
            this.userId = userId;
            this.orderId = orderId;
            this.talkType = talkType;
        }
    }
}
