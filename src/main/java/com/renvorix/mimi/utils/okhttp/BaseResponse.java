/*
 * Holds the server's common response wrapper, with data typed as T. Only code 200 counts as
 * success, and message and data are returned as stored, possibly null.
 */
package com.renvorix.mimi.utils.okhttp;

/**
 * 服务器返回的统一结构 {"code": 200, "message": "...", "data": {...}}
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    /**
     * 200 表示成功
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
