package com.cynemex.bean;

import java.util.List;

public class CustomPageBean extends ResultBean{


    public String debugMsg;
    public DataBeanX data;

    public static class DataBeanX {

        public String pageName;
        public List<PageInfoBean> pageInfo;



        public static class PageInfoBean {

            public String templetName;
            public String templetId;
            public Object image;
            public Object status;
            public Object columnId;
            /**
             * The element type belongs to CommendBean, so changes to that nested class also change
             * how this list is read.
             */
            public List<CommendBean.DataBean.TempleDataListBean> data;
            /** The header and goods of a list, brand, lattice or flash-sale section; null for others. */
            public CommendBean.DataBean.TempleData templeData;
        }
    }
}
