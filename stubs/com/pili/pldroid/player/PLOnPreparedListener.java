package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnPreparedListener. */
public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
