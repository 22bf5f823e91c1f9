/*
 * Request body for phone-number login. action and service are fixed from Url, and data wraps the
 * mobile number.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 手机号登录
 */
public class PhoneLoginBean {

    public String action = Url.Action.phoneLogin;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public String mobile;

        public Data(String mobile) {
            this.mobile = mobile;
        }
    }
}
