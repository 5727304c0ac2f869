/*
 * Names the share and save targets. Only value is readable through getValue, and desc has no
 * accessor.
 */
package com.cynemex.enums;

public enum ShareSaveEnum {
    /**
     * Each constant's value string equals its own name, so value matches name().
     */
    WXFriend("WXFriend","微信"),
    WXFrindCircle("WXFrindCircle","微信朋友圈"),

    savePhoto("savePhoto","保存图片"),
    copyLink("copyLink","复制链接");

    private String value;
    private String desc;
    ShareSaveEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
    public String getValue() {
        return value;
    }

}
