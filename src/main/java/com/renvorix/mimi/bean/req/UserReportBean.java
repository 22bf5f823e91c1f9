/*
 * Request body for reporting a user. action and service are fixed from Url, and data holds the
 * reported userId.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 举报用户
 */
public class UserReportBean {

    public String action = Url.Action.userReport;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String userId;

        public Data(String userId) {
            this.userId = userId;
        }
    }
}
