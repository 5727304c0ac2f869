/*
 * Groups one account summary with two chart series under data. The summary holds nine rebate
 * amounts as doubles. Each series is a list of ChartListBean points, each pairing a double amount
 * with a time string. chartList and revertChartList share that point type, but the class never
 * relates one to the other.
 */
package com.cynemex.bean;

import java.util.List;

public class IncomeDataBean extends ResultBean {
    private DataBean data;

    /**
     * Reads the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShopRebateAccountDTOBean shopRebateAccountDTO;
        private List<ChartListBean> chartList;
        /**
         * Has the same element type as chartList, but nothing here keeps the two lists in step or
         * of equal length.
         */
        private List<ChartListBean> revertChartList;

        public ShopRebateAccountDTOBean getShopRebateAccountDTO() {
            return shopRebateAccountDTO;
        }

        public List<ChartListBean> getChartList() {
            return chartList;
        }

        public List<ChartListBean> getRevertChartList() {
            return revertChartList;
        }

        public static class ShopRebateAccountDTOBean {
            /**
             * Nine independent doubles that the class never sums. Any relation between
             * rebateAmount and the self, group, product and member amounts holds only if the
             * supplied values satisfy it.
             */
            private double rebateAmount;
            private double rebateBalanceAmount;
            private double rebateGoldAmount;
            private double rebateAmountSelf;
            private double rebateAmountGroup;
            private double rebateAmountProductSelf;
            private double rebateAmountProductGroup;
            private double rebateAmountMemberSelf;
            private double rebateAmountMemberGroup;

            public double getRebateAmount() {
                return rebateAmount;
            }

            public double getRebateBalanceAmount() {
                return rebateBalanceAmount;
            }

            public double getRebateGoldAmount() {
                return rebateGoldAmount;
            }

            public double getRebateAmountSelf() {
                return rebateAmountSelf;
            }

            public double getRebateAmountGroup() {
                return rebateAmountGroup;
            }

            public double getRebateAmountProductSelf() {
                return rebateAmountProductSelf;
            }

            public double getRebateAmountProductGroup() {
                return rebateAmountProductGroup;
            }

            public double getRebateAmountMemberSelf() {
                return rebateAmountMemberSelf;
            }

            public double getRebateAmountMemberGroup() {
                return rebateAmountMemberGroup;
            }
        }

        public static class ChartListBean {
            /**
             * amount is a double and time is a string, so ordering points by time needs the string
             * parsed first.
             */
            private double amount;
            private String time;

            public double getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
