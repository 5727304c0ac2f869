/*
 * Defines the Watch notice as a ChatroomExtraMessage tagged "RC:Chatroom:Watch". The tag is its
 * only difference from the sibling notices.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Watch", flag = 3)
public class ChatroomWatch extends ChatroomExtraMessage {

    public ChatroomWatch() {
    }

    /**
     * Fills extra and id from UTF-8 JSON bytes through the superclass constructor.
     */
    public ChatroomWatch(byte[] data) {
        super(data);
    }

    protected ChatroomWatch(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomWatch from a Parcel, with the superclass reading extra and then id.
     */
    public static final Parcelable.Creator<ChatroomWatch> CREATOR = new Parcelable.Creator<ChatroomWatch>() {
        @Override
        public ChatroomWatch createFromParcel(Parcel source) {
            return new ChatroomWatch(source);
        }

        @Override
        public ChatroomWatch[] newArray(int size) {
            return new ChatroomWatch[size];
        }
    };
}
