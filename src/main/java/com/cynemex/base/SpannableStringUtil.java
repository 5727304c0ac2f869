package com.cynemex.base;

import android.text.TextUtils;

/**
 * Text checks used by the search screens.
 */
public class SpannableStringUtil {

    /**
     * True for a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean NewisMobile(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^1\\d{10}$");
    }
}
