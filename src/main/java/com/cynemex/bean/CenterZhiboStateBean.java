/*
 * Response holding a timestamp and one live-room DataBean, with bean-style accessors. DataBean is
 * Parcelable, so it can be rebuilt from a Parcel. The Parcel constructor and writeToParcel
 * together define the wire format, listing the same fields in the same order. CREATOR is the entry
 * point Android uses to rebuild instances and arrays. streamFlvBackUrl is left out of that format,
 * so after a round trip it is null on the rebuilt object.
 */
package com.cynemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterZhiboStateBean extends ResultBean {


    private long timestamp;
    private DataBean data;


    /**
     * status is not declared in this class; it is inherited from the ResultBean hierarchy. These
     * two methods expose it in bean style.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Parcelable, so it can travel in an Intent or Bundle. The parcel holds no field names, only
     * values in sequence. Any field added or removed must therefore change both the constructor
     * and writeToParcel at the same position.
     */
    public static class DataBean implements Parcelable {

        private int id;//直播id
        private int liveUserId;
        private int state;
        private String streamUrl;
        private String cover;
        private String title;
        private int visitorNum;
        private String headimgurl;
        private String shopName;
        private int goodsCount;
        private String appointStart;
        private boolean subscribeStatus;
        private boolean ifConcern;
        private String imId;
        private String liveTime;
        private String appointPrompt;
        private String rtmpplayURL;
        private String hlsplayURL;
        private String hdlplayURL;
        private String streamBackUrl;
        // not written to the parcel
        private Object streamFlvBackUrl;

        /**
         * Reads values in exactly the order writeToParcel writes them. If a read is inserted or
         * reordered on one side only, every later value shifts. For example, an int would then be
         * read where a String was written.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            // The parcel order differs from declaration order here: streamBackUrl and streamUrl
            // follow id directly, ahead of imId and liveUserId.
            streamBackUrl = in.readString();
            streamUrl = in.readString();
            imId = in.readString();
            liveUserId = in.readInt();
            cover = in.readString();
            state = in.readInt();
            title = in.readString();
            visitorNum = in.readInt();
            headimgurl = in.readString();
            shopName = in.readString();
            goodsCount = in.readInt();
            appointStart = in.readString();
            // Each boolean travels as one byte. It is written as 1 or 0, and any non-zero byte
            // reads back as true.
            subscribeStatus = in.readByte() != 0;
            ifConcern = in.readByte() != 0;
            liveTime = in.readString();
            appointPrompt = in.readString();
            rtmpplayURL = in.readString();
            hlsplayURL = in.readString();
            hdlplayURL = in.readString();
        }

        /**
         * Used to rebuild instances from a parcel. newArray returns an array of the requested size
         * with every slot null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStreamBackUrl() {
            return streamBackUrl;
        }

        public void setStreamBackUrl(String streamBackUrl) {
            this.streamBackUrl = streamBackUrl;
        }

        public Object getStreamFlvBackUrl() {
            return streamFlvBackUrl;
        }

        public void setStreamFlvBackUrl(Object streamFlvBackUrl) {
            this.streamFlvBackUrl = streamFlvBackUrl;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public int getLiveUserId() {
            return liveUserId;
        }

        public void setLiveUserId(int liveUserId) {
            this.liveUserId = liveUserId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public void setVisitorNum(int visitorNum) {
            this.visitorNum = visitorNum;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getAppointStart() {
            return appointStart;
        }

        public void setAppointStart(String appointStart) {
            this.appointStart = appointStart;
        }

        public boolean isSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(boolean subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }

        public boolean isIfConcern() {
            return ifConcern;
        }

        public void setIfConcern(boolean ifConcern) {
            this.ifConcern = ifConcern;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public String getAppointPrompt() {
            return appointPrompt;
        }

        public void setAppointPrompt(String appointPrompt) {
            this.appointPrompt = appointPrompt;
        }

        public String getRtmpplayURL() {
            return rtmpplayURL;
        }

        public void setRtmpplayURL(String rtmpplayURL) {
            this.rtmpplayURL = rtmpplayURL;
        }

        public String getHlsplayURL() {
            return hlsplayURL;
        }

        public void setHlsplayURL(String hlsplayURL) {
            this.hlsplayURL = hlsplayURL;
        }

        public String getHdlplayURL() {
            return hdlplayURL;
        }

        public void setHdlplayURL(String hdlplayURL) {
            this.hdlplayURL = hdlplayURL;
        }

        /**
         * This write order is the contract with the Parcel constructor above. Eighteen values go
         * out: ints, Strings and two booleans as bytes. streamFlvBackUrl is not among them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(streamBackUrl);
            dest.writeString(streamUrl);
            dest.writeString(imId);
            dest.writeInt(liveUserId);
            dest.writeString(cover);
            dest.writeInt(state);
            dest.writeString(title);
            dest.writeInt(visitorNum);
            dest.writeString(headimgurl);
            dest.writeString(shopName);
            dest.writeInt(goodsCount);
            dest.writeString(appointStart);
            // Writes 1 for true and 0 for false, matching the != 0 test used on read.
            dest.writeByte((byte) (subscribeStatus ? 1 : 0));
            dest.writeByte((byte) (ifConcern ? 1 : 0));
            dest.writeString(liveTime);
            dest.writeString(appointPrompt);
            dest.writeString(rtmpplayURL);
            dest.writeString(hlsplayURL);
            dest.writeString(hdlplayURL);
        }

        /**
         * Returns 0 because the written data holds only ints, strings and bytes, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
