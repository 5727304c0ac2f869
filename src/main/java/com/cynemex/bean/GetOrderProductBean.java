/*
 * Response for an order's products: a timestamp, plus a DataBean with a double sumRebateAmount and
 * one ProductListBean per product.
 */
package com.cynemex.bean;

import java.util.List;

public class GetOrderProductBean extends ResultBean {


    public DataBean data;
    public long timestamp;


    public static class DataBean {

        public double sumRebateAmount;
        public List<ProductListBean> productList;

        public static class ProductListBean {

            public String skucode;
            public String productName;
            public String productImageUrl;
            public String spucode;
            public int productId;
            /**
             * Per-product rebate is a String while the total is a double, so summing entries needs
             * each parsed first, for example "1.50" to 1.5.
             */
            public String rebateAmount;
            public int spuId;
        }
    }
}
