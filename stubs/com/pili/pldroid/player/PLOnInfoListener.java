package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnInfoListener. */
public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
