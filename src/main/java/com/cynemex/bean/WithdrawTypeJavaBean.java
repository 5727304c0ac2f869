/*
 * Holds a list of Data rows in `data`, each with orderno, amount, date, status and type as
 * strings, and exposes the inherited status through getStatus.
 */
package com.cynemex.bean;

import java.util.List;

public class WithdrawTypeJavaBean extends ResultBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Data.getStatus returns this row's own string status, while the outer getStatus returns an
     * int from the inherited status; the two share a name but not a type or a value.
     */
    public static class Data {

        private String orderno;
        private String amount;
        private String date;
        private String status;
        private String type;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
