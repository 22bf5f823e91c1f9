/*
 * Request body for the matchmaking profile detail call. action and service are fixed from Url, and
 * data holds the target userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 相亲资料详情
 */
public class MarryDetailBean {

    public String action = Url.Action.userMarryDetail;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
