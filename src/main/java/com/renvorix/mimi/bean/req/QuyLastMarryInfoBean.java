/*
 * Parameterless request whose action and service are fixed from Url constants, with data left as
 * an empty string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class QuyLastMarryInfoBean {

    public String action = Url.Action.userMarryInfoQry;
    public String service = Url.Service.user;
    public String data = "";
}
