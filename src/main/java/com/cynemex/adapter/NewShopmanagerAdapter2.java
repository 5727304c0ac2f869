/*
 * Binds team-member beans to rows with avatar, nickname, optional phone, last order time, sales
 * totals, and role, group and direct badges. The member's role from UserRoleEnum decides whether
 * the jump arrow shows and whether a tap on the text area opens QlistDtailAct with the member's
 * user id, both only when index is 1 and the role is MANAGER or ULTIMATE. The sales totals
 * additionally depend on the logged-in user's role from CommonUtils: they are hidden for an
 * ULTIMATE viewer. Avatar taps are passed to JumpDListener when the flag is set, and rows are
 * reused through a ViewHolder in the tag.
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
import com.cynemex.utils.CommonUtils;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class NewShopmanagerAdapter2 extends BaseAdapter {
    private Context context;
    private List<TeamManagerListBean.DataBean.ListBean> beanlist;
    private int index;
    private String url;
    private boolean Flag;
    private JumpDListener jumpListener;
    /**
     * When isFlag is true, listener must be non-null, because the avatar tap calls it unchecked.
     */
    public NewShopmanagerAdapter2(Context context, List<TeamManagerListBean.DataBean.ListBean> beanlist, int index, boolean isFlag,JumpDListener listener) {
        this.context = context;
        this.beanlist = beanlist;
        this.index= index;
        this.Flag=isFlag;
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
            holder.userimage=convertView.findViewById(R.id.userimage);
            holder.jump=convertView.findViewById(R.id.jump);
            holder.userrole=convertView.findViewById(R.id.userrole);
            holder.userzhi=convertView.findViewById(R.id.userzhi);
            holder.useryu=convertView.findViewById(R.id.useryu);
            holder.textcontent=convertView.findViewById(R.id.textcontent);
            holder.mouthsale=convertView.findViewById(R.id.mouthsale);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("index",""+index);
        TeamManagerListBean.DataBean.ListBean bean = beanlist.get(position);
        // A null role is handled below by hiding the role badge.
        UserRoleEnum ure = UserRoleEnum.createUserRoleEnum(bean.getUserMemberRole());
        // Example: index 1 with an ULTIMATE member shows the arrow; index 1 with any other role,
        // or any index other than 1, hides it.
        if (index==1){
            if (ure==UserRoleEnum.MANAGER||ure==UserRoleEnum.ULTIMATE){
                holder.jump.setVisibility(View.VISIBLE);
            }else {
                holder.jump.setVisibility(View.GONE);
            }
        }else {
            holder.jump.setVisibility(View.GONE);
        }
        // The placeholder shows until the avatar loads; Glide replaces earlier requests made on
        // the same reused view.
        Glide.with(context).load(bean.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(holder.userimage);
        holder.name.setText(bean.getNickName());
        // A null or empty mobile hides the phone line instead of showing just its label.
        if (bean.getMobile()!=null && !bean.getMobile().equals("")){
            holder.phone.setVisibility(View.VISIBLE);
            holder.phone.setText("手机号："+bean.getMobile());
        }else {
            holder.phone.setVisibility(View.GONE);
        }
        // Fields are concatenated directly, so a null value appears as "null".
        holder.time.setText("最后下单时间："+bean.getLastActiveTime());
        holder.totlesale.setText("累计销售额：¥"+bean.getSaleCount());
        holder.mouthsale.setText("月销售额：¥"+bean.getSaleMonth());
        // The check is on the logged-in user, not the row's member, so every row hides or shows
        // the sales figures together; getUserRole must return non-null here since equals is called
        // on it.
        if (CommonUtils.getUserRole().equals(UserRoleEnum.ULTIMATE.getCode())) {
            holder.totlesale.setVisibility(View.GONE);
            holder.mouthsale.setVisibility(View.GONE);
        } else {
            holder.totlesale.setVisibility(View.VISIBLE);
            holder.mouthsale.setVisibility(View.VISIBLE);
        }
        if (ure!=null){
            holder.userrole.setVisibility(View.VISIBLE);
            holder.userrole.setImageResource(ure.getTagResId());
        }else {
            holder.userrole.setVisibility(View.GONE);
        }
        // Any nonzero isGroup shows the group badge and any nonzero isDirect the direct badge.
        if (bean.getIsGroup()==0){
            holder.useryu.setVisibility(View.GONE);
        }else {
            holder.useryu.setVisibility(View.VISIBLE);
        }
        if (bean.getIsDirect()==0){
            holder.userzhi.setVisibility(View.GONE);
        }else {
            holder.userzhi.setVisibility(View.VISIBLE);
        }
        // The lambda captures this bind's position, which is what the host receives.
        holder.userimage.setOnClickListener(v -> {
            if (Flag==true){
                jumpListener.JumpD(position);
            }
        });
        // Same condition as the arrow, so only rows with a visible arrow navigate; bean and ure
        // belong to this bind.
        holder.textcontent.setOnClickListener(v -> {
            if (index==1){
                if (ure==UserRoleEnum.MANAGER||ure==UserRoleEnum.ULTIMATE){
                    Intent intent = new Intent(context, QlistDtailAct.class);
                    intent.putExtra("userid",""+bean.getUserId());
                    context.startActivity(intent);
                }
            }

        });
        return convertView;
    }

    class ViewHolder {
        private TextView time ;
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
     * Implemented by the host to react to an avatar tap, receiving the tapped row's position.
     */
    public interface JumpDListener{
         void JumpD(int position);
    }
}
