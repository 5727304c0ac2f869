/*
 * Lists activity template types. Each constant carries a public type string equal to its own name
 * and a private description. LINK and LINKURL share one description. No lookup method exists, so
 * callers compare the public type field directly.
 */
package com.cynemex.enums;

/**
 * 描述：活动模板
 */
public enum TemplateEnum {
    MAISHOU("MAISHOU", "买手专区"),
    RECHARGE("RECHARGE", "充值中心"),
    LEVEL_2_CATEGORY("LEVEL_2_CATEGORY", "首页切换二级类目"),
    LIVE_ROOM("LIVE_ROOM", "直播间"),
    LIVE("LIVE", "直播列表"),
    SMALL_PROGRAM("SMALL_PROGRAM", "小程序"),
    GOODSDETAIL("GOODSDETAIL", "商详"),
    LINK("LINK", "h5"),
    LINKURL("LINKURL", "h5"),
    ACTIVITY("ACTIVITY", "活动"),
    DISCOUNT("DISCOUNT", "二级页面"),
    GOODSLIST("GOODSLIST", "商品列表"),
    COUPON("COUPON", "优惠券");

    /**
     * type is public and non-final, so any code can reassign it on the shared enum constant, and
     * every user sees the change.
     */
    public String type;
    private String desc;

    TemplateEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

}
