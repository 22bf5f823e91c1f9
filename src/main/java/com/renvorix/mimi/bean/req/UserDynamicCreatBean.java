/*
 * Request that creates a post from an int type, text content and a list of
 * UploadFileRes.FileListBean entries. The constructor and the setter store the list reference
 * directly, so changing the list after assignment changes what this bean holds. data is null until
 * a Data is assigned.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.config.Url;

import java.util.List;

/**
 * 发表动态
 */
public class UserDynamicCreatBean {

    public String action = Url.Action.userDynamicCreate;
    public Data data;
    public String service = Url.Service.user;

    public static class Data {

        /**
         * A primitive int, so a Data built with the no-argument constructor holds 0 here rather
         * than an absent value.
         */
        public int dynamicType;
        public String dynamicContent;
        /**
         * May be null or empty; nothing here requires any files to be present.
         */
        public List<UploadFileRes.FileListBean> dynamicFileData;

        public Data() {
        }

        public Data(int dynamicType, String dynamicContent, List<UploadFileRes.FileListBean> dynamicFileData) {
            this.dynamicType = dynamicType;
            this.dynamicContent = dynamicContent;
            this.dynamicFileData = dynamicFileData;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public String getDynamicContent() {
            return dynamicContent;
        }

        public void setDynamicContent(String dynamicContent) {
            this.dynamicContent = dynamicContent;
        }

        public List<UploadFileRes.FileListBean> getDynamicFileData() {
            return dynamicFileData;
        }

        public void setDynamicFileData(List<UploadFileRes.FileListBean> dynamicFileData) {
            this.dynamicFileData = dynamicFileData;
        }


    }
}
