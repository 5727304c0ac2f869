/*
 * Shows one order's details in a pull-to-refresh list. initEventAndData reads masterShopId,
 * OrderNo and Orderstatus from the launching intent and calls initData, which posts them to the
 * order-detail endpoint. On success the response fills mData and the product, rebate and gold
 * lists, and copies order-level type, account and sales channel onto every product. initAdapter
 * then inflates a header and footer, builds one footer row per positive reward, and binds masked
 * receiver data, status text and payment times. Footer rows open DifCustemerActivity with a type
 * code of 0, 1 or 2, and pull-to-refresh clears the reward lists and repeats the whole request.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.orderline.DifCustemerActivity;
import com.cynemex.adapter.OrderDetailAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.LastLogisticMsg;
import com.cynemex.bean.OrderDetailJavaBean;
import com.cynemex.enums.OrderClientEnum;
import com.cynemex.enums.OrderTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.gtinterface.CountdownListener;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.CountdownTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：订单详情
 */

public class OrderDetailActivity extends LxBaseActivity implements View.OnClickListener, CountdownListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until the first successful detail response. The footer views that read it in
     * onClick and intentDif are only created afterwards, in initAdapter.
     */
    private OrderDetailJavaBean.Data mData;
    private TextView tv_ord_received_condition;  //收货状况
    /**
     * Header status message. onPause and onRefresh stop it with remove(), and complete() writes
     * the payment-timeout text into it.
     */
    private CountdownTextView tv_ord_received_condition_text;
    private TextView tv_ord_customer_address;  //客户地址
    private TextView tv_ord_customer_name;  //客户姓名
    private TextView tv_ord_customer_phone;  //客户电话
    private TextView tv_ord_newest_address;  //最新地址
    private TextView tv_ord_newest_time;
    private TextView tv_ard_consignee_name;
    private TextView tv_ord_amount_real;  //代付款金额
    private TextView tv_ord_less_more;  //查看更多/收起
    private TextView paytext;
    private TextView shop_name;
    private ImageView userimage;
    private TextView tv_rechargeAccount;
    private ImageView iv_item_order_detail;
    private TextView tv_ord_detail_paytime_two;
    private TextView tv_ord_foot_ordnum;
    private TextView tv_ord_detail_pordtime_one;
    private ImageView iv_ord_less_more;
    private CircleImageView shop_image;
    private LinearLayout vip_R, rl_gains_on_offer, shop_info;
    private RelativeLayout rl_managerSale;
    private View lay_address;
    private TextView vip_money, tv_managerSale;
    private RelativeLayout rl_mrewardRmb, rl_mrewardGold, rl_frewardRmb, rl_frewardGold, rl_ord_amount_real;
    private TextView tv_mrewardRmb, tv_mrewardGold, tv_frewardRmb, tv_frewardGold;
    private TextView tv_order_detail_clip_board;
    private TextView addtitle, addtv_ord_ingrid;
    private ImageView addtv_ord_ingrid_image;
    public SwipeRefreshLayout swf_order_detail;//刷新
    public RecyclerView rv_order_detail;
    private LinearLayout ll_ord_less_more;
    private TextView tv_ord_detail_paytype;
    /**
     * Holds the response's product list once one arrives, and the adapter is built over it.
     * initAdapter only runs when this list has at least one entry, so reading index 0 there is
     * within range.
     */
    private List<OrderDetailJavaBean.Data.ProductDetails> mDataList = new ArrayList<>();
    /**
     * Replaced by the response's rebate list on success and emptied in onRefresh. Each positive
     * entry becomes one clickable footer row.
     */
    private List<OrderDetailJavaBean.Data.rebateOrderAmountList> rebateAmountList = new ArrayList<>();//原奖励
    /**
     * Replaced by the response's gold list on success and emptied in onRefresh. Each positive
     * entry becomes one footer row with no click action.
     */
    private List<OrderDetailJavaBean.Data.orderGoldList> goldList = new ArrayList<>();//金豆.
    /**
     * Sent as orderNo in the detail request, shown in the footer for copying, and passed on to
     * DifCustemerActivity.
     */
    private String OrderNo;
    /**
     * When true, initData adds ifPayWait=true to the request. When false, the key is left out
     * entirely.
     */
    private boolean Orderstatus;
    /**
     * Read from the intent and resent on every refresh.
     */
    private String masterShopId;
    private String nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // The launching intent must carry extras. getExtras returns null without them, and the
        // following reads would then throw.
        Bundle bundle = getIntent().getExtras();
        masterShopId = bundle.getString("masterShopId");
        OrderNo = bundle.getString("OrderNo");
        // Defaults to false when the extra is absent, which leaves ifPayWait out of the request.
        Orderstatus = bundle.getBoolean("Orderstatus", false);
        setTitle("订单详情");
        initView();
        // The request is asynchronous. The spinner turned on here stays visible until the
        // listener's closeRefresh turns it off.
        initData(masterShopId, OrderNo);
        swf_order_detail.setRefreshing(true);
    }

    @Override
    protected void back() {
        // Runs the base back handling, then finishes this screen.
        super.back();
        finish();
    }

    public static final int UPDATE_TEXT = 1;
    /**
     * Set from the response's user head image before initAdapter loads it into the header avatar.
     */
    private String ImageUrl;

    /**
     * Maps the numeric order status 0 to 5 to a fixed header message, for example 3 gives the
     * shipped message. Any other value leaves the text as it is.
     */
    private void showTimeStr(OrderDetailJavaBean.Data data) {
        if(data.getOrderStatus() == 0)
        {
            tv_ord_received_condition_text.setText("该订单已提交，等待买家付款");
        }else if(data.getOrderStatus() == 1)
        {
            tv_ord_received_condition_text.setText("关闭原因：用户主动关闭，其他原因");
        }else if(data.getOrderStatus() == 2)
        {
            tv_ord_received_condition_text.setText("仓库正在为您安排发货，请耐心等待哦～");
        }else if(data.getOrderStatus() == 3)
        {
            tv_ord_received_condition_text.setText("您的订单已发货，请耐心等待哦～");
        }else if(data.getOrderStatus() == 4)
        {
            tv_ord_received_condition_text.setText("恭喜您交易成功");
        }else if(data.getOrderStatus() == 5)
        {
            tv_ord_received_condition_text.setText("您的订单退款已完成");
        }
    }
    /**
     * Sets up the list only. Header and footer come later from initAdapter once data exists.
     */
    private void initView() {
        swf_order_detail = (SwipeRefreshLayout) findViewById(R.id.swf_order_detail);
        rv_order_detail = (RecyclerView) findViewById(R.id.rv_order_detail);
        // Shows the spinner while the first request is in flight. onRefresh is wired so that a
        // pull repeats the request.
        swf_order_detail.setRefreshing(true);
        swf_order_detail.setOnRefreshListener(this);
        rv_order_detail.setHasFixedSize(true);
        rv_order_detail.setLayoutManager(new LinearLayoutManager(this));
        // Draws a vertical divider of width 2 in color f3f3f3 between product rows.
        rv_order_detail.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_f3f3f3)));
    }

    /**
     * Called after each successful load with at least one product. It creates a new adapter,
     * header and footer every time, so a refresh replaces the views instead of updating old ones.
     */
    private void initAdapter(OrderDetailJavaBean.Data data) {
        final BaseQuickAdapter adapter = new OrderDetailAdapter(R.layout.item_order_detail, mDataList);
        adapter.openLoadAnimation();

        // Inflating against the list's parent gives the header and footer proper layout params
        // without attaching them. The adapter attaches them later.
        View headView = getLayoutInflater().inflate(R.layout.order_detail_head, (ViewGroup) rv_order_detail.getParent(), false);
        View footView = getLayoutInflater().inflate(R.layout.order_detail_foot, (ViewGroup) rv_order_detail.getParent(), false);

        lay_address = headView.findViewById(R.id.lay_address);
        tv_rechargeAccount = (TextView) headView.findViewById(R.id.tv_rechargeAccount);
        iv_item_order_detail = (ImageView) headView.findViewById(R.id.iv_item_order_detail);
        tv_ord_received_condition = (TextView) headView.findViewById(R.id.tv_ord_received_condition);
        tv_ord_received_condition_text = (CountdownTextView) headView.findViewById(R.id.tv_ord_received_condition_text);
        tv_ord_newest_address = (TextView) headView.findViewById(R.id.tv_ord_newest_address);
        tv_ard_consignee_name = (TextView) headView.findViewById(R.id.tv_ard_consignee_name);
        tv_ord_customer_phone = (TextView) headView.findViewById(R.id.tv_ord_customer_phone);
        tv_ord_customer_address = (TextView) headView.findViewById(R.id.tv_ord_customer_address);
        userimage = (ImageView) headView.findViewById(R.id.userimage);
        // Glide rejects requests for a destroyed activity, so the avatar load is skipped in that
        // case, and any exception from the load is caught and printed.
        if (!AppManager.isDestroy(OrderDetailActivity.this)) {
            try{
                Glide.with(this).load(ImageUrl).fitCenter().into(userimage);
            }catch (Exception e){e.printStackTrace();}
        }

        tv_ord_customer_name = (TextView) headView.findViewById(R.id.tv_ord_customer_name);
        tv_ord_newest_time = (TextView) headView.findViewById(R.id.tv_ord_newest_time);
        shop_info = (LinearLayout) findViewById(R.id.shop_info);
        shop_image = (CircleImageView) footView.findViewById(R.id.shop_image);
        shop_name = (TextView) footView.findViewById(R.id.shop_name);
        try{
            // The shop avatar load is wrapped the same way, so a failed load only prints a stack
            // trace and the rest of the screen still binds.
            Glide.with(this).load(CommonUtils.getHeadImgUrl()).into(shop_image);
        }catch (Exception e){e.printStackTrace();}

        tv_ord_amount_real = (TextView) footView.findViewById(R.id.tv_ord_amount_real);  //支付金额
        paytext = (TextView) footView.findViewById(R.id.paytext);
        tv_ord_foot_ordnum = (TextView) footView.findViewById(R.id.tv_ord_foot_ordnum);  //订单号
        tv_ord_detail_pordtime_one = (TextView) footView.findViewById(R.id.tv_ord_detail_pordtime_one);  //下单时间
        tv_ord_detail_paytime_two = (TextView) footView.findViewById(R.id.tv_ord_detail_paytime_two);  //支付时间2
        tv_ord_detail_paytype = (TextView) footView.findViewById(R.id.tv_ord_detail_paytype);  //支付方式
        tv_order_detail_clip_board = (TextView) footView.findViewById(R.id.tv_order_detail_clip_board);  //剪切板
        rl_ord_amount_real = (RelativeLayout) footView.findViewById(R.id.rl_ord_amount_real);
        ll_ord_less_more = (LinearLayout) footView.findViewById(R.id.ll_ord_less_more);
        tv_ord_less_more = (TextView) footView.findViewById(R.id.tv_ord_less_more);//查看更多
        iv_ord_less_more = (ImageView) footView.findViewById(R.id.iv_ord_less_more);
        rl_gains_on_offer = (LinearLayout) footView.findViewById(R.id.rl_gains_on_offer);

        rl_managerSale = (RelativeLayout) footView.findViewById(R.id.rl_gains_managerSale);
        tv_managerSale = (TextView) footView.findViewById(R.id.tv_ord_managerSale);

        // Builds one reward row per rebate entry, titled from saleType. The three BREED…GROUP
        // types share one label, and an unlisted type keeps the layout's default title. saleType
        // must be non-null, since equals is called on it directly.
        for (int i = 0; i < rebateAmountList.size(); i++) {
            View rewardView = getLayoutInflater().inflate(R.layout.adddetailitem, (ViewGroup) rv_order_detail.getParent(), false);
            addtitle = rewardView.findViewById(R.id.addtitle);
            addtv_ord_ingrid = rewardView.findViewById(R.id.addtv_ord_ingrid);
            addtv_ord_ingrid_image = rewardView.findViewById(R.id.addtv_ord_ingrid_image);
            if (rebateAmountList.get(i).getSaleType().equals("SELF_SUPPORT")) {
                addtitle.setText("零售奖");
            }else if (rebateAmountList.get(i).getSaleType().equals("CHANNEL")) {
                addtitle.setText("培训奖");
            }else if(rebateAmountList.get(i).getSaleType().equals("BREEDCHANNEL")) {
                addtitle.setText("资深培训奖");
            }else if (rebateAmountList.get(i).getSaleType().equals("GROUP")) {
                addtitle.setText("培训管理奖");
            } else if (rebateAmountList.get(i).getSaleType().equals("BREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (rebateAmountList.get(i).getSaleType().equals("BREEDBREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (rebateAmountList.get(i).getSaleType().equals("BREEDBREEDBREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (rebateAmountList.get(i).getSaleType().equals("JOIN_IN")) {
                addtitle.setText("零售推荐奖");
            }
            // Only amounts above zero produce a row. For example, 12.5 with settType MONTHLY gives
            // the title with "(月结)" appended, the value "¥12.5", and a visible arrow.
            if (!(rebateAmountList.get(i).getOrderAmount() <= 0)) {
                if (rebateAmountList.get(i).getSettType().equals("MONTHLY")) {
                    addtitle.setText(addtitle.getText().toString() + "(月结)");
                }
                addtv_ord_ingrid.setText("¥" + rebateAmountList.get(i).getOrderAmount());
                addtv_ord_ingrid_image.setVisibility(View.VISIBLE);
                rl_gains_on_offer.addView(rewardView);
                // The index is copied into a final local so the click lambda can look up this
                // entry's amount when it fires.
                final int index = i;
                // Opens DifCustemerActivity with type "0", the login token as mCookie, the order
                // number, and this row's amount as text.
                rewardView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("mCookie", CommonUtils.getToken(this) );
                    bundle.putString("orderNo", OrderNo);
                    bundle.putString("OrderAmount", rebateAmountList.get(index).getOrderAmount() + "");
                    bundle.putString("type", "0");
                    intent.putExtras(bundle);
                    intent.setClass(OrderDetailActivity.this, DifCustemerActivity.class);
                    startActivity(intent);
                });

            }
        }
        // Builds gold rows with the same saleType labels. They show a count instead of money and
        // get no click listener.
        for (int i = 0; i < goldList.size(); i++) {
            View rewardView = getLayoutInflater().inflate(R.layout.adddetailitem, (ViewGroup) rv_order_detail.getParent(), false);
            addtitle = rewardView.findViewById(R.id.addtitle);
            addtv_ord_ingrid = rewardView.findViewById(R.id.addtv_ord_ingrid);
            addtv_ord_ingrid_image = rewardView.findViewById(R.id.addtv_ord_ingrid_image);
            if (goldList.get(i).getSaleType().equals("SELF_SUPPORT")) {
                addtitle.setText("零售奖");
            }else if (goldList.get(i).getSaleType().equals("CHANNEL")) {
                addtitle.setText("培训奖");
            }else if(goldList.get(i).getSaleType().equals("BREEDCHANNEL")) {
                addtitle.setText("资深培训奖");
            }else if (goldList.get(i).getSaleType().equals("GROUP")) {
                addtitle.setText("培训管理奖");
            } else if (goldList.get(i).getSaleType().equals("BREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (goldList.get(i).getSaleType().equals("BREEDBREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (goldList.get(i).getSaleType().equals("BREEDBREEDBREEDGROUP")) {
                addtitle.setText("资深培训管理奖");
            } else if (goldList.get(i).getSaleType().equals("JOIN_IN")) {
                addtitle.setText("零售推荐奖");
            }
            // Only counts above zero produce a row. For example, 30 with MONTHLY gives the title
            // with "个(月结)" appended and the value "30个", with the arrow hidden.
            if (!(goldList.get(i).getGold() <= 0)) {
                if (goldList.get(i).getSettType().equals("MONTHLY")) {
                    addtitle.setText(addtitle.getText().toString() + "个(月结)");
                }
                addtv_ord_ingrid.setText(goldList.get(i).getGold() + "个");
                addtv_ord_ingrid_image.setVisibility(View.GONE);
                rl_gains_on_offer.addView(rewardView);
            }
        }

        vip_R = (LinearLayout) footView.findViewById(R.id.vip_R);
        vip_money = (TextView) footView.findViewById(R.id.vip_money);
        rl_frewardRmb = (RelativeLayout) footView.findViewById(R.id.rl_gains_frewardRmb);//管理奖励人民币个数
        tv_frewardRmb = (TextView) footView.findViewById(R.id.tv_ord_frewardRmb);//管理奖励人民币个数
        rl_frewardGold = (RelativeLayout) footView.findViewById(R.id.rl_gains_frewardGold);//管理奖励钻石个数
        tv_frewardGold = (TextView) footView.findViewById(R.id.tv_ord_frewardGold);//管理奖励钻石个数
        rl_mrewardRmb = (RelativeLayout) footView.findViewById(R.id.rl_gains_mrewardRmb);//推广奖励人民币个数
        tv_mrewardRmb = (TextView) footView.findViewById(R.id.tv_ord_mrewardRmb);//推广奖励人民币个数
        rl_mrewardGold = (RelativeLayout) footView.findViewById(R.id.rl_gains_mrewardGold);//推广奖励钻石个数
        tv_mrewardGold = (TextView) footView.findViewById(R.id.tv_ord_mrewardGold);//推广奖励钻石个数


        // The header holds the status, receiver and logistics views. The footer holds payment info
        // and the reward section.
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        // All of these clicks go to onClick, which dispatches on the view id. The rebate rows
        // inside the container keep their own listeners.
        rl_gains_on_offer.setOnClickListener(this);
        rl_managerSale.setOnClickListener(this);
        rl_frewardRmb.setOnClickListener(this);
        rl_frewardGold.setOnClickListener(this);
        rl_mrewardRmb.setOnClickListener(this);
        rl_mrewardGold.setOnClickListener(this);
        tv_order_detail_clip_board.setOnClickListener(this);
        ll_ord_less_more.setOnClickListener(this);
        // The worker thread only hands the block to runOnUiThread, which queues it on the main
        // thread. showTimeStr below is called on the current thread without waiting for it.
        new Thread(() -> runOnUiThread(() -> {
                    rv_order_detail.setAdapter(adapter);
                    //收货状态
                    tv_ord_received_condition.setText(data.getOrderStatusName());

                    //判断订单类别是否为充值
                    if(mData.orderType == OrderTypeEnum.TYPE_31.getOrderType()){  //充值
                        lay_address.setVisibility(View.GONE);
                        tv_rechargeAccount.setVisibility(View.VISIBLE);
                        String rechargeAccount = mData.provinceName;
                        if(rechargeAccount != null){
                            int len = rechargeAccount.length();
                            // Masks the account by length. A 16-character value keeps its first 6
                            // and last 4 characters around "****". An 11-character value such as
                            // 12345678901 becomes 123****8901. Shorter values are shown unchanged.
                            if(len > 11){
                                rechargeAccount = rechargeAccount.substring(0, 6) + "****" + rechargeAccount.substring(len - 4);
                            }else if(len == 11){
                                rechargeAccount = rechargeAccount.substring(0, 3) + "****" + rechargeAccount.substring(len - 4);
                            }
                        }
                        tv_rechargeAccount.setText("充值号码：" + rechargeAccount);
                    }else{
                        // Keeps the receiver's first character and stars the rest, so "ABC"
                        // becomes "A**". A one-character name is shown as is, and a null name
                        // becomes empty.
                        StringBuilder name = new StringBuilder(data.getReceiverName() == null ? "" : data.getReceiverName());
                        if (data.getReceiverName() != null && data.getReceiverName().length() > 1) {
                            name = new StringBuilder(data.getReceiverName().substring(0, 1));
                            for (int i = 1; i < data.getReceiverName().length(); i++) {
                                name.append("*");
                            }
                        }
                        tv_ard_consignee_name.setText(name.toString());
                        /*电话号码做处理*/
                        StringBuilder phone = new StringBuilder(data.getReceiverTel() == null ? "" : data.getReceiverTel());
                        // A number longer than 7 characters keeps its first 3 and last 4
                        // characters, with one star for each character between. An 11-digit number
                        // therefore gets 4 stars, while shorter numbers are shown unchanged.
                        if (data.getReceiverTel() != null && data.getReceiverTel().length() > 7) {
                            phone = new StringBuilder(data.getReceiverTel().substring(0, 3));
                            int telLength = data.getReceiverTel().length();
                            for (int i = 0; i < telLength - 7; i++) {
                                phone.append("*");
                            }
                            phone.append(data.getReceiverTel().substring(telLength - 4, telLength));
                        }
                        tv_ord_customer_phone.setText(phone.toString());
                        /*收货地址*/
                        String address = (TextUtils.isEmpty(data.getProvinceName()) ? "" : data.getProvinceName()) + (TextUtils.isEmpty(data.getCityName()) ? "" : data.getCityName()) + "********";
                        tv_ord_customer_address.setText(address);
                    }

                    //用户昵称
                    tv_ord_customer_name.setText(data.getUserNickName());
                    tv_ord_amount_real.setText("¥" + data.getTotalSum());
                    shop_name.setText(data.getShopName());
                    tv_ord_foot_ordnum.setText(OrderNo);
                    tv_ord_detail_pordtime_one.setText(data.getGmtCreate());


                    // For completed orders (status 4) the label changes to completion time, and
                    // the receive time is preferred, falling back to payment time when empty.
                    // Other statuses show the payment time under the layout's label.
                    if (data.getOrderStatus() == 4) {
                        paytext.setText("交易完成时间:");
                        if (TextUtils.isEmpty(data.getReceiveTime())) {
                            tv_ord_detail_paytime_two.setText(data.getPaymentTime());
                        } else {
                            tv_ord_detail_paytime_two.setText(data.getReceiveTime());
                        }
                    } else {
                        tv_ord_detail_paytime_two.setText(data.getPaymentTime());
                    }
                    tv_ord_detail_paytype.setText(data.getPayMethodName());

                    // Every reward row starts hidden. Only the footer's more/less toggle reveals
                    // them.
                    rl_gains_on_offer.setVisibility(View.GONE);
                    rl_managerSale.setVisibility(View.GONE);
                    rl_frewardRmb.setVisibility(View.GONE);
                    rl_frewardGold.setVisibility(View.GONE);
                    rl_mrewardRmb.setVisibility(View.GONE);
                    rl_mrewardGold.setVisibility(View.GONE);
                    vip_R.setVisibility(View.GONE);


                    // The amounts are filled in now, so the toggle in onClick only has to change
                    // visibility.
                    vip_money.setText("¥" + data.getDiscountMember());

                    tv_managerSale.setText("¥" + data.getManagerSale());//管理奖
                    tv_frewardRmb.setText("¥" + data.getFrewardRmb());//管理人民币
                    tv_frewardGold.setText("¥" + data.getFrewardGold());//管理奖励钻石
                    tv_mrewardRmb.setText("¥" + data.getMrewardRmb());//推广奖励人民币
                    tv_mrewardGold.setText("¥" + data.getMrewardGold());//推广奖励钻石

                    // Maps the server's status name to a case number, and names not listed give
                    // -1, which leaves icon and message untouched. For example, "待收货" gives 2,
                    // which sets the in-transit icon and requests the first product's latest
                    // logistics message.
                    String type = tv_ord_received_condition.getText().toString();
                    int count ;
                    switch (type) {
                        case "待付款":count = 0;break;
                        case "待发货":count = 1;break;
                        case "待收货":count = 2;break;
                        case "已完成":count = 3;break;
                        case "已关闭":count = 4;break;
                        case "已退款":count = 5;break;
                        case "交易关闭": count = 6;break;
                        case "交易完成": count = 7;break;
                        default:count = -1;
                    }

                    switch (count) {
                        case 0:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_due_out);
                            tv_ord_received_condition_text.setText("该订单已提交，等待买家付款");
                            break;
                        case 1:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_due_out);
                            tv_ord_received_condition_text.setText("仓库正在为您安排发货，请耐心等待哦～");
                            break;
                        case 2:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_due_in);
                            // getAddress fills the header's newest address and time
                            // asynchronously, after this block has finished.
                            getAddress("" + mDataList.get(0).getLogisticsNo());
                            tv_ord_received_condition_text.setText("您的订单已发货，请耐心等待哦～");

                            break;
                        case 3:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_success);
                            tv_ord_received_condition_text.setText("恭喜您交易成功");
                            break;
                        case 4:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_close);
                            tv_ord_received_condition_text.setText("关闭原因：用户主动关闭，其他原因");
                            break;
                        case 5:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_refunded);
                            tv_ord_received_condition_text.setText("您的订单退款已完成");
                            break;
                        case 6:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_refunded);
                            tv_ord_received_condition_text.setText("关闭原因：用户主动关闭，其他原因");
                            break;
                        case 7:
                            iv_item_order_detail.setImageResource(R.mipmap.goods_refunded);
                            tv_ord_received_condition_text.setText("恭喜您交易成功");
                            break;
                    }

                })
        ).start();
        // Sets the status message from the numeric status. The queued block's switch may set it
        // again, from the status name.
        showTimeStr(data);

    }

    /**
     * Concatenating with an empty string sends the text "null" as masterShopId when the extra was
     * missing.
     */
    private void initData(final String masterShopId, final String OrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("masterShopId", "" + masterShopId);
        map.put("orderNo", OrderNo);
        if(Orderstatus)
        map.put("ifPayWait", "true");
        // The listener handles three outcomes: onSuccess with a parsed body, onError with a
        // message shown as a toast, and closeRefresh to end the spinner.
        Controller2.postMyData1(this, Constants.ORDER_DETAIL, map, OrderDetailJavaBean.class, new RetrofitListener<OrderDetailJavaBean>() {
            @Override
            public void onSuccess(OrderDetailJavaBean orderDetailJavaBean) {
                // Only CODE_200 updates the screen. Any other status is handed to openLogin with
                // the whole response.
                if (orderDetailJavaBean.status == CODE_200) {
                    mData = orderDetailJavaBean.getData();
                    ImageUrl = mData.getUserHeadImgUrl();
                    nickname = mData.getUserNickName();
                    // A list missing from the response keeps the previous one. onRefresh empties
                    // the reward lists first, so stale rewards do not return after a refresh.
                    if(mData.getProductDetails() != null){
                        mDataList = mData.getProductDetails();
                    }
                    if(mData.getRebateOrderAmountList() != null){
                        rebateAmountList = mData.getRebateOrderAmountList();
                    }
                    if(mData.getOrderGoldList() != null){
                        goldList = mData.getOrderGoldList();
                    }

                    // With no products, initAdapter is skipped and the screen keeps whatever it
                    // showed before.
                    if (mDataList != null && mDataList.size() > 0) {

                        // Each product gets the order's type, the recharge account from
                        // provinceName, and a sales channel, so every row carries order-level
                        // data.
                        for(OrderDetailJavaBean.Data.ProductDetails productDetails: mDataList){
                            productDetails.orderType = mData.orderType;
                            productDetails.rechargeAccount = mData.provinceName;
                            // Type 19 orders get channel G_7805. Other orders get G_7802 only when
                            // orderClient equals the buyer type, and otherwise get an empty
                            // channel, including when orderClient is null.
                            if(mData.orderType == OrderTypeEnum.TYPE_19.getOrderType()){
                                productDetails.salesChannel = SalesChannelEnum.G_7805.getCode();
                            }else{
                                if(mData.orderClient != null){
                                    if(mData.orderClient.equals(OrderClientEnum.TYPE_BUYER.type)){
                                        productDetails.salesChannel = SalesChannelEnum.G_7802.getCode();
                                    }else{
                                        productDetails.salesChannel = "";
                                    }
                                }else{
                                    productDetails.salesChannel = "";
                                }

                            }
                        }
                        initAdapter(mData);
                    }
                }else {
                    openLogin(orderDetailJavaBean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
                // The null check lets the spinner be stopped safely even when the view has not
                // been bound.
                if (null != swf_order_detail) {
                    swf_order_detail.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Four reward rows share intentDif (type "1"), the manager-sale row opens the same screen
        // with type "2", and the clipboard view copies the order number shown in the footer.
        switch (view.getId()) {
            case R.id.rl_gains_frewardRmb:
                intentDif();
                break;
            case R.id.rl_gains_frewardGold:
                intentDif();
                break;
            case R.id.rl_gains_mrewardRmb:
                intentDif();
                break;
            case R.id.rl_gains_mrewardGold:
                intentDif();
                break;
            case R.id.tv_order_detail_clip_board:
                // Copies the footer's order-number text and shows the copy-success string.
                CommonUtils.copyToClipboard(mActivity, tv_ord_foot_ordnum.getText().toString(), getString(R.string.copy_succ));
                break;
            case R.id.rl_gains_managerSale:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mCookie", CommonUtils.getToken(this) );
                bundle.putString("orderNo", OrderNo);
                bundle.putString("OrderAmount", mData.getOrderAmount() + "");
                bundle.putString("type", "2");
                intent.putExtras(bundle);
                intent.setClass(this, DifCustemerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ord_less_more:
                // The toggle's current label decides the direction: "点击查看更多" expands and anything
                // else collapses. Expanding shows the reward container only if either reward list
                // has entries, then hides each single row whose value is zero.
                if (tv_ord_less_more.getText().equals("点击查看更多")) {
                    if(rebateAmountList != null && rebateAmountList.size() > 0){
                        rl_gains_on_offer.setVisibility(View.VISIBLE);
                    }

                    if(goldList != null && goldList.size() > 0){
                        rl_gains_on_offer.setVisibility(View.VISIBLE);
                    }

                    rl_managerSale.setVisibility(View.VISIBLE);
                    rl_frewardRmb.setVisibility(View.VISIBLE);
                    rl_frewardGold.setVisibility(View.VISIBLE);
                    rl_mrewardRmb.setVisibility(View.VISIBLE);
                    rl_mrewardGold.setVisibility(View.VISIBLE);
                    vip_R.setVisibility(View.VISIBLE);
                    if (mData.getDiscountMember() <= 0 || mData.getDiscountMember() > 0) {
                        vip_R.setVisibility(View.GONE);
                    }

                    if (mData.getManagerSale() == 0) {
                        rl_managerSale.setVisibility(View.GONE);
                    }
                    if (mData.getFrewardRmb() == 0) {
                        rl_frewardRmb.setVisibility(View.GONE);
                    }
                    if (mData.getFrewardGold() == 0) {
                        rl_frewardGold.setVisibility(View.GONE);
                    }
                    if (mData.getMrewardRmb() == 0) {
                        rl_mrewardRmb.setVisibility(View.GONE);
                    }
                    if (mData.getMrewardGold() == 0) {
                        rl_mrewardGold.setVisibility(View.GONE);
                    }


                    // After expanding, the label and arrow switch so the next tap collapses.
                    tv_ord_less_more.setText("点击隐藏");
                    iv_ord_less_more.setImageResource(R.mipmap.assgindown);
                } else {
                    // Collapsing hides every reward row and the VIP row, and resets the label and
                    // arrow to their expand state.
                    rl_gains_on_offer.setVisibility(View.GONE);
                    rl_managerSale.setVisibility(View.GONE);
                    rl_frewardRmb.setVisibility(View.GONE);
                    rl_frewardGold.setVisibility(View.GONE);
                    rl_mrewardRmb.setVisibility(View.GONE);
                    rl_mrewardGold.setVisibility(View.GONE);
                    tv_ord_less_more.setText("点击查看更多");
                    vip_R.setVisibility(View.GONE);
                    iv_ord_less_more.setImageResource(R.mipmap.assginup);
                }
                break;
            default:
                break;
        }
    }

    //通用跳转
    private void intentDif(){
        // Shared by the four reward rows. It passes type "1" with the token, the order number and
        // the whole order amount, so mData must already be loaded.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mCookie", CommonUtils.getToken(this) );
        bundle.putString("orderNo", OrderNo);
        bundle.putString("OrderAmount", mData.getOrderAmount() + "");
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        intent.setClass(this, DifCustemerActivity.class);
        startActivity(intent);
    }
    @Override
    public void onRefresh() {
        if (tv_ord_received_condition_text != null) {
            tv_ord_received_condition_text.remove();
        }
        rebateAmountList.clear();
        goldList.clear();
        initData(masterShopId,  OrderNo);
    }

    /**
     * Posts the logistics number and, on CODE_200 with data present, writes the latest message
     * text and its time into the header. closeRefresh is empty because this request does not own
     * the spinner.
     */
    public void getAddress(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("logisticsNo", num);
        Controller2.postMyData1(this, Constants.LAST_LOGI_STICMESG, map, LastLogisticMsg.class, new RetrofitListener<LastLogisticMsg>() {
            @Override
            public void onSuccess(LastLogisticMsg lastLogisticMsg) {
                if (lastLogisticMsg.status == CODE_200) {
                    // A success response without data leaves the newest address and time views
                    // unchanged.
                    if (null != lastLogisticMsg.data) {
                        tv_ord_newest_address.setText(lastLogisticMsg.data.context);
                        tv_ord_newest_time.setText(lastLogisticMsg.data.ftime);
                    }
                } else {
                    openLogin(lastLogisticMsg);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tv_ord_received_condition_text != null) {
            tv_ord_received_condition_text.remove();
        }

    }

    @Override
    public void complete() {
        if (tv_ord_received_condition_text != null) {
            tv_ord_received_condition_text.setText("订单已经超过支付时间，请取消订单！");
        }
    }

}
