package com.tencent.android.tpush;

/** Stand-in for XG push's XGPushRegisterResult (the device never registers here, so there is no token). */
public class XGPushRegisterResult {
    public String getToken() {
        return null;
    }
}
