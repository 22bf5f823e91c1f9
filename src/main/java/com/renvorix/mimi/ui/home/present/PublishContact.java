/*
 * Defines the contract between the publish screen and its presenter. The presenter sends text,
 * file or publish requests. The view gets each reply as a raw message string through its own
 * callback.
 */
package com.renvorix.mimi.ui.home.present;

import com.renvorix.mimi.base.BasePresenter;
import com.renvorix.mimi.base.BaseView;
import com.renvorix.mimi.bean.res.UploadFileRes;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PublishContact {

    public interface View extends BaseView<Presenter> {
        /**
         * Receives the raw reply to a completed publish request.
         */
        void onResponse(String message);
        void onResponseFile(String message);
        void onResponseContent(String message);
    }

    public interface Presenter extends BasePresenter {
        void onPublish(int type, String content, List<UploadFileRes.FileListBean> attachmentList);
        void onPostFile(int type, Map<String, File> param);
        void onPostContent(String content);
    }

}
