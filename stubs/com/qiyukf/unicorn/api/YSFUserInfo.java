package com.qiyukf.unicorn.api;

/** Stand-in for Qiyu's YSFUserInfo (customer service user). */
public class YSFUserInfo {
    public String userId;
}
