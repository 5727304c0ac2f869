package com.cynemex.bean;

import java.util.List;

public class SaleDataBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public int getStatus() { return status; }

    public static class DataBean {

        private ShopSaleInfoBean shopSaleInfo;
        private List<Object> revertChartList;
        private List<ChartListBean> chartList;

        public ShopSaleInfoBean getShopSaleInfo() {
            return shopSaleInfo;
        }

        public void setShopSaleInfo(ShopSaleInfoBean shopSaleInfo) {
            this.shopSaleInfo = shopSaleInfo;
        }

        public List<Object> getRevertChartList() {
            return revertChartList;
        }

        public void setRevertChartList(List<Object> revertChartList) {
            this.revertChartList = revertChartList;
        }

        public List<ChartListBean> getChartList() {
            return chartList;
        }

        public void setChartList(List<ChartListBean> chartList) {
            this.chartList = chartList;
        }

        public static class ChartListBean {

            private String amount;
            private String time;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        public static class ShopSaleInfoBean {

            private String saleAmount;
            private String saleAmountSelf;
            private String saleAmountProductSelf;
            private String saleAmountMemberSelf;
            private String saleAmountGroup;
            private String saleAmountProductGroup;
            private String saleAmountMemberGroup;

            public String getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(String saleAmount) {
                this.saleAmount = saleAmount;
            }

            public String getSaleAmountSelf() {
                return saleAmountSelf;
            }

            public void setSaleAmountSelf(String saleAmountSelf) {
                this.saleAmountSelf = saleAmountSelf;
            }

            public String getSaleAmountProductSelf() {
                return saleAmountProductSelf;
            }

            public void setSaleAmountProductSelf(String saleAmountProductSelf) {
                this.saleAmountProductSelf = saleAmountProductSelf;
            }

            public String getSaleAmountMemberSelf() {
                return saleAmountMemberSelf;
            }

            public void setSaleAmountMemberSelf(String saleAmountMemberSelf) {
                this.saleAmountMemberSelf = saleAmountMemberSelf;
            }

            public String getSaleAmountGroup() {
                return saleAmountGroup;
            }

            public void setSaleAmountGroup(String saleAmountGroup) {
                this.saleAmountGroup = saleAmountGroup;
            }

            public String getSaleAmountProductGroup() {
                return saleAmountProductGroup;
            }

            public void setSaleAmountProductGroup(String saleAmountProductGroup) {
                this.saleAmountProductGroup = saleAmountProductGroup;
            }

            public String getSaleAmountMemberGroup() {
                return saleAmountMemberGroup;
            }

            public void setSaleAmountMemberGroup(String saleAmountMemberGroup) {
                this.saleAmountMemberGroup = saleAmountMemberGroup;
            }
        }
    }
}
