package com.renvorix.mimi.base.acp;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface AcpListener {

    /**
     * 所申请的权限全部已授予
     */
    void onGranted();

    /**
     * 有权限被拒绝
     *
     * @param permissions 被拒绝的权限
     */
    void onDenied(List<String> permissions);
}
