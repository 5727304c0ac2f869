/*
 * Six callbacks for actions on one FindListBean.DataBean.ListBean item: follow, unfollow, delete,
 * fenxiang, xiazai and jump, each receiving that item.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.FindListBean;

public interface ItemSetOnClick {
    void follow(FindListBean.DataBean.ListBean bean);

    void unfollow(FindListBean.DataBean.ListBean bean);

    void delete(FindListBean.DataBean.ListBean bean);

    void fenxiang(FindListBean.DataBean.ListBean bean);

    void xiazai(FindListBean.DataBean.ListBean bean);

    void jump(FindListBean.DataBean.ListBean bean);
}
