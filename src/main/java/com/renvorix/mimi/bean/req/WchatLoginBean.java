/*
 * Request body for WeChat login. action and service are fixed from Url, and data wraps the
 * authorization code.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 微信登录
 */
public class WchatLoginBean {

    public String action = Url.Action.wchatLogin;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String code;

        public Data(String code) {
            this.code = code;
        }
    }
}
