/*
 * Wraps a single OkHttpClient to send GET, form, JSON, multipart and file-upload requests built
 * from a BaseRequest, and to download files. Every public method builds an OkHttp Request with the
 * caller's headers, then hands it to request(), which either blocks on the calling thread or
 * enqueues the call, depending on a flag. Results and errors leave through
 * sendSuccessResultCallback and sendFailResultCallback, which post them through the shared
 * Platform. Callers normally reach the class through getInstance, so all requests share one client
 * with 15-second connect and 45-second read and write timeouts.
 */
package com.renvorix.mimi.utils.okhttp;

import android.util.Log;

import com.google.gson.Gson;
import com.renvorix.mimi.utils.AESCipher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Descriptions:
 * OkHttp二次封装，网络层，用于网络请求
 */
public class OkHttpUtil {

    /**
     * Content type for the raw file parts in upFile, upFileAsyn and upParamAndFile; it is shared
     * by all instances.
     */
    private static MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Instance that getInstance creates on its first call and returns on every later call.
     */
    private static OkHttpUtil okHttpUtil;
    /**
     * Client that every request() call uses through newCall, so all calls share its timeouts and
     * connections.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Platform used to run result callbacks and to supply the executor that getDelivery returns.
     */
    private Platform mPlatform = Platform.get();
    /**
     * 初始化
     */
    public OkHttpUtil() {
        // A connection attempt fails after 15 seconds, and a read or write that stalls fails after
        // 45 seconds; either failure reaches the callback's onError.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(45, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(45, TimeUnit.SECONDS)//设置写入超时时间
                .build();
    }

    /**
     * 单例
     * @return okHttpUtil
     */
    public static OkHttpUtil getInstance() {
        // The instance is created on first use and then reused, so the client and its timeouts are
        // built only once.
        if (okHttpUtil == null) {
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }

    /**
     * Exposes the Platform's default callback executor, so callers can run their own work in the
     * same place where results are delivered.
     */
    public Executor getDelivery() {
        return mPlatform.defaultCallbackExecutor();
    }

    /**
     * do Get
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doGet(BaseRequest request, OkHttpCallBack callBack) {
        // The URL is used as given, so any query parameters must already be in request.url; data
        // and params are not added to a GET.
        Request mRequest = new Request.Builder()
                .get()
                .url(request.url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .build();
        // Passing false makes request() run the call on the calling thread, which blocks until the
        // response or an error arrives.
        request(mRequest, callBack, false);
    }

    /**
     * do Get Asyn
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doGetAsyn(BaseRequest request, OkHttpCallBack callBack) {
        Request mRequest = new Request.Builder()
                .get()
                .url(request.url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .build();
        // Passing true enqueues the call on OkHttp's dispatcher, so this method returns at once
        // and the callback fires later.
        request(mRequest, callBack, true);
    }

    /**
     * doPost
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostMap(BaseRequest request, OkHttpCallBack callBack) {
        // Sends the request's params plus every non-null public field except url as URL-encoded
        // form fields; see getFormBody.
        FormBody formBody = getFormBody(request).build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(formBody)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Blocking call; the form body's own media type goes with it, next to the Content-Type
        // header added above.
        request(mRequest, callBack, false);
    }

    /**
     * doPost Asyn
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostMapAsyn(BaseRequest request, OkHttpCallBack callBack) {
        FormBody formBody = getFormBody(request).build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(formBody)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Same form POST as doPostMap, but enqueued so that it does not block the caller.
        request(mRequest, callBack, true);
    }

    /**
     * 以json格式，发送post请求
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostJson(BaseRequest request, OkHttpCallBack callBack) {
        try {
            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
            // Only request.data is serialized; url, token and the other header values travel in
            // headers, not in the JSON body.
            String jsonRequest = new Gson().toJson(request.data);
            // Any exception thrown while serializing or building, for example from a malformed
            // URL, is caught below and reported through onError with a null Call.
            RequestBody body = RequestBody.Companion.create(jsonRequest, MEDIA_TYPE_JSON);
            Request mRequest = new Request.Builder()
                    .url(request.url)
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("Access-Token", request.token)
                    .addHeader("Device-Id", request.deviceId)
                    .addHeader("User-Agent", request.userAgent)
                    .post(body)
                    .build();
            request(mRequest, callBack, false);
        } catch (Exception e) {
            e.printStackTrace();
            // The error goes through the Platform, just like network errors, so the callback's
            // onError runs on the usual delivery executor.
            sendFailResultCallback(null, e, callBack);
        }
    }

    /**
     * 以json格式，发送post请求 Asyn
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostJsonAsyn(BaseRequest request, OkHttpCallBack callBack) {
        try {
            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
            String jsonRequest = new Gson().toJson(request.data);
            // Logs only the length of the plain JSON before encryption, for example "length 42"
            // for a 42-character body.
            Log.e("request-a", "length " + jsonRequest.length());
            // The JSON text is replaced by the string that AESCipher.encrypt returns, and that
            // string becomes the body, still labelled as JSON.
            String encryptedRequestData = AESCipher.encrypt("YOUR_AES_KEY", jsonRequest);
            RequestBody body = RequestBody.Companion.create(encryptedRequestData, MEDIA_TYPE_JSON);
            Request mRequest = new Request.Builder()
                    .url(request.url)
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("Access-Token", request.token)
                    .addHeader("Device-Id", request.deviceId)
                    .addHeader("User-Agent", request.userAgent)
                    .post(body)
                    .build();
            // Enqueued; any exception from serializing, encrypting or building the request is
            // caught before the call is sent and goes to onError.
            request(mRequest, callBack, true);
        } catch (Exception e) {
            e.printStackTrace();
            sendFailResultCallback(null, e, callBack);
        }
    }

    /**
     * 以multipart表单格式，发送post请求
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostForm(BaseRequest request, OkHttpCallBack callBack) {
        // Multipart form with one text part per parameter or non-null public field; see
        // getMultipartBody.
        MultipartBody formBody = getMultipartBody(request).build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(formBody)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Blocking multipart POST; the result is delivered through the Platform, not returned.
        request(mRequest, callBack, false);
    }

    /**
     * 以multipart表单格式，发送post请求 Asyn
     * @param request 请求参数
     * @param callBack 回调
     */
    public void doPostFormAsyn(BaseRequest request, OkHttpCallBack callBack) {
        MultipartBody formBody = getMultipartBody(request).build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(formBody)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        request(mRequest, callBack, true);
    }

    /**
     * 上传文件
     *
     * @param request 请求参数
     * @param attribution attribution 参数
     * @param file 文件
     * @param callBack 回调
     */
    public void upFile(BaseRequest request, String attribution, File file, OkHttpCallBack callBack) {
        // Adds the attribution text and the file to the request's own fields; the file part is
        // named "file" and uses the file's own name.
        MultipartBody mMultipartBody = getMultipartBody(request)
                .addFormDataPart("attribution", attribution)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MEDIA_TYPE_STREAM))
                .build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(mMultipartBody)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Blocking upload; the file is read while the request body is written during execute.
        request(mRequest, callBack, false);
    }

    /**
     * 上传文件 Asyn
     *
     * @param request 请求参数
     * @param attribution attribution 参数
     * @param file 文件
     * @param callBack 回调
     */
    public void upFileAsyn(BaseRequest request, String attribution, File file, OkHttpCallBack callBack) {
        // Same multipart layout as upFile, but the call is enqueued.
        MultipartBody mMultipartBody = getMultipartBody(request)
                .addFormDataPart("attribution", attribution)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MEDIA_TYPE_STREAM))
                .build();
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(mMultipartBody)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        request(mRequest, callBack, true);
    }

    /**
     * 同时上传参数和文件
     *
     * @param request 请求参数
     * @param attribution attribution 参数
     * @param files 待上传的文件
     * @param callBack 回调
     */
    public void upParamAndFile(BaseRequest request, String attribution, Map<String, File> files, OkHttpCallBack callBack) {
        // Starts from the request's fields and attribution, so a null or empty map still sends a
        // multipart body with no file parts.
        MultipartBody.Builder mMultipartBody = getMultipartBody(request)
                .addFormDataPart("attribution", attribution);
        if (files != null && files.size() > 0) {
            // Every file goes in a part named "file", so the map keys only pick the entries and
            // never reach the body; two files give two parts with the same name.
            for (String key : files.keySet()) {
                // Null entries are skipped, so a map such as {a: null, b: photo} sends only photo.
                if (files.get(key) != null) {
                    mMultipartBody.addFormDataPart("file", files.get(key).getName(), RequestBody.create(files.get(key), MEDIA_TYPE_STREAM));
                }
            }
        }
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(mMultipartBody.build())
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Blocking call; see upParamAndFileAsyn for the enqueued form.
        request(mRequest, callBack, false);
    }

    /**
     * 同时上传参数和文件 Asyn
     *
     * @param request 请求参数
     * @param attribution attribution 参数
     * @param files 待上传的文件
     * @param callBack 回调
     */
    public void upParamAndFileAsyn(BaseRequest request, String attribution, Map<String, File> files, OkHttpCallBack callBack) {
        // Same body as upParamAndFile; only the final async flag differs.
        MultipartBody.Builder mMultipartBody = getMultipartBody(request)
                .addFormDataPart("attribution", attribution);
        if (files != null && files.size() > 0) {
            for (String key : files.keySet()) {
                if (files.get(key) != null) {
                    mMultipartBody.addFormDataPart("file", files.get(key).getName(), RequestBody.create(files.get(key), MEDIA_TYPE_STREAM));
                }
            }
        }
        Request mRequest = new Request.Builder()
                .url(request.url)
                .post(mMultipartBody.build())
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Access-Token", request.token)
                .addHeader("Device-Id", request.deviceId)
                .addHeader("User-Agent", request.userAgent)
                .build();
        // Enqueued upload of parameters and any non-null files.
        request(mRequest, callBack, true);
    }

    /**
     * 下载文件
     *
     * @param url url
     * @param callback  callback
     */
    public void getFile(String url,  final FileCallBack callback) {
        // Sends a plain GET with no token header; a Request.Builder with no method set defaults to
        // GET.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .build();
        // The response goes through FileCallBack.parseNetworkResponse, which writes the file.
        request(request, callback, true);
    }

    /**
     * Shared path for every request: async true enqueues the call, and false executes it on the
     * calling thread; both paths end in exactly one success or error callback per call, unless a
     * callback itself throws.
     */
    private void request(final Request request, CallBack callback, boolean async) {
        final Call call = mOkHttpClient.newCall(request);
        // A null callback is replaced with CallBack.CALLBACK_DEFAULT, so later code can call its
        // methods without null checks.
        if (callback == null) {
            callback = CallBack.CALLBACK_DEFAULT;
        }
        //该callback用于回调
        final CallBack finalCallback = callback;
        // OkHttp calls onFailure or onResponse on one of its own threads, so results are handed to
        // the Platform instead of running in place.
        if (async) {
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    sendFailResultCallback(call, e, finalCallback);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // A call cancelled after the response arrived is still reported as an
                        // error, with the message "Canceled!".
                        if (call.isCanceled()) {
                            sendFailResultCallback(call, new IOException("Canceled!"), finalCallback);
                            return;
                        }
                        // The callback decides what counts as success; when it rejects the
                        // response, for example one with status 404, onError gets "request
                        // failed,reponse's code is : 404".
                        if (!finalCallback.validateReponse(call, response)) {
                            sendFailResultCallback(call, new IOException("request failed,reponse\'s code is : " + response.code()), finalCallback);
                            return;
                        }
                        // Parsing runs here on the OkHttp thread; only the parsed object is passed
                        // on to the delivery executor.
                        Object o = finalCallback.parseNetworkResponse(call, response);
                        sendSuccessResultCallback(o, finalCallback);
                    } catch (Exception e) {
                        // Exceptions from validation or parsing become error callbacks instead of
                        // escaping into OkHttp's thread.
                        sendFailResultCallback(call, e, finalCallback);
                    } finally {
                        // The body is closed after success or failure to release the connection,
                        // so parseNetworkResponse must finish reading the body before it returns.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }
            });
        } else {
            try {
                // execute blocks the current thread until headers arrive or a timeout or
                // IOException is thrown.
                Response response = call.execute();
                // The blocking path passes the response straight to parseNetworkResponse, with no
                // cancel or validateReponse step.
                Object object = callback.parseNetworkResponse(call, response);
                sendSuccessResultCallback(object, callback);
            } catch (Exception e) {
                // Network errors, timeouts and parse exceptions all end up in onError, delivered
                // through the Platform.
                sendFailResultCallback(call, e, callback);
            }
        }
    }

    /**
     * 回调出去错误的结果
     *
     * @param call 网络请求
     * @param e 错误信息
     */
    public void sendFailResultCallback(final Call call, final Exception e, final CallBack callback) {
        // A null callback is dropped without notice; request() already replaces null, so this
        // matters only for direct callers.
        if (callback == null) return;

        // Runs onError through the Platform, so the callback runs there and not on the thread that
        // raised the error.
        mPlatform.execute(() -> callback.onError(call, e));
    }

    /**
     * 回调出去成功的结果
     *
     * @param object 回调结果
     */
    public void sendSuccessResultCallback(final Object object, final CallBack callback) {
        // Same null rule as the error path.
        if (callback == null) return;
        // The parsed object reaches onResponse on the Platform's executor, unchanged.
        mPlatform.execute(() -> callback.onResponse(object));
    }

    /**
     * Builds form fields from the request's explicit params followed by its fields found by
     * reflection.
     */
    private FormBody.Builder getFormBody(BaseRequest request) {
        // Fields are appended to the list that getParams returns, or to a new list when it is
        // null.
        List<KeyValue> params = request.getParams();
        if (params == null)
            params = new ArrayList<>();
        // getFields returns public fields only, inherited ones included, in no set order.
        for (Field field : request.getClass().getFields()) {
            KeyValue keyValue = new KeyValue();
            keyValue.key = field.getName();
            // url is the only field left out, since it is the request's address; token and other
            // public fields are still sent as form fields.
            if (keyValue.key.equals("url"))
                continue;
            try {
                Object value = field.get(request);
                // Null fields are skipped and the others are sent as toString(), so an Integer
                // field page holding 2 becomes page=2.
                if (value != null) {
                    keyValue.value = value.toString();
                    params.add(keyValue);
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field is logged and skipped, and the other fields are still
                // sent.
                e.printStackTrace();
            }
        }
        FormBody.Builder ret = new FormBody.Builder();
        // Keys are added in list order, and a key that appears twice, once as a param and once as
        // a field, is sent twice.
        for (KeyValue e : params)
            ret.add(e.key, e.value);
        return ret;
    }

    /**
     * Collects fields exactly as getFormBody does, but returns a multipart builder so that callers
     * can add file parts before building.
     */
    private MultipartBody.Builder getMultipartBody(BaseRequest request) {
        List<KeyValue> params = request.getParams();
        if (params == null)
            params = new ArrayList<>();
        for (Field field : request.getClass().getFields()) {
            KeyValue keyValue = new KeyValue();
            keyValue.key = field.getName();
            if (keyValue.key.equals("url"))
                continue;
            try {
                Object value = field.get(request);
                if (value != null) {
                    keyValue.value = value.toString();
                    params.add(keyValue);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // FORM sets the multipart/form-data type, and each parameter becomes a text part under its
        // key.
        MultipartBody.Builder ret = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValue e : params)
            ret.addFormDataPart(e.key, e.value);
        return ret;
    }
}
