package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's AVOptions: there is no decoder here to take the options. */
public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
