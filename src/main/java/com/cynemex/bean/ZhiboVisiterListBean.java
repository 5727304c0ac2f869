/*
 * Models a paged response whose data holds a list of live-room entries and a hasNextPage flag.
 * Each entry, ListBean, carries room, host and stream fields plus a list of GoodsBean items.
 * ListBean and GoodsBean implement Parcelable, so an entry can pass through an Android Parcel.
 * Writing goes through writeToParcel, and reading back goes through CREATOR, which calls the
 * Parcel constructor. Both sides must visit the fields in the same order and with the same types.
 */
package com.cynemex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ZhiboVisiterListBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is not Parcelable, so only its list entries can cross a Parcel; hasNextPage stays
     * false until it is set.
     */
    public static class DataBean {

        private List<ListBean> list;
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Field types differ from the ListBean in ZhuBoSelflistBean: here goodsCount is a String
         * and visitorNum an int, so values cannot be copied between the two without converting.
         */
        public static class ListBean implements Parcelable {

            private int liveUserId;
            private int id;
            private String cover;
            private String title;
            private String headimgurl;
            private String shopName;
            /**
             * appointStart, praiseCount and liveStart are public; praiseCount and liveStart have
             * no accessor methods and are read or written directly.
             */
            public String appointStart;
            private int state;
            private String imId;
            private boolean ifConcern;
            private boolean subscribeStatus;
            private String goodsCount;
            private int visitorNum;
            public int praiseCount;
            private String streamBackUrl;
            public String liveStart;
            private String liveTime;
            private List<GoodsBean> goods;
            private String streamUrl;
            private String rtmpplayURL;

            /**
             * liveTime has a getter but no setter; in this class only the Parcel constructor
             * assigns it.
             */
            public String getLiveTime() {
                return liveTime;
            }

            public int getLiveUserId() {
                return liveUserId;
            }

            public void setLiveUserId(int liveUserId) {
                this.liveUserId = liveUserId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getAppointStart() {
                return appointStart;
            }

            public void setAppointStart(String appointStart) {
                this.appointStart = appointStart;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getImId() {
                return imId;
            }

            public void setImId(String imId) {
                this.imId = imId;
            }

            public boolean isIfConcern() {
                return ifConcern;
            }

            public void setIfConcern(boolean ifConcern) {
                this.ifConcern = ifConcern;
            }

            public boolean isSubscribeStatus() {
                return subscribeStatus;
            }

            public void setSubscribeStatus(boolean subscribeStatus) {
                this.subscribeStatus = subscribeStatus;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public int getVisitorNum() {
                return visitorNum;
            }

            public void setVisitorNum(int visitorNum) {
                this.visitorNum = visitorNum;
            }

            public String getStreamBackUrl() {
                return streamBackUrl;
            }

            public void setStreamBackUrl(String streamBackUrl) {
                this.streamBackUrl = streamBackUrl;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public String getStreamUrl() {
                return streamUrl;
            }

            public void setStreamUrl(String streamUrl) {
                this.streamUrl = streamUrl;
            }

            public String getRtmpplayURL() {
                return rtmpplayURL;
            }

            public void setRtmpplayURL(String rtmpplayURL) {
                this.rtmpplayURL = rtmpplayURL;
            }
            /**
             * Leaves every field at its Java default of 0, false or null. It must be declared
             * because adding the Parcel constructor removes the implicit no-argument one.
             */
            public ListBean() {}
            /**
             * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
             * moving a field on one side only would shift every later read, so that, for example,
             * a string would be read where an int was written.
             */
            protected ListBean(Parcel in) {
                liveUserId = in.readInt();
                id = in.readInt();
                cover = in.readString();
                title = in.readString();
                headimgurl = in.readString();
                shopName = in.readString();
                appointStart = in.readString();
                state = in.readInt();
                imId = in.readString();
                // Booleans travel as one byte: true is written as 1 and read back as 1 != 0,
                // giving true; any non-zero byte reads as true.
                ifConcern = in.readByte() != 0;
                subscribeStatus = in.readByte() != 0;
                goodsCount = in.readString();
                visitorNum = in.readInt();
                praiseCount = in.readInt();
                streamBackUrl = in.readString();
                liveStart = in.readString();
                liveTime = in.readString();
                // createTypedArrayList pairs with writeTypedList and rebuilds each element with
                // GoodsBean.CREATOR. A null goods list is written as a count of -1 and comes back
                // as null, while an empty list comes back empty.
                goods = in.createTypedArrayList(GoodsBean.CREATOR);
                streamUrl = in.readString();
                rtmpplayURL = in.readString();
            }
            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(liveUserId);
                dest.writeInt(id);
                dest.writeString(cover);
                dest.writeString(title);
                dest.writeString(headimgurl);
                dest.writeString(shopName);
                dest.writeString(appointStart);
                dest.writeInt(state);
                dest.writeString(imId);
                dest.writeByte((byte) (ifConcern ? 1 : 0));
                dest.writeByte((byte) (subscribeStatus ? 1 : 0));
                dest.writeString(goodsCount);
                dest.writeInt(visitorNum);
                dest.writeInt(praiseCount);
                dest.writeString(streamBackUrl);
                dest.writeString(liveStart);
                dest.writeString(liveTime);
                // writeTypedList writes the element count and then each GoodsBean through its own
                // writeToParcel. It sits between liveTime and streamUrl, matching the read side.
                dest.writeTypedList(goods);
                dest.writeString(streamUrl);
                dest.writeString(rtmpplayURL);
            }
            /**
             * Android looks up this public static CREATOR field to rebuild ListBean instances, and
             * arrays of them through newArray.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
                @Override public ListBean[] newArray(int size) { return new ListBean[size]; }
            };

            /**
             * Holds an image and a price, both as strings, and parcels them in that order. The
             * price is text, so any arithmetic on it needs parsing first.
             */
            public static class GoodsBean implements Parcelable {

                private String spuImage;
                private String price;

                public String getSpuImage() {
                    return spuImage;
                }

                public void setSpuImage(String spuImage) {
                    this.spuImage = spuImage;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
                public GoodsBean() {}
                /**
                 * Reads spuImage and then price, mirroring writeToParcel below.
                 */
                protected GoodsBean(Parcel in) {
                    spuImage = in.readString();
                    price = in.readString();
                }
                @Override public int describeContents() { return 0; }
                @Override public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(spuImage);
                    dest.writeString(price);
                }
                /**
                 * Used by ListBean's createTypedArrayList to rebuild each goods entry.
                 */
                public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                    @Override public GoodsBean createFromParcel(Parcel in) { return new GoodsBean(in); }
                    @Override public GoodsBean[] newArray(int size) { return new GoodsBean[size]; }
                };
            }
        }
    }
}
