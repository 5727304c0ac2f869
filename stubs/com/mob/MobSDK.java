package com.mob;

/** Stand-in for MobSDK: the privacy grant is taken locally, as no Mob server can be had here. */
public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
