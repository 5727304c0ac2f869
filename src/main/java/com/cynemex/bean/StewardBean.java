/*
 * Holds one DataBean with two strings, houseKeeperWechat and houseKeeperQrImageUrl; it does not
 * extend ResultBean, so it has no status member.
 */
package com.cynemex.bean;

public class StewardBean {

    /**
     * Null until setData runs, so read either string through getData only after a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String houseKeeperWechat;
        private String houseKeeperQrImageUrl;

        public String getHouseKeeperWechat() {
            return houseKeeperWechat;
        }

        public void setHouseKeeperWechat(String houseKeeperWechat) {
            this.houseKeeperWechat = houseKeeperWechat;
        }

        public String getHouseKeeperQrImageUrl() {
            return houseKeeperQrImageUrl;
        }

        public void setHouseKeeperQrImageUrl(String houseKeeperQrImageUrl) {
            this.houseKeeperQrImageUrl = houseKeeperQrImageUrl;
        }
    }
}
