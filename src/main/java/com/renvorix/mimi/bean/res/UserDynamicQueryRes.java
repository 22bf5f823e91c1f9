/*
 * Holds the city feed. Its entries add nothing to the single-user post type they extend, so code
 * that handles DynamicRes entries handles these as well.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 同城动态列表
 */
public class UserDynamicQueryRes {

    private List<CityUserDynamicInfoBean> cityUserDynamicInfo;

    public List<CityUserDynamicInfoBean> getCityUserDynamicInfo() {
        return cityUserDynamicInfo;
    }

    /**
     * 同城动态的一条，字段与某个用户的动态相同
     */
    public static class CityUserDynamicInfoBean extends DynamicRes.UserDynamicInfoBean {
    }
}
