/*
 * Request body for a video-call price. action and service are fixed from Url, and data holds the
 * userId to look up.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询视频通话价格（userId 为空时查询自己的价格）
 */
public class UserTalkPriceQryBean {

    public String action = Url.Action.userTalkPriceQry;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
