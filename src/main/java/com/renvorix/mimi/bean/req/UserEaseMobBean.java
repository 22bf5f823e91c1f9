/*
 * Parameterless request with fixed action and service from Url and an empty-string data field.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class UserEaseMobBean {

    public String action = Url.Action.userEasemob;
    public String service = Url.Service.user;
    public String data = "";
}
