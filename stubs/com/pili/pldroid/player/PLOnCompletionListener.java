package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnCompletionListener. */
public interface PLOnCompletionListener {
    void onCompletion();
}
