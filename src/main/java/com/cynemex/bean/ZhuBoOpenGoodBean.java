package com.cynemex.bean;

import java.util.List;

public class ZhuBoOpenGoodBean {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
