package com.renvorix.mimi.base;

/**
 * MVP 中 Presenter 的公共接口
 */
public interface BasePresenter {

    /**
     * 加载数据
     */
    void getData();
}
