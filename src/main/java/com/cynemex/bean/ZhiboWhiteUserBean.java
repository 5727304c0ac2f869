/*
 * Holds a response whose data carries two independent boolean switches, isOpenLive and isOpenPop,
 * each false until set.
 */
package com.cynemex.bean;

public class ZhiboWhiteUserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean isOpenLive;
        private boolean isOpenPop;

        /**
         * The getters carry the is prefix twice, isIsOpenLive and isIsOpenPop, because the field
         * names themselves start with is.
         */
        public boolean isIsOpenLive() {
            return isOpenLive;
        }

        public void setIsOpenLive(boolean isOpenLive) {
            this.isOpenLive = isOpenLive;
        }

        public boolean isIsOpenPop() {
            return isOpenPop;
        }

        public void setIsOpenPop(boolean isOpenPop) {
            this.isOpenPop = isOpenPop;
        }
    }
}
