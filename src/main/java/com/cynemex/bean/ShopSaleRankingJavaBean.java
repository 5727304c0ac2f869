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
    public int getStatus() { return status; }

    public static class Data {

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
        }
    }
}
