/*
 * Request body for a page of video-call records. action and service are fixed from Url, and data
 * holds pageNumber and pageSize.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 视频通话记录
 */
public class PhoneRecordBean {

    public String action = Url.Action.userTalkLog;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public int pageNumber;
        public int pageSize;

        public Data(int pageNumber, int pageSize) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
        }
    }
}
