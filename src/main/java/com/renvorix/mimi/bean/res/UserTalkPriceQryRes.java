/*
 * Wraps one int, the talk price, with no setter.
 */
package com.renvorix.mimi.bean.res;

/**
 * 视频通话价格（爱心/分钟）
 */
public class UserTalkPriceQryRes {

    private int talkPrice;

    public int getTalkPrice() {
        return talkPrice;
    }
}
