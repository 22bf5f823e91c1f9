/*
 * Builds the request for publishing a video. The action and service names are fixed from Url
 * constants when the bean is created, and the payload is carried in a nested Data object. The
 * caller creates the bean, creates a Data, fills it through its public fields or setters, and
 * assigns it to data. Nothing here checks that any field has been set.
 */
package com.renvorix.mimi.bean.req;

import com.renvorix.mimi.config.Url;

public class PublishVideoBean {

    public String action = Url.Action.publishVideo;
    /**
     * Null until the caller assigns a Data instance; the bean never creates one itself.
     */
    public Data data;
    public String service = Url.Service.user;

    /**
     * Has only the implicit no-argument constructor, so every field starts null and must be set
     * one at a time.
     */
    public static class Data {
        public String showTextContent;
        public String showVideoUserCity;
        public String showVideoUserProvince;
        /**
         * Holds the video location as a plain string; neither this field nor showVideoCover is
         * checked for format.
         */
        public String showVideoUrl;
        public String showVideoCover;
        public String showUserSex;
        public String showUserQQ;
        public String showUserWechat;
        public String showPhone;

        /**
         * Every accessor in Data reads or writes its field directly, with no validation or
         * conversion, so writing the public field and calling the setter have the same effect.
         */
        public String getShowTextContent() {
            return showTextContent;
        }

        public void setShowTextContent(String showTextContent) {
            this.showTextContent = showTextContent;
        }

        public String getShowVideoUserCity() {
            return showVideoUserCity;
        }

        public void setShowVideoUserCity(String showVideoUserCity) {
            this.showVideoUserCity = showVideoUserCity;
        }

        public String getShowVideoUserProvince() {
            return showVideoUserProvince;
        }

        public void setShowVideoUserProvince(String showVideoUserProvince) {
            this.showVideoUserProvince = showVideoUserProvince;
        }

        public String getShowVideoUrl() {
            return showVideoUrl;
        }

        public void setShowVideoUrl(String showVideoUrl) {
            this.showVideoUrl = showVideoUrl;
        }

        public String getShowVideoCover() {
            return showVideoCover;
        }

        public void setShowVideoCover(String showVideoCover) {
            this.showVideoCover = showVideoCover;
        }

        public String getShowUserSex() {
            return showUserSex;
        }

        public void setShowUserSex(String showUserSex) {
            this.showUserSex = showUserSex;
        }

        public String getShowUserQQ() {
            return showUserQQ;
        }

        public void setShowUserQQ(String showUserQQ) {
            this.showUserQQ = showUserQQ;
        }

        public String getShowUserWechat() {
            return showUserWechat;
        }

        public void setShowUserWechat(String showUserWechat) {
            this.showUserWechat = showUserWechat;
        }

        public String getShowPhone() {
            return showPhone;
        }

        public void setShowPhone(String showPhone) {
            this.showPhone = showPhone;
        }
    }
}
