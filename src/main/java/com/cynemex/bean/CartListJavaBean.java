/*
 * Mutable model of one cart line that is built in code rather than parsed as a reply, since it
 * does not extend ResultBean. Every field has a plain getter and setter. The setters do no checks
 * and no conversion, so the values are exactly what callers put in. Its activitys list uses the
 * element type nested in ShopCartListBean, so lines built from that reply can keep its activity
 * entries.
 */
package com.cynemex.bean;

import java.util.List;

public class CartListJavaBean {
    private String cartId;
    private String shopName;
    private String productId;
    private String productName;
    private String productImageUrl;
    private String spuId;
    /**
     * setNum accepts any value; keeping num within maxPurchase is left to the callers.
     */
    private int num;
    private int maxPurchase;
    /**
     * All three price values are strings; any total must be computed by the caller after parsing
     * them.
     */
    private String price;
    private String originalPrice;
    private String priced;
    /**
     * overseas and isRelease are int flags whose values are not defined in this class.
     */
    private int overseas;
    private int isRelease;
    private List<ShopCartListBean.DataBean.PageListBean.ActivitysBean> activitys;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getMaxPurchase() {
        return maxPurchase;
    }

    public void setMaxPurchase(int maxPurchase) {
        this.maxPurchase = maxPurchase;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPriced() {
        return priced;
    }

    public void setPriced(String priced) {
        this.priced = priced;
    }

    public int getOverseas() {
        return overseas;
    }

    public void setOverseas(int overseas) {
        this.overseas = overseas;
    }

    public int getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    public List<ShopCartListBean.DataBean.PageListBean.ActivitysBean> getActivitys() {
        return activitys;
    }

    /**
     * Stores the given list reference itself, so later changes to that list through the caller
     * show up here.
     */
    public void setActivitys(List<ShopCartListBean.DataBean.PageListBean.ActivitysBean> activitys) {
        this.activitys = activitys;
    }
}
