/*
 * Shows a history of gold transactions, one row per entry with a title, a signed and coloured
 * amount, a creation time and an optional description. getView first maps transactionType to a
 * flag that is true only for REFUND, then picks one of two switches by that flag to choose the
 * title. Inside each case the entry's type decides the amount: INCOME gives a plus sign in
 * color_red and EXPENSES a minus sign in color_333. Rows are recycled through a ViewHolder kept as
 * the view's tag.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.bean.CenterGoldJavaBean;

import java.util.List;

public class CenterGoldAdapter extends BaseAdapter {

    private Context context;
    private String url;
    private List<CenterGoldJavaBean.DataBean.PageListBean> messagelist;


    /**
     * Holds the caller's list by reference; getCount and getView read it directly, so it must not
     * be null.
     */
    public CenterGoldAdapter(Context context, List<CenterGoldJavaBean.DataBean.PageListBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId both return the position rather than the bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_centergold, null, false);
            viewHolder.systemtitle = view.findViewById(R.id.systemtitle);//标题
            viewHolder.systemprice = view.findViewById(R.id.systemprice);//价格
            viewHolder.systemtime = view.findViewById(R.id.systemtime);//时间
            viewHolder.systemcontent = view.findViewById(R.id.systemcontent);//内容

            view.setTag(viewHolder);
        } else {
            viewHolder = (CenterGoldAdapter.ViewHolder) view.getTag();
        }
        CenterGoldJavaBean.DataBean.PageListBean dataBean = messagelist.get(i);
        // transactionType must not be null here, since switching on a null String throws
        // NullPointerException.
        String transactionType = dataBean.transactionType;//订单分类(CARRIAGEWARD:运费补贴,REFUND退款,CONSUMPTION消费)
        // Only the first slot of this one-element array is used; it becomes true only for REFUND,
        // and every other value, unknown ones included, leaves it false.
        boolean[] booleanValue = {false};
        switch (transactionType) {
            case "REFUND":
                booleanValue[0] = true;
                break;
            case "CONSUMPTION":
                booleanValue[0] = false;
                break;
            case "SALEWARD":
                booleanValue[0] = false;
                break;
            case "SYSTEMREWARD":
                booleanValue[0] = false;
                break;
            case "CARRIAGEWARD":
                booleanValue[0] = false;
                break;
            case "TASKREWARD":
                booleanValue[0] = false;
                break;
            default:
                booleanValue[0] = false;
                break;
        }
        // A type with no case here gets an empty title and amount.
        if (booleanValue[0] == false) {//系统奖励、运费补贴、消费
            // Handles every type except REFUND. Example: CARRIAGEWARD with type INCOME and
            // transactionGold 5 shows the subsidy title and "+5" in color_red; with type EXPENSES
            // it shows "-5" in color_333.
            switch (transactionType) {
                case "CONSUMPTION":
                    viewHolder.systemtitle.setText("消费");
                    // When type is neither INCOME nor EXPENSES, neither branch runs, so the amount
                    // text and colour are not set in this bind.
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    break;
                case "SYSTEMREWARD":
                    viewHolder.systemtitle.setText("系统奖励");
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    break;
                case "CARRIAGEWARD":
                    viewHolder.systemtitle.setText("运费补贴");
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    // An exact match on this description replaces the subsidy title with the
                    // clawback title, after the amount has already been set from type.
                    if ("订单退款赠送金币扣回".equals(dataBean.goldDesc)) {
                        viewHolder.systemtitle.setText("奖励扣回");
                    }
                    break;
                case "TASKREWARD":
                    // TASKREWARD ignores type and always shows a plus amount in color_red, under
                    // the same title as SYSTEMREWARD.
                    viewHolder.systemtitle.setText("系统奖励");
                    viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                    viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    break;
                case "SALEWARD":
                    viewHolder.systemtitle.setText("销售奖励");
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    break;
                default:
                    viewHolder.systemtitle.setText("");
                    viewHolder.systemprice.setText("");
                    break;
            }
        } else if (booleanValue[0]) {//退款
            // Entered only when transactionType is REFUND, which takes the first case here; an
            // amount of 12 with type INCOME shows "+12" in color_red.
            switch (transactionType) {
                case "REFUND":
                    viewHolder.systemtitle.setText("退款");
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    break;
                case "CONSUMPTION":
                    viewHolder.systemtitle.setText("消费");
                    if ("INCOME".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("+" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_red));
                    } else if ("EXPENSES".equals(dataBean.type)) {
                        viewHolder.systemprice.setText("-" + dataBean.transactionGold);
                        viewHolder.systemprice.setTextColor(context.getResources().getColor(R.color.color_333));
                    }
                    break;
            }

        }
        // The time is shown as the raw gmtCreate string with no formatting.
        viewHolder.systemtime.setText(dataBean.gmtCreate);
        // An empty or null goldDesc hides the content line with GONE so the row collapses; both
        // branches set visibility because rows are reused.
        if (TextUtils.isEmpty(dataBean.goldDesc)) {
            viewHolder.systemcontent.setVisibility(View.GONE);
        } else {
            viewHolder.systemcontent.setVisibility(View.VISIBLE);
            viewHolder.systemcontent.setText(dataBean.goldDesc);
        }

        return view;
    }

    /**
     * Holds the four TextViews found once at inflation, so rebinding a recycled row needs no
     * findViewById calls.
     */
    class ViewHolder {
        private TextView systemtitle, systemprice, systemcontent, systemtime; //标题 价格、时间、内容
    }
}
