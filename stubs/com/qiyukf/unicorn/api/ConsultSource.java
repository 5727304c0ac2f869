package com.qiyukf.unicorn.api;

/** Stand-in for Qiyu's ConsultSource: where a customer service session was opened from. */
public class ConsultSource {
    public int vipLevel;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
    }
}
