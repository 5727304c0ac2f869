package com.cynemex.bean;

public class ZhuBoOpenGoodBean2 {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
