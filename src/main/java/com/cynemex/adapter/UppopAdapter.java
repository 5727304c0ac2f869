/*
 * Fills an AdapterView with one row per Popentity, each with a Glide-loaded circular avatar, a
 * name, and a check image visible only when the entry's show value is 0. A row is inflated once
 * and then recycled through a ViewHolder stored as its tag. Every getView call rebinds the avatar,
 * name and check visibility, so a reused row does not keep another entry's state.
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
import com.cynemex.R;
import com.cynemex.bean.Popentity;
import com.cynemex.view.CircleImageView;

import java.util.ArrayList;

public class UppopAdapter extends BaseAdapter {
    private String url;
    private Context context;
   private ArrayList<Popentity> messagelist;

    public UppopAdapter(Context context, ArrayList<Popentity> messagelist) {
        this.context = context;
        this.messagelist = messagelist;

    }

    @Override
    public int getCount() {
        return messagelist.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Popentity; callers read messagelist for the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root gets default layout params from the
            // list rather than from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_uppop, null, false);
            holder.checkimage = (ImageView) convertView.findViewById(R.id.checkimage);
            holder.userimage = (CircleImageView) convertView.findViewById(R.id.userimage);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(messagelist.get(position).getImage())
                .into(holder.userimage);
        // The surrounding "" forces a String; a null name would show as the text "null".
        holder.name.setText("" + messagelist.get(position).getName() + "");
     // Both branches set visibility explicitly because a recycled row may still have the check
     // image showing from an earlier entry.
     if (messagelist.get(position).getShow()==0){
            holder.checkimage.setVisibility(View.VISIBLE);
        }else {
        holder.checkimage.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Holds the child views looked up once after inflation, reused through the row's tag.
     */
    class ViewHolder {
        private CircleImageView userimage;
        private TextView name;
        private ImageView checkimage;
        private RelativeLayout view_R;
    }
}
