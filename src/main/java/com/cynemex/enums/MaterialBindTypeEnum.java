/*
 * Lists the binding types of a material. Each constant's code equals its own name, and NOURL and
 * LINKURL carry an empty description.
 */
package com.cynemex.enums;

/**
 * 描述：绑定类型
 */
public enum MaterialBindTypeEnum {
    NOURL("NOURL",""),
    ACTIVITY("ACTIVITY", "活动"),
    GOODSDETAIL("GOODSDETAIL", "商详"),
    GOODSLIST("GOODSLIST", "商品列表"),
    LINKURL("LINKURL",""),
    COUPON("COUPON","优惠券");

    //标识
    private String code;
    //描述
    private String desc;

    /**
     * No lookup by code exists here, so callers compare getCode results themselves.
     */
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    MaterialBindTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
