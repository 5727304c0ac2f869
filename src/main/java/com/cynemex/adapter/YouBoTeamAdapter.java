/*
 * Feeds an AdapterView with team members, each row showing an avatar, a nickname, an optional role
 * tag and one of two live-status labels. getView inflates a row only when no recycled view is
 * given and caches its child views in a ViewHolder stored as the view's tag, so reused rows skip
 * findViewById. The member list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.bean.YouBoTeamBean;
import com.cynemex.enums.UserRoleEnum;

import java.util.ArrayList;

public class YouBoTeamAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, in which case getCount and getItem treat it as an empty list.
     */
    private ArrayList<YouBoTeamBean.ListBean> beanlist;

    public YouBoTeamAdapter(Context context, ArrayList<YouBoTeamBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
    }

    @Override
    public int getCount() {
        return beanlist != null ? beanlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return beanlist != null ? beanlist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        private TextView tvTag;
        private ImageView imgHead;
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvStatusYes;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent and attachToRoot false, the inflated root is returned unattached,
            // for the AdapterView to add itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_youbo_team_item, null, false);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.imgHead = (ImageView) convertView.findViewById(R.id.img_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tvStatusYes = (TextView) convertView.findViewById(R.id.tv_status_yes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YouBoTeamBean.ListBean listBean = beanlist.get(position);
        Glide.with(context).load(listBean.headimgurl).into(holder.imgHead);
        holder.tvName.setText(listBean.nickname);
        // The stored role code is turned into a UserRoleEnum. When that yields null the tag is
        // hidden with GONE so it takes no space; otherwise it shows the enum's description.
        UserRoleEnum roleEnum = UserRoleEnum.createUserRoleEnum(listBean.userMemberRole);
        if (roleEnum != null) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(roleEnum.getDesc());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }
        // Exactly one status view is visible: ifOpenLive true shows tvStatusYes and false shows
        // tvStatus. Both are set on every bind so a recycled row carries no earlier state.
        holder.tvStatus.setVisibility(listBean.ifOpenLive ? View.GONE : View.VISIBLE);
        holder.tvStatusYes.setVisibility(!listBean.ifOpenLive ? View.GONE : View.VISIBLE);
        return convertView;
    }

}
