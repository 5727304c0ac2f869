/*
 * Response with a timestamp and data holding two boolean flags.
 */
package com.cynemex.bean;

public class ShareLiveRoomBean extends ResultBean {

    public long timestamp;

    public DataBean data;

    public static class DataBean {

        public boolean result;
        public boolean ifShowMsg;
    }
}
