/*
 * Builds a request with fixed action and service strings taken from Url, plus a Data payload that
 * carries one talkPrice string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserTalkPriceSetBean {

    public String action = Url.Action.userTalkPriceSet;
    public String service = Url.Service.user;
    /**
     * Null until the caller assigns a Data.
     */
    public Data data;

    public static class Data {

        public String talkPrice;

        public Data(String talkPrice) {
            this.talkPrice = talkPrice;
        }

        public String getTalkPrice() {
            return talkPrice;
        }

        public void setTalkPrice(String talkPrice) {
            this.talkPrice = talkPrice;
        }
    }
}
