/*
 * Carries three order counters inside a nested data record; the outer object only holds the
 * DataBean reference, which is null until set.
 */
package com.cynemex.bean;

public class PopOrderCountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three counters are primitive ints, so a missing value reads as 0 rather than null.
         */
        private int deliveryedCnt;
        private int waitDevlieryCount;
        private int waitPayCount;

        public int getDeliveryedCnt() {
            return deliveryedCnt;
        }

        public void setDeliveryedCnt(int deliveryedCnt) {
            this.deliveryedCnt = deliveryedCnt;
        }

        public int getWaitDevlieryCount() {
            return waitDevlieryCount;
        }

        public void setWaitDevlieryCount(int waitDevlieryCount) {
            this.waitDevlieryCount = waitDevlieryCount;
        }

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(int waitPayCount) {
            this.waitPayCount = waitPayCount;
        }
    }
}
