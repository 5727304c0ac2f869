/*
 * Maps sales channel code strings to constants with descriptions. The lookup is by exact code, and
 * empty input yields null.
 */
package com.cynemex.enums;

import android.text.TextUtils;

/**
 * 描述：销售渠道
 */
public enum SalesChannelEnum {
    G_7801("7801", "零售"),
    G_7802("7802", "高佣（买手）"),
    G_7803("7803", "社区团购"),
    G_7804("7804", "时刻YOU派"),
    G_7805("7805", "POP商品"),
    G_LIVE("LIVE", "直播商品");

    //标识
    private String code;
    //描述
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    SalesChannelEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The empty check runs first, so a null code returns null instead of throwing on code.equals.
     * Matching is exact and case-sensitive: "7803" gives G_7803, while "live" or "7806" gives
     * null.
     */
    public static SalesChannelEnum createUserRoleEnum(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (SalesChannelEnum sce : SalesChannelEnum.values()) {
            if (code.equals(sce.code)) {
                return sce;
            }
        }
        return null;
    }
}
