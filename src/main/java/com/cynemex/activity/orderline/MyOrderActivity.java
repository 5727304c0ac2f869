/*
 * Order list screen with four tabs, each backed by its own Fragment1 instance and paged by a
 * ViewPager whose tab strip is the NavitationLayout. The two view fields are assigned by
 * MyOrderActivity_ViewBinding, not in this class.
 */
package com.cynemex.activity.orderline;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cynemex.R;
import com.cynemex.adapter.BarViewPagerAdapter;
import com.cynemex.utils.NavitationLayout;
import com.cynemex.lx.base.LxBaseActivity;

import java.util.ArrayList;

public class MyOrderActivity extends LxBaseActivity {
    NavitationLayout nfMyorderBar;
    ViewPager vpMyorder;

    private BarViewPagerAdapter viewPagerAdapter;
    /**
     * Tab titles line up by index with the fragments added in initEventAndData, so both must keep
     * the same count and order.
     */
    private String[] titles = new String[]{"全部", "待付款", "代发货", "待收货"};
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initEventAndData() {
        setTitle("我的订单");
        fragments = new ArrayList<>();
        fragments.add(new Fragment1());
        fragments.add(new Fragment1());
        fragments.add(new Fragment1());
        fragments.add(new Fragment1());
        viewPagerAdapter = new BarViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpMyorder.setAdapter(viewPagerAdapter);
        nfMyorderBar.setViewPager(this, titles, vpMyorder, R.color.selecttextcolor, R.color.selecttextcolor, 12, 12, 0, 30, true);
        nfMyorderBar.setBgLine(this, 0, R.color.selecttextcolor);
        nfMyorderBar.setNavLine(this, 2, R.color.selecttextcolor, 0);
    }
}
