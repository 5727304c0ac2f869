/*
 * A sectioned-list row: the two-argument constructor builds a header with a title, the other an
 * item wrapping one HomeGoodsListBean.
 */
package com.cynemex.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeListBean extends SectionEntity<HomeGoodsListBean> {

    public HomeListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HomeListBean(HomeGoodsListBean goods) {
        super(goods);
    }


}
