/*
 * Result whose data holds URLs, a message, open-card flags and a count, isFirstBuy and three
 * success flags. Unset booleans read false and openCardNum reads 0.
 */
package com.cynemex.bean;

public class InfoAfterPayBean extends ResultBean{

    public DataBean data;

    public static class DataBean {
        public String qrCodeUrl;
        public String couponImageUrl;
        public String msg;

        public String maishouDarwUrl;
        public boolean haveMaishouDarwChance;
        public boolean ifOpenCard;
        public boolean ifOpenCard2021;
        public int openCardNum;
        public boolean isFirstBuy;
        public boolean successOpenMember;//是否开通会员成功
        public boolean successOpenLive;//是否开通直播权限成功
        public boolean successOpenPop;//是否开通滚动商城权限成功
    }
}
