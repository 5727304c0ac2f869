package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's PLOnErrorListener. */
public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
