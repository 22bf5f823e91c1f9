/*
 * Turns each view request into an asynchronous OkHttp call. Text is wrapped for a JSON post, files
 * go to an upload address, and a publish request combines type, text and attachments. Every
 * request first shows the view's loading state. Both callbacks hide it before passing the
 * exception or the raw reply to the matching view method. Only the view reference is kept, so
 * requests can overlap and each reports back on its own.
 */
package com.renvorix.mimi.ui.home.present;

import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.TextVertifyBean;
import com.renvorix.mimi.bean.req.UserDynamicCreatBean;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PublishPresent implements PublishContact.Presenter {

    /**
     * Used later from the callbacks, so it must stay non-null for as long as any request is in
     * flight.
     */
    private PublishContact.View view;

    public PublishPresent(PublishContact.View view) {
        this.view = view;
    }

    @Override
    public void getData() {}

    @Override
    public void onPostContent(String content) {
        view.showLoading();
        CommonReq reqBean = new CommonReq();

        TextVertifyBean textVertifyBean = new TextVertifyBean();
        // The text sits in the data object of the CommonReq, which is the only field set before
        // posting.
        textVertifyBean.data = new TextVertifyBean.Data(content);

        reqBean.data = textVertifyBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(reqBean, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Loading is hidden before the error is forwarded, so it is cleared even if the
                // view's handler throws.
                view.hideLoading();
                view.onErrorCallBack(e);
            }

            @Override
            public void onResponse(String message) {
                view.hideLoading();
                view.onResponseContent(message);
            }
        });
    }

    @Override
    public void onPostFile(int type, Map<String, File> param) {
        view.showLoading();
        // Defaults to the image upload address. Any type other than 3, such as 0 or 1, keeps it.
        CommonReq reqBean = new CommonReq(Url.uploadImage);
        // type 3 uploads a video instead of images
        if (type == 3) {
            reqBean = new CommonReq(Url.uploadVideo);
        }
        OkHttpUtil.getInstance().upParamAndFileAsyn(reqBean, "2", param, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                view.hideLoading();
                view.onErrorCallBack(e);
            }

            @Override
            public void onResponse(String message) {
                view.hideLoading();
                view.onResponseFile(message);
            }
        });
    }

    @Override
    public void onPublish(int type, String content, List<UploadFileRes.FileListBean> attachmentList) {
        view.showLoading();
        CommonReq reqBean = new CommonReq();

        UserDynamicCreatBean dynamicCreatBean = new UserDynamicCreatBean();
        // attachmentList is passed through unchanged, so a null or empty list goes into the
        // request as it is.
        dynamicCreatBean.data = new UserDynamicCreatBean.Data(type,content,attachmentList);

        reqBean.data = dynamicCreatBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(reqBean, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                view.hideLoading();
                view.onErrorCallBack(e);
            }

            @Override
            public void onResponse(String message) {
                view.hideLoading();
                // Publish replies go to onResponse, unlike the content and file replies, which
                // have their own view methods.
                view.onResponse(message);
            }
        });
    }
}
