package com.qiniu.pili.droid.streaming;

/** Stand-in for Qiniu PLDroidMediaStreaming's StreamingPreviewCallback (never called: no camera frames). */
public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
