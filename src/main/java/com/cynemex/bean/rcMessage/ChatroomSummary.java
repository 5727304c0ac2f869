/*
 * Defines a chatroom summary message for the io.rong messaging library, holding an online count
 * and an optional extra string. The byte-array constructor and encode convert it to and from UTF-8
 * JSON under the keys online and extra. writeToParcel and the protected Parcel constructor move
 * the same two fields in the same order. The CREATOR exposes that constructor to Android's Parcel
 * machinery.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:Chatroom:Summary", flag = 3)
public class ChatroomSummary extends MessageContent {

    private int online;
    private String extra;


    /**
     * Without arguments, online stays 0 and extra null until set.
     */
    public ChatroomSummary() {
    }


    /**
     * The JSON payload updates only the keys it contains. An absent online leaves 0, an absent
     * extra leaves null, and a non-integer online value reads as 0 through optInt.
     */
    public ChatroomSummary(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this handler is not expected to fire.
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("online")) {
                online = jsonObj.optInt("online");
            }
            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }
        } catch (JSONException e) {
            // Parse errors are printed and swallowed, so a bad payload yields a summary with
            // default fields, not a thrown exception.
            e.printStackTrace();

        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("online", online);
            // A null extra makes Android's JSONObject.put drop the key instead of storing a null
            // entry.
            jsonObj.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null result appears only when the UTF-8 conversion above fails.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // online is written before extra, and the Parcel constructor must read them in exactly
        // this order.
        ParcelUtils.writeToParcel(dest, online);
        ParcelUtils.writeToParcel(dest, extra);
    }

    protected ChatroomSummary(Parcel in) {
       online = ParcelUtils.readIntFromParcel(in);
       extra = ParcelUtils.readFromParcel(in);

    }

    /**
     * The creator lets Android rebuild a ChatroomSummary from a Parcel and allocate arrays of it.
     */
    public static final Parcelable.Creator<ChatroomSummary> CREATOR = new Parcelable.Creator<ChatroomSummary>() {
        @Override
        public ChatroomSummary createFromParcel(Parcel source) {
            return new ChatroomSummary(source);
        }

        @Override
        public ChatroomSummary[] newArray(int size) {
            return new ChatroomSummary[size];
        }
    };

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline() {
        return online;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
