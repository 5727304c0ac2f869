/*
 * Holds a roomId kept as a String and a list of SPU code strings, each with a getter and setter.
 */
package com.cynemex.bean;

import java.util.List;

public class UpdatelistBean {

    /**
     * spuCodeList : ["J20180831856305251672","J20180816893b2b625e984c0c","J20180801317549228b894a03","J201806187f7f52d6f4d44d4b","J20180601db29db2bbed04baa"]
     * roomId : 1
     */

    private String roomId;
    private List<String> spuCodeList;

    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this bean.
     */
    public List<String> getSpuCodeList() {
        return spuCodeList;
    }

    public void setSpuCodeList(List<String> spuCodeList) {
        this.spuCodeList = spuCodeList;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
