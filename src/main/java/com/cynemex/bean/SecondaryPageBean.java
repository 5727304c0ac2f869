/*
 * Holds a ResultBean plus a list of item records. Each record carries text identifiers, an image
 * reference, a title, two prices and a list of tag entries. Everything goes through getters and
 * setters with no logic, so a list that was never set stays null and must be checked before
 * iterating. Prices are Strings, so any comparison or sum needs parsing first.
 */
package com.cynemex.bean;

import java.util.List;

public class SecondaryPageBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean; nothing here changes it.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String spuId;
        private String spuImage;
        private String spuTitle;
        /**
         * Both prices are kept as text exactly as set; nothing here parses or formats them.
         */
        private String price;
        private String originalPrice;
        private List<TagsBean> tags;
        /**
         * Plain int flag with no constants or range check here; it reads 0 when never set.
         */
        private int isList;

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getSpuImage() {
            return spuImage;
        }

        public void setSpuImage(String spuImage) {
            this.spuImage = spuImage;
        }

        public String getSpuTitle() {
            return spuTitle;
        }

        public void setSpuTitle(String spuTitle) {
            this.spuTitle = spuTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public int getIsList() {
            return isList;
        }

        public void setIsList(int isList) {
            this.isList = isList;
        }

        public static class ListBean {
        }

        /**
         * One tag entry holding only a name string, which may be null if never set.
         */
        public static class TagsBean {

            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
