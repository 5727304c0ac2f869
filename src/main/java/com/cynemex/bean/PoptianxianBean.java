/*
 * Reads back the inherited ResultBean status and msg, adding no data.
 */
package com.cynemex.bean;

public class PoptianxianBean extends ResultBean {

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
