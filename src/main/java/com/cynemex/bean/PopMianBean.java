/*
 * Holds a single nested record of account figures and status text. The outer object carries only a
 * data reference, and the nested DataBean carries the values through plain getters and setters
 * with no checks or conversion.
 */
package com.cynemex.bean;

public class PopMianBean {

    /**
     * Null until setData is called, so a caller of getData must handle a missing record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        /**
         * A primitive double, so an absent value reads as 0.0 and cannot be told apart from a real
         * zero balance; the String fields below stay null instead.
         */
        private double accountRemain;
        private String addInformation;
        /**
         * Every field from here on is a String, including the money and count values, so a caller
         * doing arithmetic must parse them first, e.g. "12.5" to 12.5, and handle null or
         * non-numeric text itself.
         */
        private String promiseMoney;
        private String waitReceiveMoney;
        private String todayOrderCount;
        private String todaySaleMoney;
        private String auditHints;
        private String reason;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getAccountRemain() {
            return accountRemain;
        }

        public void setAccountRemain(double accountRemain) {
            this.accountRemain = accountRemain;
        }

        public String getAddInformation() {
            return addInformation;
        }

        public void setAddInformation(String addInformation) {
            this.addInformation = addInformation;
        }

        public String getPromiseMoney() {
            return promiseMoney;
        }

        public void setPromiseMoney(String promiseMoney) {
            this.promiseMoney = promiseMoney;
        }

        public String getWaitReceiveMoney() {
            return waitReceiveMoney;
        }

        public void setWaitReceiveMoney(String waitReceiveMoney) {
            this.waitReceiveMoney = waitReceiveMoney;
        }

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(String todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public String getTodaySaleMoney() {
            return todaySaleMoney;
        }

        public void setTodaySaleMoney(String todaySaleMoney) {
            this.todaySaleMoney = todaySaleMoney;
        }

        public String getAuditHints() {
            return auditHints;
        }

        public void setAuditHints(String auditHints) {
            this.auditHints = auditHints;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
