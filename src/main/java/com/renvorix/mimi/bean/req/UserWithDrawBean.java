/*
 * Builds a request with fixed action and service strings taken from Url, plus a Data payload that
 * holds an amount as text and an int type.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserWithDrawBean {

    public String action = Url.Action.withDraw;
    public String service = Url.Service.user;
    /**
     * Null until the caller assigns a Data; neither Data constructor touches this outer field.
     */
    public Data data;

    public static class Data {

        /**
         * The no-argument form leaves withDrawMoney null and withDrawType 0, so both need setting
         * before the payload means anything.
         */
        public Data() {
        }

        public Data(String withDrawMoney, int withDrawType) {
            this.withDrawMoney = withDrawMoney;
            this.withDrawType = withDrawType;
        }

        public String withDrawMoney;
        public int withDrawType;

        public String getWithDrawMoney() {
            return withDrawMoney;
        }

        public void setWithDrawMoney(String withDrawMoney) {
            this.withDrawMoney = withDrawMoney;
        }

        public int getWithDrawType() {
            return withDrawType;
        }

        public void setWithDrawType(int withDrawType) {
            this.withDrawType = withDrawType;
        }
    }
}
