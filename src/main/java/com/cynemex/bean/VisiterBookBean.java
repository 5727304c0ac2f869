/*
 * Adds only getStatus, which returns the status value inherited from ResultBean.
 */
package com.cynemex.bean;

public class VisiterBookBean extends ResultBean {

    public int getStatus() {
        return status;
    }
}
