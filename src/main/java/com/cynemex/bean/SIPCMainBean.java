/*
 * Holds a list of dated price points plus three summary values in one nested record; the list
 * entries use double prices while the summary values are Strings.
 */
package com.cynemex.bean;

import java.util.List;

public class SIPCMainBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; each entry pairs a date String with a double price, kept in the order
         * the list was set.
         */
        private List<ListBean> list;
        private String sipcNum;
        /**
         * A String, while ListBean.price is a double, so comparing the summary with a list entry
         * needs parsing first, e.g. "1.25" to 1.25.
         */
        private String sipcPrice;
        private String sipcBalance;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getSipcNum() {
            return sipcNum;
        }

        public void setSipcNum(String sipcNum) {
            this.sipcNum = sipcNum;
        }

        public String getSipcPrice() {
            return sipcPrice;
        }

        public void setSipcPrice(String sipcPrice) {
            this.sipcPrice = sipcPrice;
        }

        public String getSipcBalance() {
            return sipcBalance;
        }

        public void setSipcBalance(String sipcBalance) {
            this.sipcBalance = sipcBalance;
        }

        public static class ListBean {

            private String date;
            /**
             * Defaults to 0.0 when unset, which reads the same as a real zero price.
             */
            private double price;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
