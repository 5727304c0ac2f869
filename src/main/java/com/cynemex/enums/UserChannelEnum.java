/*
 * Maps user channel code strings to constants. Each constant carries a description and a mipmap
 * image resource id used as the channel's tag. createUserRoleEnum returns the constant for an
 * exact code match, or null for empty or unknown codes, and the getters expose the three values.
 */
package com.cynemex.enums;

import android.text.TextUtils;

import com.cynemex.R;

/**
 * 描述：用户渠道枚举
 */
public enum UserChannelEnum {
    YZXM("YZXM", "游在厦门",R.mipmap.ic_home_yzxm),
    CHT("CHT", "楚天都市报",R.mipmap.homecttitle),
    ZGD("ZGD", "学界联盟",R.mipmap.homexuetitle),
    ZT("ZT", "中通创客",R.mipmap.homezttitle),
    XSSC("XSSC", "新商",R.mipmap.homexstitle),
    YKYP("YKYP", "越客优品",R.mipmap.homeyueketitle),
    ZJYS("ZJYS", "银商",R.mipmap.yinshanglogo),
    WHLTC("WHLTC", "乐天城",R.mipmap.letianchenglogo);

    //标识
    private String code;
    //描述
    private String desc;
    /**
     * This holds a drawable resource id from R.mipmap, so it must be passed to resource-loading
     * APIs, not shown as a number.
     */
    private int tagResId;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getTagResId() {
        return tagResId;
    }

    UserChannelEnum(String code, String desc, int tagResId) {
        this.code = code;
        this.desc = desc;
        this.tagResId = tagResId;
    }

    /**
     * Null and empty codes are rejected before the loop, so code.equals cannot throw. The
     * comparison is case-sensitive: "ZT" gives ZT, while "zt" gives null.
     */
    public static UserChannelEnum createUserRoleEnum(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (UserChannelEnum uce : UserChannelEnum.values()) {
            if (code.equals(uce.code)) {
                return uce;
            }
        }
        return null;
    }
}
