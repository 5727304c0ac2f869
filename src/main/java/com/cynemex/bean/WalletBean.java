/*
 * Response for wallet totals. DataBean holds eleven double sums, which read as 0.0 when unset.
 * Only read accessors exist, so the public fields are the only way to set the sums. getStatus and
 * getMsg expose the status and msg fields inherited from ResultBean.
 */
package com.cynemex.bean;

public class WalletBean extends ResultBean {

    public DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public double amountSummation;
        public double amountMonthlySummation;
        public double goldSummation;
        /**
         * grouponBackSummation and sipcoutBackSummation have no getter. Code that reads through
         * accessors therefore sees nine of the eleven sums and must read these two fields
         * directly.
         */
        public double grouponBackSummation;
        public double pendAmountSummation;
        public double pendAmountMonthlySummation;
        public double waitIssueAmountMonthlySummation;
        public double goldAccountSummation;
        public double pendGoldSummation;
        public double balanceAmountSummation;
        public double sipcoutBackSummation;

        public double getAmountSummation() {
            return amountSummation;
        }

        public double getAmountMonthlySummation() {
            return amountMonthlySummation;
        }

        public double getGoldSummation() {
            return goldSummation;
        }

        public double getPendAmountSummation() {
            return pendAmountSummation;
        }

        public double getPendAmountMonthlySummation() {
            return pendAmountMonthlySummation;
        }

        public double getWaitIssueAmountMonthlySummation() {
            return waitIssueAmountMonthlySummation;
        }

        public double getGoldAccountSummation() {
            return goldAccountSummation;
        }

        public double getPendGoldSummation() {
            return pendGoldSummation;
        }

        public double getBalanceAmountSummation() {
            return balanceAmountSummation;
        }

    }
}
