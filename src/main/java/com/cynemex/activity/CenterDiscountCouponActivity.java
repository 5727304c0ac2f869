/*
 * Coupon screen with three tabs, taken in order from titles. Each tab is a
 * YouhuiCanUseChildFragment whose t field holds its tab index. The fragments are paged by a
 * ViewPager that is tied to NavitationLayout for the tab bar and indicator line. A static
 * reference to the instance lets CloseActivity finish it from outside.
 */
package com.cynemex.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.YouhuiCanUseChildFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */

public class CenterDiscountCouponActivity extends LxBaseActivity implements View.OnClickListener {
    /**
     * Set in initEventAndData, so it refers to the most recently initialised instance. It stays
     * null until one has run.
     */
    public static Activity mactivity;
    private String[] titles = {"未使用", "已使用", "已过期",};
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private YouhuiCanUseChildFragment youhuiFragment;
    private ViewPagerAdapter viewPagerAdapter;
    private NavitationLayout navitationLayout;
    private View line;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_centerdiscount_coupon;
    }

    @Override
    protected void initEventAndData() {
        setTitle("优惠券");
        mactivity=this;
        line = (View) findViewById(R.id.line);
        // The divider view is hidden on this screen.
        line.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.viewpager1);
        navitationLayout = (NavitationLayout) findViewById(R.id.bar1);
        fragments = new ArrayList<>();
        // One fragment per tab. t is the tab index 0 to 2, in the order of titles.
        for (int i = 0; i < titles.length; i++) {
            youhuiFragment = new YouhuiCanUseChildFragment();
            youhuiFragment.t=i;
            fragments.add(youhuiFragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit equal to the tab count keeps all three fragments alive while swiping.
        viewPager.setOffscreenPageLimit(titles.length);
        navitationLayout.setViewPager(this, titles, viewPager, R.color.customservercolor, R.color.selecttextcolor, 12, 16, 0, 0, true);
        navitationLayout.setBgLine(this, 1, R.color.white);

        navitationLayout.setNavLine(this, 3, R.color.selecttextcolor, 0);

    }
    /**
     * Finishes the instance held in mactivity. It must only be called after initEventAndData has
     * run, or mactivity is still null.
     */
    public static void CloseActivity(){
        mactivity.finish();
    }
    @Override
    public void onClick(View v) {

    }
}
