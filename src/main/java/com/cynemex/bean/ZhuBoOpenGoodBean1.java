/*
 * Holds a response whose data is a list of RequestGoodsBean entries placed directly under data.
 */
package com.cynemex.bean;

import java.util.List;

public class ZhuBoOpenGoodBean1 {

    private List<RequestGoodsBean> data;

    public List<RequestGoodsBean> getData() {
        return data;
    }

    public void setData(List<RequestGoodsBean> data) {
        this.data = data;
    }
}
