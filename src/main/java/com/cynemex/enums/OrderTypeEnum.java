/*
 * Maps numeric order types to constants with descriptions. The codes are not contiguous: 12 to 14,
 * 21 to 24 and 26 to 29 have no constant. Descriptions are not unique, since TYPE_5 and TYPE_16
 * share one.
 */
package com.cynemex.enums;

/**
 * 描述：订单类型枚举
 */

public enum OrderTypeEnum {

    NORMAL(1, "普通订单"),

    TYPE_2(2, "话费订单"),

    TYPE_3(3, "会员订单"),

    TYPE_4(4, "虚拟订单"),

    TYPE_5(5, "团购订单"),

    TYPE_6(6, "会员升级订单"),

    TYPE_7(7, "刷单"),

    TYPE_8(8, "提店券订单"),

    TYPE_9(9, "兑货券订单"),

    TYPE_10(10, "严选商城"),

    TYPE_11(11, "王卡订单"),

    TYPE_15(15, "热卖订单"),

    TYPE_16(16, "团购订单"),

    TYPE_17(17, "开通直播订单"),

    TYPE_18(18, "pop店保证金订单"),

    TYPE_19(19, "pop店订单"),

    TYPE_20(20, "派单商城普通订单"),

    TYPE_25(25, "派单升级产生订单"),

    TYPE_30(30, "派单商城提货券订单"),
    TYPE_31(31, "变蛙充值订单");

    //标识
    private int orderType;
    //描述
    private String desc;

    public int getOrderType() {
        return orderType;
    }

    OrderTypeEnum(int orderType, String desc) {
        this.orderType = orderType;
        this.desc = desc;
    }

    /**
     * Returns the constant whose orderType equals the argument, by a linear scan over values().
     * For example, 15 gives TYPE_15, while 12 or any code without a constant gives null.
     */
    public static OrderTypeEnum createUserRoleEnum(int orderType) {
        for (OrderTypeEnum ote : OrderTypeEnum.values()) {
            if (orderType == ote.orderType) {
                return ote;
            }
        }
        return null;
    }

}
