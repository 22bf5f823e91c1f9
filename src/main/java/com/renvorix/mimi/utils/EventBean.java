/*
 * Event payload posted on EventBus, carrying an int code that tells receivers what happened and an
 * optional typed data item.
 */
package com.renvorix.mimi.utils;

/**
 * EventBus 事件：事件码见 Config.EventBus_Code_*，可附带数据
 */
public class EventBean<T> {

    private int eventCode;
    private T data;

    /**
     * For events without a payload; getData then returns null.
     */
    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
