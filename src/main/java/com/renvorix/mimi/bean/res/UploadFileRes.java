/*
 * Wraps the files an upload produced, each one a url and a fileType string. DynamicRes uses the
 * same entry type for a post's attachments, so any change here affects both.
 */
package com.renvorix.mimi.bean.res;

import java.util.List;

/**
 * 上传文件结果；FileListBean 也作为动态附件发给服务器（url, fileType）
 */
public class UploadFileRes {

    private List<FileListBean> fileList;

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean {

        private String url;
        private String fileType;

        public String getUrl() {
            return url;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
