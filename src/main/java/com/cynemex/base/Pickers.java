package com.cynemex.base;

import java.io.Serializable;

/**
 * One entry of a scroll picker: the text shown and the id it stands for.
 */
public class Pickers implements Serializable {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
