package io.rong.imlib.model;

import android.os.Parcelable;

/** Stand-in for RongCloud IMLib's MessageContent: the content of a message, which encodes itself. */
public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
