/*
 * Result bean carrying a string data payload and a long timestamp.
 */
package com.cynemex.bean;

public class ActiveConfigBean extends ResultBean{

    public String data;
    public long timestamp;

}
