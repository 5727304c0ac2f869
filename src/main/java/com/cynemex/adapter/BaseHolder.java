/*
 * Generic RecyclerView holder that inflates the given layout into the parent's context without
 * attaching it. Subclasses bind data by overriding refreshData.
 */
package com.cynemex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView的万能ViewHolder
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder{
    public BaseHolder(int layoutId,ViewGroup parent,int itemType) {
        // The string is the system service key for LayoutInflater; attachToRoot is false because
        // RecyclerView attaches the item view itself.
        super(((LayoutInflater) parent.getContext().getSystemService("layout_inflater"))
                .inflate(layoutId, parent, false));
    }

    /**
     * No-op by default; subclasses override it to fill the views.
     */
    public void refreshData(T data,int position) {
    }



}
