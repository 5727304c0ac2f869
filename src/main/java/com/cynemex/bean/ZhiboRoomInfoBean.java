/*
 * Wraps one DataBean in `data`, with getStatus over the inherited status. DataBean mixes two
 * access styles: private fields with get/set or is/set pairs, and public fields such as
 * showGoodsList, cover, title, liveState and channelCode that callers read and write directly,
 * with no accessor. The boolean getters use the is prefix, for example isIfConcern and isIfOver.
 */
package com.cynemex.bean;

import java.util.List;

public class ZhiboRoomInfoBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private String imId;
        private int liveUserId;
        private String headimgurl;
        private String nickname;
        /**
         * visitorNum is an int kept apart from the visitors list, so nothing here keeps it equal
         * to visitors.size(), and either can change alone.
         */
        private int visitorNum;
        private boolean ifConcern;
        /**
         * Stored by reference: setVisitors keeps the caller's list, so later edits to that list
         * show through getVisitors.
         */
        private List<String> visitors;
        private boolean ifOver;
        private String liveTime;
        /**
         * The public fields in this block have no accessors, so code that reaches values only
         * through getters or setters will miss them; unset public booleans read false, ints 0 and
         * references null.
         */
        public List<ShowGoodsListBean> showGoodsList;
        public boolean ifShowActivityMsg;
        public boolean ifJoinSeeActivity;
        public int seeActivityTime;
        public boolean ifJoinShareActivity;
        /**
         * goodsCount is separate from showGoodsList, so it need not match showGoodsList.size().
         */
        private int goodsCount;
        private String liveCountDown;
        private int roomId;
        public String cover;
        public String shopName;
        public String title;
        /**
         * liveState is an int that this class gives no meaning to; when unset it reads 0.
         */
        public int liveState;
        public String appointStart;
        public String channelCode;
        public String rtmpplayURL;
        public String streamBackUrl;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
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

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public void setVisitorNum(int visitorNum) {
            this.visitorNum = visitorNum;
        }

        public boolean isIfConcern() {
            return ifConcern;
        }

        public void setIfConcern(boolean ifConcern) {
            this.ifConcern = ifConcern;
        }

        public List<String> getVisitors() {
            return visitors;
        }

        public void setVisitors(List<String> visitors) {
            this.visitors = visitors;
        }

        public boolean isIfOver() {
            return ifOver;
        }

        public void setIfOver(boolean ifOver) {
            this.ifOver = ifOver;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getLiveCountDown() {
            return liveCountDown;
        }

        public void setLiveCountDown(String liveCountDown) {
            this.liveCountDown = liveCountDown;
        }
    }
}
