/*
 * Request body for QQ login. action and service are fixed from Url, and data wraps the QQ
 * accessToken.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * QQ登录
 */
public class QqLoginBean {

    public String action = Url.Action.qqLogin;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String accessToken;

        public Data(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
