/*
 * Lists the visitors who viewed one goods item. Each row shows the user name, view count, last
 * view time, whether they ordered, and an avatar. Tapping the avatar hands the row position to the
 * DiaListener supplied by the host, which decides what happens next. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ShopVisiterGoodsDetailBean;
import com.cynemex.view.CircleImageView;

import java.util.List;

public class NewShopdataGoodsDetailAdapter1 extends BaseAdapter {
    private Context context;
    private List<ShopVisiterGoodsDetailBean.DataBean.CustomerViewedOneGoodsListBean.ListBean> beanlist;
    private DiaListener mDiaListener;

    /**
     * diaListener is called on every avatar tap without a null check, so callers must pass a
     * non-null listener.
     */
    public NewShopdataGoodsDetailAdapter1(Context context, List<ShopVisiterGoodsDetailBean.DataBean.CustomerViewedOneGoodsListBean.ListBean> beanlist, DiaListener diaListener) {
        this.context = context;
        this.beanlist = beanlist;
        this.mDiaListener = diaListener;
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
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.itemshopdatagoodsdetail, null, false);
            holder.goodimage = convertView.findViewById(R.id.goodimage);
            holder.goodname = convertView.findViewById(R.id.goodname);
            holder.time = convertView.findViewById(R.id.time);
            holder.order = convertView.findViewById(R.id.order);
            holder.lasttime = convertView.findViewById(R.id.lasttime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Appending "" turns a null user name into the text "null" instead of throwing.
        holder.goodname.setText(beanlist.get(position).getUserName() + "");
        holder.time.setText("浏览次数：" + beanlist.get(position).getCustomerVisitView() + "次");
        holder.lasttime.setText("最后浏览时间：" + beanlist.get(position).getLastVisitTime());
        //是否下单
        if (beanlist.get(position).getOrderCount() > 0) {
            holder.order.setText("是否下单：是");
        } else {
            holder.order.setText("是否下单：否");
        }
        // The placeholder image is shown until the avatar finishes loading.
        Glide.with(context).load(beanlist.get(position).getHeadimgurl())
                .placeholder(R.mipmap.defhouziimage) //图片加载出来前，显示的图片
                .into(holder.goodimage);
        // The lambda captures this bind's position, so a recycled view reports the row it
        // currently shows.
        holder.goodimage.setOnClickListener(v -> mDiaListener.Dia(position));
        return convertView;
    }

    class ViewHolder {
        private CircleImageView goodimage;
        private TextView goodname;
        private TextView time;
        private TextView lasttime;
        private TextView order;
    }

    /**
     * Implemented by the host to react to an avatar tap at a given list position.
     */
    public interface DiaListener {
        void Dia(int position);
    }
}
