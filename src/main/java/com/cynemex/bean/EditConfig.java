/*
 * Response carrying a timestamp and a DataBean with a rebate amount and its description, both
 * Strings.
 */
package com.cynemex.bean;

public class EditConfig extends ResultBean {


    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public String rebateAmount;
        public String rebateAmountDesc;
    }
}
