/*
 * Defines the Buy notice as a ChatroomExtraMessage whose MessageTag value "RC:Chatroom:Buy" tells
 * it apart from the sibling notices. Its body, its JSON encoding and its parcelling are all
 * inherited.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:Chatroom:Buy", flag = 3)
public class ChatroomBuy extends ChatroomExtraMessage {

    public ChatroomBuy() {
    }

    /**
     * Decodes a received UTF-8 JSON body through the superclass, filling extra and id.
     */
    public ChatroomBuy(byte[] data) {
        super(data);
    }

    protected ChatroomBuy(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a ChatroomBuy from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ChatroomBuy> CREATOR = new Parcelable.Creator<ChatroomBuy>() {
        @Override
        public ChatroomBuy createFromParcel(Parcel source) {
            return new ChatroomBuy(source);
        }

        @Override
        public ChatroomBuy[] newArray(int size) {
            return new ChatroomBuy[size];
        }
    };
}
