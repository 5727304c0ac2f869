/*
 * Holds a list of single-string DataBean entries in `data`, with no superclass; each getter
 * returns what its setter stored, or null if never set.
 */
package com.cynemex.bean;

import java.util.List;

public class ShoptypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
