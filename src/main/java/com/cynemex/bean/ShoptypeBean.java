package com.cynemex.bean;

import java.util.List;

public class ShoptypeBean {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
