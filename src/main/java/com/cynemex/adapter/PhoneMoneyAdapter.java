/*
 * Backs a list of phone top-up amount tiles, each showing a price and an old price, with at most
 * one tile drawn as selected. The caller stores the chosen position through setSeclection, and
 * getView compares each row's position against it to pick the selected or normal background and
 * text colour. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.PhoneMoneyBean;

import java.util.List;

public class PhoneMoneyAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneMoneyBean> beanlist;
    /**
     * -1 matches no row, because list positions start at 0, so no tile looks selected until a
     * position is set.
     */
    private int selectedPosition = -1;

    public PhoneMoneyAdapter(Context context, List<PhoneMoneyBean> list) {
        this.context = context;
        this.beanlist = list;
    }

    //记录选中位置
    public void setSeclection(int position) {
        // Only stores the position and does not call notifyDataSetChanged, so the highlight
        // changes only after the caller refreshes the adapter or the list rebinds its rows.
        selectedPosition = position;
    }


    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int position) {
        return beanlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewholder;

        if (view == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_phonemoney, null, false);
            viewholder.price = (TextView) view.findViewById(R.id.price);
            viewholder.oldprice = (TextView) view.findViewById(R.id.oldprice);

            view.setTag(viewholder);

        } else {

            viewholder = (ViewHolder) view.getTag();

        }

        // Both branches set the background and both text colours, because a recycled row may still
        // carry the other state from the item it showed before.
        if (selectedPosition == position) {//选中状态
            view.setBackground(context.getResources().getDrawable(R.drawable.yuanjiaobgphoneselect5dp));
            viewholder.price.setTextColor(context.getResources().getColor(R.color.color_red));
            viewholder.oldprice.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {//正常状态
            view.setBackground(context.getResources().getDrawable(R.drawable.yuanjiaobgphone5dp));
            viewholder.price.setTextColor(context.getResources().getColor(R.color.color_333));
            viewholder.oldprice.setTextColor(context.getResources().getColor(R.color.color_333));
        }


        // Price and old price are set on every bind, so a reused row never keeps the previous
        // item's text.
        viewholder.price.setText(beanlist.get(position).getPrice());
        viewholder.oldprice.setText(beanlist.get(position).getOldprice());


        return view;
    }

    class ViewHolder {

        private TextView price, oldprice;


    }
}
