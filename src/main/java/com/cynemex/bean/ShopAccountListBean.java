/*
 * Holds a ResultBean whose data wraps a page of account entry records. Each entry keeps its
 * identifiers, description, type codes and creation time as Strings, and one revenue amount as a
 * double. There is no logic, so callers walk data, then pageList, then each entry. They must
 * null-check each step, because nothing is initialised.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopAccountListBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the status field inherited from ResultBean.
     */
    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean {

            private String accountNumber;
            private String descs;
            /**
             * The type codes are free text; no allowed values are enforced here.
             */
            private String processType;
            private String gmtCreate;
            private String balanceType;
            /**
             * The only numeric field in an entry. It defaults to 0.0 when never set, which looks
             * the same as a real zero amount.
             */
            private double revenueAmount;

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getProcessType() {
                return processType;
            }

            public void setProcessType(String processType) {
                this.processType = processType;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getBalanceType() {
                return balanceType;
            }

            public void setBalanceType(String balanceType) {
                this.balanceType = balanceType;
            }

            public double getRevenueAmount() {
                return revenueAmount;
            }

            public void setRevenueAmount(double revenueAmount) {
                this.revenueAmount = revenueAmount;
            }
        }
    }
}
