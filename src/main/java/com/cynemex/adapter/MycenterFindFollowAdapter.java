/*
 * A ListView adapter for a follow or fans list. It recycles rows through a ViewHolder stored in
 * the view tag. It shows each user's avatar, name and a follow or unfollow icon, and hides the
 * icon on the row of the signed-in user. isFans decides which bean id is compared with that user.
 * Icon clicks report the row position to the ItemSetOnClick callback; SetData swaps the list and
 * refreshes.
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
import com.cynemex.bean.FollowBean;
import com.cynemex.bean.UserSession;
import com.cynemex.utils.CommonUtils;

import java.util.List;

public class MycenterFindFollowAdapter extends BaseAdapter {

    private Context context;
    private ItemSetOnClick ItemSetOnClick;
    // 填充数据的list
    private List<FollowBean.DataBean.ListBean> messagelist;
    private String url;
    private boolean textflag = true, isFans;
    private UserSession userSession;

    /**
     * The user session is read once here, so every row compares against the user who was signed in
     * when the adapter was built.
     */
    public MycenterFindFollowAdapter(Context context, List<FollowBean.DataBean.ListBean> messagelist, ItemSetOnClick ItemSetOnClick, boolean isFans) {
        this.context = context;
        this.messagelist = messagelist;
        this.ItemSetOnClick = ItemSetOnClick;
        this.isFans = isFans;
        userSession = CommonUtils.getUserSession(context);
    }

    public void SetData(List<FollowBean.DataBean.ListBean> messagelist) {
        this.messagelist = messagelist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // messagelist must not be null here or in SetData, since size() is called on it directly.
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views cached in the tag only when nothing can be recycled.
        // Recycled rows reuse the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_findfollow,
                    null, false);
            holder.userimage = (ImageView) convertView.findViewById(R.id.userimage);//用户头像
            holder.username = (TextView) convertView.findViewById(R.id.username);//用户名称
            holder.imvFollow = (ImageView) convertView.findViewById(R.id.imv_follow);
            holder.myselfguanzhu = (TextView) convertView.findViewById(R.id.myselfguanzhu);
            convertView.setTag(holder);//跟一个View绑定数据。
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FollowBean.DataBean.ListBean messageData = messagelist.get(position);

        Glide.with(context).load(messageData.getHeadimgurl()).fitCenter()           //设置图片缩放类型
                .into(holder.userimage);

        holder.username.setText(messageData.getNickname());
        // In the fans list, the bean's userId names the row's user; otherwise followUserId does.
        // Either is turned into a string for the comparison below.
        String userid = (isFans ? messageData.userId : messageData.getFollowUserId()) + "";
        // An ifFollowed value of 1 shows the unfollow icon; any other value shows the follow icon.
        holder.imvFollow.setImageResource(messageData.getIfFollowed() == 1 ? R.mipmap.ic_hp_unfollow : R.mipmap.ic_hp_follow);


        if (userid.equals(CommonUtils.getUserId(userSession))) {
            // INVISIBLE hides the icon but keeps its space, so the signed-in user's row keeps the
            // same layout.
            holder.imvFollow.setVisibility(View.INVISIBLE);
            holder.myselfguanzhu.setVisibility(View.INVISIBLE);
        } else {
            holder.imvFollow.setVisibility(View.VISIBLE);
            holder.myselfguanzhu.setVisibility(View.GONE);
        }
        holder.imvFollow.setOnClickListener(v -> {
                // ifFollowed is read when the click happens, and only the position is passed to
                // the callback, which must look up the bean itself.
                if (messageData.getIfFollowed() == 1) {
                    ItemSetOnClick.quguan(position);
                } else {
                    ItemSetOnClick.guan(position);
                }
        });


        return convertView;
    }

    class ViewHolder {
        private ImageView userimage;
        private TextView username, myselfguanzhu;
        private ImageView imvFollow;
    }

    //接口回调
    public interface ItemSetOnClick {
        void guan(int position);

        void quguan(int position);

    }
}
