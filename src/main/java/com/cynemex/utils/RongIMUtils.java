/*
 * Sends a RongIM message and, when the caller gives no callback, uses one that only logs each send
 * stage under the tag "dzq".
 */
package com.cynemex.utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class RongIMUtils {
    public static void sendMessage(Message message) {
        sendMessage(message,null);
    }

    public static void sendMessage(Message message, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        // The two middle arguments are always null. The fallback callback logs only the stage
        // names, not the message or error code, so a failed send shows up just as "onError" in the
        // log.
        RongIM.getInstance().sendMessage(message, null, null, iSendMessageCallback != null ? iSendMessageCallback : new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                DzqLogUtil.showLogE("dzq", "onAttached");
            }

            @Override
            public void onSuccess(Message message) {
                DzqLogUtil.showLogE("dzq", "onSuccess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                DzqLogUtil.showLogE("dzq", "onError");
            }
        });
    }
}
