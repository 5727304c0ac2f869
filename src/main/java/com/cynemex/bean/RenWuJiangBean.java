package com.cynemex.bean;

public class RenWuJiangBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public static class PageListBean {
        }
    }
}
