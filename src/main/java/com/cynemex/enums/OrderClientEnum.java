/*
 * Single-constant enum pairing the order client type "2" with its description, both as public
 * mutable fields.
 */
package com.cynemex.enums;

/**
 * 描述：订单类型枚举
 */

public enum OrderClientEnum {

    TYPE_BUYER("2", "买手商品订单");

    public String type;
    public String desc;

    OrderClientEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

}
