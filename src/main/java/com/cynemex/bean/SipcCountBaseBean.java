/*
 * Holds `data` as a String, not a number, beside getStatus for the inherited status; an unset
 * `data` reads null.
 */
package com.cynemex.bean;

public class SipcCountBaseBean extends ResultBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }
}
