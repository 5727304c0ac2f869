/*
 * Holds a parsed page of goods search results: data wraps the list of RequestGoodsBean items and a
 * flag telling whether another page can be asked for.
 */
package com.cynemex.bean;

import java.util.List;

public class zhiboGoodssearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RequestGoodsBean> list;
        /**
         * False on the last page; when the answer never sets it, the primitive also reads false.
         */
        private boolean hasNextPage;

        public List<RequestGoodsBean> getList() {
            return list;
        }

        public void setList(List<RequestGoodsBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }
}
