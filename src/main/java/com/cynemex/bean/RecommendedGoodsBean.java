/*
 * Carries one page of recommended goods: total, hasNextPage, page count, and a list of
 * HomeGoodsListBean entries.
 */
package com.cynemex.bean;

import java.util.List;

public class RecommendedGoodsBean extends ResultBean {

    public DataBean data;
    public long timestamp;

    public static class DataBean {

        public int total;
        public boolean hasNextPage;
        public int pages;
        public List<HomeGoodsListBean> list;

    }
}
