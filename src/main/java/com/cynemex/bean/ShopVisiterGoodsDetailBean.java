/*
 * Holds a ResultBean whose data describes one goods item together with a paged list of customers
 * who viewed it. The item fields are public, and several also have getters and setters. The fields
 * spuId, spucode, isMemberSpu, originalPrice and tags have none and are used directly. Each
 * customer entry keeps a String user id, name, view figure and last visit time, plus an int order
 * count and an avatar reference. This class declares no getStatus, so status access is whatever
 * ResultBean provides.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopVisiterGoodsDetailBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The only private item field, so reach it through the getter. Null-check it before
         * reading list or hasNextPage.
         */
        private CustomerViewedOneGoodsListBean customerViewedOneGoodsList;
        /**
         * Public even though accessors follow, so direct access and the getter and setter all see
         * the same value.
         */
        public String spuImage;
        public String salesChannel;
        public String spuTitle;
        public String price;
        public String spuId;
        public String spucode;
        /**
         * Int flag with no constants here; it reads 0 when unset.
         */
        public int isMemberSpu;
        public String originalPrice;
        /**
         * A single String here, whereas SecondaryPageBean holds tags as a list of TagsBean;
         * nothing in this class splits it.
         */
        public String tags;

        public CustomerViewedOneGoodsListBean getCustomerViewedOneGoodsList() {
            return customerViewedOneGoodsList;
        }

        public void setCustomerViewedOneGoodsList(CustomerViewedOneGoodsListBean customerViewedOneGoodsList) {
            this.customerViewedOneGoodsList = customerViewedOneGoodsList;
        }

        public String getSpuImage() {
            return spuImage;
        }

        public void setSpuImage(String spuImage) {
            this.spuImage = spuImage;
        }

        public String getSalesChannel() {
            return salesChannel;
        }

        public void setSalesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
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

        public static class CustomerViewedOneGoodsListBean {

            private List<ListBean> list;
            /**
             * Reads false when unset, the same as having no further page.
             */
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

                private String userId;
                private String userName;
                private String customerVisitView;
                private String lastVisitTime;
                /**
                 * Int count that defaults to 0, while customerVisitView beside it is text.
                 */
                private int orderCount;
                private String headimgurl;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getCustomerVisitView() {
                    return customerVisitView;
                }

                public void setCustomerVisitView(String customerVisitView) {
                    this.customerVisitView = customerVisitView;
                }

                public String getLastVisitTime() {
                    return lastVisitTime;
                }

                public void setLastVisitTime(String lastVisitTime) {
                    this.lastVisitTime = lastVisitTime;
                }

                public int getOrderCount() {
                    return orderCount;
                }

                public void setOrderCount(int orderCount) {
                    this.orderCount = orderCount;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }
            }
        }
    }
}
