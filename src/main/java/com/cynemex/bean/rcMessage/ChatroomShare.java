/*
 * Defines the Share notice as a ChatroomExtraMessage tagged "RC:Chatroom:Share". Everything except
 * the tag and the concrete type comes from the superclass.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Share", flag = 3)
public class ChatroomShare extends ChatroomExtraMessage {

    public ChatroomShare() {
    }

    /**
     * Decodes the UTF-8 JSON body through the superclass; bad input leaves both fields null.
     */
    public ChatroomShare(byte[] data) {
        super(data);
    }

    protected ChatroomShare(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomShare from a Parcel, with the superclass reading extra and then id.
     */
    public static final Parcelable.Creator<ChatroomShare> CREATOR = new Parcelable.Creator<ChatroomShare>() {
        @Override
        public ChatroomShare createFromParcel(Parcel source) {
            return new ChatroomShare(source);
        }

        @Override
        public ChatroomShare[] newArray(int size) {
            return new ChatroomShare[size];
        }
    };
}
