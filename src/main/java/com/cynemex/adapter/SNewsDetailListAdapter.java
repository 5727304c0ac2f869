/*
 * Renders system messages, one row per SysMessageBean, and turns a tap on a row's detail area into
 * navigation. getView reads the message's numeric type to pick the row content: a heading plus up
 * to five label/value lines filled from the message's details object, with unused lines hidden.
 * The same type picks the click action. Types 1, 2, 3, 5, 6, 9 and 10 start an activity, with
 * extras drawn from the message or the current user. Types 4 and 8 instead set the static jumpurl
 * flag and post a MessageEvent through the default EventBus. The adapter reads the list it was
 * given on every call.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.NewsDetailAct;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.shop.ShopManagerCenterAct;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.SysMessageBean;
import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SNewsDetailListAdapter extends BaseAdapter {
    /**
     * Path built inside the click listener; only the type 5 branch reads it back, appending it to
     * Constants.viewmhome.
     */
    private String url;
    ArrayList<SysMessageBean> messagelist;
    private Context context;

    /**
     * Static, so one value is shared by every instance and outlives any adapter; the click
     * listener sets it to 1 for types 4 and 8, and nothing in this adapter sets it back.
     */
    public static int jumpurl = 0;

    /**
     * Keeps the caller's list reference rather than a copy, so getCount and getView see whatever
     * that list holds at the moment they run.
     */
    public SNewsDetailListAdapter(Context context, ArrayList<SysMessageBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated and looked up only for a new row; a recycled row brings its
        // ViewHolder back through the view tag, so findViewById runs once per inflated view.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.snewsdetaillistitem, null, false);
            viewHolder.detail_R = (RelativeLayout) view.findViewById(R.id.detail_R);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.elsetext = (TextView) view.findViewById(R.id.elsetext);
            viewHolder.itemcontent = (TextView) view.findViewById(R.id.itemcontent);
            viewHolder.N_number_L = (LinearLayout) view.findViewById(R.id.N_number_L);
            viewHolder.N_number_title = (TextView) view.findViewById(R.id.N_number_title);
            viewHolder.N_number = (TextView) view.findViewById(R.id.N_number);
            viewHolder.N_name_L = (LinearLayout) view.findViewById(R.id.N_name_L);
            viewHolder.N_name_title = (TextView) view.findViewById(R.id.N_name_title);
            viewHolder.N_name = (TextView) view.findViewById(R.id.N_name);
            viewHolder.N_price_L = (LinearLayout) view.findViewById(R.id.N_price_L);
            viewHolder.N_price = (TextView) view.findViewById(R.id.N_price);
            viewHolder.N_price_title = (TextView) view.findViewById(R.id.N_price_title);
            viewHolder.N_state_L = (LinearLayout) view.findViewById(R.id.N_state_L);
            viewHolder.N_state = (TextView) view.findViewById(R.id.N_state);
            viewHolder.N_state_title = (TextView) view.findViewById(R.id.N_state_title);
            viewHolder.N_time_L = (LinearLayout) view.findViewById(R.id.N_time_L);
            viewHolder.N_time = (TextView) view.findViewById(R.id.N_time);
            viewHolder.N_time_title = (TextView) view.findViewById(R.id.N_time_title);
            viewHolder.line_R = (RelativeLayout) view.findViewById(R.id.line_R);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A fresh listener replaces the old one on every bind, so a recycled view always acts for
        // the current position; the message is fetched again from the list at click time. Types
        // with no branch here, such as 7, 11 and 12, do nothing when tapped.
        viewHolder.detail_R.setOnClickListener((view1) -> {
            if (messagelist.get(position).getType()==1){
                url = "/myMenu/myOrder" + "?tab=" + 0;
                Intent intent = new Intent(context, OrderStaticAtivtiy.class);
                context.startActivity(intent);
            }else if (messagelist.get(position).getType()==4){
                // The flag is set before posting, so it already holds 1 when event 21 is
                // delivered.
                jumpurl = 1;
                EventBus.getDefault().post(new MessageEvent(21));
            }else if (messagelist.get(position).getType()==5){
                // Example: if CommonUtils.getUserId() gives 42, url becomes
                // /shop/thestoremanagement?masterShopId=42, and the url extra is
                // Constants.viewmhome followed by that path.
                url = "/shop/thestoremanagement"  + "?masterShopId=" + CommonUtils.getUserId();
                Intent intent = new Intent();
                intent.putExtra("url", Constants.viewmhome + url);
                intent.putExtra("title", "");
                intent.setClass(context, ShopManagerCenterAct.class);
                context.startActivity(intent);
            }
            else if (messagelist.get(position).getType()==8){
                jumpurl = 1;
                EventBus.getDefault().post(new MessageEvent(21));

            }else if (messagelist.get(position).getType()==6){
                // Types 6, 3 and 2 open the same order detail screen with identical extras: the
                // message's userId, turned into a String by the empty-string prefix, and the order
                // number from its details.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId",""+ messagelist.get(position).getUserId());
                bundle.putString("OrderNo", messagelist.get(position).getDetils().getOrderno());
                intent.putExtras(bundle);
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
            }else if (messagelist.get(position).getType()==3){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId",""+ messagelist.get(position).getUserId());
                bundle.putString("OrderNo", messagelist.get(position).getDetils().getOrderno());
                intent.putExtras(bundle);
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
            }else if (messagelist.get(position).getType()==2){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("masterShopId",""+ messagelist.get(position).getUserId());
                bundle.putString("OrderNo", messagelist.get(position).getDetils().getOrderno());
                intent.putExtras(bundle);
                intent.setClass(context, OrderDetailActivity.class);
                context.startActivity(intent);
            }
            else if (messagelist.get(position).getType()==9) {
                // 点击的内容 进入内容页
                Intent intent = new Intent(context, NewsDetailAct.class);
                // Types 9 and 10 differ only in the type extra; the details' message text travels
                // as the flag extra.
                intent.putExtra("type", 9);
                intent.putExtra("flag", messagelist.get(position).getDetils().getMessage());
                context.startActivity(intent);
            } else if (messagelist.get(position).getType()==10) {
                Intent intent = new Intent(context, NewsDetailAct.class);
                intent.putExtra("type", 10);
                intent.putExtra("flag", messagelist.get(position).getDetils().getMessage());
                context.startActivity(intent);
            }
        });
        viewHolder.time.setText(messagelist.get(position).getDate());
        // All five label/value lines are reset to GONE first because the view may be recycled from
        // a row of another type. Each branch below reopens only the lines it fills. For example, a
        // view that showed a type 4 message and is reused for type 5 would otherwise keep its
        // N_state line.
        viewHolder.N_number_L.setVisibility(View.GONE);
        viewHolder.N_name_L.setVisibility(View.GONE);
        viewHolder.N_price_L.setVisibility(View.GONE);
        viewHolder.N_state_L.setVisibility(View.GONE);
        viewHolder.N_time_L.setVisibility(View.GONE);
        // Each branch sets the heading and opens the lines it uses with their labels and values.
        // It also sets detail_R and line_R visibility explicitly, since a recycled view may have
        // had them hidden by a type 11 or 12 row.
        if (messagelist.get(position).getType()==1) {
            //支付成功
            viewHolder.title.setText("支付成功");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("支付单号：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getTrasactionNo());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("支付金币：");
            // The empty-string prefix turns gold and amount into text before setText; the same
            // idiom recurs for the amount and gold fields below.
            viewHolder.N_name.setText("" + messagelist.get(position).getDetils().getGold());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("支付金额：");
            viewHolder.N_price.setText("" + messagelist.get(position).getDetils().getAmount());
            viewHolder.N_state_L.setVisibility(View.VISIBLE);
            viewHolder.N_state_title.setText("支付时间：");
            viewHolder.N_state.setText(messagelist.get(position).getDetils().getPayTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }else if (messagelist.get(position).getType()==3||messagelist.get(position).getType()==2){
            //发货物流通知
            viewHolder.title.setText("发货物流通知");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("订单编号：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getOrderno());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("物流公司：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getCom());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("物流单号：");
            viewHolder.N_price.setText(messagelist.get(position).getDetils().getNo());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }else if (messagelist.get(position).getType()==6){
            //收入提醒
            viewHolder.title.setText("收入提醒");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("订单类型：");
            // This getType() belongs to the details object and is shown as text; it is distinct
            // from the message's getType() that selects the branch.
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getType());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("订单编号：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getOrderno());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("收入金额：");
            viewHolder.N_price.setText( "" + messagelist.get(position).getDetils().getAmount());
            viewHolder.N_state_L.setVisibility(View.VISIBLE);
            viewHolder.N_state_title.setText("到账时间：");
            viewHolder.N_state.setText( messagelist.get(position).getDetils().getTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }
        else if (messagelist.get(position).getType()==4){
            // Types 4 and 5 fill the same getName, getPhone and getWxNum lines; only type 4 opens
            // a fourth line, with the audit time.
            viewHolder.title.setText("开店审核通知");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("代理姓名：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getName());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("代理手机：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getPhone());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("代理微信：");
            viewHolder.N_price.setText(messagelist.get(position).getDetils().getWxNum());
            viewHolder.N_state_L.setVisibility(View.VISIBLE);
            viewHolder.N_state_title.setText("授权时间：");
            viewHolder.N_state.setText( messagelist.get(position).getDetils().getAuditTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }else if (messagelist.get(position).getType()==5){
            viewHolder.title.setText("新代理加入");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("代理姓名：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getName());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("代理手机：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getPhone());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("代理微信：");
            viewHolder.N_price.setText(messagelist.get(position).getDetils().getWxNum());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }
        else if (messagelist.get(position).getType()==8){
            // 大客户经理销售额提醒
            viewHolder.title.setText("大客户经理销售额");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("订单编号：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getOrderno());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("商品名称：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getName());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("订单金额：");
            viewHolder.N_price.setText( "" +messagelist.get(position).getDetils().getAmount());
            viewHolder.N_state_L.setVisibility(View.VISIBLE);
            viewHolder.N_state_title.setText("订单状态：");
            viewHolder.N_state.setText( messagelist.get(position).getDetils().getStatus());
            viewHolder.N_time_L.setVisibility(View.VISIBLE);
            viewHolder.N_time_title.setText("付款时间：");
            viewHolder.N_time.setText( messagelist.get(position).getDetils().getPayTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }
        else if (messagelist.get(position).getType()==7){
            //退款
            viewHolder.title.setText("退款");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("退款单号：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getRefundno());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("退款原因：");
            viewHolder.N_name.setText(messagelist.get(position).getDetils().getReason());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("退款金额：");
            viewHolder.N_price.setText("" + messagelist.get(position).getDetils().getAmount());
            viewHolder.N_state_L.setVisibility(View.VISIBLE);
            viewHolder.N_state_title.setText("退款金币：");
            viewHolder.N_state.setText( "" + messagelist.get(position).getDetils().getGold());
            viewHolder.N_time_L.setVisibility(View.VISIBLE);
            viewHolder.N_time_title.setText("退款时间：");
            viewHolder.N_time.setText(messagelist.get(position).getDetils().getTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }
        else if (messagelist.get(position).getType()==9) {
            // Types 9 and 10 set only the heading here; their itemcontent and elsetext are filled
            // by the two statements after this chain.
            viewHolder.title.setText("升级旗舰店");
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        } else if (messagelist.get(position).getType()==10) {
            viewHolder.title.setText("升级大客户经理");
            viewHolder.detail_R.setVisibility(View.VISIBLE);
            viewHolder.line_R.setVisibility(View.VISIBLE);
        }else if (messagelist.get(position).getType()==11) {
            // INVISIBLE hides detail_R and line_R but keeps the space they take in the row.
            viewHolder.title.setText("会员降级");
            viewHolder.detail_R.setVisibility(View.INVISIBLE);
            viewHolder.line_R.setVisibility(View.INVISIBLE);
        }
        else if (messagelist.get(position).getType()==12) {
            //旗舰店月结
            viewHolder.title.setText("旗舰店月结");
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.N_number_L.setVisibility(View.VISIBLE);
            viewHolder.N_number_title.setText("订单类型：");
            viewHolder.N_number.setText(messagelist.get(position).getDetils().getType());
            viewHolder.N_name_L.setVisibility(View.VISIBLE);
            viewHolder.N_name_title.setText("收入金额：");
            viewHolder.N_name.setText( "" + messagelist.get(position).getDetils().getAmount());
            viewHolder.N_price_L.setVisibility(View.VISIBLE);
            viewHolder.N_price_title.setText("到账时间：");
            // Type 12 uses three lines, and the third, N_price, carries a time rather than an
            // amount.
            viewHolder.N_price.setText(messagelist.get(position).getDetils().getTime());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());
            viewHolder.detail_R.setVisibility(View.INVISIBLE);
            viewHolder.line_R.setVisibility(View.INVISIBLE);
        }

            // These run after the chain for every row, whatever its type, so itemcontent and
            // elsetext always end up as the details' title and message. That is what fills them
            // for types 9, 10 and 11, and it means every message needs a non-null details object.
            viewHolder.itemcontent.setText(messagelist.get(position).getDetils().getTitle());
            viewHolder.elsetext.setText(messagelist.get(position).getDetils().getMessage());

        return view;
    }

    /**
     * Holds a row's looked-up views so a recycled row skips findViewById; one instance per
     * inflated view, stored in that view's tag.
     */
    class ViewHolder {
        private RelativeLayout line_R, detail_R;
        private TextView title, time, elsetext, itemcontent,N_number_title,N_number;
        private LinearLayout notifi_L, exer_L, N_number_L, N_name_L, N_price_L, N_state_L, N_time_L;
        private TextView N_name_title, N_name, N_price_title, N_price, N_state_title, N_state, N_time_title, N_time;
    }
}
