/*
 * Shares status, userId and the joined-room set across its methods, and each posted callback goes
 * to the main looper's queue in call order. connect and joinChatRoom act only when their runnable
 * runs, and joinChatRoom checks status at that point, so a join issued right after connect on the
 * main thread still finds CONNECTED. sendMessage instead checks status and membership at call
 * time, so it must wait for the join's onSuccess.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's RongIMClient; RongCloud's servers can't be had here. Chat rooms
 * live in this process: connect succeeds for any non-empty token (the user id is the token up to
 * its first ':'), and a message sent to a joined room is stamped with that user and the time and
 * reported sent. A room's message reaches its other members, not the sender (the app's screens
 * show their own lines themselves); this process is the one client here, so no other member's
 * message arrives and the receive listener is not called. Callbacks run on the main looper.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener statusListener;
    private final Set<String> rooms = new HashSet<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userId;

    public enum ErrorCode {RC_NET_UNAVAILABLE, NOT_IN_CHATROOM}

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED("Connect Success."),
            DISCONNECTED("Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Login on the other device, and be kicked offline.");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                int end = token.indexOf(':');
                userId = end < 0 ? token : token.substring(0, end);
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /**
     * Unlike the other calls, this runs at once on the caller's thread, so the status listener
     * fires before logout returns.
     */
    public void logout() {
        rooms.clear();
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void joinChatRoom(final String roomId, int messageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                    return;
                }
                rooms.add(roomId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        rooms.remove(roomId);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAttached(message);
        }
        // Membership is sampled here, not in the runnable: a send followed by quitChatRoom in the
        // same main-thread pass still reports onSuccess.
        final boolean inRoom = status == ConnectionStatusListener.ConnectionStatus.CONNECTED && rooms.contains(message.getTargetId());
        post(new Runnable() {
            @Override
            public void run() {
                if (!inRoom) {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }
}
