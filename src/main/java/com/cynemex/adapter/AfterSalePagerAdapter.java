/*
 * Builds one AfterSaleFragment per tab entry up front, in list order, so fragment i and tab entry
 * i share an index. getItem hands back those prebuilt instances, and setPrimaryItem records
 * whichever page the pager makes current.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cynemex.bean.TypeEntity;
import com.cynemex.fragment.AfterSaleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后标签页：每个 TypeEntity 一页 AfterSaleFragment，类型作为 _type 参数，名称作为标签标题。
 */
public class AfterSalePagerAdapter extends FragmentStatePagerAdapter {
    private List<TypeEntity> mTabList;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mCurFragment;

    public AfterSalePagerAdapter(FragmentManager fm, List<TypeEntity> tabList) {
        super(fm);
        // Kept by reference for the titles only; the page count comes from mFragmentList, which is
        // fixed at construction.
        mTabList = tabList;
        for (TypeEntity entity : tabList) {
            // setArguments here returns the fragment itself, so it can be added directly.
            mFragmentList.add(new AfterSaleFragment().setArguments(entity.getType()));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Until the pager calls this, getCurrentFragment returns null.
        mCurFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mCurFragment;
    }
}
