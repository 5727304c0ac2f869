/*
 * Result with a timestamp and data holding stock totals as strings plus a list of order rows.
 * ListBean is nested in the outer class rather than in DataBean, so it is named
 * LiveSaleInfoBean.ListBean.
 */
package com.cynemex.bean;

import java.util.List;

public class LiveSaleInfoBean extends ResultBean{
    public long timestamp;// : 时间戳",
    public DataBean data;

    public static class DataBean {
        public String total;//" : 总可售库存",
        public String alreadySoldNum;//" : 已售数量",
        public String canSaleNum;//" : 当前可售数量",
        public List<ListBean> list;

    }


    public static class ListBean {
        public String orderNo;//" : 订单号",
        public String orderType;//" : 订单类型",
        public String productName;//" : 商品名称",
        public String productPrice;//" : 商品价格",
        public String productNum;//" : 商品数量",
        public String productProperty;//" : 商品属性",
        public String productImageUrl;//" : 商品图片url",
        public String gmtCreate;//" : 下单时间",
        public String expressCompany;//" : 物流公司",
        public String logisticsNo;//" : 物流单号",
        /**
         * The comment gives statuses 1 to 5, but nothing here checks the range, and an unset value
         * reads 0, outside it.
         */
        public int orderStatus;//" : 订单状态1待付款2待审核3待发货4待收货5已完成",
        public String saleIncome;//" : 分销收益",
    }
}
