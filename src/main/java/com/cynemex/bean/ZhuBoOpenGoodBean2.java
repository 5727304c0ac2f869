/*
 * Holds RequestGoodsBean entries like ZhuBoOpenGoodBean1, but one level deeper: data is an object
 * whose list field carries them, so the entries are reached as getData().getList().
 */
package com.cynemex.bean;

import java.util.List;

public class ZhuBoOpenGoodBean2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RequestGoodsBean> list;

        public List<RequestGoodsBean> getList() {
            return list;
        }

        public void setList(List<RequestGoodsBean> list) {
            this.list = list;
        }
    }
}
