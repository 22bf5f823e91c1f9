/*
 * Holds the check-for-update request: a system-service action plus a Data whose mobileType starts
 * at 1.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 检查更新
 */
public class AppUpdateBean {

    public String action = Url.Action.appUpdata;
    public String service = Url.Service.system;
    public Data data;

    /**
     * Left null in data until a caller assigns an instance.
     */
    public static class Data {
        /**
         * mobileType : 1
         */

        public int mobileType = 1;
    }
}
