/*
 * Same shape as SipcBaseBean: an int `data` that reads 0 when unset, and getStatus over the
 * inherited status.
 */
package com.cynemex.bean;

public class SipcSayBaseBean extends ResultBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }
}
