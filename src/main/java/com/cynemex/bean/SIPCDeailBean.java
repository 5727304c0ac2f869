/*
 * Holds a list of entries, each with type, amount and date kept as Strings, inside a nested record
 * wrapped by the outer object.
 */
package com.cynemex.bean;

import java.util.List;

public class SIPCDeailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set rather than empty; the getter returns this same list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String type;
            /**
             * Amount is text, so a total over the list needs each entry parsed first, e.g. "3.5"
             * and "1.5" summing to 5.0.
             */
            private String amount;
            private String date;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
        }
    }
}
