/*
 * Models the withdrawal response. Status and message come from ResultBean, and this class adds a
 * debug message and a nested Data block of withdrawal amounts, a user grade and a period flag. A
 * mapper or caller fills it through the setters, and readers use the getters. The two toString
 * methods print the whole tree for logging. Every numeric field is a double that defaults to 0.0,
 * and the flag defaults to false, until it is set.
 */
package com.cynemex.bean;

public class WithdrawJavaBean extends ResultBean {
    private String debugMsg;
    private Data data;

    /**
     * Data is a non-static inner class, so each instance belongs to an enclosing WithdrawJavaBean,
     * and code outside the class must create one as outer.new Data(). The Javadoc below lists the
     * field names with sample values in their JSON shape.
     */
    public class Data {

        /**
         * userGrade : FANS
         * canWithdraw : 0
         * thisMonthWithdraw : 65
         * nextMonthWithdraw : 130
         * upCanWithdraw : 0
         * amountSettled : 0
         * expiredTime : false
         * renewWithdrawal : 0.0
         */

        private String userGrade; //用户等级
        private double canWithdraw; //可提现金额
        private double thisMonthWithdraw; //每月提现金额
        private double nextMonthWithdraw;  //下个月最多可提现
        private double upCanWithdraw; //可提现金额_周期内
        private double amountSettled; //已结算金额_周期内
        /**
         * Being a primitive boolean, this reads false whenever the source never sets it, so a
         * missing value cannot be told apart from an explicit false.
         */
        private boolean expiredTime;  //周期内还是周期结算了
        private double renewWithdrawal; //升级金卡后提现金额

        @Override
        public String toString() {
            // String concatenation prints a null userGrade as the text null. Doubles print in
            // Java's default form, so 65 appears as 65.0.
            return "Data{" +
                    "userGrade='" + userGrade + '\'' +
                    ", canWithdraw=" + canWithdraw +
                    ", thisMonthWithdraw=" + thisMonthWithdraw +
                    ", nextMonthWithdraw=" + nextMonthWithdraw +
                    ", upCanWithdraw=" + upCanWithdraw +
                    ", amountSettled=" + amountSettled +
                    ", expiredTime=" + expiredTime +
                    ", renewWithdrawal=" + renewWithdrawal +
                    '}';
        }

        /**
         * The accessors below read and write the fields directly with no checks. Negative or NaN
         * amounts are stored as given.
         */
        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        public double getCanWithdraw() {
            return canWithdraw;
        }

        public void setCanWithdraw(double canWithdraw) {
            this.canWithdraw = canWithdraw;
        }

        public double getThisMonthWithdraw() {
            return thisMonthWithdraw;
        }

        public void setThisMonthWithdraw(double thisMonthWithdraw) {
            this.thisMonthWithdraw = thisMonthWithdraw;
        }

        public double getNextMonthWithdraw() {
            return nextMonthWithdraw;
        }

        public void setNextMonthWithdraw(double nextMonthWithdraw) {
            this.nextMonthWithdraw = nextMonthWithdraw;
        }

        public double getUpCanWithdraw() {
            return upCanWithdraw;
        }

        public void setUpCanWithdraw(double upCanWithdraw) {
            this.upCanWithdraw = upCanWithdraw;
        }

        public double getAmountSettled() {
            return amountSettled;
        }

        public void setAmountSettled(double amountSettled) {
            this.amountSettled = amountSettled;
        }

        /**
         * The is- prefix follows the JavaBean convention for boolean properties, which
         * property-based mappers rely on.
         */
        public boolean isExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(boolean expiredTime) {
            this.expiredTime = expiredTime;
        }

        public double getRenewWithdrawal() {
            return renewWithdrawal;
        }

        public void setRenewWithdrawal(double renewWithdrawal) {
            this.renewWithdrawal = renewWithdrawal;
        }
    }


    @Override
    public String toString() {
        // status and msg are inherited from ResultBean. The nested data is printed through
        // Data.toString, or as the text null when no Data was set.
        return "WithdrawJavaBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", debugMsg='" + debugMsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * These two accessor pairs reach into fields declared in ResultBean, so renaming or narrowing
     * those fields there breaks this class.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public void setDebugMsg(String debugMsg) {
        this.debugMsg = debugMsg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
