/*
 * Wraps one record holding a title, a cover, isPublic as an int, and a public category field that
 * has no getter.
 */
package com.cynemex.bean;

public class LastInfoBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String cover;
        private int isPublic;
        public String category;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        /**
         * An int rather than a boolean, with no values named here.
         */
        public int getIsPublic() {
            return isPublic;
        }
    }
}
