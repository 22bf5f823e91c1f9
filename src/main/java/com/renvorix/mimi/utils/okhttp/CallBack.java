package com.renvorix.mimi.utils.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调
 * OkHttpUtil checks the response with validateReponse, turns it into T with
 * parseNetworkResponse on the network thread, then calls onResponse or onError through Platform.
 */
public abstract class CallBack<T> {

    /**
     * 不需要结果时使用：读取并丢弃结果
     */
    public static CallBack CALLBACK_DEFAULT = new CallBack() {

        @Override
        public Object parseNetworkResponse(Call call, Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };

    /**
     * HTTP 2xx 视为成功
     */
    public boolean validateReponse(Call call, Response response) {
        return response.isSuccessful();
    }

    /**
     * 在网络线程中把响应转换成结果
     */
    public abstract T parseNetworkResponse(Call call, Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
