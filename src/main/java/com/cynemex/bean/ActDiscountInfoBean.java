/*
 * Response shape for discount info: data holds a double total and a map from string keys to
 * per-activity entries, whose amounts are strings.
 */
package com.cynemex.bean;

import java.util.Map;

public class ActDiscountInfoBean extends ResultBean{

    public String debugMsg;
    public DataBean data;
    public static class DataBean {

        public Map<String,ActivityMapBean> activityMap;
        public double discountAmountTotal;

        public static class ActivityMapBean {

            public String discountAmount;
            public String activityType;
            public int activityId;
            public String discountType;
            public String sendGoldAmount;
            public String priceDifference;
            public String condition;
        }
    }
}
