/*
 * A goods entry with private bonus, flag, price, code, image and title behind get/set pairs, and
 * public salesChannel, showState and isPopSpu that callers write directly. It is built either
 * empty or through the full constructor.
 */
package com.cynemex.bean;

public class Goods {

    /**
     * Neither constructor sets this, so it stays null until a caller assigns it.
     */
    public String salesChannel;

    public int showState;//0:商品，1:优惠券,2:努力中
    public boolean isPopSpu;
    private String bonus;
    private String flag;
    private String price;
    private String spuCode;
    private String spuImage;
    private String spuTitle;

    /**
     * Leaves every string null, showState 0 and isPopSpu false, so an entry built this way reports
     * the first state listed in the showState comment.
     */
    public Goods() {
    }

    /**
     * @param bonus
     * @param flag
     * @param price
     * @param spuCode
     * @param spuImage
     * @param spuTitle
     * @param showState 0:商品，1:优惠券,2:努力中
     * @param isPopSpu
     */
    public Goods(String bonus, String flag, String price, String spuCode, String spuImage, String spuTitle, int showState, boolean isPopSpu) {

        // Assigns each argument to its matching field in turn; salesChannel is not among them.
        this.bonus = bonus;
        this.flag = flag;
        this.price = price;
        this.spuCode = spuCode;
        this.spuImage = spuImage;
        this.spuTitle = spuTitle;
        this.showState = showState;

        this.isPopSpu = isPopSpu;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpuTitle() {
        return spuTitle;
    }

    public void setSpuTitle(String spuTitle) {
        this.spuTitle = spuTitle;
    }

    public String getSpuImage() {
        return spuImage;
    }

    public void setSpuImage(String spuImage) {
        this.spuImage = spuImage;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
