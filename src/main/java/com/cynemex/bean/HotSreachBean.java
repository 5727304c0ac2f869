/*
 * Holds a list of hot-word entries, each with a hotWordName, an int searchType, and linkType and
 * targetId strings.
 */
package com.cynemex.bean;

import java.util.List;

public class HotSreachBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hotWordName;
        /**
         * searchType is an int while linkType is a string, and both are only read here.
         */
        private int searchType;
        private String linkType;
        private String targetId;

        public String getHotWordName() {
            return hotWordName;
        }

        public int getSearchType() {
            return searchType;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
