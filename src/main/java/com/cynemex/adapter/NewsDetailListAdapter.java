/*
 * Lists message notifications with title, marketing text, date and image, and routes a tap on the
 * right-hand area by the message's type. Goods-list messages open SecondaryPageActivity with the
 * message id wrapped in a SerializableMap and also stored in Constants.linkid; link messages open
 * a web page under Constants.viewmhome; coupon messages open CouponCenterActivity with the login
 * token; every other type is passed with its id to ActivityHelper.advertisingToActivity. Rows are
 * inflated once and reused through a ViewHolder in the row's tag.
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
import com.cynemex.activity.SecondaryPageActivity;
import com.cynemex.activity.common.CouponCenterActivity;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.bean.MessageNotificationReadBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsDetailListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MessageNotificationReadBean> messagelist;
    /**
     * Shared by every row, so it holds the path built by the most recent tap.
     */
    private String url;
    private SerializableMap map;
    private Intent intent;

    public NewsDetailListAdapter(Context context, ArrayList<MessageNotificationReadBean> messagelist) {
        this.context = context;
        this.messagelist = messagelist;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewsDetailListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new NewsDetailListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.newsdetaillistitem, null, false);
            holder.exer_L = convertView.findViewById(R.id.exer_L);
            holder.time = convertView.findViewById(R.id.time);
            holder.exertitle = convertView.findViewById(R.id.exertitle);
            holder.exercontent = convertView.findViewById(R.id.exercontent);
            holder.exerimage = convertView.findViewById(R.id.exerimage);
            holder.exer_R = convertView.findViewById(R.id.exer_R);
            convertView.setTag(holder);
        } else {
            holder = (NewsDetailListAdapter.ViewHolder) convertView.getTag();
        }
        holder.exertitle.setText(messagelist.get(position).getTitle());
        holder.exercontent.setText(messagelist.get(position).getMarketingMsg());
        holder.time.setText(messagelist.get(position).getDate());
        // fitCenter scales the image to fit inside the view without cropping.
        Glide.with(context).load(messagelist.get(position).getImages()).fitCenter().into(holder.exerimage);
        // The whole branch runs at tap time, so the user id and the message fields are read then,
        // not at bind time.
        holder.exer_R.setOnClickListener(v -> {
            String userid = CommonUtils.getUserId();
            // Types are matched against the type field of each TemplateEnum constant, so getType
            // must be non-null.
            if (messagelist.get(position).getType().equals(TemplateEnum.GOODSLIST.type)) {
                // For example, id 15 and user id 8 give
                // "/productlist?itemModuleId=15&lexing=1&userid=8&fromKoa=true".
                url = "/productlist?itemModuleId=" + messagelist.get(position).getId() + "&lexing=1&userid=" + userid + "&fromKoa=true";
                Intent intent = new Intent();
                map = new SerializableMap();
                Map<String, String> stringStringMap = new HashMap<>();
                // Concatenating with "" stores the id as a String, turning a null id into "null".
                stringStringMap.put("imageSpuListId", messagelist.get(position).getId() + "");
                map.setMap(stringStringMap);
                intent.putExtra("mParams", map);
                intent.putExtra("contents", Constants.GETIMAGETOLIST);
                intent.setClass(context, SecondaryPageActivity.class);
                // Set before starting the activity so that code reading Constants.linkid sees this
                // message's id.
                Constants.linkid=messagelist.get(position).getId()+"";
                context.startActivity(intent);
            } else if (messagelist.get(position).getType().equals(TemplateEnum.LINK.type)) {
                // For example, id "abc" gives "/abc", which is appended to Constants.viewmhome to
                // form the page address.
                url = "/" + messagelist.get(position).getId();
                CommonUtils.goToWeb(context,Constants.viewmhome + url,"");
            } else if (messagelist.get(position).getType().equals(TemplateEnum.COUPON.type)) {
                Intent intent = new Intent();
                // The login token goes into the "mCookie" extra of the coupon screen.
                intent.putExtra("mCookie", CommonUtils.getToken(context));
                intent.setClass(context, CouponCenterActivity.class);
                context.startActivity(intent);
            } else {
                String type = messagelist.get(position).getType();
                String id = messagelist.get(position).getId();
                ActivityHelper.advertisingToActivity(context, type, id);
            }
        });
        return convertView;
    }

    /**
     * Only exer_L, time, exertitle, exercontent, exerimage and exer_R are assigned in getView; the
     * rest stay null.
     */
    class ViewHolder {
        private LinearLayout exer_L;
        private TextView time;
        private TextView exertitle;
        private TextView exercontent;
        private ImageView exerimage;
        private RelativeLayout exer_R;
        private RelativeLayout detail_R;
        private LinearLayout N_name_L;
        private TextView N_name_title;
        private TextView N_name;
        private LinearLayout N_time_L;
        private TextView N_time_title;
        private TextView N_time;
        private LinearLayout N_number_L;
        private TextView N_number_title;
        private TextView N_number;
        private LinearLayout N_price_L;
        private TextView N_price_title;
        private TextView N_price;
        private LinearLayout N_state_L;
        private TextView N_state_title;
        private TextView N_state;
        private TextView elsetext;

    }
}
