package com.cynemex.utils;

import android.text.TextUtils;

public class StringNullUtil {

    /**
     * True when there is something to show: not null, not empty, not the text "null".
     */
    public static boolean isValue(String str) {
        return !TextUtils.isEmpty(str) && !"null".equals(str);
    }
}
