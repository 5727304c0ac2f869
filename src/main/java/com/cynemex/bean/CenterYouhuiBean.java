/*
 * Response with a list of coupon entries, all public fields. amount and useCondition are doubles,
 * while both dates stay strings.
 */
package com.cynemex.bean;

import java.util.List;

public class CenterYouhuiBean extends ResultBean {
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int couponId;
        public String couponName;
        public double amount;
        public double useCondition;
        public String description;
        public String startDateStr;
        public String outDateStr;
        public int allowTransfer;
    }
}
