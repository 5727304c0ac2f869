/*
 * Holds a list of name/value string pairs in `data` and exposes the inherited status through
 * getStatus.
 */
package com.cynemex.bean;

import java.util.List;

public class WLCBean extends ResultBean {

    /**
     * Null when unset, which differs from an empty list; the pairs keep the order of the list they
     * were set with.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
