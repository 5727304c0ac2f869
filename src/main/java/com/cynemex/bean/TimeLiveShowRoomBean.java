/*
 * Response for a live room: a timestamp and a DataBean with room and host ids, timing and state
 * values, visitor and goods counts, several boolean flags, and lists of visitor strings and
 * ShowGoodsListBean entries.
 */
package com.cynemex.bean;

import java.util.List;

public class TimeLiveShowRoomBean extends ResultBean {

    /**
     * timestamp : 1560856976177
     */

    public long timestamp;
    public DataBean data;

    public static class DataBean {
        /**
         * roomId : 4
         * liveUserId : 52
         * liveTime : 0分钟
         * ifOver : false
         * ifRegisterIm : true
         * liveState : 0
         * visitorNum : 5
         * ifConcern : false
         * ifNormalPush : false
         * liveCountDown : 0
         * goodsCount : 6
         */

        public int roomId;
        public int liveUserId;
        /**
         * Kept as display text, unlike liveCountDown, which is an int.
         */
        public String liveTime;
        public boolean ifOver;
        public boolean ifRegisterIm;
        public int liveState;
        public int visitorNum;
        public boolean ifConcern;
        public boolean ifNormalPush;
        public int liveCountDown;
        public int goodsCount;
        /**
         * visitors and showGoodsList stay null rather than empty when never set.
         */
        public List<String> visitors;
        public List<ShowGoodsListBean> showGoodsList;


    }
}
