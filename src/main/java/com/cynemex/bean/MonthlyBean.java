/*
 * Holds a list of rows, each with tranTimesFormat, returnedData, totalAmountRebate and
 * totalGoldRebate, all as strings.
 */
package com.cynemex.bean;

import java.util.List;

public class MonthlyBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field is a string, amounts included, so totals or charts need each value parsed
         * first.
         */
        private String tranTimesFormat;
        private String returnedData;
        private String totalAmountRebate;
        private String totalGoldRebate;

        public String getTranTimesFormat() {
            return tranTimesFormat;
        }

        public String getReturnedData() {
            return returnedData;
        }

        public String getTotalAmountRebate() {
            return totalAmountRebate;
        }

        public String getTotalGoldRebate() {
            return totalGoldRebate;
        }
    }
}
