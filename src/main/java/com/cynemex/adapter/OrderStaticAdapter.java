/*
 * Binds each order in an order list row: shop name, a status label from getOrderStatusText, item
 * count, paid amount, a nested vertical list of the order's goods, and a set of action buttons.
 * convert copies the order's status, type and recharge account into each goods row before handing
 * the list to a new OrderItemGoodsAdapter, so child rows can render from their own beans. Closed,
 * completed and refunded orders (status 1, 4, 5) show only a delete control; other statuses go
 * through setBtn and then setShowAccept. Child taps in the goods list go to the JumpOrderDetail
 * callback set by setJump, while button taps go to this adapter's child-click listener.
 */
package com.cynemex.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynemex.R;
import com.cynemex.bean.OrderStaticBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.utils.CommonUtils;

public class OrderStaticAdapter extends BaseQuickAdapter<OrderStaticBean.DataBean, BaseViewHolder> {
    /**
     * Callback for taps inside the goods list; while it is null those taps do nothing.
     */
    private JumpOrderDetail jumpOrderDetail;

    /**
     * Reloaded from CommonUtils.getUserSession on every setBtn call and read only within that
     * call.
     */
    private UserSession oldUser; // 用户登录信息

    /**
     * Receives the parent order's status, order number and bean when any child view in that
     * order's goods list is tapped.
     */
    public interface JumpOrderDetail {
        void jump(int orderStatus, String orderNo, OrderStaticBean.DataBean bean);
    }

    public void setJump(JumpOrderDetail jumpOrderDetail) {
        this.jumpOrderDetail = jumpOrderDetail;
    }

    public OrderStaticAdapter() {
        super(R.layout.item_order_static);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderStaticBean.DataBean item) {
        // The suffix is appended only when the shop name does not already contain it, so a name
        // that already has it is not doubled.
        helper.setText(R.id.tv_store_name, item.getShopName().contains("\u7684\u5e97\u94fa") ? item.getShopName() : item.getShopName() + "\u7684\u5e97\u94fa").
                setText(R.id.order_sta, getOrderStatusText(item.getOrderStatus(), item.getCardState(), item.getOrderType()))
                .setText(R.id.good_num, "\u5171" + item.getTotalNum() + "\u4ef6\u5546\u54c1")
                .setText(R.id.good_price, item.getRealPayment() + "");


        // A new layout manager and child adapter are built on every bind, so a recycled row never
        // keeps the previous order's goods.
        RecyclerView mCatgoryRec = helper.getView(R.id.goods_list);

        mCatgoryRec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //二级适配器
        OrderItemGoodsAdapter adapter = new OrderItemGoodsAdapter();
        //给子项数据设置订单状态、订单类型和充值账号

        for(OrderStaticBean.DataBean.OrderDisplayListBean childRow : item.getOrderDisplayList()){
            // Each goods bean is changed in place with the parent's values, so rebinding the same
            // order just writes the same values again.
            childRow.setmOrderStatus(item.getOrderStatus());
            childRow.orderType = item.getOrderType();
            childRow.rechargeAccount = item.rechargeAccount;
        }

        adapter.setNewData(item.getOrderDisplayList());


        // Nested scrolling is off so the inner list lays out at full height inside the outer list
        // instead of scrolling on its own.
        mCatgoryRec.setNestedScrollingEnabled(false);
        mCatgoryRec.setAdapter(adapter);

        // Every child click in the goods list leads to the same jump, whatever row or view was
        // tapped; only the parent order is passed on.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (jumpOrderDetail != null) {
                jumpOrderDetail.jump(item.getOrderStatus(), item.getOrderNo(), item);
            }
        });

        TextView btn1 = helper.getView(R.id.btn1);
        TextView btn2 = helper.getView(R.id.btn2);
        TextView openBtn = helper.getView(R.id.kaitongbtn);
        TextView upgradeBtn = helper.getView(R.id.shengjibtn);
        // Per the comment below, 1, 4 and 5 are the closed, completed and refunded states; hiding
        // the whole button box hides every action button at once.
        if (item.getOrderStatus() == 1 || item.getOrderStatus() == 4 || item.getOrderStatus() == 5) {
            // 交易关闭,交易完成,退款完成
            helper.getView(R.id.order_del).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_box).setVisibility(View.GONE);

            helper.addOnClickListener(R.id.order_del);
        } else {
            helper.getView(R.id.order_del).setVisibility(View.GONE);
            helper.getView(R.id.btn_box).setVisibility(View.VISIBLE);
            // Only the first goods row's detailsStatus decides the buttons, so the order needs at
            // least one goods row; get(0) throws on an empty list.
            setBtn(item.getOrderStatus(), item.getOrderDisplayList().get(0).getDetailsStatus(), btn1, btn2, upgradeBtn, openBtn, item);
            setShowAccept(item.getOrderType(), item.getCardState(), item.getOrderStatus(), helper.getView(R.id.receive_card));

        }


        // Listeners are added on every bind whatever the visibility; the host tells the buttons
        // apart by view id.
        helper
                .addOnClickListener(R.id.btn1)
                .addOnClickListener(R.id.btn2)
                .addOnClickListener(R.id.kaitongbtn)
                .addOnClickListener(R.id.shengjibtn)
                .addOnClickListener(R.id.receive_card);


    }

    /**
     * 获取需要显示的订单状态标题文字
     *
     * @param orderStatus 订单状态
     * @param cardState   充值订单充值状态
     * @param orderType   订单类型
     */
    private String getOrderStatusText(int orderStatus, int cardState, int orderType) {
        // Maps status 0 to 5 to a label, and any other status to an empty string. Status 4 splits
        // further: a recharge order (TYPE_31) picks one of three labels by cardState 0, 1 or 2,
        // and gets an empty string for any other cardState. Example: status 4 with TYPE_31 and
        // cardState 1 gives the second recharge label; status 4 with any other type gives the
        // completed label.
        if (orderStatus == 0) {
            return "\u5f85\u4ed8\u6b3e";
        } else if (orderStatus == 1) {
            return "\u4ea4\u6613\u5173\u95ed";
        } else if (orderStatus == 2) {
            return "\u5f85\u53d1\u8d27";
        } else if (orderStatus == 3) {
            return "\u5f85\u6536\u8d27";
        } else if (orderStatus == 4) {
            if (orderType == OrderTypeEnum.TYPE_31.getOrderType()) {
                if (cardState == 0) {
                    return "\u5145\u503c\u4e2d";
                } else if (cardState == 1) {
                    return "\u5145\u503c\u6210\u529f";
                } else if (cardState == 2) {
                    return "\u5145\u503c\u5931\u8d25 (\u8bf7\u8054\u7cfb\u5ba2\u670d)";
                }
                return "";
            } else {
                return "\u4ea4\u6613\u5b8c\u6210";
            }
        } else if (orderStatus == 5) {
            return "\u9000\u6b3e\u5b8c\u6210";
        }
        return "";
    }

    /**
     * @param orderType
     * @param cardState    联名卡状态
     * @param orderStatus
     */
    private void setShowAccept(int orderType, int cardState, int orderStatus, TextView tv) {
        // The claim label shows only for status 2 on TYPE_11 orders whose cardState is 1, 2 or 5;
        // every other combination hides it. Each shown case sets both visibility and text, so a
        // recycled view does not keep a stale label.
        if (orderStatus == 2) {
            if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 1) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("\u9886\u53d6\u8054\u540d\u5361");
            } else if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 2) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("\u7533\u8bf7\u4e2d");
            } else if (orderType == OrderTypeEnum.TYPE_11.getOrderType() && cardState == 5) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("\u8054\u540d\u5361\u9886\u53d6\u5931\u8d25");
            } else
                tv.setVisibility(View.GONE);
        } else
            tv.setVisibility(View.GONE);
    }

    /**
     * First sets btn1 and btn2 from the status: 0 and 3 show both buttons, with the second one
     * red; 2 shows two grey buttons unless the first goods row is pending; any other status hides
     * both. Then the open and upgrade buttons are hidden, and the role rules below may hide btn1
     * again after the status step showed it.
     */
    private void setBtn(int orderStatus, int detailsStatus, TextView btn1,
                        TextView btn2, TextView upgradeBtn, TextView openBtn, OrderStaticBean.DataBean item) {
        if (orderStatus == 0) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("\u53d6\u6d88\u8ba2\u5355");
            btn2.setText("\u7acb\u5373\u4ed8\u6b3e");
            btn1.setTextColor(mContext.getResources().getColor(R.color.color_666));
            btn2.setTextColor(mContext.getResources().getColor(R.color.color_red));
            btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            btn2.setBackgroundResource(R.drawable.bg_radius14_stroke05_red_shape);
        } else if (orderStatus == 2) {
            // detailsStatus 1 is the pending case named in the comment below, and both buttons
            // stay hidden.
            if (detailsStatus == 1) {
                //待处理
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
            } else {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setText("\u53d6\u6d88\u8ba2\u5355");
                btn2.setText("\u63d0\u9192\u53d1\u8d27");
                btn1.setTextColor(mContext.getResources().getColor(R.color.color_666));
                btn2.setTextColor(mContext.getResources().getColor(R.color.color_666));
                btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
                btn2.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            }
        } else if (orderStatus == 3) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("\u67e5\u770b\u7269\u6d41");
            btn2.setText("\u786e\u8ba4\u6536\u8d27");
            btn1.setTextColor(mContext.getResources().getColor(R.color.color_666));
            btn2.setTextColor(mContext.getResources().getColor(R.color.color_red));
            btn1.setBackgroundResource(R.drawable.bg_radius14_stroke05_999999_shape);
            btn2.setBackgroundResource(R.drawable.bg_radius14_stroke05_red_shape);

        } else {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }

        //开通按钮 默认都隐藏
        openBtn.setVisibility(View.GONE);
        //升级按钮 默认都隐藏
        upgradeBtn.setVisibility(View.GONE);

        // 获取用户登录信息
        oldUser = CommonUtils.getUserSession(mContext);
        // ismyorder stays false when orderClient is null, so the guest branches below are skipped
        // for such orders.
        boolean ismyorder = false;
        if (item.getOrderClient() != null) {
            ismyorder =item.getOrderClient().equals(OrderClientEnum.TYPE_BUYER.type);
        }


        // The session and its role must be non-null here. For a guest viewing their own buyer
        // order in status 2 or 3, btn1 is hidden while btn2 stays as the status step set it.
        if(ismyorder && orderStatus == 2 && oldUser.getUserrole().equals(UserRoleEnum.GUEST.getCode())) {
            // 订单状态为待发货：游客隐藏取消订单、开通和升级按钮
            openBtn.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            upgradeBtn.setVisibility(View.GONE);
        } else if(ismyorder && orderStatus == 3 && oldUser.getUserrole().equals(UserRoleEnum.GUEST.getCode())) {
            // 订单状态为待收货：游客隐藏查看物流、开通和升级按钮
            openBtn.setVisibility(View.GONE);
            btn1.setVisibility(View.GONE);
            upgradeBtn.setVisibility(View.GONE);
        } else if(orderStatus == 0 || item.getSendMember() == null) {
            // 订单状态为待付款:用户应该都能看到待付款这个状态的订单
            // sendMember有值才有升级或开通按钮
        } else {
            // Reached only when the status is not 0 and sendMember is non-null; otherwise the open
            // and upgrade buttons stay hidden and btn1 and btn2 keep what the status step set.
            boolean xiaoshoudesiber = item.getSendMember().equals(UserRoleEnum.MANAGER.getCode());
            boolean zongjiandesiber = item.getSendMember().equals(UserRoleEnum.ULTIMATE.getCode());

            // Types 3 and 6 follow the same rule: btn1 is hidden, and the upgrade button shows
            // only when sendMember equals the MANAGER or ULTIMATE role code. Example: type 6,
            // sendMember equal to MANAGER's code, status 3: upgrade shows, btn1 is hidden, btn2
            // stays visible.
            if(item.getOrderType() == 3 && !xiaoshoudesiber && !zongjiandesiber) {
                openBtn.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                upgradeBtn.setVisibility(View.GONE);
            } else if(item.getOrderType() == 3 && (xiaoshoudesiber || zongjiandesiber)) {
                // 商品订单(type等于3)显示升级按钮，不显示开通按钮
                upgradeBtn.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                openBtn.setVisibility(View.GONE);
            } else if(item.getOrderType() == 6 && !xiaoshoudesiber && !zongjiandesiber) {
                openBtn.setVisibility(View.GONE);
                btn1.setVisibility(View.GONE);
                upgradeBtn.setVisibility(View.GONE);
            } else if(item.getOrderType() == 6 && (xiaoshoudesiber || zongjiandesiber)) {
                // 开通订单(type等于6)显示升级按钮，不显示开通按钮
                upgradeBtn.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.GONE);
                openBtn.setVisibility(View.GONE);
            } else {
                // Any other order type keeps btn1 and btn2 as the status step set them; the open
                // button is never shown by any branch.
                openBtn.setVisibility(View.GONE);
                upgradeBtn.setVisibility(View.GONE);
            }
        }
    }
}
