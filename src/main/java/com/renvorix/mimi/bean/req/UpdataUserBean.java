/*
 * Carries a UserInfoRes object as its payload, so the fields carried follow that class; data
 * starts null.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;

/**
 * 更新用户信息
 */
public class UpdataUserBean {

    public String action = Url.Action.updateInfo;
    public UserInfoRes data;
    public String service = Url.Service.user;


}
