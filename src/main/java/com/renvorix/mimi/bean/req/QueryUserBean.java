/*
 * Parameterless request: action and service come from Url constants and data is an empty string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询用户信息
 */
public class QueryUserBean {

    public String action = Url.Action.queryInfo;
    public String service = Url.Service.user;
    public String data = "";
}
