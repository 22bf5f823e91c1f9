package com.renvorix.mimi.utils.okhttp;

import com.renvorix.mimi.MyApplication;

import java.util.List;

/**
 * 请求基类
 * url is the target; token, deviceId and userAgent go out as the Access-Token, Device-Id and
 * User-Agent headers; data is the body that OkHttpUtil serialises with Gson.
 */
public class BaseRequest {

    public String url;
    public String token;
    public String deviceId;
    public String userAgent;
    public Object data;

    /**
     * The header values are read from MyApplication when the request is made. None is left null,
     * because OkHttp rejects a null header value.
     */
    public BaseRequest() {
        token = nonNull(MyApplication.getToken());
        deviceId = nonNull(MyApplication.getPhoneDeviceId());
        userAgent = nonNull(MyApplication.getUserAgent());
    }

    /**
     * 额外的表单参数；没有时返回 null（OkHttpUtil 只发送公共字段）
     */
    public List<KeyValue> getParams() {
        return null;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
