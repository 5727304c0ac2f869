package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnVideoFrameListener. */
public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
