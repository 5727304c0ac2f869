/*
 * Binds a list of FindListBean entries to rows inflated from item_detailquan, with the child views
 * cached in a ViewHolder stored as each row's tag. getView fills the author, title, description,
 * counts, audit badge, bound-content area and media for one entry, and sends taps to the
 * ItemSetOnClick callbacks or to CommonUtils helpers. The collapse/expand state of the description
 * is kept on the bean itself, so it survives row recycling; the first bind of an entry measures
 * its line count in a pre-draw pass and stores the result. A long press on the description opens a
 * BubblePopupWindow with a copy action, and showTopBgIndex, set from outside, marks one position
 * with lay_top_bg.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.FindListBean;
import com.cynemex.enums.MaterialBindTypeEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.gtinterface.ItemSetOnClick;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.UmengUtils;
import com.cynemex.view.BubblePopupWindow;
import com.cynemex.view.MyGridView;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailQuanAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; getCount and getView dereference it, so it must be non-null
     * once the adapter is attached to a list view.
     */
    private List<FindListBean.DataBean.ListBean> messagelist;
    private ItemSetOnClick itemSetOnClick;
    /**
     * Replaced with a new FindImageAdapter on every multi-image bind, so it holds only the one
     * made most recently.
     */
    private FindImageAdapter adapter;
    /**
     * When true, recommendTop drives the top tag and the bound-content area can show; when false,
     * goodsTop drives the tag and good__L stays hidden.
     */
    private boolean flag = true;

    /**
     * flag picks which top-tag field is read and whether good__L can show. userId is read once
     * here, so a later change of user is not seen by this adapter.
     */
    public DetailQuanAdapter(Context context, List<FindListBean.DataBean.ListBean> list, ItemSetOnClick itemSetOnClick, boolean flag) {
        layoutInflater = LayoutInflater.from(context);
        topWindow = new BubblePopupWindow(context);
        this.context = context;
        this.messagelist = list;
        this.itemSetOnClick = itemSetOnClick;
        this.flag = flag;
        userId = CommonUtils.getUserId();
    }

    /**
     * Swaps the list reference and refreshes every row; isScroll is not read.
     */
    public void SetData(List<FindListBean.DataBean.ListBean> list, boolean isScroll) {
        this.messagelist = list;
        notifyDataSetChanged();
    }

    /**
     * -100 matches no position, so no row shows lay_top_bg until an index is set.
     */
    private int showTopBgIndex = -100;

    /**
     * Does not notify, so the new index only shows when rows are next bound.
     */
    public void setShowTopBgIndex(int showTopBgIndex) {
        this.showTopBgIndex = showTopBgIndex;
    }

    /**
     * The refresh is skipped while the list is null because notifyDataSetChanged leads to
     * getCount, which dereferences messagelist.
     */
    public void setShowTopBgIndexNotify(int showTopBgIndex) {
        this.showTopBgIndex = showTopBgIndex;
        if (messagelist != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messagelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row gets its holder
        // back from the tag, so every field below must be reset on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_detailquan, null, false);
            holder.lay_top_bg = convertView.findViewById(R.id.lay_top_bg);
            holder.userimage = convertView.findViewById(R.id.userimage);
            holder.show_zhibo_R = convertView.findViewById(R.id.show_zhibo_R);
            holder.username = convertView.findViewById(R.id.username);
            holder.usertime = convertView.findViewById(R.id.usertime);
            holder.guanzhu = convertView.findViewById(R.id.guanzhu);
            holder.yiguanzhu = convertView.findViewById(R.id.yiguanzhu);
            holder.price_L = convertView.findViewById(R.id.price_L);
            holder.usertitle = convertView.findViewById(R.id.usertitle);
            holder.usercontent = convertView.findViewById(R.id.usercontent);
            holder.usermore = convertView.findViewById(R.id.usermore);
            holder.userquanimage = convertView.findViewById(R.id.userquanimage);
            holder.youimage = convertView.findViewById(R.id.youimage);
            holder.quan_image = convertView.findViewById(R.id.quan_image);
            holder.xiazaicount = convertView.findViewById(R.id.xiazaicount);
            holder.fenxiangcount = convertView.findViewById(R.id.fenxiangcount);
            holder.choice_goodimage = convertView.findViewById(R.id.choice_goodimage);
            holder.choice_goodtitle = convertView.findViewById(R.id.choice_goodtitle);
            holder.good_price = convertView.findViewById(R.id.good_price);
            holder.good_oldprice = convertView.findViewById(R.id.good_oldprice);
            // Read only when a holder is created, so a later change to Constants.showOriginalPrice
            // reaches only newly inflated rows.
            holder.good_oldprice.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);
            holder.xiazai = convertView.findViewById(R.id.xiazai);
            holder.fenxiang = convertView.findViewById(R.id.fenxiang);
            holder.line = convertView.findViewById(R.id.line);
            holder.steat = convertView.findViewById(R.id.steat);
            holder.top = convertView.findViewById(R.id.top);
            holder.good__L = convertView.findViewById(R.id.good__L);
            holder.laySingleImg = convertView.findViewById(R.id.lay_single_img);
            holder.imvIsVideo = convertView.findViewById(R.id.imv_is_video);
            holder.imvMaishou = convertView.findViewById(R.id.imv_maishou);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FindListBean.DataBean.ListBean listBean = messagelist.get(position);

        // A null livingFlag is treated like false and hides the live badge.
        if (listBean.getLivingFlag() != null) {
            if (listBean.getLivingFlag()) {
                holder.show_zhibo_R.setVisibility(View.VISIBLE);
            } else {
                holder.show_zhibo_R.setVisibility(View.GONE);
            }
        } else {
            holder.show_zhibo_R.setVisibility(View.GONE);
        }

        //精选发现
        holder.youimage.setVisibility("1".equals(listBean.getIsBoutique()) ? View.VISIBLE : View.GONE);
        //头像
        Glide.with(context).load(listBean.getHeadImageUrl()).into(holder.userimage);
        //用户名
        holder.username.setText(listBean.getUserName());
        //发布时间
        holder.usertime.setText(listBean.getPublishTimeDesc());
        //标题
        holder.usertitle.setText(listBean.getDiscoverTitle());
        //复制
        holder.usercontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text is read when the press happens, so the popup copies exactly what the
                // row shows at that moment; returning false leaves the long press unconsumed.
                CharSequence text = holder.usercontent.getText();
                showPopoWind(holder.usercontent, text.toString());
                return false;
            }
        });

        //下载次数
        if (TextUtils.isEmpty(listBean.getDownloadNum()) || listBean.getDownloadNum().equals("0")) {
            // The bean is changed in place, so an empty or "0" count becomes "" and the label
            // shows only its prefix; for example "12" gives "一键下载 12" while "0" gives "一键下载 ".
            listBean.setDownloadNum("");
        }
        holder.xiazaicount.setText("一键下载 " + listBean.getDownloadNum());
        //分享次数
        if (TextUtils.isEmpty(listBean.getShareNum()) || listBean.getShareNum().equals("0")) {
            listBean.setShareNum("");
        }
        holder.fenxiangcount.setText("转发分享 " + listBean.getShareNum());
        //审核状态
        if (listBean.getAuditStatus().equals("PASSAUDIT")) {
            holder.steat.setVisibility(View.GONE);
        } else {
            holder.steat.setVisibility(View.VISIBLE);
            if (listBean.getAuditStatus().equals("FAILAUDIT")) {
                holder.steat.setText("审核失败");
                holder.steat.setBackground(context.getResources().getDrawable(R.drawable.yuanjiaor1yuan2dp));
            }
            if (listBean.getAuditStatus().equals("NOTAUDIT")) {
                holder.steat.setText("审核中");
                holder.steat.setBackground(context.getResources().getDrawable(R.drawable.bg_000_radius2d5_shape));
            }
        }
        // Only the row whose position equals showTopBgIndex shows the highlight; every other row
        // hides it.
        holder.lay_top_bg.setVisibility(showTopBgIndex == position ? View.VISIBLE : View.GONE);

        //自己发布的或已关注的不显示关注按钮
        if (("" + listBean.getUserId()).equals(userId) || listBean.getFollowStatus() != 0) {
            holder.guanzhu.setVisibility(View.GONE);
            holder.yiguanzhu.setVisibility(View.GONE);
        } else {
            holder.guanzhu.setVisibility(View.VISIBLE);
            holder.yiguanzhu.setVisibility(View.GONE);
        }

        //创作者推荐标签
        if (flag) {
            if (listBean.getRecommendTop() != null && listBean.getRecommendTop().equals("1")) {
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.GONE);
            }
        } else {
            if (listBean.getGoodsTop() != null && listBean.getGoodsTop().equals("1")) {
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.GONE);
            }
        }
        //右下角绑定内容，flag为false时不显示
        if (flag) {
            // getBindType is dereferenced here, so each entry needs a non-null bind type; NOURL
            // hides both the bound-content area and the divider line.
            if (listBean.getBindType().equals(MaterialBindTypeEnum.NOURL.getCode())) {
                holder.good__L.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.good__L.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                // imvMaishou shows only when bindSalesChannel equals the code of
                // SalesChannelEnum.G_7802; a null channel hides it.
                holder.imvMaishou.setVisibility(listBean.bindSalesChannel != null && listBean.bindSalesChannel.equals(SalesChannelEnum.G_7802.getCode()) ? View.VISIBLE : View.GONE);
                //右下角图片地址
                Glide.with(context).load(listBean.getBindImageUrl()).into(holder.choice_goodimage);
                //右下角名称
                holder.choice_goodtitle.setText("" + listBean.getBindName());
                // Only GOODSDETAIL shows the price row; the strike-through flag is OR-ed in, so
                // rebinding the same view leaves it set without stacking.
                if (listBean.getBindType().equals(MaterialBindTypeEnum.GOODSDETAIL.getCode())) {
                    holder.price_L.setVisibility(View.VISIBLE);
                    //价格
                    holder.good_price.setText("" + listBean.getPrice());
                    //原价
                    holder.good_oldprice.setText(listBean.getOriginalPrice() == null ? "" : "¥" + listBean.getOriginalPrice());
                    holder.good_oldprice.setPaintFlags(holder.good_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // With both prices null the price row and line, just made visible, are hidden
                    // again and the bind name is replaced by the delisted message.
                    if (listBean.getPrice() == null && listBean.getOriginalPrice() == null) {
                        holder.price_L.setVisibility(View.GONE);
                        holder.choice_goodtitle.setText("此商品已下架");
                        holder.line.setVisibility(View.GONE);
                    }
                } else {
                    // LINKURL and COUPON replace the bind name with fixed text; any other
                    // non-NOURL type keeps the bind name set above.
                    holder.price_L.setVisibility(View.GONE);
                    if (listBean.getBindType().equals(MaterialBindTypeEnum.LINKURL.getCode())) {
                        holder.choice_goodtitle.setText("精彩内容，点击查看详情");
                    } else if (listBean.getBindType().equals(MaterialBindTypeEnum.COUPON.getCode())) {
                        holder.choice_goodtitle.setText("免费领取优惠券");
                    }
                }
            }
        } else {
            // With flag false the bound-content area is always hidden, but the divider still
            // follows the bind type.
            holder.good__L.setVisibility(View.GONE);
            if (listBean.getBindType().equals(MaterialBindTypeEnum.NOURL.getCode())) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        // When both are set, the image URLs win and videoUrl is ignored.
        boolean isImg = !StringUtils.isEmpty(listBean.getImageUrl());
        boolean isVideo = !StringUtils.isEmpty(listBean.videoUrl);
        if (isImg || isVideo) {
            String urlString = isImg ? listBean.getImageUrl() : listBean.videoUrl;
            // URLs are comma-separated: "a.jpg" gives one entry and the single-image view, while
            // "a.jpg,b.jpg" gives two and the grid.
            final String[] imgeUrl = urlString.split(",");
            if (imgeUrl.length == 1) {
                //单张图片视频
                holder.laySingleImg.setVisibility(View.VISIBLE);
                holder.quan_image.setVisibility(View.GONE);
                if (isImg) {
                    holder.imvIsVideo.setVisibility(View.GONE);
                    CommonUtils.loadMaterialImg(context, imgeUrl[0], holder.userquanimage, listBean);
                    // Tapping opens the image viewer with a one-item list starting at index 0.
                    holder.userquanimage.setOnClickListener(v -> {
                        //放大图片
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(imgeUrl[0]);
                        CommonUtils.goShowImage(context, imgList, 0);
                    });
                } else {
                    holder.imvIsVideo.setVisibility(View.VISIBLE);
                    CommonUtils.loadMaterialVideo(context, imgeUrl[0], holder.userquanimage, listBean);
                    holder.userquanimage.setOnClickListener(v -> {
                        // Passes the full videoUrl field rather than the split entry.
                        CommonUtils.showWifi(context, listBean.videoUrl);
                    });
                }
            } else {
                holder.laySingleImg.setVisibility(View.GONE);
                holder.quan_image.setVisibility(View.VISIBLE);
                // A new FindImageAdapter is built on every bind of a multi-image row, so recycled
                // grids always show the current entry's URLs.
                adapter = new FindImageAdapter(context, imgeUrl);
                holder.quan_image.setAdapter(adapter);
            }
        } else {
            holder.laySingleImg.setVisibility(View.GONE);
            holder.quan_image.setVisibility(View.GONE);
        }

        switch (listBean.expandState) {

            // maxLines is opened to Integer.MAX_VALUE below, so the listener sees the full line
            // count of the text set after this switch; for example 8 lines exceed 5 and become
            // COLLAPSED with the full-text link, while 3 lines become NOT_OVERFLOW.
            case STATE_UNKNOW:
                // 未知，从未计算过，先尝试加最大行数，绘制后计算
                holder.usercontent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning true lets drawing go on even when no measurement is made.
                        if (holder.usercontent == null)
                            return true;
                        // onPreDraw会被多次回调，要移除监听
                        holder.usercontent.getViewTreeObserver().removeOnPreDrawListener(this);
                        // usercontent为TextView控件
                        if (holder.usercontent.getLineCount() > MAX_LINE_COUNT) {
                            // Storing the state on the bean means later binds of this entry skip
                            // the measurement and take the COLLAPSED or NOT_OVERFLOW case
                            // directly.
                            holder.usercontent.setMaxLines(MAX_LINE_COUNT);
                            holder.usermore.setVisibility(View.VISIBLE);
                            holder.usermore.setText(R.string.full_text);
                            listBean.expandState = STATE_COLLAPSED;
                        } else {
                            holder.usermore.setVisibility(View.GONE);
                            listBean.expandState = STATE_NOT_OVERFLOW;
                        }
                        return true;
                    }
                });
                holder.usercontent.setMaxLines(Integer.MAX_VALUE);
                break;

            case STATE_NOT_OVERFLOW:
                holder.usermore.setVisibility(View.GONE);
                break;

            case STATE_COLLAPSED:
                // Reapplies the five-line limit because a recycled view may carry an unlimited
                // setting from another entry.
                holder.usercontent.setMaxLines(MAX_LINE_COUNT);
                holder.usermore.setVisibility(View.VISIBLE);
                holder.usermore.setText(R.string.full_text);
                break;

            case STATE_EXPANDED:
                holder.usercontent.setMaxLines(Integer.MAX_VALUE);
                holder.usermore.setVisibility(View.VISIBLE);
                holder.usermore.setText(R.string.collapsed);
                break;

        }
        // Set after the state switch but before the next draw, so the pre-draw listener registered
        // above measures this description.
        holder.usercontent.setText(listBean.getDiscoverDesc());

        // Only COLLAPSED and EXPANDED toggle; in UNKNOW or NOT_OVERFLOW a tap changes nothing.
        holder.usermore.setOnClickListener(v -> {
            switch (listBean.expandState) {
                case STATE_COLLAPSED:
                    holder.usercontent.setMaxLines(Integer.MAX_VALUE);
                    holder.usermore.setText(R.string.collapsed);
                    listBean.expandState = STATE_EXPANDED;
                    break;

                case STATE_EXPANDED:
                    holder.usercontent.setMaxLines(MAX_LINE_COUNT);
                    holder.usermore.setText(R.string.full_text);
                    listBean.expandState = STATE_COLLAPSED;
                    break;
            }
        });
        // All click listeners are set again on every bind, so a recycled row acts on its current
        // bean and not on the one it showed before.
        holder.good__L.setOnClickListener(v -> {
            itemSetOnClick.jump(listBean);
        });
        holder.guanzhu.setOnClickListener(v -> {
            itemSetOnClick.follow(listBean);
        });
        holder.yiguanzhu.setOnClickListener(v -> {
            itemSetOnClick.unfollow(listBean);
        });
        holder.userimage.setOnClickListener(v -> {
            UmengUtils.umPoint(context, "details_material_portrait");
            // The user id is passed as a string built by concatenation.
            CommonUtils.goLivePersonalHp(context, listBean.getUserId() + "");
        });

        holder.xiazai.setOnClickListener(v -> {
            itemSetOnClick.xiazai(listBean);
        });


        holder.fenxiang.setOnClickListener(v -> {
            itemSetOnClick.fenxiang(listBean);
        });

        return convertView;
    }

    class ViewHolder {
        private View lay_top_bg;
        private ImageView userimage;
        private RelativeLayout show_zhibo_R;
        private TextView username;
        private TextView usertime;
        private TextView guanzhu;
        private LinearLayout yiguanzhu;
        private LinearLayout price_L;
        private TextView usertitle;
        private TextView usercontent;
        private TextView usermore;
        private NiceImageView userquanimage;
        private ImageView youimage;
        private MyGridView quan_image;
        private TextView xiazaicount;
        private TextView fenxiangcount;
        private ImageView choice_goodimage;
        private TextView choice_goodtitle;
        private TextView good_price;
        private TextView good_oldprice;
        private View xiazai;
        private View fenxiang;
        private TextView steat;
        private View line;
        private ImageView top;
        private LinearLayout good__L;
        private View laySingleImg;
        private View imvIsVideo;
        private ImageView imvMaishou;
    }

    private String url;

    /**
     * Both are created once in the constructor, so every row shares one inflater and one popup
     * window.
     */
    private LayoutInflater layoutInflater;
    private BubblePopupWindow topWindow;

    /**
     * Each call inflates a new bubble view, labels it "复制" and shows it above the target; tapping
     * the label copies content to the clipboard and dismisses the shared popup.
     */
    private void showPopoWind(TextView target, String content) {
        View windView = layoutInflater.inflate(R.layout.layout_popup_view, null);
        TextView tvContent = windView.findViewById(R.id.tvContent);
        tvContent.setText("复制");
        this.bubbleView = windView;
        topWindow.setBubbleView(bubbleView);
        topWindow.show(target, Gravity.TOP, 0);

        tvContent.setOnClickListener(v -> {
            CommonUtils.copyToClipboard(context, content, null);
            topWindow.dismiss();
        });
    }

    private View bubbleView;


    /**
     * Read once in the constructor and compared against each entry's user id to hide the follow
     * buttons on the user's own posts.
     */
    private String userId;

    private final int STATE_UNKNOW = 0;          // 未知状态
    private final int STATE_NOT_OVERFLOW = 1;    // 未超过最大行数，无需展开
    private final int STATE_COLLAPSED = 2;       // 已收起
    private final int STATE_EXPANDED = 3;        // 已展开
    /**
     * A description longer than this many lines is collapsed to this count, with the full-text
     * link shown.
     */
    private final int MAX_LINE_COUNT = 5;        // 最大显示行数

}
