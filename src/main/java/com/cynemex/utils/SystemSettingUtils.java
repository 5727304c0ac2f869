/*
 * Reads the current display metrics and configuration, logs them under TAG and returns them as a
 * list.
 */
package com.cynemex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingUtils {
    public static String TAG = "SystemSettingUtils";

    /**
     * 获取像素尺寸
     */
    public static List<Integer> printResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //屏幕高
        int HEIGHT = dm.heightPixels;
        //屏幕宽
        int WIDTH = dm.widthPixels;
        // smallestWidth
        int sw = context.getResources().getConfiguration().smallestScreenWidthDp;
        DzqLogUtil.showLogE(TAG, "屏幕分辨率:" + WIDTH + "*" + HEIGHT
                + ",dpi:" + dm.densityDpi
                + ",sw:" + sw);
        // The order is fixed: index 0 is width in px, 1 is height in px, 2 is density dpi and 3 is
        // smallest width in dp.
        List<Integer> list = new ArrayList<>();
        list.add(WIDTH);
        list.add(HEIGHT);
        list.add(dm.densityDpi);
        list.add(sw);
        return list;
    }
}
