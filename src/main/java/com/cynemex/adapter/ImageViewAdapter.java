/*
 * Pages through a fixed list of ready-made views. The view for a position is added to the pager
 * when needed and removed when the pager drops it.
 */
package com.cynemex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ImageViewAdapter extends PagerAdapter {


    private List<View> datas;
    public ImageViewAdapter(List<View> datas) {
        this.datas=datas;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view=datas.get(position);
        // A view can have only one parent, so a view in the list must not already be attached
        // elsewhere when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(datas.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // The view itself serves as the page key, so identity comparison is enough.
        return view==o;
    }
}
