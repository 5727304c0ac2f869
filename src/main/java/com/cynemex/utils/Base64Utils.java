package com.cynemex.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * Standard base64, in lines of 76 characters.
     */
    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
