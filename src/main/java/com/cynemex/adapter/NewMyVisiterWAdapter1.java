/*
 * Shows each day as a collapsible group. The header row shows the day name and a count of that
 * day's visitors. The nested DG_ListView is backed by a NewMyVisiterNAdapter1 over that day's
 * visit details. Tapping a nested visitor opens ShopGoodsDetailAct with that visitor's user id,
 * and tapping the header hides or shows the nested list. SetData swaps in a new list of days and
 * asks the host list to rebind.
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
import com.cynemex.bean.VisiterListBean;
import com.cynemex.view.DG_ListView;

import java.util.ArrayList;
import java.util.List;

public class NewMyVisiterWAdapter1 extends BaseAdapter {
    private Context context;
    private List<VisiterListBean.DataBean.DayVisitViewListBean> beanlist;
    private String url;
    /**
     * Written by the header toggle; getView never reads it.
     */
    private boolean show = true;
    /**
     * Holds only the inner adapter of the row bound most recently. Each bind overwrites it, and
     * each row keeps its own adapter through setAdapter.
     */
    private NewMyVisiterNAdapter1 nadapter;

    public NewMyVisiterWAdapter1(Context context, ArrayList<VisiterListBean.DataBean.DayVisitViewListBean> beanlit) {
        this.context = context;
        this.beanlist = beanlit;
    }

    /**
     * Replaces the list reference. notifyDataSetChanged then makes the host list rebind, which
     * creates new inner adapters for the visible rows.
     */
    public void SetData(List<VisiterListBean.DataBean.DayVisitViewListBean> beanlit) {
        this.beanlist = beanlit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the day bean.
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
        // Example: a day with three visit details shows its day name, a count of 3 people, and a
        // NewMyVisiterNAdapter1 over those three records.
        holder.title.setText("" + beanlist.get(position).getDayName());
        holder.itemgrid.setVisibility(View.VISIBLE);
        // Null details count as 0 people. The inner adapter is cleared in this branch, so the
        // inner list shows no visitors.
        if (beanlist.get(position).getVisitViewDetails() == null) {
            holder.listtotlecount.setText(0 + "人");
            holder.itemgrid.setAdapter(null);
        } else {
            holder.listtotlecount.setText(beanlist.get(position).getVisitViewDetails().size() + "人");
            nadapter = new NewMyVisiterNAdapter1(context, beanlist.get(position).getVisitViewDetails(), position);
            holder.itemgrid.setAdapter(nadapter);
        }
        // The listener reads beanlist at tap time, not at bind time, so after SetData it indexes
        // the new list at this row's position. Taps can only arrive when the details are non-null,
        // because the null branch leaves the inner list with no items.
        holder.itemgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(context, ShopGoodsDetailAct.class);
                // The tapped visitor's id goes to the detail screen as a string extra under
                // userid. Joining it with an empty string turns the id into text.
                intent.putExtra("userid", beanlist.get(position).getVisitViewDetails().get(position1).getUserId() + "");
                context.startActivity(intent);
            }
        });
        // holder is assigned twice above and is not effectively final. This copy lets the listener
        // capture it and toggle only the row it was bound with.
        final ViewHolder finalHolder = holder;
        holder.jump_R.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own inner list visibility decides the state. Each tap flips the inner
                // list and swaps the arrow image.
                if (finalHolder.itemgrid.getVisibility() == View.VISIBLE) {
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
