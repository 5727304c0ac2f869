/*
 * Product entry holding code, title, image, price and bonus as strings, plus a display state, a
 * sales channel and a boolean flag; price is kept as text.
 */
package com.cynemex.bean;

public class RequestGoodsBean {

    private String spuCode;
    private String spuTitle;
    private String spuImage;
    private String price;
    /**
     * Public, yet it also has accessors; both routes read and write the same field.
     */
    public String bonus;
    /**
     * showState, salesChannel and isPopSpu have no accessors, so code uses them as fields; they
     * default to 0, null and false.
     */
    public int showState ;
    public String salesChannel;

    public boolean isPopSpu  ;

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
}
