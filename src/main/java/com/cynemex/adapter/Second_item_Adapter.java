/*
 * Feeds a list or grid with at most ten quick-entry cells, each showing an entry's name with
 * spaces stripped and its image loaded through Glide. SetData swaps in a new list and triggers a
 * redraw, and getCount's cap means only the first ten entries are ever bound.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.NewInterchangerableBean;

import java.util.ArrayList;

public class Second_item_Adapter extends BaseAdapter {
    private String url;
    private Context context;
    private ArrayList<NewInterchangerableBean.DataBean.FASTENTRYBean> beanlist;

    public Second_item_Adapter(Context context, ArrayList<NewInterchangerableBean.DataBean.FASTENTRYBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    @Override
    public int getCount() {
        // Example: 14 entries give 10 cells, 7 give 7, and an empty list gives none.
        if (beanlist.size()>10){
            return 10;
        }else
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

    public void SetData(ArrayList<NewInterchangerableBean.DataBean.FASTENTRYBean> beanlist) {
        this.beanlist = beanlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.new_item_interchangeable_fragment_hrecyclerview, null, false);
            viewHolder.menu_img = (ImageView) view.findViewById(R.id.menu_img);
            viewHolder.menu_name = (TextView) view.findViewById(R.id.menu_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Concatenating "" makes a null name show as the text null. replaceAll with a single-space
        // pattern removes every space character but leaves tabs and other whitespace.
        viewHolder.menu_name.setText((beanlist.get(position).getEntryName() + "").replaceAll(" ", ""));// 文字去掉空格
        // Glide shows fastlodingimage if the load fails and center-crops the picture into the
        // cell.
        Glide.with(context)
                .load(beanlist.get(position).getImageUrl()).error(R.mipmap.fastlodingimage)
                .centerCrop()
                .into(viewHolder.menu_img);
        return view;
    }

    class ViewHolder {
        private ImageView menu_img;
        private TextView menu_name;
    }
}
