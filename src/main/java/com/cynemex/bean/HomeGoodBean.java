/*
 * Holds a titled page of goods. data has a title and a pageData object, which in turn holds a
 * hasNextPage flag and a pageList of HomeGoodsListBean entries.
 */
package com.cynemex.bean;

import java.util.List;

public class HomeGoodBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private PageDataBean pageData;

        public String getTitle() {
            return title;
        }

        public PageDataBean getPageData() {
            return pageData;
        }

        public static class PageDataBean {
            private boolean hasNextPage;
            /**
             * Uses the same element type as the productList fields in NewInterchangerableBean.
             */
            private List<HomeGoodsListBean> pageList;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<HomeGoodsListBean> getPageList() {
                return pageList;
            }
        }
    }
}
