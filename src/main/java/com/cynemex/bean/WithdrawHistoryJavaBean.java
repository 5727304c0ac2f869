/*
 * Page of withdrawal records. Unlike the other response beans here, it does not extend ResultBean,
 * so it carries no status or msg: just the page size, a page total, an overall amount and a list
 * of PageList rows. The outer fields are private behind accessors, while the PageList fields are
 * public and also have getters and setters, so both paths read and write the same field. Both
 * classes override toString for logging, and the outer one prints each row through
 * PageList.toString.
 */
package com.cynemex.bean;

import java.util.List;

public class WithdrawHistoryJavaBean {

    private int pageSize;
    private int pageTotal;
    /**
     * The overall amount is stored on its own. No code sums the rows' amount or applyAmount to
     * produce it, so it is not tied to them.
     */
    private double amount;
    private List<PageList> pageList;

    /**
     * Fields print in the order pageSize, pageList, pageTotal, amount. pageList goes through
     * List.toString, which calls PageList.toString on each row.
     */
    @Override
    public String toString() {
        return "WithdrawHistoryJavaBean{" +
                "pageSize=" + pageSize +
                ", pageList=" + pageList +
                ", pageTotal=" + pageTotal +
                ", amount=" + amount +
                '}';
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageList(List<PageList> pageList) {
        this.pageList = pageList;
    }

    public List<PageList> getPageList() {
        return pageList;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public static class PageList {

        /**
         * These public fields also have accessors. Writing a field directly and calling its setter
         * have the same effect, since the setters do no checking.
         */
        public String userId;
        public String withdrawNo;
        public String type;
        /**
         * taxes and previousBalance are strings while amount and applyAmount are doubles, so
         * arithmetic across them needs parsing first, for example
         * Double.parseDouble(previousBalance).
         */
        public String taxes;
        public double amount;
        public String phone;
        public String account;
        /**
         * This row-level status is a String with its own getter and setter; this class does not
         * interpret its values.
         */
        public String status;
        public String previousBalance;
        /**
         * gmtCreate, payTime and date are all plain strings; this class does no parsing or
         * ordering by time.
         */
        public String gmtCreate;
        public String payTime;
        public String failReason;
        public String name;
        public double applyAmount;
        public String date;

        /**
         * Most String fields print inside single quotes, but status, gmtCreate and payTime print
         * bare. A null in those three shows as null without quotes, and a value shows without
         * delimiters.
         */
        @Override
        public String toString() {
            return "PageList{" +
                    "userId='" + userId + '\'' +
                    ", withdrawNo='" + withdrawNo + '\'' +
                    ", type='" + type + '\'' +
                    ", taxes='" + taxes + '\'' +
                    ", amount=" + amount +
                    ", phone='" + phone + '\'' +
                    ", account='" + account + '\'' +
                    ", status=" + status +
                    ", previousBalance='" + previousBalance + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    ", payTime=" + payTime +
                    ", failReason='" + failReason + '\'' +
                    ", name='" + name + '\'' +
                    ", applyAmount=" + applyAmount +
                    ", date='" + date + '\'' +
                    '}';
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setWithdrawNo(String withdrawNo) {
            this.withdrawNo = withdrawNo;
        }

        public String getWithdrawNo() {
            return withdrawNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setTaxes(String taxes) {
            this.taxes = taxes;
        }

        public String getTaxes() {
            return taxes;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getAmount() {
            return amount;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setPreviousBalance(String previousBalance) {
            this.previousBalance = previousBalance;
        }

        public String getPreviousBalance() {
            return previousBalance;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public String getFailReason() {
            return failReason;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setApplyAmount(double applyAmount) {
            this.applyAmount = applyAmount;
        }

        public double getApplyAmount() {
            return applyAmount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }
    }
}
