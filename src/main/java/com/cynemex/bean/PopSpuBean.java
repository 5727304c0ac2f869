/*
 * Carries one spu detail response with a timestamp: listing text, prices and rebate as strings,
 * stock and sale counts as ints, a list of sku entries, and a list of property names, each with
 * its list of values.
 */
package com.cynemex.bean;

import java.util.List;

public class PopSpuBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public String propertys;
        public String rebateAmount;
        public String imageUrls;
        public int stock;
        public int publishStatus;
        public String spuCode;
        public int soldNum;
        public String salePrice;
        public int spuStatus;
        public String popDescription;
        public String marketPrice;
        public String popTitle;
        public List<SkuListBean> skuList;
        public List<PropertiesBean> properties;

        public static class SkuListBean {

            public int productId;
            /**
             * Typed Object, as are productName, isRelease and popUserId, so any value type fits
             * and readers must check the runtime type before casting.
             */
            public Object skuProperties;
            public Object productName;
            public String productImageUrl;
            public Object isRelease;
            public double originalPrice;
            public int stockNumber;
            public Object popUserId;
            public double price;
            public String skuPropertys;
        }

        public static class PropertiesBean {

            public String propertyName;
            public List<String> propertyValue;
        }
    }
}
