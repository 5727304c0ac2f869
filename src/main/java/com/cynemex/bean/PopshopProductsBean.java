/*
 * Carries a product list response with a timestamp and a data block holding a total count plus
 * ListBean entries; prices and image URLs are strings, so arithmetic on them needs parsing first.
 */
package com.cynemex.bean;

import java.util.List;

public class PopshopProductsBean extends ResultBean {

    public long timestamp;
    public DataBean data;

    public static class DataBean {

        public int total;
        public List<ListBean> list;

        public static class ListBean {

            public String imageUrls;
            public String marketPrice;
            public String popDescription;
            public String spuId;
            public boolean isPopSpu;
            public String popTitle;
            public String salePrice;
            public String spuCode;
        }
    }
}
