/*
 * Defines the Follow notice as a ChatroomExtraMessage tagged "RC:Chatroom:Follow". It has the same
 * two-field body as its siblings and differs from them only in this tag.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Follow", flag = 3)
public class ChatroomFollow extends ChatroomExtraMessage {

    public ChatroomFollow() {
    }

    /**
     * Fills extra and id from the received JSON bytes through the superclass.
     */
    public ChatroomFollow(byte[] data) {
        super(data);
    }

    protected ChatroomFollow(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomFollow from a Parcel, reading extra and then id through the superclass
     * constructor.
     */
    public static final Parcelable.Creator<ChatroomFollow> CREATOR = new Parcelable.Creator<ChatroomFollow>() {
        @Override
        public ChatroomFollow createFromParcel(Parcel source) {
            return new ChatroomFollow(source);
        }

        @Override
        public ChatroomFollow[] newArray(int size) {
            return new ChatroomFollow[size];
        }
    };
}
