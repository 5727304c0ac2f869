/*
 * Describes one message with an int type, int id and userId, a date string, and a nested
 * SysMessageTypeBean in `detils` that carries the details.
 */
package com.cynemex.bean;

public class SysMessageBean {

    /**
     * type, id and userId read 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int type;
    private String date;
    private int id;
    private int userId;
    private SysMessageTypeBean detils;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SysMessageTypeBean getDetils() {
        return detils;
    }

    public void setDetils(SysMessageTypeBean detils) {
        this.detils = detils;
    }
}
