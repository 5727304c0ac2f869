/*
 * Wraps a single isShow flag inside data; it is read through isIsShow.
 */
package com.cynemex.bean;

public class ManagerDDDBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isShow;

        public boolean isIsShow() {
            return isShow;
        }
    }
}
