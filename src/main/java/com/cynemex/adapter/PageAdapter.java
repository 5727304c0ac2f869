/*
 * Maps each pager position to the fragment at the same index in the caller's list.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部标签、商品详情推荐页的分页适配器。列表由调用方持有，
 * 加页后调用 notifyDataSetChanged 即可。
 */
public class PageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the live size, so pages added to the list count on the next refresh; a null list
        // gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
