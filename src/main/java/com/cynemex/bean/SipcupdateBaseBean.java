/*
 * Exposes only getStatus, which returns the status value it inherits from ResultBean.
 */
package com.cynemex.bean;

public class SipcupdateBaseBean extends ResultBean {

    public int getStatus() {
        return status;
    }
}
