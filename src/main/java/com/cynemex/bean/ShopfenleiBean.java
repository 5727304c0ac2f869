/*
 * Holds a list of key/value string pairs in `data`; unlike many sibling beans it does not extend
 * ResultBean, so it carries no inherited members.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopfenleiBean {

    /**
     * Null until set, which is a different state from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
