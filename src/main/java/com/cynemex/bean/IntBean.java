/*
 * Result whose data is a single int, 0 when never set.
 */
package com.cynemex.bean;

public class IntBean extends ResultBean{

    public int data;
}
