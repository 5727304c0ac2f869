/*
 * Supplies a ViewPager with one FindZhiboChildFragment per live category and takes page titles
 * from the category names. setData rebuilds the fragment list from a category list. After
 * notifyDataSetChanged, getItemPosition reports POSITION_NONE for fragments no longer in that
 * list, so the pager removes and recreates those pages. setPrimaryItem records the fragment in
 * front for getCurrentFragment.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cynemex.base.BaseFragment;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.LiveCategoryBean;
import com.cynemex.fragment.FindZhiboChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: viewpager适配器
 */
public class ZhiboPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList;

    private List<LiveCategoryBean.DataBean> mTabNameList;

    private OnSwipeRefreshListener mRefresh;
    /**
     * This is null until the pager first calls setPrimaryItem.
     */
    private Fragment mCurFragment;

    public ZhiboPagerAdapter(FragmentManager fm, List<LiveCategoryBean.DataBean> tabNameList) {
        super(fm);
        setData(tabNameList);
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments in the current list return their index. Those from an earlier setData are
        // absent and give POSITION_NONE, which makes FragmentStatePagerAdapter drop them.
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and fragments line up by index because both come from the same setData call.
        return mTabNameList.get(position).name;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mCurFragment;
    }

    public void setData(List<LiveCategoryBean.DataBean> listBeans) {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }

        // Clearing before rebuilding means every setData creates new fragment instances, even for
        // unchanged categories. For example, three categories give three fresh fragments and a
        // count of 3.
        mFragmentList.clear();
        this.mTabNameList = listBeans;
        // listBeans must be non-null, and each category's key is passed as the new fragment's
        // argument.
        for (LiveCategoryBean.DataBean item : listBeans) {
            BaseFragment find = new FindZhiboChildFragment().setArguments(item.key);
            mFragmentList.add(find);
        }

        notifyDataSetChanged();
    }

}
