package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for XG push (Tencent), which can't be had here: the device never registers, so there is no token. */
public class XGPushConfig {
    public static String getToken(Context context) {
        return null;
    }
}
