/*
 * Shows the certificates available for one spuId and lets the user pick one, tracked by certId.
 * The caller passes spuId and the current certId. initData posts the spuId; on a success status
 * with a non-empty list, it builds an adapter and gives it the current certId. Tapping an item
 * makes that item's certId current and redraws the list. The back icon returns RESULT_OK with the
 * chosen certId under "newcoupon", while tv_no_user_coupon ends with result code 3 and no data.
 */
package com.cynemex.activity.orderline;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.DiscountCouponOAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.ListUntappedCertGift;
import com.cynemex.bean.VoucherHistoryJavaBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣卷的对话框
 */
public class DiscountCouponOActivity extends LxBaseActivity implements View.OnClickListener {
    public RecyclerView rcv_discount_coupon;
    public ImageView iv_discount_coupon_back;
    public TextView tv_no_user_coupon, tv_no_coupon;
    /**
     * certId starts as the caller's value and changes on each item tap; the back icon returns it,
     * and it is null if none was passed and nothing was tapped.
     */
    private String certId, spuId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_coupon1;
    }

    @Override
    protected void initEventAndData() {
        rcv_discount_coupon = (RecyclerView) findViewById(R.id.rcv_discount_coupon);
        iv_discount_coupon_back = (ImageView) findViewById(R.id.iv_discount_coupon_back);
        tv_no_user_coupon = (TextView) findViewById(R.id.tv_no_user_coupon);
        tv_no_coupon = (TextView) findViewById(R.id.tv_no_coupon);
        Intent intent = getIntent();
        spuId = intent.getStringExtra("spuId");
        certId = intent.getStringExtra("certId");
        initData();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //充满屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_no_user_coupon.setOnClickListener(this);
        iv_discount_coupon_back.setOnClickListener(this);

        rcv_discount_coupon.setHasFixedSize(true);
        rcv_discount_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 请求接口，获取折扣卷
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("spuId", spuId);
        // The reply is parsed as ListUntappedCertGift and handled by the anonymous listener below
        // rather than by the activity.
        Controller2.postMyData1(this, Constants.GG15, map, ListUntappedCertGift.class, new RetrofitListener<ListUntappedCertGift>() {
            @Override
            public void onSuccess(ListUntappedCertGift data) {
                if (data.status == CODE_200) {
                    if (data.data != null && data.data.size() > 0) {
                        initAdapter(data.data);
                    } else {
                        tv_no_coupon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status other than success is passed in full to openLogin, and no list is
                    // shown.
                    openLogin(data);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * 使用Rcv展示折扣卷对话框
     */
    private void initAdapter(final List<VoucherHistoryJavaBean.PageList> discountCouponWindows) {
        // The items are the PageList entries from the reply's data list, shown with the gift item
        // layout.
        final DiscountCouponOAdapter couponAdapter = new DiscountCouponOAdapter(R.layout.layout_dgift_item, discountCouponWindows);
        couponAdapter.setCertId(certId);
        couponAdapter.openLoadAnimation();
        // A tap only changes which certId is current, and tapping the current item keeps it
        // chosen. notifyDataSetChanged redraws every row so the adapter can reflect the new
        // certId.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            certId = discountCouponWindows.get(position).getCertId();
            couponAdapter.setCertId(certId);
            couponAdapter.notifyDataSetChanged();
        });
        runOnUiThread(() -> rcv_discount_coupon.setAdapter(couponAdapter));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_discount_coupon_back:
                // The back icon also confirms the choice: it always returns RESULT_OK with the
                // current certId.
                intent.putExtra("newcoupon", certId);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_no_user_coupon:
                // Result code 3 with no data differs from both RESULT_OK and the default canceled
                // result, so the caller can tell this exit apart.
                setResult(3, null);
                finish();
                break;
        }
    }
}
