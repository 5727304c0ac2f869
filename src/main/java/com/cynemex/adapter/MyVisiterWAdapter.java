/*
 * Shows a list of visitor groups, one row per group, each with a heading, a head count and a
 * nested grid of that group's entries. getView inflates the row layout once per recycled view and
 * keeps its child views in a ViewHolder. On each bind it fills them from the bean at that position
 * and hands the group's inner list to a new MyVisiterNAdapter on the row's grid. Tapping the row
 * header shows or hides the grid, tracked by the holder's show flag, and swaps the arrow image
 * through Glide. SetData swaps the backing list and asks the list view to rebind.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cynemex.R;
import com.cynemex.bean.ShopVisiterBean;
import com.cynemex.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyVisiterWAdapter extends BaseAdapter {
    private List<ShopVisiterBean.DataBean.ListBeanX> beanlist;
    /**
     * Holds only the inner adapter created by the most recent bind, because every getView call
     * replaces it.
     */
    private  MyVisiterNAdapter nadapter;
    private String url;

    public MyVisiterWAdapter(Context context, ArrayList<ShopVisiterBean.DataBean.ListBeanX> beanlist ) {
        this.context = context;

        this.beanlist = beanlist;

    }

    /**
     * Replaces the list reference rather than copying it; notifyDataSetChanged then makes the list
     * view call getCount and getView again against the new list.
     */
    public void SetData(List<ShopVisiterBean.DataBean.ListBeanX> beanlist) {
        this.beanlist = beanlist;
        notifyDataSetChanged();
    }


    private Context context;

    @Override
    public int getCount() {
        return beanlist.size();
    }

    /**
     * Returns the position itself as an Integer, not the bean, so callers that need the data must
     * read the list directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myvisiteritem, null, false);
            holder.jump_R = (RelativeLayout) convertView.findViewById(R.id.jump_R);
            holder.listtotlecount = (TextView) convertView.findViewById(R.id.listtotlecount);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.jumpimage = (ImageView) convertView.findViewById(R.id.jumpimage);
            holder.itemgrid = (MyGridView) convertView.findViewById(R.id.visiteritemgrid);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is labelled 今天 whatever its login date is; every later row shows the date from its
        // own bean.
        if (position==0){
            holder.title.setText("今天");
        }else {
            holder.title.setText(beanlist.get(position).getLoginDate());

        }


        // Reset on every bind because a recycled holder keeps the flag from its previous row; true
        // goes with the grid being shown just below when the inner list exists.
        holder.show = true;
        if (beanlist.get(position).getList() != null) {
            holder.itemgrid.setVisibility(View.VISIBLE);

            // The count is the inner list size, so 3 entries give 3人; a null list gives 0人 and a
            // hidden grid instead.
            holder.listtotlecount.setText(beanlist.get(position).getList().size() + "人");

            nadapter=new MyVisiterNAdapter(context,beanlist.get(position).getList(), position);
            holder.itemgrid.setAdapter(nadapter);

        } else {
            holder.listtotlecount.setText("0人");
            holder.itemgrid.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a recycled row always acts on its current
        // position and holder. The row holder's show flag decides whether this click collapses or
        // expands.
        holder.jump_R.setOnClickListener(v -> {
            if (holder.show) {
                holder.show = false;
                holder.itemgrid.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.arows_right).centerCrop().into(holder.jumpimage);

            } else {
                holder.show = true;
                Glide.with(context).load(R.mipmap.to_down).centerCrop().into(holder.jumpimage);
                if (beanlist.get(position).getList() != null) {
                    holder.itemgrid.setVisibility(View.VISIBLE);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        private MyGridView itemgrid;
        private RelativeLayout jump_R;
        private TextView listtotlecount;
        private TextView title;
        private ImageView jumpimage;
        private boolean show = true;
    }
}
