/*
 * Request that submits a piece of text, held in Data.dynamicContent, under action and service
 * constants from Url. data must be assigned before use, or it stays null.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 文本审核
 */
public class TextVertifyBean {

    public String action = Url.Action.baiduTextVertify;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String dynamicContent;

        public Data() {
        }

        public Data(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }
    }
}
