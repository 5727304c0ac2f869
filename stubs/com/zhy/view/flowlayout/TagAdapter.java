// Stand-in for hongyangAndroid FlowLayout: com.zhy.view.flowlayout.TagAdapter.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/** Supplies the tag views of a TagFlowLayout. */
public abstract class TagAdapter<T> {

    /**
     * Unlike FlowLayout's TagAdapter, this stub keeps no preselected positions and has no
     * setSelectedList.
     */
    private final List<T> mTagDatas;
    OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = Arrays.asList(datas);
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) mOnDataChangedListener.onChanged();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts out selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
