package com.cynemex.floatViewM;

import android.os.Build;

/**
 * Which maker's system the phone runs; some handle floating windows their own way.
 */
public class RomUtils {

    public static boolean isVivoRom() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
