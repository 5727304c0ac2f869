/*
 * Backs a list view with entries laid out like the home list, each row showing a cover, a title,
 * one of three panels chosen by the entry's state, and a horizontal strip of the entry's goods.
 * Unlike the per-entry shop data elsewhere, the head image and shop name on every row come from
 * one UserSession read from shared preferences in the constructor. Rows are recycled through a
 * ViewHolder kept in the view's tag, and each bind builds a fresh HomeZhiBoGoodAdapter1 over a
 * copy of that row's goods.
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
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhuBoSelflistBean;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.HorizontalListView;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoAdapter1 extends BaseAdapter {
    /**
     * 直播
     */
    private List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> beanlist = new ArrayList<>();
    /**
     * Holds only the goods of the most recently bound row; getView overwrites it on each bind.
     */
    private ArrayList<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean.GoodsBean> list = new ArrayList<>();

    private Context context;
    /**
     * Refers only to the nested adapter created for the last bound row.
     */
    private HomeZhiBoGoodAdapter1 adapter;
    private UserSession userSession;

    public ZhiBoAdapter1(Context context, List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
        // The session is read once here, so every row shows the same head image and shop name, and
        // a changed session is not seen until the adapter is rebuilt; getView calls its getters on
        // every bind, so it must be present.
        userSession = (UserSession) SharedPreferencesUtil.getBean(context, "userSession");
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
        // State 0 shows huifang, 1 shows books, 2 shows zhibo and the visitor count; each branch
        // hides the other two, and any other state leaves the recycled view's panels unchanged.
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
            holder.count.setText(beanlist.get(position).getVisitorNum() + "人观看");
            holder.books.setVisibility(View.GONE);
            holder.huifang.setVisibility(View.GONE);
        }
        Glide.with(context).load(beanlist.get(position).getCover()).into(holder.userimage);
        // Head image here is taken from the session rather than the entry bean.
        Glide.with(context).load(userSession.getHeadImgUrl()).into(holder.shopimage);

        holder.title.setText(beanlist.get(position).getTitle());
        // Shop name likewise comes from the session, so it is identical on all rows.
        holder.shopname.setText(userSession.getShopName());
        // The list field is replaced by a copy of this row's goods on each bind, then a new
        // nested adapter is built over it on each bind.
        list = new ArrayList<>(beanlist.get(position).getGoods());
        // The nested adapter receives the goods count as a separate argument, here always the
        // copy's size; getGoods must not return null, since the copy constructor throws on null.
        adapter = new HomeZhiBoGoodAdapter1(context, list.size(), list);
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
