package com.cynemex.bean;

public class ShopGoodsDetailBean extends ResultBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
    public int getStatus() { return status; }

    public static class DataBean {

        public static class BrowseGoodsListBean {

            public static class ListBean {

                private String spuId;
                private int paidOrderNum;
                private int isList;
                private String lastVisitTime;
                private String visitView;
                private String price;
                public String salesChannel;
                private String spuTitle;
                private String spuImage;

                public String getSpuId() {
                    return spuId;
                }

                public void setSpuId(String spuId) {
                    this.spuId = spuId;
                }

                public int getPaidOrderNum() {
                    return paidOrderNum;
                }

                public void setPaidOrderNum(int paidOrderNum) {
                    this.paidOrderNum = paidOrderNum;
                }

                public int getIsList() {
                    return isList;
                }

                public void setIsList(int isList) {
                    this.isList = isList;
                }

                public String getLastVisitTime() {
                    return lastVisitTime;
                }

                public void setLastVisitTime(String lastVisitTime) {
                    this.lastVisitTime = lastVisitTime;
                }

                public String getVisitView() {
                    return visitView;
                }

                public void setVisitView(String visitView) {
                    this.visitView = visitView;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSpuTitle() {
                    return spuTitle;
                }

                public void setSpuTitle(String spuTitle) {
                    this.spuTitle = spuTitle;
                }

                public String getSpuImage() {
                    return spuImage;
                }

                public void setSpuImage(String spuImage) {
                    this.spuImage = spuImage;
                }
            }
        }
    }
}
