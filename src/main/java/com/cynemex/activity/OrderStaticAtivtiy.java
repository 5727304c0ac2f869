/*
 * Hosts the "my orders" screen: a TabLayout tied to a ViewPager of order-list tabs built by
 * OrderPagerAdapter from four type entries. The "pageNum" extra chooses the first tab. Each
 * onResume after the first asks the current fragment to refresh, so returning from another screen
 * reloads the visible list.
 */
package com.cynemex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cynemex.R;
import com.cynemex.adapter.OrderPagerAdapter;
import com.cynemex.bean.TypeEntity;
import com.cynemex.fragment.OrderStaticFragment;
import com.cynemex.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class OrderStaticAtivtiy extends BaseActivity {

    private TitleView detail_title;

    private TabLayout tab;
    private ViewPager viewPager;
    private OrderPagerAdapter mPagerAdapter;
    /**
     * Stays false through the first onResume so the initial display does not refresh a fragment
     * that is still loading.
     */
    private boolean isResult = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_static);
        detail_title = (TitleView) findViewById(R.id.detail_title);
        detail_title.setCenterTextColor("我的订单", Color.parseColor("#333333"));

        tab = (TabLayout) findViewById(R.id.layout_menu_title);
        viewPager = (ViewPager) findViewById(R.id.vp_order_content);
        // A limit of 4 matches the four tabs from getData, so no tab's fragment is destroyed while
        // switching.
        viewPager.setOffscreenPageLimit(4);

        mPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), getData());
        viewPager.setAdapter(mPagerAdapter);
        tab.setupWithViewPager(viewPager);
        // pageNum is an index into getData's order: 0 all orders, 1 awaiting payment, 2 awaiting
        // shipment, 3 awaiting receipt; it defaults to 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("pageNum", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResult && getCurRefreshFragment() != null) {
            getCurRefreshFragment().pageRefresh();
        }
        isResult = true;
    }

    private List<TypeEntity> getData() {
        List<TypeEntity> list = new ArrayList<>();
        list.add(new TypeEntity("all", "全部订单"));
        list.add(new TypeEntity("0", "待付款"));
        list.add(new TypeEntity("2", "待发货"));
        list.add(new TypeEntity("3", "待收货"));
        return list;
    }

    private OrderStaticFragment getCurRefreshFragment() {
        // Assumes every page the adapter hands out is an OrderStaticFragment; onResume checks the
        // result for null before using it.
        return (OrderStaticFragment) mPagerAdapter.getCurrentFragment();
    }
}
