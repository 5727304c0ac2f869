package com.cynemex.bean;

import java.util.List;

public class OrderStaticBean extends ResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int orderStatus;
        private String sendMember;
        public String orderType;
        private List<OrderDisplayListBean> orderDisplayList;
        private String realPayment;
        private String orderNo;
        private String orderClient;
        private String cardState;
        private String totalNum;
        private String shopName;
        public String rechargeAccount;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getSendMember() {
            return sendMember;
        }

        public void setSendMember(String sendMember) {
            this.sendMember = sendMember;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public List<OrderDisplayListBean> getOrderDisplayList() {
            return orderDisplayList;
        }

        public void setOrderDisplayList(List<OrderDisplayListBean> orderDisplayList) {
            this.orderDisplayList = orderDisplayList;
        }

        public String getRealPayment() {
            return realPayment;
        }

        public void setRealPayment(String realPayment) {
            this.realPayment = realPayment;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderClient() {
            return orderClient;
        }

        public void setOrderClient(String orderClient) {
            this.orderClient = orderClient;
        }

        public String getCardState() {
            return cardState;
        }

        public void setCardState(String cardState) {
            this.cardState = cardState;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public static class OrderDisplayListBean {
        }
    }
}
