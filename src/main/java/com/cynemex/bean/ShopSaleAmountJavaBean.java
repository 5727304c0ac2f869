/*
 * Holds one parsed sales-amount response: a total in Data.saleAmount and a list of SaList rows,
 * each pairing a saleType label with a saleNum figure. All state is private and reached only
 * through setter and getter pairs. The status and msg values come from ResultBean and are
 * re-exposed here as bean properties. Each toString nests the next level's toString, so printing
 * the outer bean prints every row.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopSaleAmountJavaBean extends ResultBean {
    private Data data;
    private String debugMsg;

    /**
     * Nested data block; saleAmount stays 0.0 and saList stays null until their setters are
     * called.
     */
    public static class Data {
        private double saleAmount;
        private List<SaList> saList;

        @Override
        public String toString() {
            return "Data{" +
                    "saleAmount=" + saleAmount +
                    ", saList=" + saList +
                    '}';
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }
        public double getSaleAmount() {
            return saleAmount;
        }

        public void setSaList(List<SaList> saList) {
            this.saList = saList;
        }
        public List<SaList> getSaList() {
            return saList;
        }

        /**
         * One row of the breakdown; the class keeps no link between the rows' saleNum values and
         * the outer saleAmount, so nothing checks that they add up.
         */
        public static class SaList {
            private double saleNum;
            private String saleType;

            @Override
            public String toString() {
                return "SaList{" +
                        "saleType='" + saleType + '\'' +
                        ", saleNum=" + saleNum +
                        '}';
            }

            public void setSaleNum(double saleNum) {
                this.saleNum = saleNum;
            }
            public double getSaleNum() {
                return saleNum;
            }

            public void setSaleType(String saleType) {
                this.saleType = saleType;
            }
            public String getSaleType() {
                return saleType;
            }

        }

    }

    /**
     * status and msg are declared in ResultBean and read here directly; data prints through
     * Data.toString, which prints each SaList row in turn.
     */
    @Override
    public String toString() {
        return "ShopSaleAmountJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * These accessors expose the inherited status and msg as properties of this class.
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
