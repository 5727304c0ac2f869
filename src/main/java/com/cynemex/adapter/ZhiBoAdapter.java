/*
 * Backs a list view with entries that each show a cover, a head image, a title, a shop name, one
 * of three panels chosen by the entry's state, and a horizontal strip of the entry's goods.
 * getView recycles rows through a ViewHolder kept in the view's tag, then rebinds every field from
 * the bean at that position. The goods strip gets its own HomeZhiBoGoodAdapter, built anew on
 * every bind over a copy of that row's goods.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.HorizontalListView;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoAdapter extends BaseAdapter {
    private List<ZhiboVisiterListBean.DataBean.ListBean> beanlist = new ArrayList<>();
    /**
     * Holds only the goods of the most recently bound row; getView overwrites it and nothing else
     * in this class reads it.
     */
    private ArrayList<ZhiboVisiterListBean.DataBean.ListBean.GoodsBean> list = new ArrayList<>();

    private Context context;
    /**
     * Likewise refers only to the nested adapter of the last bound row.
     */
    private HomeZhiBoGoodAdapter adapter;

    public ZhiBoAdapter(Context context, List<ZhiboVisiterListBean.DataBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_homezhibo, null, false);
            holder.zhibo = (LinearLayout) view.findViewById(R.id.zhibo);
            holder.huifang = (LinearLayout) view.findViewById(R.id.huifang);
            holder.books = (TextView) view.findViewById(R.id.books);
            holder.userimage = (NiceImageView) view.findViewById(R.id.userimage);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.shopimage = (CircleImageView) view.findViewById(R.id.shopimage);
            holder.shopname = (TextView) view.findViewById(R.id.shopname);
            holder.goodlist = (HorizontalListView) view.findViewById(R.id.goodlist);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // State picks one panel: 0 shows huifang, 1 shows books, 2 shows zhibo; each branch hides
        // the other two so recycled rows are reset, while a state outside 0 to 2 changes no panel
        // and leaves what the recycled view last showed.
        if (beanlist.get(position).getState() == 0) {
            holder.huifang.setVisibility(View.VISIBLE);
            holder.books.setVisibility(View.GONE);
            holder.zhibo.setVisibility(View.GONE);
        } else if (beanlist.get(position).getState() == 1) {
            holder.books.setVisibility(View.VISIBLE);
            holder.huifang.setVisibility(View.GONE);
            holder.zhibo.setVisibility(View.GONE);
        } else if (beanlist.get(position).getState() == 2) {
            holder.zhibo.setVisibility(View.VISIBLE);
            // The count text is updated only in state 2, e.g. a visitor number of 35 becomes 35
            // followed by the fixed suffix.
            holder.count.setText(beanlist.get(position).getVisitorNum() + "人观看");
            holder.books.setVisibility(View.GONE);
            holder.huifang.setVisibility(View.GONE);
        }
        // The cover goes to userimage and the entry's head image URL to shopimage, each loaded
        // asynchronously by Glide into the recycled views.
        Glide.with(context).load(beanlist.get(position).getCover()).into(holder.userimage);
        Glide.with(context).load(beanlist.get(position).getHeadimgurl()).into(holder.shopimage);

        holder.title.setText(beanlist.get(position).getTitle());
        holder.shopname.setText(beanlist.get(position).getShopName());
        // The list field is replaced on each bind with a fresh copy of this row's goods, then a new
        // nested adapter is built over it.
        list = new ArrayList<>(beanlist.get(position).getGoods());
        // getGoods must not return null, since the ArrayList copy constructor throws on null;
        // setting a new adapter makes the strip rebuild its children each time the row is bound.
        adapter = new HomeZhiBoGoodAdapter(context, list);
        holder.goodlist.setAdapter(adapter);

        return view;
    }

    class ViewHolder {
        private NiceImageView userimage;
        private TextView title, count, shopname;
        private CircleImageView shopimage;
        private HorizontalListView goodlist;
        private LinearLayout zhibo, huifang;
        private TextView books;

    }
}
