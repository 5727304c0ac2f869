/*
 * Response with a timestamp and data holding two int switch values.
 */
package com.cynemex.bean;

public class ShareSwitchBean extends ResultBean{

    public long timestamp;

    public DataBean data;

    public static class DataBean {

        public int shareSwitch;
        public int iosGetTimeLiveshowRoom;
    }
}
