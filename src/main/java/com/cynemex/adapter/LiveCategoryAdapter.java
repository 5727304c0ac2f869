/*
 * Lists category names and marks the selected one with an icon and red text, while the others use
 * the color_333 color. Selection comes from each bean's isSelect flag. Nothing here changes that
 * flag, so the highlight moves only when the list's flags change and the adapter redraws.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.LiveCategoryBean;

import java.util.List;

public class LiveCategoryAdapter extends BaseAdapter {

        private Context context;
        private List<LiveCategoryBean.DataBean> messagelist;

    private int mColorRed;
    private int mColor333;
    public LiveCategoryAdapter(Context c, List<LiveCategoryBean.DataBean> list) {
            this.context = c;
            this.messagelist = list;
            // Both colors are resolved once here rather than on each bind.
            mColor333 = c.getResources().getColor(R.color.color_333);
            mColorRed = c.getResources().getColor(R.color.color_red);
    }

        @Override
        public int getCount() {
            return messagelist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_live_category_item, null, false);
                holder = new ViewHolder();
                holder.imvSel = view.findViewById(R.id.imv_sel);
                holder.tvName = view.findViewById(R.id.tv_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            LiveCategoryBean.DataBean dataBean = messagelist.get(i);
            // The icon and the text color are both set on every bind, so a recycled view never
            // keeps the previous row's selection.
            holder.imvSel.setVisibility(dataBean.isSelect ? View.VISIBLE : View.GONE);
            holder.tvName.setText(dataBean.name);
            holder.tvName.setTextColor(dataBean.isSelect ? mColorRed : mColor333);
            return view;
        }
        class ViewHolder {
            private ImageView imvSel;
            private TextView tvName;
        }
    }
