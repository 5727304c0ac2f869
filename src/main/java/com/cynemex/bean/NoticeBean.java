/*
 * Carries a single notice in its data payload, with id, title, subtitle, cover image URL and body
 * content, all as strings with read-only getters, plus the status inherited from ResultBean.
 */
package com.cynemex.bean;

public class NoticeBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a String here, unlike the int ids in NewMenuBean and OrderCouBean.
         */
        private String id;
        private String title;
        private String subTitle;
        private String coverPicUrl;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCoverPicUrl() {
            return coverPicUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
