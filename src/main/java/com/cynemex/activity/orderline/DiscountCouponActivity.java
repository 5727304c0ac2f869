/*
 * Lets the user pick at most one coupon from a list loaded from the server and hands the choice
 * back to the caller. The intent supplies the cookie, a value sent as "spuMsg", and under "ccc"
 * the id of the coupon chosen earlier. The reply reaches onSuccess, which marks that coupon with
 * ctype 1, remembers its position and builds the adapter. Item taps toggle or move the selection
 * held in dataBean. tv_no_user_coupon returns the selected coupon's couponId and id, or "" and 0
 * when none is selected.
 */
package com.cynemex.activity.orderline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.DiscountCouponAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.DiscountCouponJavaBean;
import com.cynemex.bean.OrderCouBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣卷的对话框
 */
public class DiscountCouponActivity extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private String mCookie;
    private ArrayList<DiscountCouponJavaBean.Data> mDataList;
    public RecyclerView rcv_discount_coupon;
    public ImageView iv_discount_coupon_back;
    public TextView tv_no_user_coupon, tv_no_coupon;
    /**
     * Sent unchanged to the server as the "spuMsg" value.
     */
    private String canuseCouponParam;
    /**
     * couid is the id chosen earlier, defaulting to 0 when "ccc" is absent; index is that coupon's
     * position in the loaded list, used for scrolling, and stays 0 when nothing matches.
     */
    private int couid, index;
    /**
     * The coupon currently selected, or null when none is; onClick returns this one.
     */
    private OrderCouBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon;
    }

    @Override
    protected void initEventAndData() {
        rcv_discount_coupon = (RecyclerView) findViewById(R.id.rcv_discount_coupon);
        iv_discount_coupon_back = (ImageView) findViewById(R.id.iv_discount_coupon_back);
        tv_no_user_coupon = (TextView) findViewById(R.id.tv_no_user_coupon);
        tv_no_coupon = (TextView) findViewById(R.id.tv_no_coupon);
        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();
        couid = extras.getInt("ccc", 0);
        mCookie = intent.getStringExtra("mCookie");
        canuseCouponParam = intent.getStringExtra("canuseCouponParam");
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //充满屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_no_user_coupon.setOnClickListener(this);
        iv_discount_coupon_back.setOnClickListener(this);

        // Tells the RecyclerView that changes to its items never resize the RecyclerView itself,
        // so it can skip measuring itself again.
        rcv_discount_coupon.setHasFixedSize(true);
        rcv_discount_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 请求接口，获取折扣卷
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("spuMsg", canuseCouponParam);
        // The reply is parsed as OrderCouBean and handed to this activity's onSuccess or onError,
        // because the activity itself is the listener.
        Controller2.getMyData(this, Constants.DISCOUNT_COUPON, map, OrderCouBean.class, this);
    }

    /**
     * 使用Rcv展示折扣卷对话框
     */
    private void initAdapter(final List<OrderCouBean.DataBean> discountCouponWindows) {
        final DiscountCouponAdapter couponAdapter = new DiscountCouponAdapter(R.layout.item_discount_coupon, discountCouponWindows);
        couponAdapter.openLoadAnimation();
        // Tapping the selected coupon clears the selection. Tapping another coupon gives that
        // coupon ctype 1 and sets every other coupon to 0. With nothing selected, the tapped
        // coupon becomes the selection. Example: with item 2 selected, tapping 2 leaves none
        // selected, and tapping 4 selects 4 and resets 2.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (dataBean != null) {
                if (dataBean.getId() == discountCouponWindows.get(position).getId()) {
                    discountCouponWindows.get(position).setCtype(0);
                    dataBean = null;
                } else {
                    for (int i = 0; i < discountCouponWindows.size(); i++) {
                        OrderCouBean.DataBean notify = discountCouponWindows.get(i);
                        if (i == position) {
                            notify.setCtype(1);
                            dataBean = notify;
                        } else {
                            notify.setCtype(0);
                        }
                    }
                }
            } else {
                discountCouponWindows.get(position).setCtype(1);
                dataBean = discountCouponWindows.get(position);
            }
            // The same list, now updated, is handed back to the adapter so the rows redraw with
            // their new ctype values.
            couponAdapter.setNewData(discountCouponWindows);
        });
        // Posting to the UI thread keeps these view calls on the main thread, whatever thread
        // delivers the reply; the list scrolls so the coupon chosen earlier is in view.
        runOnUiThread(() -> {
            rcv_discount_coupon.setAdapter(couponAdapter);
            rcv_discount_coupon.scrollToPosition(index);
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_discount_coupon_back:
                // Finishing without setResult gives the caller the default canceled result, so the
                // earlier choice is left as it was.
                finish();
                break;
            case R.id.tv_no_user_coupon:
                // RESULT_OK is returned even with no selection; an empty coupon and id 0 then mean
                // that nothing is chosen.
                intent.putExtra("coupon", dataBean != null ? dataBean.getCouponId() : "");
                intent.putExtra("id", dataBean != null ? dataBean.getId() : 0);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof OrderCouBean) {
            OrderCouBean bean = (OrderCouBean) data;
            // Any other status only shows the server's message, and no adapter is attached.
            if (bean.status == CODE_200) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Every coupon is checked against couid: a match becomes selected and the
                        // rest are cleared. If several coupons share that id, the last one sets
                        // both index and dataBean.
                        if (bean.getData().get(i).getId() == couid) {
                            index = i;
                            bean.getData().get(i).setCtype(1);
                            dataBean = bean.getData().get(i);
                        } else {
                            bean.getData().get(i).setCtype(0);
                        }
                    }
                    initAdapter(bean.getData());
                } else {
                    // An empty or missing list only reveals the no-coupon text; no adapter is
                    // attached.
                    tv_no_coupon.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(bean.msg);
            }
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void closeRefresh() {

    }
}
