/*
 * Maps user role codes to constants. Each constant carries a description and two mipmap resource
 * ids for role images. createUserRoleEnum resolves a code string to its constant, returning null
 * for empty or unmatched input. Several constants share values: FANS and _688NORMAL have the same
 * description and both images, and GUEST uses the same image twice.
 */
package com.cynemex.enums;

import android.text.TextUtils;

import com.cynemex.R;

/**
 * 描述：用户角色枚举
 */
public enum UserRoleEnum {
    GUEST("GUEST", "游客",R.mipmap.guestimage,R.mipmap.guestimage),
    FANS("FANS", "金卡",R.mipmap.fansimage,R.mipmap.findgold),
    /**
     * A Java identifier cannot start with a digit, so the constant name gets a leading underscore
     * while its code stays 688NORMAL. Lookups must use the code, not name().
     */
    _688NORMAL("688NORMAL", "金卡",R.mipmap.fansimage,R.mipmap.findgold),
    NORMAL("NORMAL", "黑卡",R.mipmap.nomalimage,R.mipmap.findheika),
    ULTIMATE("ULTIMATE", "旗舰店",R.mipmap.qijianimage,R.mipmap.findqijiand),
    MANAGER("MANAGER", "大客户经理",R.mipmap.managerimage,R.mipmap.finddakehu),
    EXPERIENCE_GY("EXPERIENCE_GY", "体验金卡",R.mipmap.tiyanimage,R.mipmap.findtiyan);

    //标识
    private String code;
    //描述
    private String desc;
    private int tagResId;
    /**
     * This is a second image resource, separate from tagResId, which callers pick depending on
     * where the role is shown.
     */
    private int hpTagResId;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getTagResId() {
        return tagResId;
    }

    public int getHpTagResId() {
        return hpTagResId;
    }

    UserRoleEnum(String code, String desc, int tagResId, int hpTagResId) {
        this.code = code;
        this.desc = desc;
        this.tagResId = tagResId;
        this.hpTagResId = hpTagResId;
    }

    /**
     * The match is exact on code. For example, "FANS" gives FANS and "688NORMAL" gives _688NORMAL.
     * A null, empty or unknown code returns null, so callers must check for it before calling
     * getters.
     */
    public static UserRoleEnum createUserRoleEnum(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (UserRoleEnum ure : UserRoleEnum.values()) {
            if (code.equals(ure.code)) {
                return ure;
            }
        }
        return null;
    }
}
