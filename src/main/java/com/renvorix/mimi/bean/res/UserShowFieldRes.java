/*
 * Holds a list of video-show entries, each giving the poster's id and sex, a text, a video url and
 * a cover url.
 */
package com.renvorix.mimi.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * 视频秀列表；ShowVideoListBean 通过 Intent 传递，所以可序列化
 */
public class UserShowFieldRes {

    private List<ShowVideoListBean> showVideoList;

    public List<ShowVideoListBean> getShowVideoList() {
        return showVideoList;
    }

    /**
     * Every field is a primitive or a String, which keeps the entry serializable. No serial
     * version is declared, so Java derives one from the fields, and adding or removing a field
     * changes it.
     */
    public static class ShowVideoListBean implements Serializable {

        private long showUserId;
        private int showUserSex;
        private String showTextContent;
        private String showVideoUrl;
        private String showVideoCover;

        public long getShowUserId() {
            return showUserId;
        }

        public int getShowUserSex() {
            return showUserSex;
        }

        public String getShowTextContent() {
            return showTextContent;
        }

        public String getShowVideoUrl() {
            return showVideoUrl;
        }

        public String getShowVideoCover() {
            return showVideoCover;
        }
    }
}
