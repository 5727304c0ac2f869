package com.cynemex.utils;

public class BaseUtils {

    /**
     * Drops trailing zeros and a trailing dot, as PriceShowUtil does.
     */
    public static String subZeroAndDot(String s) {
        return PriceShowUtil.subZeroAndDot(s);
    }
}
