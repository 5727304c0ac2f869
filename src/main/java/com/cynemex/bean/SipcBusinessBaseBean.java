/*
 * Carries a DataBean whose only field is businessId, plus getStatus, which exposes the status
 * value inherited from ResultBean.
 */
package com.cynemex.bean;

public class SipcBusinessBaseBean extends ResultBean {

    /**
     * Null until setData runs, so getData().getBusinessId() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String businessId;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
    }
}
