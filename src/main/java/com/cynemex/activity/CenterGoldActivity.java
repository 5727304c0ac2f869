/*
 * Gold detail screen that shows the total passed in the "goldnum" extra and splits the records
 * over five tabs. Each tab is a GoldChildFragment whose t field is its index in titles, from 0 for
 * "全部" to 4 for "系统奖励". The fragments are paged by a ViewPager tied to NavitationLayout. The back
 * image finishes the screen through onClick.
 */
package com.cynemex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.adapter.ViewPagerAdapter;
import com.cynemex.fragment.GoldChildFragment;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.NavitationLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 金钻明细
 */

public class CenterGoldActivity extends LxBaseActivity implements View.OnClickListener {


    private ViewPager viewPager;
    private List<Fragment> fragments;
    private GoldChildFragment goldFragment;
    private ViewPagerAdapter viewPagerAdapter;
    private NavitationLayout navitationLayout;
    private String[] titles = {"全部", "消费", "退款", "销售奖励", "系统奖励"};
    private ImageView btn_toolbar_back;
    private TextView totlegold;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        totlegold = (TextView) findViewById(R.id.totlegold);
        Bundle bundle = getIntent().getExtras();
        // If the "goldnum" extra is missing, the total shows as an empty string.
        totlegold.setText(bundle.getString("goldnum", ""));
        btn_toolbar_back = (ImageView) findViewById(R.id.back);
        btn_toolbar_back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager1);
        navitationLayout = (NavitationLayout) findViewById(R.id.bar1);
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            goldFragment = new GoldChildFragment();
            goldFragment.t=i;
            fragments.add(goldFragment);

        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit is 5, the tab count, so all five fragments stay in memory. It is set before
        // the adapter here.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(viewPagerAdapter);
        navitationLayout.setViewPager(this, titles, viewPager, R.color.customservercolor, R.color.selecttextcolor, 12, 16, 0, 0, true);
        navitationLayout.setBgLine(this, 1, R.color.white);

        navitationLayout.setNavLine(this, 3, R.color.selecttextcolor, 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_centergold;
    }
}
