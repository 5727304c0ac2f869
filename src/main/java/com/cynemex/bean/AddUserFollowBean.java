/*
 * Result bean that adds only a long timestamp to what ResultBean holds.
 */
package com.cynemex.bean;

public class AddUserFollowBean extends ResultBean{

    public long timestamp;

}
