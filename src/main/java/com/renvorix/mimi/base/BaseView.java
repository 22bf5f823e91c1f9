package com.renvorix.mimi.base;

/**
 * MVP 中 View 的公共接口；BaseActivity 已提供这三个方法的实现
 */
public interface BaseView<P> {

    void showLoading();

    void hideLoading();

    void onErrorCallBack(Exception e);
}
