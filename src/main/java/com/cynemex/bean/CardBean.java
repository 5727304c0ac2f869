/*
 * Paged response of product entries. Each entry has its spu id, title, image, price and original
 * price. There are getters only, so instances come from parsing.
 */
package com.cynemex.bean;

import java.util.List;

public class CardBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Tells the caller whether another page exists; false when absent.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int spuId;
            private String spuTitle;
            private String spuImage;
            /**
             * Both prices are strings, passed to the screen as received.
             */
            private String price;
            private String originalPrice;

            public int getSpuId() {
                return spuId;
            }

            public String getSpuTitle() {
                return spuTitle;
            }

            public String getSpuImage() {
                return spuImage;
            }

            public String getPrice() {
                return price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }
        }
    }
}
