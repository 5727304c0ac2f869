/*
 * Exposes the inherited status and msg values through getStatus and getMsg, and adds nothing else.
 */
package com.cynemex.bean;

public class TentcentCardBean extends ResultBean {

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
