/*
 * Callbacks from a shopping cart list to its owner, each passing the affected good or goods. They
 * cover check-state changes, clearing, quantity changes, deletion, an item's countdown ending and
 * a coupon tap.
 */
package com.cynemex.gtinterface;

import com.cynemex.bean.NewShopCartListBean;

import java.util.List;

public interface CartCallback {
    void onChoiceChange(boolean isChecked, List<NewShopCartListBean.DataBean.GoodBean> goodBeanList);

    void onClearWares(List<NewShopCartListBean.DataBean.GoodBean> goodBeanList);

    void onAddGoods(NewShopCartListBean.DataBean.GoodBean goodBeanList, int val);//增加减少货物回调

    void onDeleteWares(NewShopCartListBean.DataBean.GoodBean goodBeanList);//删除商品


    void countDownEnd(NewShopCartListBean.DataBean.GoodBean goodBeanList);//倒计时结束刷新list

    void getCoupon(NewShopCartListBean.DataBean.GoodBean goodBeanList);//点击优惠券获取优惠券

}
