package com.qiniu.pili.droid.streaming;

/** Stand-in for Qiniu PLDroidMediaStreaming's StreamingStateChangedListener. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState streamingState, Object extra);
}
