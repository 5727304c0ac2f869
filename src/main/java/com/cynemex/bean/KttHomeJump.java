/*
 * Result whose data holds three strings, appId, originalId and jumpHurl, each null when unset.
 */
package com.cynemex.bean;

public class KttHomeJump extends ResultBean{

    public DataBean data;

    public static class DataBean {
        public String appId;//登录配置的appId;可以为空,为空则自有配置
        public String originalId;//小程序id
        public String jumpHurl;//活动链接
    }
}
