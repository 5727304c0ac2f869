package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for XG push's XGPushBaseReceiver, the receiver an app extends to hear push events.
 * No push service runs here, so none of the callbacks is ever called.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {
    }

    public void onUnregisterResult(Context context, int errorCode) {
    }

    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
    }
}
