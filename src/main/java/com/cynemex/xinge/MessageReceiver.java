package com.cynemex.xinge;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hears XG push events. When the user taps a notification, the page it links to (the "url" of
 * its custom content) is kept in url, which the splash screen opens.
 */
public class MessageReceiver extends XGPushBaseReceiver {

    public static String url = "";

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (message == null || message.getCustomContent() == null) {
            return;
        }
        try {
            url = new JSONObject(message.getCustomContent()).optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
