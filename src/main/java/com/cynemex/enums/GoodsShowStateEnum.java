/*
 * Maps the integer show state of a goods item to one of three constants, each holding a code and a
 * description.
 */
package com.cynemex.enums;

/**
 * 商品展示状态类型对照
 */
public enum GoodsShowStateEnum {

    NONE(0, "没操作"),
    WAIT(1, "待讲解"),
    EXPLAIN(2, "讲解中");
    //标识
    private int code;
    //描述
    private String desc;

    public int getCode() {
        return code;
    }

    GoodsShowStateEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans the constants linearly and returns the first whose code matches, so 2 gives EXPLAIN.
     * Any code outside 0 to 2 returns null, so callers must check for it.
     */
    public static GoodsShowStateEnum createUserRoleEnum(int code) {
        for (GoodsShowStateEnum gsse : GoodsShowStateEnum.values()) {
            if (code == gsse.code) {
                return gsse;
            }
        }
        return null;
    }
}
