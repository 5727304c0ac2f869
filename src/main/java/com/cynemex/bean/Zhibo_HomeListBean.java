/*
 * Adapts a visitor ListBean to a SectionEntity row. One constructor makes a row from the isHeader
 * flag and header text, and the other wraps one data item.
 */
package com.cynemex.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class Zhibo_HomeListBean extends SectionEntity<ZhiboVisiterListBean.DataBean.ListBean> {

    public Zhibo_HomeListBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public Zhibo_HomeListBean(ZhiboVisiterListBean.DataBean.ListBean listBean) {
        super(listBean);
    }
}
