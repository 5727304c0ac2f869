/*
 * Every position below the wrapped adapter's count goes to that adapter, and the one extra
 * position at the end is the footer, a TextView built here. loadState, changed through
 * setLoadState, sets the footer's text and visibility. Any change, in either adapter, redraws the
 * whole list.
 */
package com.cynemex.lx.control;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.utils.DensityUtil;

/**
 * Wraps a list adapter and adds one footer row that tells the load-more state: loading, done
 * (no footer text) or no more data.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only 1 and 2 have names; any other value, such as 3, shows the footer with "没有更多了".
     */
    private static final int LOADING = 1;
    private static final int LOADING_COMPLETE = 2;

    /**
     * Integer.MAX_VALUE keeps the footer's view type apart from the wrapped adapter's types,
     * unless that adapter also uses this value.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Changes made through the wrapped adapter show here as well.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped rows, positions 0 to 4 go to the wrapped adapter and position 5 is the
        // footer.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(parent.getContext(), 40)));
            return new RecyclerView.ViewHolder(tv) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            TextView tv = (TextView) holder.itemView;
            // INVISIBLE rather than GONE keeps the 40 dp row, so the list height does not jump
            // between states.
            tv.setVisibility(loadState == LOADING_COMPLETE ? View.INVISIBLE : View.VISIBLE);
            tv.setText(loadState == LOADING ? "正在加载..." : "没有更多了");
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the wrapped count, so an empty list still shows a footer row.
        return adapter.getItemCount() + 1;
    }

    /**
     * 1 loading, 2 done (no footer text), 3 no more data.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
