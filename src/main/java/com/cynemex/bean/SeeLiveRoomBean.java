/*
 * Response with a timestamp and a data object holding three boolean flags, each false by default.
 */
package com.cynemex.bean;

public class SeeLiveRoomBean extends ResultBean{

    public long timestamp;

    public DataBean data;

    public static class DataBean {

        public boolean result;
        public boolean ifShowMsg;
        public boolean ifJoinShareActivity;
    }
}
