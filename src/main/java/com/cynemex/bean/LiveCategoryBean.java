/*
 * Result with a timestamp and a list of name/key categories; each category's isSelect starts false
 * for callers to set.
 */
package com.cynemex.bean;

import java.util.List;

public class LiveCategoryBean extends ResultBean {

    public List<DataBean> data;
    public long timestamp;


    public static class DataBean {
        public String name;
        public String key;
        public boolean isSelect = false;
    }
}
