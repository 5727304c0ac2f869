/*
 * Binds wallet rows for a list view, filling a recycled item layout from either account records or
 * income records, depending on the type passed at construction. getCount and getView both branch
 * on that type, so the list for the chosen mode must be non-null before the list view first asks
 * for a count. getView reuses view holders cached in each row's tag. It prints amounts through
 * GetFormat with a sign and colour chosen per record.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.InComeBean;
import com.cynemex.bean.ShopAccountListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists wallet entries in one of two modes. Type 1 shows account records from messagelist. Any
 * other type shows income records from incomeList. Only the list for the active mode is ever
 * read.
 */
public class ShopwalletdatalistAdapter extends BaseAdapter {


    private String url;

    private List<ShopAccountListBean.DataBean.PageListBean> messagelist;//账户
    private List<InComeBean.DataBean> incomeList;//收益
    private Context context;
    /**
     * Set once by the constructor. 1 selects account records. 3 selects income amounts without the
     * currency sign. Any other value selects income amounts with ¥.
     */
    private int type = 1;


    public ShopwalletdatalistAdapter(Context context, List<ShopAccountListBean.DataBean.PageListBean> messagelist, List<InComeBean.DataBean> incomeList, int type) {
        this.context = context;
        this.messagelist = messagelist;
        this.type = type;
        this.incomeList = incomeList;
    }


    @Override
    public int getCount() {
        if (type == 1) {
            return messagelist.size();
        }
        return incomeList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record, so getItem yields an Integer, not a
        // bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        boolean isUpdate = false;
        // A fresh row inflates the layout and caches its child views in a holder stored as the
        // view tag. A recycled row reads the holder back, so every text set below must be reset on
        // each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopwalletdatallist, null, false);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);//标题
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);//副标题
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);//日期
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);//金额
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);//数量
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This test reads the adapter mode field, before the local variable of the same name is
        // declared.
        if (type == 1) {

            ShopAccountListBean.DataBean.PageListBean bean = messagelist.get(position);
            // The quantity view is never shown for account records.
            viewHolder.num.setVisibility(View.GONE);
            viewHolder.time.setText(bean.getGmtCreate());
            //金额
            if (bean.getBalanceType().equals("EXPENSE")) {

                // EXPENSE records get the unselected text colour and a minus sign. Every other
                // balance type is shown in red with a plus sign, e.g. revenueAmount 12.5 becomes
                // "+¥12.50". The balance type must not be null here.
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.uselecttextcolor));
                viewHolder.price.setText("-¥" + GetFormat(bean.getRevenueAmount()));
            } else {
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_red));
                viewHolder.price.setText("+¥" + GetFormat(bean.getRevenueAmount()));
            }
            // This local String shadows the int field type for the rest of the branch, so the
            // comparisons below test the process type, not the adapter mode.
            String type = bean.getProcessType();
            // Only these five process types show an order line, and only when the account number
            // is non-empty. All others clear the subtitle, so a recycled row shows no stale text.
            if (type != null && (type.equals("REFUND") || type.equals("CASHWITHDRAWAL") || type.equals("SIPCIN") || type.equals("SIPCOUT") || type.equals("RECOMMEND"))) {

                if (TextUtils.isEmpty(bean.getAccountNumber())) {
                    viewHolder.content.setText("");
                } else {
                    viewHolder.content.setText("订单号：" + bean.getAccountNumber());
                }
            } else {
                viewHolder.content.setText("");
            }
            // RECOMMEND and UNFREEZE prefix the description with a fixed label. Any other type,
            // including null, shows the description alone.
            if (type != null && type.equals("RECOMMEND")) {
                viewHolder.title.setText("零售收益" + bean.getDescs());
            } else if (type != null && type.equals("UNFREEZE")) {
                viewHolder.title.setText("解冻基金" + bean.getDescs());
            } else {
                viewHolder.title.setText(bean.getDescs());
            }

        } else {
            // The count text is still set below, but the view stays hidden in this mode too.
            viewHolder.num.setVisibility(View.GONE);
            viewHolder.num.setText("x" + incomeList.get(position).getProductNumber());
            viewHolder.time.setText(incomeList.get(position).getCTime());
            // A profit type of "-" marks an outgoing amount. The profit type must be non-null.
            if (incomeList.get(position).getProfitType().equals("-")) {
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.uselecttextcolor));
                if (type == 3) {
                    // The shown amount is the unit amount times the product number, e.g. 2.5 x 3 =
                    // 7.5, shown as "-7.50". Mode 3 omits the ¥ sign.
                    viewHolder.price.setText("-" + GetFormat(incomeList.get(position).getObtainAmount() * incomeList.get(position).getProductNumber()));
                } else {
                    viewHolder.price.setText("-¥" + GetFormat(incomeList.get(position).getObtainAmount() * incomeList.get(position).getProductNumber()));
                }

            } else {
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.color_red));
                if (type == 3) {
                    viewHolder.price.setText("+" + GetFormat(incomeList.get(position).getObtainAmount() * incomeList.get(position).getProductNumber()));
                } else {
                    viewHolder.price.setText("+¥" + GetFormat(incomeList.get(position).getObtainAmount() * incomeList.get(position).getProductNumber()));
                }

            }

            // Unlike account mode, the order line is always shown here, with no empty check.
            viewHolder.content.setText("订单号：" + incomeList.get(position).getOrderNo());
            viewHolder.title.setText(incomeList.get(position).getProductName());
        }


        return convertView;
    }

    /**
     * Formats with at least one integer digit and exactly two decimals, e.g. 3 becomes "3.00" and
     * 0.5 becomes "0.50". A new DecimalFormat is built on each call, and its decimal separator
     * follows the default locale.
     */
    public String GetFormat(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value) + "";
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {

        private TextView content, title, price, num, time;
        private ImageView image;

    }

}
