/*
 * Holds a list of image entries. Each entry pairs an image reference with a bind type and a bind
 * parameter, all Strings stored as given. Unlike several beans in this package it does not extend
 * ResultBean, so it carries no status of its own.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopAdvertisingInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imageUrl;
        private String bindType;
        private String bindParameter;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBindType() {
            return bindType;
        }

        public void setBindType(String bindType) {
            this.bindType = bindType;
        }

        public String getBindParameter() {
            return bindParameter;
        }

        public void setBindParameter(String bindParameter) {
            this.bindParameter = bindParameter;
        }
    }
}
