/*
 * Request carrying one feedback entry. Action and service are fixed from Url constants, and a Data
 * payload holds the title, description, name and mobile number as strings. The caller builds a
 * Data, typically with the four-argument constructor, and assigns it to data, which is otherwise
 * null.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 意见反馈
 */
public class SuggestBean {

    public String action = Url.Action.suggestBack;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public String suggestTitle;
        public String suggestDesc;
        public String suggestName;
        public String suggestMobile;


        /**
         * Leaves all four fields null so they can be filled through setters.
         */
        public Data() {
        }

        /**
         * All four arguments are strings, so the compiler does not check their order (title,
         * description, name, mobile); swapping two of them silently puts values in the wrong
         * fields.
         */
        public Data(String suggestTitle, String suggestDesc,String suggestName ,String suggestMobile) {
            this.suggestTitle = suggestTitle;
            this.suggestDesc = suggestDesc;
            this.suggestName = suggestName;
            this.suggestMobile = suggestMobile;

        }


        public String getSuggestTitle() {
            return suggestTitle;
        }

        public void setSuggestTitle(String suggestTitle) {
            this.suggestTitle = suggestTitle;
        }

        public String getSuggestDesc() {
            return suggestDesc;
        }

        public void setSuggestDesc(String suggestDesc) {
            this.suggestDesc = suggestDesc;
        }

        public String getSuggestName() {
            return suggestName;
        }

        public void setSuggestName(String suggestName) {
            this.suggestName = suggestName;
        }

        public String getSuggestMobile() {
            return suggestMobile;
        }

        public void setSuggestMobile(String suggestMobile) {
            this.suggestMobile = suggestMobile;
        }


    }
}
