package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

/** Stand-in for Qiniu PLDroidMediaStreaming's AudioSourceCallback (never called: no microphone). */
public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof);
}
