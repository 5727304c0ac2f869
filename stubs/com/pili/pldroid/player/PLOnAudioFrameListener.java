package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnAudioFrameListener. */
public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts);
}
