/*
 * Adds nothing but getStatus, which exposes the status value inherited from ResultBean.
 */
package com.cynemex.bean;

public class SipcMMBaseBean extends ResultBean {

    public int getStatus() {
        return status;
    }
}
