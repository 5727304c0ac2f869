/*
 * Supplies month pages to a ViewPager, one MonthlyStatementFragment for each month entry passed to
 * setData. Each tab title is built from that entry's formatted transaction time. setData rebuilds
 * the fragment list, and because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and re-add every page. setPrimaryItem records the page
 * currently in front so callers can reach it through getCurrentFragment.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cynemex.base.BaseFragment;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.MonthlyBean;
import com.cynemex.fragment.MonthlyStatementFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentStatePagerAdapter
 */
public class MonthlyStatementPagerAdapter extends FragmentStatePagerAdapter {
    private List<MonthlyBean.DataBean> mTabNameList;
    private List<Fragment> mFragmentList;
    private Fragment mCurFragment;
    private OnSwipeRefreshListener mRefresh;


    /**
     * The fragment list is stored by reference, so if a list was passed here, setData clears and
     * refills that same list object.
     */
    public MonthlyStatementPagerAdapter(FragmentManager fm, OnSwipeRefreshListener listener, List<Fragment> fragmentList) {
        super(fm);
        mRefresh = listener;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return (mFragmentList != null ? mFragmentList.size() : 0);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Titles read mTabNameList, which only setData assigns.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return getYearMonth(mTabNameList.get(position).getTranTimesFormat());
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mCurFragment;
    }

    /**
     * Each new fragment gets its month string as its argument and shares the same refresh
     * listener.
     */
    public void setData(List<MonthlyBean.DataBean> tabNameList) {
        if(mFragmentList == null){
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.clear();
        mTabNameList = tabNameList;
        for (MonthlyBean.DataBean bean:tabNameList) {
            BaseFragment fragment = new MonthlyStatementFragment().setArguments(bean.getTranTimesFormat());
            fragment.setRefreshListener(mRefresh);
            mFragmentList.add(fragment);
        }
        notifyDataSetChanged();
    }

    /**
     * The string is split on "-" and the second part, followed by 月, is put above the first; "Y-M"
     * becomes "M月", then a line break, then "Y".
     */
    private String getYearMonth(String str) {
        String[] arr = str.split("-");
        return arr[1]+"月" + "\n"+arr[0];
    }
}
