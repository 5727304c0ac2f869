package com.cynemex.bean;

public class SubmitOrderBean extends ResultBean {


    /**
     * status : 200
     * msg : 提交成功
     * data : {"transactionNo":"E20190406135429770cd4bcdd3b421faf","transactionPriceRmb":"1"}
     * debugMsg : 请求成功
     */

    public DataBean data;
    public String debugMsg;

    public static class DataBean {
        /**
         * transactionNo : E20190406135429770cd4bcdd3b421faf
         * transactionPriceRmb : 1
         */

        public String transactionNo;
        /**
         * The price is a string, so it must be parsed before any arithmetic.
         */
        public String transactionPriceRmb;

    }
}
