/*
 * Flat record of one order. It holds identifiers, an int status, payment and commission amounts
 * kept as Strings, shipping details, and a list of line-item records in orderDisplayList. Most
 * fields go through getters and setters, but orderType and each line item's salesChannel are
 * public fields with no accessors. The nested line-item type has the same lowercase name as the
 * list field. Java tells them apart by context: orderDisplayList means the type inside generics
 * and the field elsewhere. No field is initialised, so the item list stays null until set.
 */
package com.cynemex.bean;

import java.util.List;

public class ShopOrderBean {

    private int memberId;
    /**
     * Int status with no constants or checks here; it reads 0 when unset.
     */
    private int orderStatus;
    private String realPayment;
    private int totalNum;
    /**
     * The accessors getRderNo and setRderNo follow this exact spelling, so renaming the field
     * alone would leave them mismatched.
     */
    private String rderNo;
    private String userRole;
    /**
     * An int flag, not a boolean; no allowed values are enforced.
     */
    private int isBuyer;
    private String singleTime;
    private String salesCommission;
    private String goldAmoun;
    private String logisticsNo;
    private String expressCompany;
    /**
     * Public and without accessors, so code reads and writes it directly; it reads 0 when unset.
     */
    public int orderType;
    private List<orderDisplayList> orderDisplayList;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRealPayment() {
        return realPayment;
    }

    public void setRealPayment(String realPayment) {
        this.realPayment = realPayment;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getRderNo() {
        return rderNo;
    }

    public void setRderNo(String rderNo) {
        this.rderNo = rderNo;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getIsBuyer() {
        return isBuyer;
    }

    public void setIsBuyer(int isBuyer) {
        this.isBuyer = isBuyer;
    }

    public String getSingleTime() {
        return singleTime;
    }

    public void setSingleTime(String singleTime) {
        this.singleTime = singleTime;
    }

    public String getSalesCommission() {
        return salesCommission;
    }

    public void setSalesCommission(String salesCommission) {
        this.salesCommission = salesCommission;
    }

    public String getGoldAmoun() {
        return goldAmoun;
    }

    public void setGoldAmoun(String goldAmoun) {
        this.goldAmoun = goldAmoun;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public List<orderDisplayList> getOrderDisplayList() {
        return orderDisplayList;
    }

    public void setOrderDisplayList(List<orderDisplayList> orderDisplayList) {
        this.orderDisplayList = orderDisplayList;
    }

    public static class orderDisplayList {

        private int productId;
        private int productNum;
        /**
         * The line price is kept as text while productNum is an int, so a line total needs the
         * price parsed first. For example, "12.50" with productNum 2 gives 25.00.
         */
        private String productPrice;
        private String productProperty;
        private String productImageUrl;
        private String productName;
        /**
         * Public with no accessors, unlike the other line-item fields.
         */
        public String salesChannel;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductProperty() {
            return productProperty;
        }

        public void setProductProperty(String productProperty) {
            this.productProperty = productProperty;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }
}
