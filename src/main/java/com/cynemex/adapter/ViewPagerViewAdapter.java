/*
 * Backs a ViewPager with a fixed list of prebuilt views. instantiateItem attaches the view at a
 * position and returns it as the page key, destroyItem detaches that same view, and
 * isViewFromObject matches by identity since key and view are one object.
 */
package com.cynemex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerViewAdapter extends PagerAdapter {

    private List<View> datas;

    public ViewPagerViewAdapter(List<View> datas) {
        this.datas = datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = datas.get(position);
        // A view can have only one parent, so each view in datas must be detached when its page is
        // created.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(datas.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
