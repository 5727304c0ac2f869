/*
 * Shows after-sale orders in four swipeable tabs, one fragment per status, inside a shared
 * pull-to-refresh container. The pager adapter builds its pages from the entries getData returns,
 * and the tab strip mirrors the pager. A pull resets the visible fragment to its first page and
 * reloads it, and fragments drive the spinner back through onRefreshing and onRefreshFinish.
 */
package com.cynemex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;

import com.cynemex.R;
import com.cynemex.adapter.AfterSalePagerAdapter;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.TypeEntity;
import com.cynemex.fragment.AfterSaleFragment;
import com.cynemex.utils.CommonUtils;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleActivity extends BaseActivity implements OnSwipeRefreshListener {
    private SwipeRefreshPagerLayout refresh;
    private AfterSalePagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ((TitleView) findViewById(R.id.detail_title)).setCenterTextColor("我的售后", 0xff333333);
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.layout_menu_title);
        refresh = (SwipeRefreshPagerLayout) findViewById(R.id.layout_order_content);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.vp_order_content);
        // With four pages and a limit of 4, every page stays attached once created, so switching
        // tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter = new AfterSalePagerAdapter(this.getSupportFragmentManager(), getData());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The pageNum extra picks the starting tab; when it is missing, the default 0 opens the
        // first (all) tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("pageNum", 0));
        CommonUtils.setRefreshColor(refresh);
        refresh.setOnRefreshListener(onRefresh());
    }

    /**
     * List position becomes tab position, so the order matters: a pageNum of 1 opens the WR tab
     * and 3 opens the CR tab.
     */
    private List<TypeEntity> getData() {
        List<TypeEntity> typeEntities = new ArrayList<>();
        TypeEntity typeEntity = new TypeEntity("all", "全部售后");
        typeEntities.add(typeEntity);
        TypeEntity typeEntity2 = new TypeEntity("WR", "售后中");
        typeEntities.add(typeEntity2);
        TypeEntity typeEntity3 = new TypeEntity("AR", "已退款");
        typeEntities.add(typeEntity3);
        TypeEntity typeEntity4 = new TypeEntity("CR", "售后关闭");
        typeEntities.add(typeEntity4);
        return typeEntities;
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return () -> {
            // Only the fragment on screen is reset; the other tabs keep their own page counters
            // until they are refreshed themselves.
            getCurRefreshFragment().page = 1;
            getCurRefreshFragment().lazyLoad();
        };
    }

    private AfterSaleFragment getCurRefreshFragment() {
        return (AfterSaleFragment) mPagerAdapter.getCurrentFragment();
    }

    @Override
    public void onRefreshing() {
        // refresh is null until onCreate assigns it, so an earlier call does nothing; the
        // isRefreshing check changes the spinner only when its state actually differs.
        if (refresh != null) {
            if (!refresh.isRefreshing()) {
                refresh.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRefreshFinish() {
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
        }
    }
}
