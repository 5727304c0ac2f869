package com.cynemex.bean;

public class zhiboGoodssearchBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
