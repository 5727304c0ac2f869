package com.cynemex.bean;

public class RenWuJiangQBean extends ResultBean {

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
