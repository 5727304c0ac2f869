/*
 * Callback contract that delivers a price, as a string, to whoever implements getPrice.
 */
package com.cynemex.gtinterface;

public interface MaseterPriceCallBack {
    void getPrice(String price);
}
