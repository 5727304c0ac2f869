package com.cynemex.bean;

public class ShopVisiterGoodsDetailBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CustomerViewedOneGoodsListBean customerViewedOneGoodsList;
        public String spuImage;
        public String salesChannel;
        public String spuTitle;
        public String price;
        public String spuId;
        public String spucode;
        public String isMemberSpu;
        public String originalPrice;
        public String tags;

        public CustomerViewedOneGoodsListBean getCustomerViewedOneGoodsList() {
            return customerViewedOneGoodsList;
        }

        public void setCustomerViewedOneGoodsList(CustomerViewedOneGoodsListBean customerViewedOneGoodsList) {
            this.customerViewedOneGoodsList = customerViewedOneGoodsList;
        }

        public String getSpuImage() {
            return spuImage;
        }

        public void setSpuImage(String spuImage) {
            this.spuImage = spuImage;
        }

        public String getSalesChannel() {
            return salesChannel;
        }

        public void setSalesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
        }

        public String getSpuTitle() {
            return spuTitle;
        }

        public void setSpuTitle(String spuTitle) {
            this.spuTitle = spuTitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public static class CustomerViewedOneGoodsListBean {
        }
    }
}
