/*
 * Writes error-level logcat messages, gated by a global switch that initShow sets. Messages longer
 * than maxLength are split into chunks, each tagged with its index.
 */
package com.cynemex.utils;

import android.text.TextUtils;
import android.util.Log;

public class DzqLogUtil {

    //是否显示log
    private static boolean showLog = true;
    private static int maxLength = 3500;

    public static void initShow(boolean isShow){
        showLog = isShow;
    }

    public static void showLogE(String str){
        showLogE("dzq", str);
    }


    public static void showLogE(String tag, String msg){

        if(showLog){
            if (!TextUtils.isEmpty(msg)) {
                int strLength = msg.length();
                int start = 0;
                int end = strLength;
                int i = 0;

                if (strLength > maxLength) {

                    // For 8000 chars, num is 2: chunks 0–3500 and 3500–7000 go out as "-> 0" and
                    // "-> 1", then 7000–8000 as "-> 2"; an exact multiple like 7000 ends with an
                    // empty chunk.
                    int num = strLength / maxLength;
                    i = 0;
                    while (i < num) {
                        start = maxLength * i;
                        end = maxLength * (i + 1);
                        Log.e(tag + "-> " + i, msg.substring(start, end));
                        i++;
                    }
                    start = maxLength * i;
                    end = strLength;
                    Log.e(tag + "-> " + i, msg.substring(start, end));
                }else
                    Log.e(tag, msg);

            } else {
                // Null or empty messages log a placeholder instead.
                Log.e(tag, "msg is empty");
            }
        }
    }
}
