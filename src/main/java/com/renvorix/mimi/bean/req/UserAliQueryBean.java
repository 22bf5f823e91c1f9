/*
 * Parameterless query: action and service come from Url constants and data holds an empty string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询绑定的支付宝信息
 */
public class UserAliQueryBean {
    public String action = Url.Action.userAliQuery;
    public String service = Url.Service.user;
    public String data = "";
}
