/*
 * Lists the current user's own live broadcasts and sets each row's badges, buttons and click
 * target from the broadcast state: 0 shows the replay badge, 1 a booked badge with the start time,
 * and 2 a live badge with the visitor count. Cover and title come from each list bean, while the
 * host avatar and nickname come from the UserSession read once in the constructor. Delete and
 * privacy taps are passed back by position to the DeleteLisner set through SetDelete. A tap on the
 * row opens the replay, the live room or the booking page, and each row rebuilds its goods strip
 * from HomeZhiBoGoodAdapter1.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.ZhiBoBookSucessAct;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.bean.ZhuBoSelflistBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.view.CircleImageView;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class MyLiveAdapter extends BaseAdapter {

    private Context context;
    private Intent intent;

    private List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> beanlist;
    private UserSession userSession;

    /**
     * The session is fetched only here, so every row shows the same avatar and nickname, and a
     * later session change is not reflected by this adapter.
     */
    public MyLiveAdapter(Context context, List<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> beanlist) {
        this.context = context;
        this.beanlist = beanlist;
        userSession = CommonUtils.getUserSession(context);
    }

    /**
     * Delete is forwarded only for states 0 and 1, while privatedata is forwarded for any state;
     * both receive the row position.
     */
    public interface DeleteLisner {
        void Delete(int position);
        void privatedata(int position);
    }

    private DeleteLisner mdelete;

    /**
     * This must be called before any delete or privacy button is tapped, because those click
     * handlers call the listener directly.
     */
    public void SetDelete(DeleteLisner delete) {
        this.mdelete = delete;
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
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_live_item, null, false);
            holder.zhibo = view.findViewById(R.id.zhibo);
            holder.huifang = view.findViewById(R.id.huifang);
            holder.books = view.findViewById(R.id.books);
            holder.userimage = view.findViewById(R.id.userimage);
            holder.title = view.findViewById(R.id.title);
            holder.count = view.findViewById(R.id.count);
            holder.shopimage = view.findViewById(R.id.shopimage);
            holder.shopname = view.findViewById(R.id.shopname);
            holder.goodlist = view.findViewById(R.id.goodlist);
            holder.huicount = view.findViewById(R.id.huicount);
            holder.tv_delete = view.findViewById(R.id.tv_delete);
            holder.tv_private=view.findViewById(R.id.tv_private);
            holder.item_L = view.findViewById(R.id.item_L);
            holder.time = view.findViewById(R.id.time);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean bean = beanlist.get(position);
        // The time line is hidden first and shown again only for state 1, so a recycled row never
        // keeps a time that belongs to another broadcast.
        holder.time.setVisibility(View.GONE);
        if (bean.getState() == 0) {
            holder.huifang.setVisibility(View.VISIBLE);
            holder.books.setVisibility(View.GONE);
            holder.zhibo.setVisibility(View.GONE);

        } else if (bean.getState() == 1) {
            holder.books.setVisibility(View.VISIBLE);
            holder.huifang.setVisibility(View.GONE);
            holder.zhibo.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            String str = bean.getAppointStart();
            // A 19-character timestamp made of a date plus HH:mm:ss is cut at its last colon,
            // which drops the seconds; values of any other length are shown as they are.
            if (bean.getAppointStart() != null && bean.getAppointStart().length() == 19) {
                str = bean.getAppointStart().substring(0, bean.getAppointStart().lastIndexOf(":"));
            }
            holder.time.setText("直播时间：" + str);
        } else if (bean.getState() == 2) {
            holder.zhibo.setVisibility(View.VISIBLE);
            holder.count.setText(bean.getVisitorNum() + "人气");
            holder.books.setVisibility(View.GONE);
            holder.huifang.setVisibility(View.GONE);
        }

        // The delete button is red when deleting is allowed (states 0 and 1) and grey otherwise,
        // matching the check in its click handler.
        if (bean.getState() == 0 || bean.getState()==1) {
            holder.tv_delete.setBackgroundColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.tv_delete.setBackgroundColor(context.getResources().getColor(R.color.color_999));
        }

        Glide.with(context).load(bean.getCover()).into(holder.userimage);
        Glide.with(context).load(userSession.getHeadImgUrl()).into(holder.shopimage);
        holder.huicount.setText(bean.getVisitorNum() + "人气");
        holder.title.setText(bean.getTitle());
        holder.shopname.setText(userSession.getNikename());

        // The label offers the opposite of the current setting: 0 offers to make the broadcast
        // public, and any other value offers to make it visible only through sharing.
        if (bean.getIsPublic()==0){
            holder.tv_private.setText("设为 公开 展示");
        }else {
            holder.tv_private.setText("设为 仅分 享可见");
        }
        holder.tv_delete.setOnClickListener(v -> {
            if (bean.getState() == 0 || bean.getState()==1) {
                mdelete.Delete(position);
            }

        });
        holder.tv_private.setOnClickListener(v -> mdelete.privatedata(position));
        // The room item is built from the list bean plus session data, and the user id from the
        // session is parsed as an int to fill the live user id.
        holder.item_L.setOnClickListener(v -> {
            ZhiboVisiterListBean.DataBean.ListBean roomItem = new ZhiboVisiterListBean.DataBean.ListBean();
            roomItem.setAppointStart(bean.getAppointStart());
            roomItem.setCover(bean.getCover());
            roomItem.setId(bean.getId());
            roomItem.setImId(bean.getImId());
            roomItem.setTitle(bean.getTitle());
            roomItem.setState(bean.state);
            roomItem.setHeadimgurl(userSession.getHeadImgUrl());
            roomItem.setImId(bean.getImId());
            roomItem.setLiveUserId(Integer.parseInt(CommonUtils.getUserId(userSession)));
            roomItem.setStreamBackUrl(bean.getStreamBackUrl());
            roomItem.setShopName(userSession.getShopName());
            // State 0 plays the replay when a back-stream URL exists and shows a toast otherwise;
            // state 2 enters the live room with the stream URL; state 1 opens the booking page.
            if (bean.state == 0) {
                // 播放回放
                if (bean.getStreamBackUrl() != null) {
                    intent = new Intent(context, PlayBackVideoAct.class);
                    intent.putExtra("stream_publish_url", bean.streamBackUrl);
                    intent.putExtra("roomboby",roomItem);
                    context.startActivity(intent);
                } else {
                    GlobalApp.showToast("暂无回放");
                }
            } else if (bean.state == 2) {
                // 进入当前直播间
                CommonUtils.goLiveRoom(context, roomItem, bean.streamUrl);
            } else if (bean.state==1){
                // 预约成功页面
                intent=new Intent(context, ZhiBoBookSucessAct.class);
                // The booking page receives the title, cover, visibility and category in a
                // ZhuBoCreatBean, along with the room id and a flag saying it was opened from this
                // list.
                ZhuBoCreatBean  item=new ZhuBoCreatBean();
                item.title=bean.title;
                item.cover=bean.cover;
                item.isPublic=bean.isPublic;
                item.category=bean.category;
                // 直播时间修改的时间戳
                try {
                    // If the start time cannot be parsed, the stack trace is printed and
                    // appointStart keeps its default, but the page is still opened.
                    item.appointStart = TimeUtlis.dateToStamp(bean.appointStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                intent.putExtra("open",item);
                intent.putExtra("id",bean.id);
                intent.putExtra("fromLiveList",true);
                context.startActivity(intent);
            }
        });
        // The goods strip is rebuilt on every bind: the old child views are removed and one new
        // view per item is created from a fresh HomeZhiBoGoodAdapter1, with no view reuse inside
        // the strip.
        if (bean.getGoods() != null && bean.getGoods().size() >= 0) {
            HomeZhiBoGoodAdapter1 adater = new HomeZhiBoGoodAdapter1(context,bean.getGoodsCount(), bean.getGoods());
            holder.goodlist.removeAllViewsInLayout();
            for (int i = 0; i < adater.getCount(); i++) {
                holder.goodlist.addView(adater.getView(i, null, null));
            }
            holder.goodlist.setVisibility(View.VISIBLE);
        } else {
            holder.goodlist.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {

        private LinearLayout zhibo;
        private LinearLayout huifang;
        private TextView books;
        private NiceImageView userimage;
        private TextView title;
        private TextView count;
        private CircleImageView shopimage;
        private TextView shopname;
        private LinearLayout goodlist;
        private TextView huicount;
        private TextView tv_delete;
        private TextView tv_private;
        private LinearLayout item_L;
        private TextView time;
    }
}
