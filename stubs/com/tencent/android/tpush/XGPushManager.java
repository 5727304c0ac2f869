package com.tencent.android.tpush;

import android.app.Activity;

/** Stand-in for XG push's XGPushManager: no push arrives here, so no activity is ever opened from a notification. */
public class XGPushManager {
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
