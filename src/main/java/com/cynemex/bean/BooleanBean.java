/*
 * Response wrapper whose payload is one primitive boolean, false unless assigned.
 */
package com.cynemex.bean;

public class BooleanBean extends ResultBean {
    public boolean data;
}
