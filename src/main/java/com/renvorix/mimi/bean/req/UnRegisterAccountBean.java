/*
 * Parameterless request with fixed action and service from Url and data left as an empty string.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 注销账号
 */
public class UnRegisterAccountBean {
    public String action = Url.Action.unRegisterAccount;
    public String service = Url.Service.user;
    public String data = "";
}
