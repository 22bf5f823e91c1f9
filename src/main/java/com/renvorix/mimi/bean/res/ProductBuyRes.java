/*
 * Carries two values: a payStr string, null until set, and a long orderId, 0 until set.
 */
package com.renvorix.mimi.bean.res;

public class ProductBuyRes {
    private String payStr;
    private long orderId;

    public String getPayStr() {
        return payStr;
    }

    public void setPayStr(String payStr) {
        this.payStr = payStr;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
