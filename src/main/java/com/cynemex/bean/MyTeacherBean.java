/*
 * Carries the my-teacher reply: three pairs of WeChat number and QR code link, one each for the
 * buyer, the store manager and the shareholder. The fields are public and are also exposed through
 * getters. DataBean has no setters.
 */
package com.cynemex.bean;

/**
 * 我的老师 返回数据
 */
public class MyTeacherBean extends ResultBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public String weixinNumber;//买手微信号
        public String wechatQrCodeUrl; //	买手二维码链接
        public String flagshipWeChatNumber;//店长微信号
        public String flagshipWechatQrCodeUrl; //店长二维码链接
        public String managerWeChatNumber; //股东微信账号
        public String managerWechatQrCodeUrl; //	股东二维码链接

        public String getWeixinNumber() {
            return weixinNumber;
        }

        /**
         * Returns the String field typed as Object, so a caller that wants text needs a cast or
         * toString. The same holds for the other two QR link getters.
         */
        public Object getWechatQrCodeUrl() {
            return wechatQrCodeUrl;
        }

        public String getFlagshipWeChatNumber() {
            return flagshipWeChatNumber;
        }

        public Object getFlagshipWechatQrCodeUrl() {
            return flagshipWechatQrCodeUrl;
        }

        public String getManagerWeChatNumber() {
            return managerWeChatNumber;
        }

        public Object getManagerWechatQrCodeUrl() {
            return managerWechatQrCodeUrl;
        }
    }
}
