/*
 * Parameterless request whose action and service come from Url constants, with an empty-string
 * data field.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class SignBean {
    public String action = Url.Action.userDaySign;
    public String service = Url.Service.user;
    public String data = "";

}
