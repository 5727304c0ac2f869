/*
 * Paged response of balance records. The envelope adds a debugMsg and a Data page to the status
 * and msg inherited from ResultBean, and Data holds the page size, a total and a list of PageList
 * rows. All fields sit behind plain getter and setter pairs with no checks. toString on the
 * envelope delegates to Data.toString, which in turn prints the list through List.toString.
 */
package com.cynemex.bean;

import java.util.List;

public class WithdrawAllAmountJavaBean extends ResultBean{

    private Data data;
    private String debugMsg;

    /**
     * status and msg come from ResultBean. data is printed through Data.toString, so the output
     * nests the page fields inside this string.
     */
    @Override
    public String toString() {
        return "WithdrawAllAmountJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * These four accessors read and write the inherited status and msg fields so that they behave
     * as bean properties of this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * pageSize and pageTotal are stored as given. No code derives one from the other or checks
         * them against the length of pageList.
         */
        private int pageSize;
        private int pageTotal;
        private List<PageList> pageList;

        /**
         * Prints pageList between pageSize and pageTotal, not in declaration order. PageList has
         * no toString of its own, so each row prints in Object's default class-name-and-hash form
         * rather than as its field values.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "pageSize=" + pageSize +
                    ", pageList=" + pageList +
                    ", pageTotal=" + pageTotal +
                    '}';
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageList(List<PageList> pageList) {
            this.pageList = pageList;
        }

        public List<PageList> getPageList() {
            return pageList;
        }


        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public int getPageTotal() {
            return pageTotal;
        }
        public static class PageList {

            private String balanceDetailsId;
            private long userId;
            private String accountNumber;
            /**
             * revenueAmount is a double and reads as 0.0 when never set.
             */
            private double revenueAmount;
            private String processType;
            private String balanceType;
            /**
             * gmtCreate is a long but gmtModified is a String, so comparing or formatting the two
             * timestamps needs separate handling.
             */
            private long gmtCreate;
            private String gmtModified;
            /**
             * isFailure is a String, not a boolean. Its accessor is therefore getIsFailure, and
             * callers compare its text rather than testing a flag.
             */
            private String isFailure;
            private String descs;
            public void setBalanceDetailsId(String balanceDetailsId) {
                this.balanceDetailsId = balanceDetailsId;
            }

            public String getBalanceDetailsId() {
                return balanceDetailsId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public long getUserId() {
                return userId;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setRevenueAmount(double revenueAmount) {
                this.revenueAmount = revenueAmount;
            }

            public double getRevenueAmount() {
                return revenueAmount;
            }

            public void setProcessType(String processType) {
                this.processType = processType;
            }

            public String getProcessType() {
                return processType;
            }

            public void setBalanceType(String balanceType) {
                this.balanceType = balanceType;
            }

            public String getBalanceType() {
                return balanceType;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtModified(String gmtModified) {
                this.gmtModified = gmtModified;
            }

            public String getGmtModified() {
                return gmtModified;
            }

            public void setIsFailure(String isFailure) {
                this.isFailure = isFailure;
            }

            public String getIsFailure() {
                return isFailure;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getDescs() {
                return descs;
            }
        }
    }
}
