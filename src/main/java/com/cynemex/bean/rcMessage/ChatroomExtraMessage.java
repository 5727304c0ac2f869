/*
 * Converts the fields extra and id to and from UTF-8 JSON bytes, through the byte constructor and
 * encode, and to and from an Android Parcel, through the Parcel constructor and writeToParcel.
 * Concrete subclasses add only a tag, delegating constructors and a CREATOR.
 */
package com.cynemex.bean.rcMessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live room's chat notice (welcome, watch, share, thanks, follow, buy, quit): the sender's name
 * in extra and, for some, the sender's user id. Encoded as UTF-8 JSON like ChatroomLike.
 */
public abstract class ChatroomExtraMessage extends MessageContent {

    private String extra;
    private String id;

    protected ChatroomExtraMessage() {
    }

    /**
     * On malformed JSON the exception is printed and both fields stay null; a missing key also
     * yields null through the optString fallback.
     */
    protected ChatroomExtraMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            extra = jsonObj.optString("extra", null);
            id = jsonObj.optString("id", null);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomExtraMessage(Parcel in) {
        // Reads extra and then id, the same order writeToParcel writes them.
        extra = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null extra or id is left out
            // of the JSON, and the byte constructor reads it back as null.
            jsonObj.put("extra", extra);
            jsonObj.put("id", id);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers get null instead of bytes.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, id);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
