/*
 * Defines the Thanks notice as a ChatroomExtraMessage tagged "RC:Chatroom:Thanks". It carries the
 * inherited extra and id fields unchanged.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Thanks", flag = 3)
public class ChatroomThanks extends ChatroomExtraMessage {

    public ChatroomThanks() {
    }

    /**
     * Decodes the UTF-8 JSON body through the superclass; a missing key leaves that field null.
     */
    public ChatroomThanks(byte[] data) {
        super(data);
    }

    protected ChatroomThanks(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomThanks from a Parcel through the protected constructor, which defers to
     * the superclass.
     */
    public static final Parcelable.Creator<ChatroomThanks> CREATOR = new Parcelable.Creator<ChatroomThanks>() {
        @Override
        public ChatroomThanks createFromParcel(Parcel source) {
            return new ChatroomThanks(source);
        }

        @Override
        public ChatroomThanks[] newArray(int size) {
            return new ChatroomThanks[size];
        }
    };
}
