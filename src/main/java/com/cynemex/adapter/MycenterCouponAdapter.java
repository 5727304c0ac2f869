/*
 * Shows coupon rows in a user-centre list, styled red with an action bar or grey without one
 * according to adaflag, and filled with the amount, threshold, name, description and validity
 * dates. The use button opens a secondary goods page for that coupon with a fixed sort. The
 * transfer button builds a share link carrying the user's share id, the row id and the coupon id,
 * and writes the trace id and link into the shared Constants.shareSaveDataBean. It then calls
 * CommonUtils.shareSave and, depending on shareflag, shares either a web link on a background
 * thread or a relative page path. SetData replaces the list, context, flags and session together
 * before notifying the view.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.CenterYouhuiBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DoubleUtils;
import com.cynemex.utils.MacUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MycenterCouponAdapter extends BaseAdapter {

    private ArrayList<CenterYouhuiBean.DataBean> messagelist;
    /**
     * Any nonzero value takes the grey branch, not only 1.
     */
    private int adaflag;//1 灰色背景 0红色背景
    /**
     * True shares the web drawCoupon link through MacUtils.youshareOhter on a new thread; false
     * shares the relative shareCoupon path through MacUtils.You_NewShareSmallRoutine on the click
     * thread.
     */
    private boolean shareflag;
    /**
     * Read at construction and again in SetData, not on each click, so the transfer handler uses
     * the session as of the last of those calls.
     */
    private UserSession userSession;

    public MycenterCouponAdapter(Context context, ArrayList<CenterYouhuiBean.DataBean> messagelist, int adaflag, boolean shareflag) {
        this.context = context;
        this.messagelist = messagelist;
        this.adaflag = adaflag;
        this.shareflag = shareflag;
        userSession = CommonUtils.getUserSession(context);
    }

    /**
     * The context is replaced along with the data because the session is re-read from it and it is
     * used for inflating and resources in later binds.
     */
    public void SetData(Context context, ArrayList<CenterYouhuiBean.DataBean> messagelist, int adaflag, boolean shareflag) {
        this.messagelist = messagelist;
        this.context = context;
        this.adaflag = adaflag;
        this.shareflag = shareflag;
        userSession = CommonUtils.getUserSession(context);
        notifyDataSetChanged();
    }


    private Context context;

    @Override
    public int getCount() {
        return messagelist.size();
    }

    /**
     * Returns the position itself, not the coupon bean.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mycentercoupon, null, false);
            holder.simage_R = (RelativeLayout) convertView.findViewById(R.id.simage_R);
            holder.cou_Amount = (TextView) convertView.findViewById(R.id.cou_Amount);
            holder.cou_available = (TextView) convertView.findViewById(R.id.cou_available);
            holder.flag = (TextView) convertView.findViewById(R.id.flag);
            holder.you_L = (FrameLayout) convertView.findViewById(R.id.you_L);
            holder.newtitle = (TextView) convertView.findViewById(R.id.newtitle);
            holder.newcontent = (TextView) convertView.findViewById(R.id.newcontent);
            holder.newtime = (TextView) convertView.findViewById(R.id.newtime);
            holder.caozuo_L = (LinearLayout) convertView.findViewById(R.id.caozuo_L);
            holder.shiyong = (TextView) convertView.findViewById(R.id.shiyong);
            holder.zhuanzeng = (TextView) convertView.findViewById(R.id.zhuanzeng);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //0红色背景1灰色背景
        if (adaflag == 0) {
            holder.simage_R.setBackground(context.getResources().getDrawable(R.mipmap.hongzuoimage));
            holder.you_L.setBackground(context.getResources().getDrawable(R.mipmap.hongyouimage));
            holder.caozuo_L.setVisibility(View.VISIBLE);
        } else {
            holder.caozuo_L.setVisibility(View.GONE);
            holder.simage_R.setBackground(context.getResources().getDrawable(R.mipmap.huizuoimage));
            holder.you_L.setBackground(context.getResources().getDrawable(R.mipmap.huiyouimage));
        }


        List<CenterYouhuiBean.DataBean> list = messagelist;

        // For a position past the end of the list the method returns null instead of a row; the
        // styling above has already been applied to the recycled view by then.
        if (position >= getCount()) {
            return null;
        }
        // The click lambdas below capture this bean, so each tap acts on the coupon bound in the
        // latest bind; an allowTransfer of 0 hides the transfer button and any other value shows
        // it.
        CenterYouhuiBean.DataBean bean = list.get(position);
        // 1 转增 0 不转增

        holder.zhuanzeng.setVisibility(bean.allowTransfer == 0 ? View.GONE : View.VISIBLE);
        // The goods page URL is the NEWYOUHUIQUANLISTGOODS constant with the couponId appended,
        // and the sort map, wrapped in a SerializableMap, asks for sort NORMAL in DESC direction.
        holder.shiyong.setOnClickListener(v -> {
            SerializableMap map = new SerializableMap();
            Map<String, Object> sortParams = new HashMap<>();
            sortParams.put("sort", "NORMAL");
            sortParams.put("sortDirection", "DESC");
            map.setMap(sortParams);
            CommonUtils.goNewSecondaryPageAct(context, Constants.NEWYOUHUIQUANLISTGOODS + bean.couponId, map, null);
        });
        // The EXPERIENCE_GY branch and the other branch run the same steps, so only shareflag
        // changes what is shared.
        holder.zhuanzeng.setOnClickListener(v -> {
            if (userSession.getUserrole().equals(UserRoleEnum.EXPERIENCE_GY.getCode())) {
                if (shareflag) {
                    // Everything in this path, including writing the shared bean and the share
                    // call, runs off the main thread.
                    new Thread(() -> {
                        String traceId = CommonUtils.getTraceId();
                        // Builds viewmhome plus /activity/drawCoupon/index with userid, id and
                        // couponId parameters, and appendTraceId then adds the fresh trace id; for
                        // example share id 7, id 12 and couponId 5 give
                        // ...?userid=7&id=12&couponId=5 before the trace id is added.
                        String url = CommonUtils.appendTraceId(Constants.viewmhome+"/activity/drawCoupon/index?userid="
                                + CommonUtils.getShareId(userSession) + "&id=" + bean.id + "&couponId="
                                + bean.couponId,traceId);

                        // These fields are set before CommonUtils.shareSave, which is called with
                        // the context alone.
                        Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                        Constants.shareSaveDataBean.traceId = traceId;
                        Constants.shareSaveDataBean.pagePath = url;
                        CommonUtils.shareSave(context);
                        // The message text runs the amount's string form through
                        // DoubleUtils.subZeroAndDot, and the completion callback does nothing.
                        MacUtils.youshareOhter(context, url,
                                userSession.getHeadImgUrl(), bean.couponName,
                                Wechat.NAME,
                                "您的好友分享了一张" + DoubleUtils.subZeroAndDot(bean.amount + "")
                                        + "元优惠券，赶紧来领取吧～",
                                () -> {
                                });
                    }).start();
                } else {
                    String traceId = CommonUtils.getTraceId();
                    // This path is relative and passes the same share id as shopId rather than
                    // userid, with the id and couponId parameters as in the web link.
                    String url = CommonUtils.appendTraceId("pages/shareCoupon/shareCoupon?shopId="
                            + CommonUtils.getShareId(userSession) + "&id=" + bean.id + "&couponId="
                            + bean.couponId,traceId);

                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = url;
                    CommonUtils.shareSave(context);

                    MacUtils.You_NewShareSmallRoutine(context, "",
                            "您的好友分享了一张" + DoubleUtils.subZeroAndDot(bean.amount + "")
                                    + "元优惠券，赶紧来领取吧～", "", url, 0, 0, 1);
                }
            } else {
                if (shareflag) {
                    new Thread(() -> {
                        String traceId = CommonUtils.getTraceId();
                        String url = CommonUtils.appendTraceId(Constants.viewmhome+"/activity/drawCoupon/index?userid="
                                + CommonUtils.getShareId(userSession) + "&id=" + bean.id + "&couponId="
                                + bean.couponId,traceId);

                        Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                        Constants.shareSaveDataBean.traceId = traceId;
                        Constants.shareSaveDataBean.pagePath = url;
                        CommonUtils.shareSave(context);

                        MacUtils.youshareOhter(context, url,
                                userSession.getHeadImgUrl(), bean.couponName,
                                Wechat.NAME,
                                "您的好友分享了一张" + DoubleUtils.subZeroAndDot(bean.amount + "")
                                        + "元优惠券，赶紧来领取吧～",
                                () -> {
                                });
                    }).start();
                } else {
                    String traceId = CommonUtils.getTraceId();
                    String url = CommonUtils.appendTraceId("pages/shareCoupon/shareCoupon?shopId="
                            + CommonUtils.getShareId(userSession) + "&id=" + bean.id + "&couponId="
                            + bean.couponId,traceId);

                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = url;
                    CommonUtils.shareSave(context);

                    MacUtils.You_NewShareSmallRoutine(context, "",
                            "您的好友分享了一张" + DoubleUtils.subZeroAndDot(bean.amount + "")
                                    + "元优惠券，赶紧来领取吧～", "", url, 0, 0, 1);
                }
            }
        });
        // The amount is converted to a string and passed through subZeroAndDot before it is shown.
        holder.cou_Amount.setText("" + DoubleUtils.subZeroAndDot(bean.amount + ""));
        String useCondition = DoubleUtils.subZeroAndDot(bean.useCondition + "");
        // The threshold is compared after formatting, so only a value that formats to exactly 0
        // shows 无门槛; a value that formats to 100 shows 满100可用.
        holder.cou_available.setText(useCondition.equals("0") ? "无门槛" : "满" + useCondition + "可用");
        holder.newtitle.setText(bean.couponName);
        holder.newcontent.setText(bean.description);
        // Text colours follow the same adaflag split and are set on every bind, so a recycled row
        // never keeps the colours of the other style.
        if (adaflag == 0) {
            holder.cou_Amount.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.cou_available.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.flag.setTextColor(context.getResources().getColor(R.color.color_red));
        } else {
            holder.cou_Amount.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.cou_available.setTextColor(context.getResources().getColor(R.color.color_333));
            holder.flag.setTextColor(context.getResources().getColor(R.color.color_333));
        }

        // With both dates the text reads 有效期：start~end; with only an end date the ~ is left out,
        // giving 有效期：end; with only a start date it ends in ~; with neither it is just the label.
        String nowStr = "有效期：";
        if (!TextUtils.isEmpty(bean.startDateStr)) {
            nowStr = "有效期：" + bean.startDateStr + "~";
        }
        if (!TextUtils.isEmpty(bean.outDateStr)) {
            nowStr = nowStr + bean.outDateStr;
        }
        holder.newtime.setText(nowStr);

        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row; only the views that getView looks up
     * are filled in.
     */
    public class ViewHolder {
        private ImageView youhui_image;//优惠图标
        private RelativeLayout simage_R;
        private TextView ig_name;//优惠来源
        private TextView cou_Amount;//优惠金额
        private TextView cou_available;//优惠金额使用
        private TextView cou_user;//优惠使用类型
        private TextView cou_receive;//优惠获取方式
        private TextView ig_time;//优惠时间
        private TextView ig_static;//优惠使用情况
        private TextView flag;

        private FrameLayout you_L;
        private TextView newtitle;
        private TextView newcontent;
        private TextView newtime;

        private LinearLayout caozuo_L;
        private TextView shiyong;
        private TextView zhuanzeng;
    }
}
