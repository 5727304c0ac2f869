/*
 * Supplies the home screen pager with one fragment per menu tab and tracks which fragment is
 * showing. setFirstData, called from the constructor, builds only a single recommendation fragment
 * for the first tab. setData later builds a fragment for each tab and swaps index 0 for the
 * recommendation page. Every fragment gets its module id as its argument and shares the refresh
 * listener passed in.
 */
package com.cynemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cynemex.base.BaseFragment;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.MenuBean;
import com.cynemex.fragment.CommendFragment;
import com.cynemex.fragment.InterchangeableFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;
    private Fragment mCurFragment;
    private OnSwipeRefreshListener mRefresh;
    private List<MenuBean.DataBean> mTabNameList;

    public HomePagerAdapter(FragmentManager supportFragmentManager, List<MenuBean.DataBean> tabNameList, OnSwipeRefreshListener listener) {

        super(supportFragmentManager);
        // Must be assigned before setFirstData runs, because that call hands mRefresh to the first
        // fragment.
        mRefresh = listener;
        setFirstData(tabNameList);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList != null ? mFragmentList.size() : 0;
    }

    //重写标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the tab list, indexed by pager position. After setFirstData, getCount
        // is 1, so only position 0 is asked for.
        return mTabNameList.get(position).getItemModuleName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes in the page it treats as current, so getCurrentFragment returns the
        // visible page once the pager has laid out.
        mCurFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mCurFragment;
    }

    public void setData(List<MenuBean.DataBean> tabNameList) {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.clear();
        mTabNameList = tabNameList;
        // Each tab gets a fragment first so the list size matches the tab count. Index 0 is then
        // replaced rather than inserted to keep that match. An empty tab list makes get(0) throw,
        // here and in setFirstData.
        for (MenuBean.DataBean bean : tabNameList) {
            BaseFragment bf = new InterchangeableFragment().setArguments("" + bean.getItemModuleId());
            bf.setRefreshListener(mRefresh);
            mFragmentList.add(bf);
        }
        //将首页推荐页替换掉之前的fragment对象
        BaseFragment commendFragment = new CommendFragment().setArguments("" + tabNameList.get(0).getItemModuleId());
        commendFragment.setRefreshListener(mRefresh);
        mFragmentList.set(0, commendFragment);

        notifyDataSetChanged();
    }

    //初始化
    public void setFirstData(List<MenuBean.DataBean> tabNameList) {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.clear();
        mTabNameList = tabNameList;
        BaseFragment commendFragment = new CommendFragment().setArguments("" + tabNameList.get(0).getItemModuleId());
        commendFragment.setRefreshListener(mRefresh);
        mFragmentList.add(commendFragment);

        notifyDataSetChanged();
    }

}
