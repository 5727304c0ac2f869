/*
 * Paged order list response. data holds hasNextPage and the orders of one page. Each order carries
 * its create time, coin, status and detail rows, and each row holds one product line. Only the
 * public fields can be set from code; the private ones have getters only.
 */
package com.cynemex.bean;

import java.util.List;

public class BuyGoods1Bean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Paging signal for the caller; it reads false when the reply omits it, which ends paging.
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
            /**
             * orderType appears both on the order and on each detail row; they are separate fields
             * and nothing here keeps them equal.
             */
            public int orderType;
            public String orderClient;
            private String gmtCreate;
            private String coin;
            private boolean detailsStatus;
            /**
             * The status is a string here, not an int as in the after-sales beans.
             */
            private String orderStatus;
            private List<OrderDetailsListBean> orderDetailsList;

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getCoin() {
                return coin;
            }

            public boolean isDetailsStatus() {
                return detailsStatus;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public static class OrderDetailsListBean {
                public int orderType;
                /**
                 * A public boolean field read directly, with no getter.
                 */
                public boolean isPopSpu;
                public String salesChannel;
                private String spucode;
                /**
                 * An int count beside a string price, so any line total has to be parsed by the
                 * caller.
                 */
                private int productNum;
                private String productPrice;
                private String productName;
                private String imageUrl;

                public String getSpucode() {
                    return spucode;
                }

                public int getProductNum() {
                    return productNum;
                }

                public String getProductPrice() {
                    return productPrice;
                }

                public String getProductName() {
                    return productName;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
