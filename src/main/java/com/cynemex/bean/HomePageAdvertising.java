/*
 * Result with a timestamp and data holding a single int, signInSwitch.
 */
package com.cynemex.bean;

public class HomePageAdvertising extends ResultBean{

    public long timestamp;
    public DataBean data;

    public static class DataBean {

        public int signInSwitch;
    }
}
