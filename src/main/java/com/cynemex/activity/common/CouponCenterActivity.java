/*
 * Shows the coupon screen as three swipeable tabs. Each tab is a YouhuiCanUseChildFragment that is
 * told its tab index through its field t, and NavitationLayout draws the tab bar bound to the
 * ViewPager.
 */
package com.cynemex.activity.common;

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

//优惠券中心
public class CouponCenterActivity extends LxBaseActivity implements View.OnClickListener{
    /**
     * Tab labels in order; position i labels the fragment created with t = i.
     */
    private String[] titles={"未使用","已使用","已过期"};
    @Override
    protected void initEventAndData() {
        setTitle("优惠券");
        findViewById(R.id.line).setVisibility(View.GONE);
        ViewPager viewpager1 = (ViewPager) findViewById(R.id.viewpager1);
        NavitationLayout bar1 = (NavitationLayout) findViewById(R.id.bar1);
        List<Fragment> fragmentList = new ArrayList<>();
        YouhuiCanUseChildFragment fragment;
        // The count of 3 must match the length of titles so that every page has a label.
        for (int i = 0; i < 3; i++) {
            fragment = new YouhuiCanUseChildFragment();
            fragment.t = i;
            fragmentList.add(fragment);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager1.setAdapter(adapter);
        // With three pages and a limit of 3, no tab is destroyed when the user switches tabs.
        viewpager1.setOffscreenPageLimit(3);
        bar1.setViewPager(this, titles, viewpager1, R.color.color_333, R.color.color_red, 12, 16, 0, 0, true);
        bar1.setBgLine(this,1, R.color.white);
        bar1.setNavLine(this,3, R.color.color_red, 0);
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_center;
    }


}
