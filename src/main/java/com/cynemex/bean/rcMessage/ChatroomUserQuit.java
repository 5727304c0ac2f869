/*
 * Defines the UserQuit notice as a ChatroomExtraMessage tagged "RC:Chatroom:UserQuit". Encoding,
 * decoding and parcelling of extra and id are all inherited.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:UserQuit", flag = 3)
public class ChatroomUserQuit extends ChatroomExtraMessage {

    public ChatroomUserQuit() {
    }

    /**
     * Parses the UTF-8 JSON body through the superclass; on a parse error both fields stay null.
     */
    public ChatroomUserQuit(byte[] data) {
        super(data);
    }

    protected ChatroomUserQuit(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomUserQuit from a Parcel, with the superclass reading extra and then id.
     */
    public static final Parcelable.Creator<ChatroomUserQuit> CREATOR = new Parcelable.Creator<ChatroomUserQuit>() {
        @Override
        public ChatroomUserQuit createFromParcel(Parcel source) {
            return new ChatroomUserQuit(source);
        }

        @Override
        public ChatroomUserQuit[] newArray(int size) {
            return new ChatroomUserQuit[size];
        }
    };
}
