/*
 * Renders logistics tracking entries, one row per trace, each showing the entry text and its time.
 * The row at position 0 is styled as the latest entry, with its own icon and bold text, while
 * every other row uses the plain icon. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.WuLiuBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<WuLiuBean.DataBean.TracesListBean> messagelist;
    private Intent intent;
    private String url;

    /**
     * The trace list is held by reference, and its order decides which entry gets the position-0
     * highlight.
     */
    public LogisticsAdapter(Context context, List<WuLiuBean.DataBean.TracesListBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }


    @Override
    public int getCount() {
        return messagelist.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_logistics, null, false);
            View view=inflate;
            holder.Fysf_iv_logistic_icon=view.findViewById(R.id.Fysf_iv_logistic_icon);
            holder.ysf_iv_logistic_icon=view.findViewById(R.id.ysf_iv_logistic_icon);
            holder.item_content=view.findViewById(R.id.item_content);
            holder.item_time=view.findViewById(R.id.item_time);

            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the icon visibility and the boldness, because a recycled row may have
        // been the highlighted first row before. Bold is applied through fake bold on the
        // TextView's paint, not by changing the typeface.
        if (position==0){
            holder.Fysf_iv_logistic_icon.setVisibility(View.VISIBLE);
            holder.ysf_iv_logistic_icon.setVisibility(View.GONE);
            holder.item_content.getPaint().setFakeBoldText(true);
        }else {
            holder.Fysf_iv_logistic_icon.setVisibility(View.GONE);
            holder.ysf_iv_logistic_icon.setVisibility(View.VISIBLE);
            holder.item_content.getPaint().setFakeBoldText(false);
        }

        // Here getContext() is the trace bean's text, not an Android Context.
        holder.item_content.setText(messagelist.get(position).getContext());
        holder.item_time.setText(messagelist.get(position).getTime());
        return convertView;
    }

    class ViewHolder {

        private ImageView Fysf_iv_logistic_icon;
        private ImageView ysf_iv_logistic_icon;
        private TextView item_content;
        private TextView item_time;
    }
}
