package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for Qiyu (customer service), which can't be had here: setting the user does nothing, and
 * opening the service screen tells the user, in a toast on the main looper, that online service is
 * not available.
 */
public class Unicorn {
    public static boolean setUserInfo(YSFUserInfo info) {
        return true;
    }

    public static void openServiceActivity(final Context context, String title, ConsultSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
