/*
 * Result with debugMsg and data holding idCard, name, and front and back image URLs.
 */
package com.cynemex.bean;

public class IdCardInfoShowBean extends ResultBean{


    public DataBean data;
    public String debugMsg;

    public static class DataBean {
        public String idCard;
        public String idCardBackUrl;
        public String idCardFrontUrl;
        public String name;
    }
}
