/*
 * Holds one time label paired with a double amount, through plain getters and setters, with no
 * validation and no derived values.
 */
package com.cynemex.bean;

public class SaleDataListBean {

    private String time;
    private double amount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
