/*
 * Wraps a list of RequestGoodsBean entries inside data, with no paging flag of its own.
 */
package com.cynemex.bean;

import java.util.List;

public class NewGoodBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RequestGoodsBean> list;

        public List<RequestGoodsBean> getList() {
            return list;
        }
    }
}
