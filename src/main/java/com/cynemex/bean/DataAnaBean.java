/*
 * Carries two ranking lists under one data object. One ranks goods with visit and paid-order
 * counts as ints and the price as text. The other ranks categories by an allVisitView count. The
 * category entries are the only ones here with setters, so they can be built or edited in code as
 * well as read.
 */
package com.cynemex.bean;

import java.util.List;

public class DataAnaBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ViewedGoodsRankingBean> viewedGoodsRanking;
        private List<ViewedGoodsCategoryRankingBean> viewedGoodsCategoryRanking;

        public List<ViewedGoodsRankingBean> getViewedGoodsRanking() {
            return viewedGoodsRanking;
        }

        public List<ViewedGoodsCategoryRankingBean> getViewedGoodsCategoryRanking() {
            return viewedGoodsCategoryRanking;
        }

        public static class ViewedGoodsRankingBean {
            /**
             * Public with no getter, so salesChannel is read directly.
             */
            public String salesChannel;
            private String spucode;
            private String spuTitle;
            private String spuImage;
            /**
             * The price is kept as a string, so any arithmetic on it needs parsing first.
             */
            private String price;
            private int visitView;
            private int paidOrderNum;

            public String getSpucode() {
                return spucode;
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

            public int getVisitView() {
                return visitView;
            }

            public int getPaidOrderNum() {
                return paidOrderNum;
            }
        }

        /**
         * Pairs a categoryName with an allVisitView int. Unlike the goods entries, it exposes
         * setters for both fields.
         */
        public static class ViewedGoodsCategoryRankingBean {
            private String categoryName;
            private int allVisitView;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getAllVisitView() {
                return allVisitView;
            }

            public void setAllVisitView(int allVisitView) {
                this.allVisitView = allVisitView;
            }
        }
    }
}
