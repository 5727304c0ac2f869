/*
 * Shows a list of brands, each row with an image loaded through Glide, the brand name and a
 * description cut to six characters. SetData swaps the whole backing list and asks the list to
 * redraw. getView reuses rows through a ViewHolder stored in the view's tag. Every text field is
 * set on each bind, so recycled rows don't keep stale text.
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
import com.cynemex.bean.NewInterchangerableBean;
import com.cynemex.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class PinPai_Adapter extends BaseAdapter {
    private Context context;
    private List<NewInterchangerableBean.DataBean.BRANDBean.BrandListBean> beanlist;
    private String url;

    public PinPai_Adapter(Context context, ArrayList<NewInterchangerableBean.DataBean.BRANDBean.BrandListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }


    @Override
    public int getCount() {
        return beanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself as a boxed Integer, not the brand bean, so callers must read
        // beanlist through their own reference.
        return i;
    }

    public void SetData(final List<NewInterchangerableBean.DataBean.BRANDBean.BrandListBean> beanlist1) {
        // Replaces the list reference instead of copying it. notifyDataSetChanged then makes
        // getCount and getView read the new list.
        beanlist = beanlist1;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewholder = null;

        if (view == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pinpaiview, null, false);
            viewholder.pinpai_image = view.findViewById(R.id.pinpai_image);
            viewholder.item_L = view.findViewById(R.id.item_L);
            viewholder.pinpai_name = (TextView) view.findViewById(R.id.pinpai_name);
            viewholder.pinpai_type = (TextView) view.findViewById(R.id.pinpai_type);

            view.setTag(viewholder);

        } else {
            viewholder = (ViewHolder) view.getTag();

        }

        // The placeholder image shows until the URL loads. It also covers the old brand's picture
        // in a recycled row.
        Glide.with(context).load(beanlist.get(i).getImageUrl()).placeholder(R.mipmap.pinpaidefaultimage).fitCenter().into(viewholder.pinpai_image);
        viewholder.pinpai_name.setText(beanlist.get(i).getBrandName());
        if (beanlist.get(i).getDescription() != null) {
            // A description of six or more characters keeps its first six and gets ">" appended.
            // "ABCDEFGH" becomes "ABCDEF>", and a description of exactly six, "ABCDEF", becomes
            // "ABCDEF>" as well. Shorter ones are shown whole.
            if (beanlist.get(i).getDescription().toString().length() >= 6) {
                viewholder.pinpai_type.setText(beanlist.get(i).getDescription().toString().substring(0, 6) + ">");
            } else {
                viewholder.pinpai_type.setText("" + beanlist.get(i).getDescription());
            }
        } else {
            // A null description clears the field, so a reused row does not show the previous
            // brand's description.
            viewholder.pinpai_type.setText("");
        }


        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    class ViewHolder {
        private CustomRoundAngleImageView pinpai_image;
        private LinearLayout item_L;
        private TextView pinpai_name, pinpai_type;


    }

}
