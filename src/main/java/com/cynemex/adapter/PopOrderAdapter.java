/*
 * Lists shop orders, one row per order with creation time, a status label and the first goods line
 * of the order. Status 2 also reveals a ship button that opens PopSmbAct with the order number.
 * Rows are reused through a ViewHolder stored in the view's tag. Goods and price fields are filled
 * only when the order carries at least one detail line.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.popShop.PopSmbAct;
import com.cynemex.bean.PopOrderListBean;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class PopOrderAdapter extends BaseAdapter {
    private Context context;
    private List<PopOrderListBean.DataBean.ListBean> messagelist;

    public PopOrderAdapter(Context context, List<PopOrderListBean.DataBean.ListBean> list) {

        this.context = context;
        this.messagelist = list;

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
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_poporder, null, false);

            viewHolder.time =  view.findViewById(R.id.time);
            viewHolder.stute = view.findViewById(R.id.stute);
            viewHolder.goodimage = view.findViewById(R.id.goodimage);
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.ordernum = view.findViewById(R.id.ordernum);
            viewHolder.price = view.findViewById(R.id.price);
            viewHolder.count =  view.findViewById(R.id.count);
            viewHolder.fahuo =  view.findViewById(R.id.fahuo);
            viewHolder.ordercount = view.findViewById(R.id.ordercount);
            viewHolder.orderprice = view.findViewById(R.id.orderprice);
            viewHolder.item_L = view.findViewById(R.id.item_L);
            viewHolder.layFahuo = view.findViewById(R.id.lay_fahuo);
            viewHolder.tvProductProperty = view.findViewById(R.id.tv_productProperty);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        PopOrderListBean.DataBean.ListBean messageBean = messagelist.get(position);
        //时间
        viewHolder.time.setText(messageBean.getGmtCreate());
        // The ship area is hidden first and shown again only for status 2, so a recycled row from
        // an unshipped order does not keep the button.
        viewHolder.layFahuo.setVisibility(View.GONE);
        // Codes 0, 2, 3, 4 and 5 map to awaiting payment, awaiting shipment, awaiting receipt,
        // complete and refunded. Any other code, including 1, sets no status text here.
        if (messageBean.getOrderStatus()==0){
            viewHolder.stute.setText("待付款");
        }else if (messageBean.getOrderStatus()==2){
            viewHolder.stute.setText("待发货");
            viewHolder.layFahuo.setVisibility(View.VISIBLE);
        }else if (messageBean.getOrderStatus()==3){
            viewHolder.stute.setText("待收货");
        }else if (messageBean.getOrderStatus()==4){
            viewHolder.stute.setText("交易完成");
        }else if (messageBean.getOrderStatus()==5){
            viewHolder.stute.setText("已退款");
        }
        // 商品
        if (messageBean.getMyOrderDetailList() != null && messageBean.getMyOrderDetailList().size() > 0) {
            // Only the first detail line is shown. Its product count and unit price also fill the
            // order totals, so orders with several lines show just that line's figures. With a
            // null or empty detail list, the goods fields are not updated.
            PopOrderListBean.DataBean.ListBean.MyOrderDetailListBean myOrderDetailListBean = messageBean.getMyOrderDetailList().get(0);

            Glide.with(context).load(myOrderDetailListBean.getProductImageUrl()).into(viewHolder.goodimage);
            viewHolder.title.setText(CommonUtils.getPopGoodsTitle(context, myOrderDetailListBean.getProductName()));
            viewHolder.ordernum.setText(myOrderDetailListBean.getOrderNo());

            viewHolder.tvProductProperty.setText(myOrderDetailListBean.getProductProperty());
            viewHolder.price.setText("¥" + myOrderDetailListBean.getProductPrice());
            viewHolder.count.setText("x" + myOrderDetailListBean.getProductNum());
            viewHolder.ordercount.setText("共" + myOrderDetailListBean.getProductNum() + "件商品  应付款：");
            // The total is unit price times quantity. A price of 12 with 2 items shows 24 after
            // the "¥" sign.
            viewHolder.orderprice.setText("¥" + myOrderDetailListBean.getProductPrice() * myOrderDetailListBean.getProductNum());

        }

        // 去发货按钮
        viewHolder.fahuo.setOnClickListener(v -> { Intent intent=new Intent(context, PopSmbAct.class);
            // Reads the order number from messagelist at tap time, using the position captured at
            // bind time.
            intent.putExtra("num",messagelist.get(position).getOrderNo());
            context.startActivity(intent);
        });
        viewHolder.item_L.setOnClickListener(v -> {

        });


        return view;
    }


    class ViewHolder {

        private TextView time;
        private TextView stute;
        private ImageView goodimage;
        private TextView title;
        private TextView ordernum;
        private TextView price;
        private TextView count;
        private TextView fahuo;
        private TextView ordercount;
        private TextView orderprice;
        private LinearLayout item_L;
        private View layFahuo;
        private TextView tvProductProperty;

    }
}
