package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for update-app's AppUpdateUtils: the app's version name from the PackageManager. */
public class AppUpdateUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
