/*
 * Request body for a page of one user's posts. data holds the paging values and the userId, with
 * action and service fixed from Url.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

/**
 * 查询某个用户的动态
 */
public class UserDynamicDetailBean {

    public String action = Url.Action.userDynamicDetail;
    public String service = Url.Service.user;
    public Data data;

    public static class Data {

        public int pageNumber;
        public int pageSize;
        public String userId;

        public Data(int pageNumber, int pageSize, String userId) {
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.userId = userId;
        }
    }
}
