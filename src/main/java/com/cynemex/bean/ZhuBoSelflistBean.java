/*
 * Models a response with two levels of nesting: data holds a liveRoomContinue flag and pageInfo,
 * and pageInfo holds one page of ListBean entries plus hasNextPage. Each ListBean describes one
 * room with its schedule, cover, title, stream URLs, state, visitor count, category and a list of
 * GoodsBean items. ListBean and GoodsBean implement Parcelable. A ListBean's writeToParcel and
 * Parcel constructor walk the same thirteen fields in the same order, and the goods list is
 * written and read through GoodsBean's own methods and CREATOR.
 */
package com.cynemex.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ZhuBoSelflistBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only ListBean and GoodsBean are Parcelable; DataBean and PageInfoBean are plain holders, and
     * both of their booleans stay false until set.
     */
    public static class DataBean {

        private PageInfoBean pageInfo;
        private boolean liveRoomContinue;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public boolean isLiveRoomContinue() {
            return liveRoomContinue;
        }

        public void setLiveRoomContinue(boolean liveRoomContinue) {
            this.liveRoomContinue = liveRoomContinue;
        }

        public static class PageInfoBean {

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
             * Compared with the ListBean in ZhiboVisiterListBean, visitorNum here is a String and
             * goodsCount an int, and category is carried and parcelled.
             */
            public static class ListBean implements Parcelable {

                /**
                 * Nine fields are public; all of them except category also have getters and
                 * setters, so they can change either directly or through the accessors.
                 */
                public String appointStart;
                public String cover;
                public String title;
                public int id;
                public String streamUrl;
                public int isPublic;
                public int state;
                private String visitorNum;
                private String imId;
                public String streamBackUrl;
                public String category;
                private List<GoodsBean> goods;
                private int goodsCount;

                public String getAppointStart() {
                    return appointStart;
                }

                public void setAppointStart(String appointStart) {
                    this.appointStart = appointStart;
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

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getStreamUrl() {
                    return streamUrl;
                }

                public void setStreamUrl(String streamUrl) {
                    this.streamUrl = streamUrl;
                }

                public int getIsPublic() {
                    return isPublic;
                }

                public void setIsPublic(int isPublic) {
                    this.isPublic = isPublic;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getVisitorNum() {
                    return visitorNum;
                }

                public void setVisitorNum(String visitorNum) {
                    this.visitorNum = visitorNum;
                }

                public String getImId() {
                    return imId;
                }

                public void setImId(String imId) {
                    this.imId = imId;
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

                public int getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(int goodsCount) {
                    this.goodsCount = goodsCount;
                }
                /**
                 * Leaves all fields at 0 or null. It is needed because the Parcel constructor
                 * below replaces Java's implicit default constructor.
                 */
                public ListBean() {}
                /**
                 * Reads in the order writeToParcel writes. Strings and ints alternate, so moving a
                 * field on one side only would make, for example, readInt consume the bytes of a
                 * string and leave every later field wrong.
                 */
                protected ListBean(Parcel in) {
                    appointStart = in.readString();
                    cover = in.readString();
                    title = in.readString();
                    id = in.readInt();
                    streamUrl = in.readString();
                    isPublic = in.readInt();
                    state = in.readInt();
                    visitorNum = in.readString();
                    imId = in.readString();
                    streamBackUrl = in.readString();
                    category = in.readString();
                    // A null goods list was written as -1 and comes back as null; otherwise the
                    // count is read and each element is rebuilt with GoodsBean.CREATOR.
                    goods = in.createTypedArrayList(GoodsBean.CREATOR);
                    // goodsCount is read after the goods list and is independent of it: a list of
                    // 3 items can travel with any goodsCount value, since neither side derives one
                    // from the other.
                    goodsCount = in.readInt();
                }
                /**
                 * Returns 0 because no field is a file descriptor.
                 */
                @Override public int describeContents() { return 0; }
                @Override public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(appointStart);
                    dest.writeString(cover);
                    dest.writeString(title);
                    dest.writeInt(id);
                    dest.writeString(streamUrl);
                    dest.writeInt(isPublic);
                    dest.writeInt(state);
                    dest.writeString(visitorNum);
                    dest.writeString(imId);
                    dest.writeString(streamBackUrl);
                    dest.writeString(category);
                    // writeTypedList must stay paired with createTypedArrayList in the
                    // constructor; writing the list another way, such as with writeList, would not
                    // match the read.
                    dest.writeTypedList(goods);
                    dest.writeInt(goodsCount);
                }
                /**
                 * Android reads this public static CREATOR to rebuild ListBean objects and arrays
                 * of them.
                 */
                public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                    @Override public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
                    @Override public ListBean[] newArray(int size) { return new ListBean[size]; }
                };

                /**
                 * Stores an image and a price as strings, parcelled in that order. This is the
                 * same layout as GoodsBean in ZhiboVisiterListBean, but the two are separate
                 * classes and cannot stand in for each other as types.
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
                     * Mirrors writeToParcel: spuImage first, then price.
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
}
