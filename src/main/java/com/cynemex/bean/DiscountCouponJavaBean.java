/*
 * Response holding a list of coupon records. Bean-style accessors cover the list and the inherited
 * status field. Each coupon is a Data object with private fields, paired getters and setters, and
 * a toString that prints every field. Only the nested Data type is Serializable; the enclosing
 * response is not declared so.
 */
package com.cynemex.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountCouponJavaBean extends ResultBean {





    /**
     * Null until setData is called. getData returns this same list reference, not a copy, so
     * changes made through it are visible here.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * status is inherited from the ResultBean hierarchy. These accessors only expose it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }






    /**
     * Static nested class, so it can be created without an enclosing response. With no
     * serialVersionUID declared, Java derives one from the field set, so changing the fields
     * breaks reading back instances stored earlier.
     */
    public static class Data implements Serializable {

        private double amount;
        private String couponId;
        private String couponName;
        /**
         * The date-like values are longs, and the usage and status markers are ints. This class
         * stores them as given and converts none of them.
         */
        private long gmtCreate;
        private String goods;
        private int haveUsed;
        private long id;
        private long outDate;
        private int overdue;
        private long startDate;
        private int useCondition;
        private long useId;
        private int useIt;
        private String description;

        /**
         * Prints all fourteen fields in declaration order. String fields are wrapped in single
         * quotes, so a null couponName prints as couponName='null'. Unset primitives print their
         * defaults, such as amount=0.0 and id=0.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "amount=" + amount +
                    ", couponId='" + couponId + '\'' +
                    ", couponName='" + couponName + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    ", goods='" + goods + '\'' +
                    ", haveUsed=" + haveUsed +
                    ", id=" + id +
                    ", outDate=" + outDate +
                    ", overdue=" + overdue +
                    ", startDate=" + startDate +
                    ", useCondition=" + useCondition +
                    ", useId=" + useId +
                    ", useIt=" + useIt +
                    ", description='" + description + '\'' +
                    '}';
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getAmount() {
            return amount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponName() {
            return couponName;
        }
        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public String getGoods() {
            return goods;
        }

        public void setHaveUsed(int haveUsed) {
            this.haveUsed = haveUsed;
        }

        public int getHaveUsed() {
            return haveUsed;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setOutDate(long outDate) {
            this.outDate = outDate;
        }

        public long getOutDate() {
            return outDate;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseId(long useId) {
            this.useId = useId;
        }

        public long getUseId() {
            return useId;
        }

        public void setUseIt(int useIt) {
            this.useIt = useIt;
        }

        public int getUseIt() {
            return useIt;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
