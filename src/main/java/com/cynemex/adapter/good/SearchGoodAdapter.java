/*
 * Binds a list of search-result goods to rows of item_searchgood, caching each row's child views
 * in a ViewHolder stored as the row's tag. Rows are rebuilt from the current list on every getView
 * call. SetData swaps in a new list and asks the list view to redraw.
 */
package com.cynemex.adapter.good;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.FindGoodsBean;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class SearchGoodAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount and getView call size() and get() on it directly.
     */
    private List<FindGoodsBean.DataBean.ListBean> messagelist;
    private Context context;

    private String url;

    public SearchGoodAdapter(Context context, List<FindGoodsBean.DataBean.ListBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    public void SetData(List<FindGoodsBean.DataBean.ListBean> messagelist) {
        this.messagelist = messagelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the bean; callers needing the data must
        // index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_searchgood, null, false);
            viewHolder.good_image = (ImageView) convertView.findViewById(R.id.good_image);
            viewHolder.good_name = (TextView) convertView.findViewById(R.id.good_name);
            viewHolder.good_price = (TextView) convertView.findViewById(R.id.good_price);
            viewHolder.good_oldprice = (TextView) convertView.findViewById(R.id.good_oldprice);
            // The original-price visibility is applied only when a row is first inflated, so a
            // later change to Constants.showOriginalPrice affects new rows but not recycled ones.
            viewHolder.good_oldprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);
            viewHolder.shouqin=(ImageView)convertView.findViewById(R.id.shouqin);
            viewHolder.v_line = convertView.findViewById(R.id.v_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hides the divider only on the last row; with 5 items, position 4 hides it and positions
        // 0 to 3 show it.
        viewHolder.v_line.setVisibility(position == messagelist.size() - 1 ? View.GONE : View.VISIBLE);

        // The strike-through flag is OR-ed into the existing paint flags, so reapplying it on a
        // recycled row leaves the flags unchanged.
        FindGoodsBean.DataBean.ListBean message = messagelist.get(position);
        //设置原价格盖上划线
        viewHolder.good_oldprice.setPaintFlags(viewHolder.good_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context).load(message.getSpuImage()).fitCenter().into(viewHolder.good_image);
        viewHolder.good_name.setText(message.getSpuTitle());
        // Goods whose salesChannel equals the G_7802 code get their title passed through
        // CommonUtils.getMsGoodsTitle; a null salesChannel falls through to the plain title.
        if (message.salesChannel != null && message.salesChannel.equals(SalesChannelEnum.G_7802.getCode())) {
            viewHolder.good_name.setText(CommonUtils.getMsGoodsTitle(context,message.getSpuTitle()));
        }else {
            viewHolder.good_name.setText(message.getSpuTitle());
        }
        viewHolder.good_price.setText(message.getPrice());
        viewHolder.good_oldprice.setText("¥"+message.getOriginalPrice());
        // The shouqin image is hidden only when isList is 1; any other value shows it.
        viewHolder.shouqin.setVisibility(message.getIsList()==1?View.GONE:View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        private ImageView good_image;
        private TextView good_name;
        private TextView good_price;
        private TextView good_oldprice;
        private ImageView shouqin;
        private View v_line;
    }
}
