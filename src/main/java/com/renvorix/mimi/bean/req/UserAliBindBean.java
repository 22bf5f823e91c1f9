/*
 * Request whose Data carries an account, a user name and a mobile number as strings, under the
 * userAliBind action constant from Url. data stays null until a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 支付宝绑定
 */
public class UserAliBindBean {

    public String action = Url.Action.userAliBind;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String aliAccount;
        public String aliUserName;
        public String aliMobile;

        /**
         * Leaves all three fields null.
         */
        public Data() {
        }

        /**
         * Arguments are account, user name, mobile in that order; all are strings, and none is
         * checked for format or emptiness.
         */
        public Data(String aliAccount, String aliUserName, String aliMobile) {
            this.aliAccount = aliAccount;
            this.aliUserName = aliUserName;
            this.aliMobile = aliMobile;
        }

        public String getAliAccount() {
            return aliAccount;
        }

        public void setAliAccount(String aliAccount) {
            this.aliAccount = aliAccount;
        }

        public String getAliUserName() {
            return aliUserName;
        }

        public void setAliUserName(String aliUserName) {
            this.aliUserName = aliUserName;
        }

        public String getAliMobile() {
            return aliMobile;
        }

        public void setAliMobile(String aliMobile) {
            this.aliMobile = aliMobile;
        }


    }
}
