/*
 * Lists a shop's goods for management, showing image, title, stock, sales and price, plus edit,
 * on/off-shelf toggle and delete controls. The type string passed at construction decides the
 * toggle's label and icon. It applies to all rows for "0" and "1", and for "2" it follows each
 * item's publish status. Edit opens the publish screen and tapping the row opens the goods detail
 * page. Toggle and delete hand the row position to ListLinsenner, which owns the actual change and
 * then can push a new list through SetData.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.popShop.PopFaBuAct;
import com.cynemex.bean.PopManagerOrderBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class PopManagerOrderAdapter extends BaseAdapter {
    private Context context;
    private List<PopManagerOrderBean.DataBean.ListBean> messagelist;
    private String type;
    private ListLinsenner listener;

    /**
     * Callback for the two row actions the adapter does not handle itself. Each receives the row
     * position in the current list.
     */
    public interface ListLinsenner {
        void itemdelete(int pos);

        void itemupdown(int pos);

    }

    /**
     * type must be non-null, since getView calls type.equals on it. listener must be non-null once
     * the toggle or delete is tapped.
     */
    public PopManagerOrderAdapter(Context context, List<PopManagerOrderBean.DataBean.ListBean> list, ListLinsenner listener, String type) {

        this.context = context;
        this.messagelist = list;
        this.listener = listener;
        this.type = type;

    }

    /**
     * Swaps in a new list reference and redraws. Positions later passed to the listener refer to
     * this list.
     */
    public void SetData(List<PopManagerOrderBean.DataBean.ListBean> list) {
        messagelist = list;
        notifyDataSetChanged();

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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        boolean[] ishidden = {false};
        ViewHolder viewholder;

        if (view == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_manager_order, null, false);
            viewholder.bian = (RelativeLayout) view.findViewById(R.id.bian);
            viewholder.updown = (RelativeLayout) view.findViewById(R.id.updown);
            viewholder.delete = (RelativeLayout) view.findViewById(R.id.delete);
            viewholder.goodimage = (ImageView) view.findViewById(R.id.goodimage);
            viewholder.title = (TextView) view.findViewById(R.id.title);
            viewholder.kucun = (TextView) view.findViewById(R.id.kucun);
            viewholder.sale = (TextView) view.findViewById(R.id.sale);
            viewholder.price = (TextView) view.findViewById(R.id.price);
            viewholder.item_L = (LinearLayout) view.findViewById(R.id.item_L);
            viewholder.textname = (TextView) view.findViewById(R.id.textname);
            viewholder.textimage = (ImageView) view.findViewById(R.id.textimage);

            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // 商品
        PopManagerOrderBean.DataBean.ListBean messageBean = messagelist.get(position);
        // "0" labels every row with the take-down action (下架) and "1" labels every row with the
        // put-up action (上架). With any other value except "2", the label and icon are left
        // untouched.
        if (type.equals("0")) {
            viewholder.textname.setText("下架");
            Glide.with(context).load(R.mipmap.popdown).into(viewholder.textimage);
        } else if (type.equals("1")) {
            viewholder.textname.setText("上架");
            Glide.with(context).load(R.mipmap.popup).into(viewholder.textimage);
        } else if (type.equals("2")) {

            // For type "2", publish status 1 offers take-down and 0 offers put-up. Any other
            // status leaves the label and icon as they were.
            if (1 == messageBean.getPublishStatus()) {
                viewholder.textname.setText("下架");
                Glide.with(context).load(R.mipmap.popdown).into(viewholder.textimage);
            } else if (0 == messageBean.getPublishStatus()) {
                viewholder.textname.setText("上架");
                Glide.with(context).load(R.mipmap.popup).into(viewholder.textimage);
            }
        }

        Glide.with(context).load(messageBean.getImageUrls()).into(viewholder.goodimage);
        viewholder.title.setText(CommonUtils.getPopGoodsTitle(context, messageBean.getPopTitle()));
        // 库存
        viewholder.kucun.setText("库存：" + messageBean.getStock());
        // 销量
        viewholder.sale.setText("销量：" + messageBean.getSoldNum());
        // 价格
        viewholder.price.setText("¥" + messageBean.getSalePrice());
        // Opens PopFaBuAct with type 1 and this item's spuCode. The lambda holds the bean bound at
        // this call, so the intent matches what the row shows.
        viewholder.bian.setOnClickListener(v -> {Intent intent =new Intent(context,PopFaBuAct.class);
                intent.putExtra("type",1);
                intent.putExtra("spuCode",messageBean.getSpuCode());
                context.startActivity(intent);
        } );
        // The listeners are set again on every bind, so a recycled row reports its current
        // position rather than the one it was built for.
        viewholder.updown.setOnClickListener(v -> listener.itemupdown(position) );

        viewholder.delete.setOnClickListener(v -> listener.itemdelete(position) );
        // 去商品详情页
        viewholder.item_L.setOnClickListener(v -> {
            // Passes null as the second argument and identifies the goods only by spuCode.
            CommonUtils.goGoodsDetail(context,null,messageBean.getSpuCode());
        });


        return view;
    }


    class ViewHolder {

        private RelativeLayout bian, updown, delete;
        private ImageView goodimage, textimage;
        private TextView title, kucun, sale, price;
        private LinearLayout item_L;
        private TextView textname;

    }
}
