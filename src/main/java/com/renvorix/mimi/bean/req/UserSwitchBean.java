/*
 * Request whose Data holds a single int switchType, under action and service constants from Url.
 * data is null until a Data is set, and an unset switchType is 0.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 设置
 */
public class UserSwitchBean {

    public String action = Url.Action.userSwitch;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        public int switchType;

        public Data() {
        }

        public Data(int switchType) {
            this.switchType = switchType;
        }

        public int getSwitchType() {
            return switchType;
        }

        public void setSwitchType(int switchType) {
            this.switchType = switchType;
        }
    }
}
