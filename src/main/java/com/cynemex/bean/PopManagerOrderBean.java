/*
 * Holds one page of listed items with a hasNextPage flag, under the status inherited from
 * ResultBean. Each item carries a publish status code, a spu code, image URL text, a title, and
 * stock, sold and price figures as strings. isHasNextPage reports the stored flag, which defaults
 * to false, so a page where it was never set reads as the last one.
 */
package com.cynemex.bean;

import java.util.List;

public class PopManagerOrderBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private List<ListBean> list;
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public static class ListBean {

            /**
             * Int code with no range check, 0 when unset.
             */
            private int publishStatus;
            private String spuCode;
            /**
             * imageUrls is a single string; nothing here decides whether it holds one URL or
             * several joined together, and no splitting is done.
             */
            private String imageUrls;
            private String popTitle;
            /**
             * stock and soldNum are text, so comparing "9" with "10" as strings ranks "9" higher;
             * parse them before comparing.
             */
            private String stock;
            private String soldNum;
            private String salePrice;

            public int getPublishStatus() {
                return publishStatus;
            }

            public void setPublishStatus(int publishStatus) {
                this.publishStatus = publishStatus;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public String getImageUrls() {
                return imageUrls;
            }

            public void setImageUrls(String imageUrls) {
                this.imageUrls = imageUrls;
            }

            public String getPopTitle() {
                return popTitle;
            }

            public void setPopTitle(String popTitle) {
                this.popTitle = popTitle;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSoldNum() {
                return soldNum;
            }

            public void setSoldNum(String soldNum) {
                this.soldNum = soldNum;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
