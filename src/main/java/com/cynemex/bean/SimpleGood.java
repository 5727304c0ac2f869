/*
 * Pairs a productId with a number, both set through the constructor.
 */
package com.cynemex.bean;

public class SimpleGood {
    public int productId;
    public int number;

    public SimpleGood(int productId, int number) {
        this.productId = productId;
        this.number = number;
    }
}
