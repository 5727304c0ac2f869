/*
 * Holds a parsed total-sales response: a saleAmount total, a saleNowDay figure, and a list of
 * SsaList order rows with order number, amount, status code, creation time text and user id.
 * TotalSalesRequest parses the body into this bean with fastjson, checks the inherited status
 * against ResultBean.CODE_200, reads both totals and copies each row before passing them to its
 * callback.
 */
package com.cynemex.bean;

import java.util.List;

public class TotalSalesJavaBean extends ResultBean {
    /**
     * Stays null until setData is called; TotalSalesRequest reads it after the status check
     * without a null test.
     */
    private Data data;
    private String debugMsg;

    public static class Data {
        private double saleAmount;
        private double saleNowDay;//当前销售
        private List<SsaList> ssaList;

        @Override
        public String toString() {
            return "Data{" +
                    "saleAmount=" + saleAmount +
                    ", saleNowDay=" + saleNowDay +
                    ", ssaList=" + ssaList +
                    '}';
        }

        public double getSaleNowDay() {
            return saleNowDay;
        }

        public void setSaleNowDay(double saleNowDay) {
            this.saleNowDay = saleNowDay;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }
        public double getSaleAmount() {
            return saleAmount;
        }

        public void setSsaList(List<SsaList> ssaList) {
            this.ssaList = ssaList;
        }
        public List<SsaList> getSsaList() {
            return ssaList;
        }

        /**
         * Has exactly five fields, all copied one by one into new rows by TotalSalesRequest.
         */
        public static class SsaList {
            private String orderNo; //订单号
            private double orderAmount;   //金额
            /**
             * Kept as the raw int code from the response; this class maps it to nothing.
             */
            private int orderStatus;  //状态
            /**
             * Kept as the raw string from the response; no date parsing is done here.
             */
            private String gmtCreate;  //时间
            private String userId;

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }
            public String getOrderNo() {
                return orderNo;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }
            public double getOrderAmount() {
                return orderAmount;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }
            public int getOrderStatus() {
                return orderStatus;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
            public String getUserId() {
                return userId;
            }

        }

    }

    /**
     * status and msg are read from the ResultBean fields directly; SsaList overrides no toString,
     * so the rows inside data print with Object's default form.
     */
    @Override
    public String toString() {
        return "TotalSalesJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * These expose the inherited status and msg; TotalSalesRequest compares getStatus with
     * ResultBean.CODE_200.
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

}
