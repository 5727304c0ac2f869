/*
 * Null-tolerant conversions from Object to String and to number types, each taking a fallback
 * value, plus a cast from a list of objects to a list of maps. toString and toInt never throw.
 * toFloat and toLong still throw on text that does not parse.
 */
package com.cynemex.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterUtils {
    public static String toString(Object objVal, String defaultVal) {
        // Only null falls back; an object whose toString is empty returns "".
        return null != objVal ? objVal.toString() : defaultVal;
    }

    public static String toString(Object obj) {
        return toString(obj, "");
    }

    public static Integer toInt(Object objVal, Integer defaultVal) {
        try {
            // Any parse failure returns the fallback: "12" gives 12, but "1.5" and " 7" (parseInt
            // does not trim) give defaultVal.
            return null != objVal ? Integer.parseInt(toString(objVal, "0")) : defaultVal;
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static Integer toInt(Object objVal) {
        return toInt(objVal, 0);
    }

    public static Integer toInteger(Object objVal) {
        // The null fallback lets callers tell "absent or unparsable" from 0.
        return toInt(objVal, null);
    }

    public static Float toFloat(Object objVal, float defaultVal) {
        // There is no catch here, so non-numeric text such as "abc" throws NumberFormatException
        // to the caller.
        return null != objVal ? Float.parseFloat(toString(objVal, "0")) : defaultVal;
    }

    public static Float toFloat(Object objVal) {
        return toFloat(objVal, 0f);
    }

    public static Long toLong(Object objVal, long defaultVal) {
        // Like toFloat, a bad string throws here; only null returns defaultVal.
        return null != objVal ? Long.parseLong(toString(objVal)) : defaultVal;
    }

    public static Long toLong(Object objVal) {
        return toLong(objVal, 0);
    }


    public static Double toDouble(Object objVal, Double defaultVal) {
        try {
            // A null objVal throws NullPointerException inside the try, so null also returns
            // defaultVal.
            return Double.parseDouble(objVal.toString());
        } catch (Exception e) {
            return defaultVal;
        }
    }

    public static double toDouble(Object objVal) {
        return toDouble(objVal, 0.0);
    }

    public static List<Map<String, Object>> converterForMapList(List<Object> objLst) {
        List<Map<String, Object>> result = new ArrayList<>();
        // Each element is cast to HashMap as the loop reads it; a non-HashMap element throws
        // ClassCastException, and an empty list gives an empty result.
        for (HashMap<String, Object> hashMap : (List<HashMap<String, Object>>) (List) objLst) {
            result.add(hashMap);
        }
        return result;
    }
}
