package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for Qiyu (customer service), which can't be had here: setting the user and opening
 * the service screen do nothing.
 */
public class Unicorn {
    public static boolean setUserInfo(YSFUserInfo info) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
