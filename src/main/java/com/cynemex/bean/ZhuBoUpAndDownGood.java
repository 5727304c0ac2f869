/*
 * Response bean whose data holds a numeric result and the list of show goods returned after a
 * change.
 */
package com.cynemex.bean;

import java.util.List;

/**
 * 描述：主播上下架商品
 */

public class ZhuBoUpAndDownGood extends ResultBean{

    public long timestamp;
    public DataBean data;

    public static class DataBean {

        public int result;
        public List<ShowGoodsListBean> showGoodsList;

    }
}
