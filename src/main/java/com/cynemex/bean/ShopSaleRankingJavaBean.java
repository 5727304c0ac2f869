/*
 * Holds a ResultBean whose Data carries an overall sale total and a list of per-shop entries. Each
 * entry has a long user id, a shop name, an avatar, a nickname and a double sale sum. Types are
 * written fully qualified, such as ShopSaleRankingJavaBean.Data.SsrList, though the short names
 * resolve the same way inside the class. Nothing orders the list or checks that the entries add up
 * to saleTotal; both are stored exactly as set.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopSaleRankingJavaBean extends ResultBean {

    private ShopSaleRankingJavaBean.Data data;

    public ShopSaleRankingJavaBean.Data getData() {
        return data;
    }

    public void setData(ShopSaleRankingJavaBean.Data data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public static class Data {

        /**
         * Set independently of ssrList; it is not computed from the entries.
         */
        private double saleTotal;
        private List<ShopSaleRankingJavaBean.Data.SsrList> ssrList;

        public double getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(double saleTotal) {
            this.saleTotal = saleTotal;
        }

        public List<ShopSaleRankingJavaBean.Data.SsrList> getSsrList() {
            return ssrList;
        }

        public void setSsrList(List<ShopSaleRankingJavaBean.Data.SsrList> ssrList) {
            this.ssrList = ssrList;
        }

        public static class SsrList {

            /**
             * A long, unlike the int userId in ShopTotleBean, so values above 2147483647 fit here.
             */
            private long userId;
            private String shopName;
            private String headimgurl;
            private String nickname;
            /**
             * Double that defaults to 0.0 when unset.
             */
            private double saleSum;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public double getSaleSum() {
                return saleSum;
            }

            public void setSaleSum(double saleSum) {
                this.saleSum = saleSum;
            }
        }
    }
}
