/*
 * Holds the message-service request that pairs a mobile number with a verification code; data
 * stays null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 验证码确认
 */
public class CodeConfirmBean {

    /**
     * action : vertifyCodeConfirm
     * service : MessageService
     * data : {"mobile":"","vertifyCode":"996633"}
     */

    public String action = Url.Action.vertifyCodeConfirm;
    public String service = Url.Service.message;
    public Data data;

    public static class Data {
        /**
         * mobile :
         * vertifyCode : 196959
         */

        public String mobile;
        /**
         * Kept as a String, so a code such as "012345" keeps its leading zero.
         */
        public String vertifyCode;

        public Data() {
        }

        /**
         * Fills both fields at once; the no-argument form leaves them null for the setters below.
         */
        public Data(String mobile, String vertifyCode) {
            this.mobile = mobile;
            this.vertifyCode = vertifyCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVertifyCode() {
            return vertifyCode;
        }

        public void setVertifyCode(String vertifyCode) {
            this.vertifyCode = vertifyCode;
        }
    }
}
