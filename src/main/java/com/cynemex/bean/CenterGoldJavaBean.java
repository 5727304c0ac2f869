/*
 * Paged response of gold-account transactions. Its data holds the page size, a page total and one
 * PageListBean per transaction record.
 */
package com.cynemex.bean;

import java.util.List;

public class CenterGoldJavaBean extends ResultBean {


    public String debugMsg;
    public DataBean data;


    public static class DataBean {

        public int pageSize;

        /**
         * Typed Object, unlike the int paging fields beside it, so its runtime type must be
         * checked before use.
         */
        public Object hasNextPage;
        public int pageTotal;
        public List<PageListBean> pageList;


        public static class PageListBean {

            public String gmtCreate;

            public String gmtModified;
            public String goldDesc;
            public String type;
            public String transactionType;
            public int goldAccountId;
            public int accountAll;
            public String transactionGold;
            public int userId;
            public String transactionNo;
        }
    }
}
