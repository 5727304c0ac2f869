/*
 * Response of a collection list: data.pageList holds entries with public fields. The nested
 * PageList subclass adds userId and setters, so an entry can also be built and filled in code.
 */
package com.cynemex.bean;

import java.util.List;

public class CenterCollocetJavaBean extends ResultBean {
    public DataBean data;

    public static class DataBean {
        public List<PageListBean> pageList;

        public static class PageListBean {
            public int collectionId;
            public int spuId;
            public String spuname;
            public String imageUrl;
            public String showPrice;
            public String originalPrice;
        }
    }

    /**
     * Inherits the public fields of DataBean.PageListBean; each setter writes one of those
     * inherited fields.
     */
    public static class PageList extends DataBean.PageListBean {
        /**
         * Has a setter but no getter, so it is only written here.
         */
        private int userId;

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setSpuId(int spuId) {
            this.spuId = spuId;
        }

        public void setSpuname(String spuname) {
            this.spuname = spuname;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
