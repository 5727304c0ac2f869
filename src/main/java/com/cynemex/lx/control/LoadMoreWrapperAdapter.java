/*
 * Each row is a full-width, 48 dp TextView padded 16 dp on both sides, bound to the string at its
 * position in dataList.
 */
package com.cynemex.lx.control;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.utils.DensityUtil;

import java.util.List;

/**
 * A plain list of texts, one row each, for use inside a LoadMoreWrapper.
 */
public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so the caller changes rows by changing this list and then notifying the
     * adapter.
     */
    private final List<String> dataList;

    public LoadMoreWrapperAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dip2px(parent.getContext(), 16);
        tv.setPadding(pad, 0, pad, 0);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.getContext(), 48)));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list; LoadMoreWrapper then adds its footer after it.
        return dataList.size();
    }
}
