/*
 * Response describing one room: id, category, title and cover, a public flag, a stream URL, three
 * play URLs, a back URL and the appointment window.
 */
package com.cynemex.bean;

public class FindUserRoomInfoBean extends ResultBean{



    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public int id;
        public String category;
        public String streamUrl;
        public String imId;
        public String title;
        public String cover;
        public int isPublic;
        public String rtmpplayURL;
        public String hlsplayURL;
        public String hdlplayURL;
        public String appointStart;
        public String appointEnd;
        /**
         * An int, so it holds whole numbers only, while appointStart and appointEnd beside it are
         * kept as text.
         */
        public int countDownSecond;
        public String streamBackUrl;
    }
}
