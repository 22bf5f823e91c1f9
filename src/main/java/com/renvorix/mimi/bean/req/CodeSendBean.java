/*
 * Request body for sending an SMS code. action and service are fixed from Url constants, and data
 * wraps the mobile number.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 发送短信验证码
 */
public class CodeSendBean {

    public String action = Url.Action.vertifyCodeSend;
    public String service = Url.Service.message;
    public Data data;

    public static class Data {

        public String mobile;

        public Data(String mobile) {
            this.mobile = mobile;
        }
    }
}
