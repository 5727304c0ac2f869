/*
 * Plain holder of a user id, a name, an image string and an int named show, with no nested record
 * and no logic; the ints default to 0 when unset and the Strings to null.
 */
package com.cynemex.bean;

public class Popentity {

    private int userId;
    private String name;
    private String image;
    private int show;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
