/*
 * Reply whose data is a single plain string.
 */
package com.cynemex.bean;

public class CloseRoomBaseBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
