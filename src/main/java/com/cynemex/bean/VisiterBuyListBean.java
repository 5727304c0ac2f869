package com.cynemex.bean;

public class VisiterBuyListBean {

    public static class DataBean {

        public static class ListBean {
        }
    }
}
