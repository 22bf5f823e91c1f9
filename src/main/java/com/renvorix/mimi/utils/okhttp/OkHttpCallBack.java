/*
 * Reads the whole response body as text on the network thread, so onResponse receives the raw
 * string.
 */
package com.renvorix.mimi.utils.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 以字符串形式返回响应内容（服务器返回明文 JSON）
 */
public abstract class OkHttpCallBack extends CallBack<String> {

    @Override
    public String parseNetworkResponse(Call call, Response response) throws Exception {
        // string() reads the whole body and closes it, so the body cannot be read again
        // afterwards.
        return response.body().string();
    }
}
