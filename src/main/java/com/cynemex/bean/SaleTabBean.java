/*
 * Response carrying a list of tab entries with text, timing, status and a checked flag.
 */
package com.cynemex.bean;

import java.util.List;

public class SaleTabBean extends ResultBean{

    public List<DataBean> data;

    public static class DataBean {

        public String title;
        public String time;
        /**
         * Boxed Integer, so it reads null when unset.
         */
        public Integer timeNode;
        public long activityStart;
        public String desc;
        public int status;
        public boolean checked;
    }
}
