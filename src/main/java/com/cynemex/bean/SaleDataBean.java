/*
 * Holds sales figures for one response: a summary of seven double amounts and two lists of amount
 * and time points, all in a nested record under a ResultBean subclass that also returns the
 * inherited status. The two chart lists have identical fields but separate element types, so
 * entries cannot move between them without copying each value. Everything passes through plain
 * accessors, with no totals computed or checked.
 */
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

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        /**
         * Null until set; reading any summary amount needs a null check on both data and this
         * field.
         */
        private ShopSaleInfoBean shopSaleInfo;
        /**
         * Both lists are null until set and are returned as the same references that were stored.
         */
        private List<RevertChartListBean> revertChartList;
        private List<ChartListBean> chartList;

        public ShopSaleInfoBean getShopSaleInfo() {
            return shopSaleInfo;
        }

        public void setShopSaleInfo(ShopSaleInfoBean shopSaleInfo) {
            this.shopSaleInfo = shopSaleInfo;
        }

        public List<RevertChartListBean> getRevertChartList() {
            return revertChartList;
        }

        public void setRevertChartList(List<RevertChartListBean> revertChartList) {
            this.revertChartList = revertChartList;
        }

        public List<ChartListBean> getChartList() {
            return chartList;
        }

        public void setChartList(List<ChartListBean> chartList) {
            this.chartList = chartList;
        }

        public static class ChartListBean {

            /**
             * Amount is a double that defaults to 0.0, and time is a String that is never parsed
             * here.
             */
            private double amount;
            private String time;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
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

            /**
             * Each of the seven amounts is a primitive double defaulting to 0.0; no relation among
             * them, such as saleAmountSelf plus saleAmountGroup equalling saleAmount, is computed
             * or enforced, so 100.0, 60.0 and 30.0 are all stored unchanged.
             */
            private double saleAmount;
            private double saleAmountSelf;
            private double saleAmountProductSelf;
            private double saleAmountMemberSelf;
            private double saleAmountGroup;
            private double saleAmountProductGroup;
            private double saleAmountMemberGroup;

            public double getSaleAmount() {
                return saleAmount;
            }

            public void setSaleAmount(double saleAmount) {
                this.saleAmount = saleAmount;
            }

            public double getSaleAmountSelf() {
                return saleAmountSelf;
            }

            public void setSaleAmountSelf(double saleAmountSelf) {
                this.saleAmountSelf = saleAmountSelf;
            }

            public double getSaleAmountProductSelf() {
                return saleAmountProductSelf;
            }

            public void setSaleAmountProductSelf(double saleAmountProductSelf) {
                this.saleAmountProductSelf = saleAmountProductSelf;
            }

            public double getSaleAmountMemberSelf() {
                return saleAmountMemberSelf;
            }

            public void setSaleAmountMemberSelf(double saleAmountMemberSelf) {
                this.saleAmountMemberSelf = saleAmountMemberSelf;
            }

            public double getSaleAmountGroup() {
                return saleAmountGroup;
            }

            public void setSaleAmountGroup(double saleAmountGroup) {
                this.saleAmountGroup = saleAmountGroup;
            }

            public double getSaleAmountProductGroup() {
                return saleAmountProductGroup;
            }

            public void setSaleAmountProductGroup(double saleAmountProductGroup) {
                this.saleAmountProductGroup = saleAmountProductGroup;
            }

            public double getSaleAmountMemberGroup() {
                return saleAmountMemberGroup;
            }

            public void setSaleAmountMemberGroup(double saleAmountMemberGroup) {
                this.saleAmountMemberGroup = saleAmountMemberGroup;
            }
        }

        /**
         * Field for field the same as ChartListBean but a separate class, so a ChartListBean
         * cannot be added to revertChartList.
         */
        public static class RevertChartListBean {

            private double amount;
            private String time;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
