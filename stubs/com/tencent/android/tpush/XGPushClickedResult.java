package com.tencent.android.tpush;

/** Stand-in for XG push's XGPushClickedResult (no push arrives here, so there is nothing in it). */
public class XGPushClickedResult {
    public String getTitle() {
        return null;
    }

    public String getContent() {
        return null;
    }

    public String getCustomContent() {
        return null;
    }
}
