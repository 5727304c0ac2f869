/*
 * Defines the Welcome notice as a ChatroomExtraMessage tagged "RC:Chatroom:Welcome". Its two
 * string fields and their JSON and Parcel forms all come from the superclass.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Welcome", flag = 3)
public class ChatroomWelcome extends ChatroomExtraMessage {

    public ChatroomWelcome() {
    }

    /**
     * Decodes the UTF-8 JSON body through the superclass; a missing or malformed field leaves it
     * null.
     */
    public ChatroomWelcome(byte[] data) {
        super(data);
    }

    protected ChatroomWelcome(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomWelcome from a Parcel through the protected constructor, which reads
     * extra and then id.
     */
    public static final Parcelable.Creator<ChatroomWelcome> CREATOR = new Parcelable.Creator<ChatroomWelcome>() {
        @Override
        public ChatroomWelcome createFromParcel(Parcel source) {
            return new ChatroomWelcome(source);
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };
}
