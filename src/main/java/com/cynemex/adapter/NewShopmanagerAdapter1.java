/*
 * Binds team-member beans to rows showing avatar, nickname, optional phone, last order time, total
 * and monthly sales, and role, group and direct badges. The member's role is parsed through
 * UserRoleEnum and drives both the jump arrow and navigation: only with index 1 and a MANAGER or
 * ULTIMATE member is the arrow shown and a tap on the text area opens QlistDtailAct with that
 * member's user id. A tap on the avatar, when the flag is set, reports the row position to the
 * JumpDListener so the host decides what to do. Every view's state is set in both branches so
 * reused rows carry nothing over from earlier members.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.QlistDtailAct;
import com.cynemex.bean.TeamManagerListBean;
import com.cynemex.enums.UserRoleEnum;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class NewShopmanagerAdapter1 extends BaseAdapter {
    private Context context;
    private List<TeamManagerListBean.DataBean.ListBean> beanlist;
    private int index;
    private String url;
    private boolean Flag;

    private JumpDListener jumpListener;

    /**
     * When isFlag is true, listener must be non-null, because the avatar tap calls it without a
     * check.
     */
    public NewShopmanagerAdapter1(Context context, List<TeamManagerListBean.DataBean.ListBean> beanlist, int index, boolean isFlag,JumpDListener listener) {
        this.context = context;
        this.beanlist = beanlist;
        this.index = index;
        this.Flag = isFlag;
        jumpListener=listener;
    }

    @Override
    public int getCount() {
        return beanlist.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.newshopmanagernitem, null, false);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.totlesale = (TextView) convertView.findViewById(R.id.totlesale);
            // The name view comes from R.id.username, not R.id.name.
            holder.name = (TextView) convertView.findViewById(R.id.username);
            holder.userimage = convertView.findViewById(R.id.userimage);
            holder.jump = convertView.findViewById(R.id.jump);
            holder.userrole = convertView.findViewById(R.id.userrole);
            holder.userzhi = convertView.findViewById(R.id.userzhi);
            holder.useryu = convertView.findViewById(R.id.useryu);
            holder.textcontent = convertView.findViewById(R.id.textcontent);
            holder.mouthsale = convertView.findViewById(R.id.mouthsale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamManagerListBean.DataBean.ListBean bean = beanlist.get(position);
        // A null result is treated below as having no role badge.
        UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(bean.getUserMemberRole());
        Log.i("index", "" + index);
        // For example, index 1 with a MANAGER member shows the arrow, index 1 with any other role
        // hides it, and any other index hides it for every row.
        if (index == 1) {
            if (ure == UserRoleEnum.MANAGER || ure == UserRoleEnum.ULTIMATE) {
                holder.jump.setVisibility(View.VISIBLE);
            } else {
                holder.jump.setVisibility(View.GONE);
            }
        } else {
            holder.jump.setVisibility(View.GONE);
        }
        // The placeholder fills the avatar until the image loads; Glide replaces any earlier
        // request on the same reused view.
        Glide.with(context).load(bean.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(holder.userimage);
        holder.name.setText(bean.getNickName());
        // The phone line is hidden when the number is null or empty, so no bare label is shown.
        if (bean.getMobile()!=null && !bean.getMobile().equals("")){
            holder.phone.setVisibility(View.VISIBLE);
            holder.phone.setText("手机号："+bean.getMobile());
        }else {
            holder.phone.setVisibility(View.GONE);
        }
        // Values are concatenated as they are, so a null field prints as "null" after the label.
        holder.time.setText("最后下单时间：" + bean.getLastActiveTime());
        holder.totlesale.setText("累计销售额：¥" + bean.getSaleCount());
        holder.mouthsale.setText("月销售额：¥" + bean.getSaleMonth());
        if (ure != null) {
            holder.userrole.setVisibility(View.VISIBLE);
            holder.userrole.setImageResource(ure.getTagResId());
        } else {
            holder.userrole.setVisibility(View.GONE);
        }
        // Any nonzero isGroup shows the group badge; only zero hides it.
        if (bean.getIsGroup() == 0) {
            holder.useryu.setVisibility(View.GONE);
        } else {
            holder.useryu.setVisibility(View.VISIBLE);
        }
        if (bean.getIsDirect() == 0) {
            holder.userzhi.setVisibility(View.GONE);
        } else {
            holder.userzhi.setVisibility(View.VISIBLE);
        }
        // The lambda captures this bind's position, so the callback gets the row's current
        // position.
        holder.userimage.setOnClickListener(v -> {
            if (Flag == true) {
                jumpListener.JumpD(position);
            }
        });
        // Uses the same condition as the arrow, so only rows that show the arrow navigate; bean
        // and ure are those of this bind.
        holder.textcontent.setOnClickListener(v -> {
            if (index == 1) {
                if (ure == UserRoleEnum.MANAGER || ure == UserRoleEnum.ULTIMATE) {
                    Intent intent = new Intent(context, QlistDtailAct.class);
                    // The user id is sent as a String through concatenation.
                    intent.putExtra("userid", "" + bean.getUserId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
    class ViewHolder {
        private TextView time;
        private TextView count;
        private TextView phone;
        private TextView totlesale;
        private TextView name;
        private NiceImageView userimage;
        private ImageView jump;
        private ImageView userrole;
        private ImageView userzhi;
        private ImageView useryu;
        private LinearLayout textcontent;
        private TextView mouthsale;
    }

    /**
     * Implemented by the host to handle an avatar tap, given the adapter position of the tapped
     * row.
     */
    public interface JumpDListener {
        void JumpD(int position);
    }

}
