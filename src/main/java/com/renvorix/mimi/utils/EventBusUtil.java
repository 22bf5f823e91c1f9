package com.renvorix.mimi.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送 EventBus 事件，由 BaseActivity / BaseFragment 的 receiveEvent 接收
 */
public class EventBusUtil {

    public static void postEvent(EventBean event) {
        EventBus.getDefault().post(event);
    }
}
