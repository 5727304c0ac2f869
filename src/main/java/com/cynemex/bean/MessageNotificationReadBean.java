/*
 * A plain mutable record of six strings (id, type, title, marketingMsg, images and date), each
 * with a getter and a setter. It does not extend ResultBean and has no nesting.
 */
package com.cynemex.bean;

public class MessageNotificationReadBean {
    private String id;
    private String type;
    private String title;
    private String marketingMsg;
    /**
     * A single string, not a list.
     */
    private String images;
    /**
     * Kept as text that the class never parses, so ordering by date needs parsing first.
     */
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarketingMsg() {
        return marketingMsg;
    }

    public void setMarketingMsg(String marketingMsg) {
        this.marketingMsg = marketingMsg;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
