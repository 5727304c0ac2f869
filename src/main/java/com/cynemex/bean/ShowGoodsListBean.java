/*
 * Plain record for one goods entry, with price kept as text.
 */
package com.cynemex.bean;

public class ShowGoodsListBean {
    public int spuId;
    public String spu;
    public String spuImage;
    public String spuTitle;
    public int showState;
    public String price;
}
