/*
 * Response for one sale section. DataBeanX holds untyped template and column fields, an int
 * status, an image and a list of goods. Each goods entry carries prices as Strings, stock counts
 * as ints, list start and stop times as longs, activity ids and a list of tags.
 */
package com.cynemex.bean;

import java.util.List;

public class FlashsaleNowBean extends ResultBean{



    public DataBeanX data;

    public static class DataBeanX {

        /**
         * The templetName, templetId and columnId fields are Object-typed, so any value assigned
         * is kept untyped and must be type-checked before a cast.
         */
        public Object templetName;
        public Object templetId;
        public Object columnId;
        public int status;
        public String image;
        public List<DataBean> data;

        public static class DataBean {


            public int spuId;
            public String spuTitle;
            public String spuImage;
            public String price;
            public String originalPrice;
            public String activityPrice;
            public String fullCutActivityName;
            public int spuActivityStock;
            /**
             * Typed Object, while price, originalPrice and activityPrice beside it are Strings.
             */
            public Object priceT;
            public int havaStatus;
            public long listStartTime;
            public long listStopTime;
            public int isList;
            public int spuStock;
            /**
             * Boxed Integers, so entries can be null. Unboxing a null entry into an int throws
             * NullPointerException.
             */
            public List<Integer> activityIds;
            public List<TagsBean> tags;

            public static class TagsBean {

                public long gmtCreate;
                public int tagId;
                public long gmtModified;
                public String tagName;
                public int isShow;
                public Object tagContent;
                public int tagWeight;
                public String tagImgurl;
            }
        }
    }
}
