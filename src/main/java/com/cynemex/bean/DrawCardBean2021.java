/*
 * Response for one drawn prize. It holds a timestamp and a DataBean with the prize type and name,
 * coupon id, amount and validity strings, brand details and blessing text.
 */
package com.cynemex.bean;

public class DrawCardBean2021 extends ResultBean {



    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public int templateId;
        public int id;
        public String prizeType;
        public String couponId;
        public String blessing;
        public String couponStartTime;
        /**
         * A double, unlike the string dates beside it. It reads 0.0 when unassigned.
         */
        public double couponAmount;
        public String brandImgUrl;
        public String brandName;
        public String prizeName;
        public String couponEndTime;
    }
}
