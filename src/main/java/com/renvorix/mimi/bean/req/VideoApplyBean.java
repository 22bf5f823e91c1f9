/*
 * Request body for sending a video invitation. action and service are fixed from Url, and data
 * holds the invited userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 发送视频邀请
 */
public class VideoApplyBean {

    public String action = Url.Action.videoApply;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
