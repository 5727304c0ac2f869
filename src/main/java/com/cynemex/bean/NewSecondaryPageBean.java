/*
 * Wraps one page of a listing: a title, a list of HomeGoodsListBean items and a flag for whether
 * another page follows, all under the status inherited from ResultBean.
 */
package com.cynemex.bean;

import java.util.List;

public class NewSecondaryPageBean extends ResultBean {
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private boolean hasNextPage;
        private List<HomeGoodsListBean> list;

        public String getTitle() {
            return title;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<HomeGoodsListBean> getList() {
            return list;
        }
    }
}
