/*
 * Describes a list of goods entries nested as data.spuList, without extending ResultBean, so no
 * status is carried. Each entry mixes public fields with getter and setter pairs. spuId, spuTitle
 * and spuImage are both public and reachable through methods, so either route reads and writes the
 * same field. Prices and tags stay as strings.
 */
package com.cynemex.bean;

import java.util.List;

public class OpenZBGoodlistBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SpuListBean> spuList;

        public List<SpuListBean> getSpuList() {
            return spuList;
        }

        public void setSpuList(List<SpuListBean> spuList) {
            this.spuList = spuList;
        }

        public static class SpuListBean {

            /**
             * salesChannel, spucode, price, originalPrice and tags have no accessors and are read
             * or written directly; spucode, with a lowercase c, is a different identifier from the
             * spuCode used in other beans.
             */
            public String salesChannel;
            public String spuId;
            public String spucode;
            public String spuTitle;
            public String spuImage;
            public String price;
            public String originalPrice;
            public String tags;
            private String simpleDesc;
            /**
             * Defaults to false until set.
             */
            private boolean ifOpenLive;

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getSpuTitle() {
                return spuTitle;
            }

            public void setSpuTitle(String spuTitle) {
                this.spuTitle = spuTitle;
            }

            public String getSpuImage() {
                return spuImage;
            }

            public void setSpuImage(String spuImage) {
                this.spuImage = spuImage;
            }

            public String getSimpleDesc() {
                return simpleDesc;
            }

            public void setSimpleDesc(String simpleDesc) {
                this.simpleDesc = simpleDesc;
            }

            public boolean isIfOpenLive() {
                return ifOpenLive;
            }

            public void setIfOpenLive(boolean ifOpenLive) {
                this.ifOpenLive = ifOpenLive;
            }
        }
    }
}
