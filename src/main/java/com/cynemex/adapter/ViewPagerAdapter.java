/*
 * Pages are the given fragments, taken by index from the list the caller passed in and still
 * holds.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的 Fragment 分页适配器：一页一个 Fragment，顺序即传入列表的顺序。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; otherwise the count follows the list's current size.
        return mFragments == null ? 0 : mFragments.size();
    }
}
