/*
 * Pairs a price and an oldprice, both plain strings with getters and setters and no checks between
 * them.
 */
package com.cynemex.bean;

public class PhoneMoneyBean {

    private String price;
    private String oldprice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldprice() {
        return oldprice;
    }

    public void setOldprice(String oldprice) {
        this.oldprice = oldprice;
    }
}
