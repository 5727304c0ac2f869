/*
 * Shows a collapsible group list in which each outer row is driven by one Integer. The first row
 * is titled as today, and later rows show the number itself as their title. Every row also shows
 * its number with a people suffix, and a nested DG_ListView is filled by a new
 * NewMyVisiterNAdapter built on each bind. Tapping a header toggles that row's nested list and
 * swaps the arrow image through Glide, while tapping a nested item opens ShopGoodsDetailAct.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.ShopGoodsDetailAct;
import com.cynemex.view.DG_ListView;

import java.util.ArrayList;
import java.util.List;

public class NewMyVisiterWAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> beanlist;
    /**
     * Written by the header toggle; getView never reads it.
     */
    private boolean show = true;
    private String url;

    public NewMyVisiterWAdapter(Context context, ArrayList<Integer> beanlit) {
        this.context = context;
        this.beanlist = beanlit;
    }

    /**
     * Replaces the list reference. notifyDataSetChanged makes the host list call getCount and
     * getView again, which rebuilds every nested adapter.
     */
    public void SetData(List<Integer> beanlit) {
        this.beanlist = beanlit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.newmyvisiteritem, null, false);
            holder.jump_R = (RelativeLayout) convertView.findViewById(R.id.jump_R);
            holder.listtotlecount = (TextView) convertView.findViewById(R.id.listtotlecount);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.jumpimage = (ImageView) convertView.findViewById(R.id.jumpimage);
            holder.itemgrid = (DG_ListView) convertView.findViewById(R.id.visiteritemgrid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: for the list [5, 7], row 0 reads as today with 5 people and row 1 is titled 7
        // with 7 people. The value at position 0 is never used as a title.
        if (position == 0) {
            holder.title.setText("今天");
        } else {
            holder.title.setText("" + String.valueOf(beanlist.get(position)));
        }
        holder.itemgrid.setVisibility(View.VISIBLE);
        holder.listtotlecount.setText(String.valueOf(beanlist.get(position)) + "人");
        // A new inner adapter is built on every bind, recycled rows included. It receives the
        // whole outer list plus this row's position, not a slice for the row.
        NewMyVisiterNAdapter adapter = new NewMyVisiterNAdapter(context, beanlist, position);
        holder.itemgrid.setAdapter(adapter);
        holder.itemgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No extras are attached, so the detail screen is not told which nested item was
                // tapped.
                Intent intent = new Intent(context, ShopGoodsDetailAct.class);
                context.startActivity(intent);
            }
        });
        // holder is assigned twice above, so it is not effectively final. This copy lets the
        // anonymous listener capture it and toggle the same row it was bound with.
        final ViewHolder finalHolder = holder;
        holder.jump_R.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header toggles by its own row's inner list visibility. A
                // rebind always sets the inner list VISIBLE regardless of show.
                if (finalHolder.itemgrid.getVisibility() == View.VISIBLE) {
                    // Collapsing loads the jilushouimage arrow. Expanding loads jilumoreimage and
                    // then shows the list again.
                    show = false;
                    finalHolder.itemgrid.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(R.mipmap.jilushouimage)
                            .centerCrop()
                            .into(finalHolder.jumpimage);
                } else {
                    show = true;
                    Glide.with(context)
                            .load(R.mipmap.jilumoreimage)
                            .centerCrop()
                            .into(finalHolder.jumpimage);
                    finalHolder.itemgrid.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout jump_R;
        private TextView listtotlecount;
        private TextView title;
        private ImageView jumpimage;
        private DG_ListView itemgrid;
    }

}
