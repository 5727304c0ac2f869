/*
 * Binds each post in a user's post detail feed into the item_detailquan layout. It sets up the
 * author header, the audit badge, the follow buttons, the bound goods or link panel, a single
 * image or video or an image grid, and a description that can fold. Clicks are passed to the
 * ItemSetOnClick given in setItemSetOnClick. That call also builds the inflater and the bubble
 * popup and stores the Context that Glide and the resources need, so it must run before the first
 * bind. The setters for isAll, userId, showDelete, flag and the top index change only rows bound
 * after them, except setShowTopBgIndexNotify, which redraws every row.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 我的页面 详情 朋友圈Adapter
 */

public class MycenterDetailQuanAdapter2 extends BaseQuickAdapter<FindListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Null until setItemSetOnClick runs; showPopoWind uses this and topWindow on every long-press.
     */
    private LayoutInflater layoutInflater;
    private BubblePopupWindow topWindow;
    /**
     * A description longer than this many lines is clipped to it, and the "full text" toggle is
     * shown.
     */
    private final int MAX_LINE_COUNT = 5; // 最大显示行数
    /**
     * These state values are stored on each bean's expandState, so the fold state lasts when views
     * are recycled. A bean still at 0 is measured the next time it is bound.
     */
    private final int STATE_UNKNOW = 0; // 未知状态
    private final int STATE_NOT_OVERFLOW = 1; // 文本将内容全部显示出来，“全文”“收起”按钮不显示
    private final int STATE_COLLAPSED = 2; // 文字处于收起状态
    private final int STATE_EXPANDED = 3; // 文字处于展开状态
    private ItemSetOnClick itemSetOnClick;
    private boolean showDelete, isAll;
    /**
     * Compared with holder.getAdapterPosition(), which is never -100, so no row shows the top
     * background until an index is set.
     */
    private int showTopBgIndex = -100;
    private String userId;
    private Context context;
    private View bubbleView;
    /**
     * Chooses the goods panel branch (true) or the goodsTop badge branch with the panel hidden
     * (false) in onBindView.
     */
    private boolean flag = true;


    /**
     * Reassigned on every multi-image bind, so it refers only to the grid adapter created most
     * recently.
     */
    private FindImageAdapter adapter;


    /**
     * isAll turns on the live badge, the follow buttons and the avatar click. userId is compared
     * as a string with each post's author id. The list is not refreshed here.
     */
    public void setAll_UserId(boolean isAll, String userId) {
        this.isAll = isAll;
        this.userId = userId;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }


    /**
     * Must be called before binding. Glide, the drawable lookups and the copy bubble all use the
     * context stored here.
     */
    public void setItemSetOnClick(Context context, ItemSetOnClick itemSetOnClick) {
        this.context = context;
        this.itemSetOnClick = itemSetOnClick;
        layoutInflater = LayoutInflater.from(context);
        topWindow = new BubblePopupWindow(context);
    }


    public void setShowTopBgIndex(int id) {
        this.showTopBgIndex = id;
    }

    /**
     * Same as setShowTopBgIndex, but it also redraws all rows so the moved top background shows at
     * once.
     */
    public void setShowTopBgIndexNotify(int id) {
        this.showTopBgIndex = id;
        if (getData() != null) {
            notifyDataSetChanged();
        }
    }


    public MycenterDetailQuanAdapter2() {
        super(R.layout.item_detailquan);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindListBean.DataBean.ListBean item) {
        onBindView(helper, item);
    }

    public void onBindView(BaseViewHolder holder, FindListBean.DataBean.ListBean item) {

        //直播标识
        holder.setGone(R.id.show_zhibo_R, isAll && item.getLivingFlag() != null ? item.getLivingFlag() : false);

        //邮客精选
        holder.setGone(R.id.youimage, "1".equals(item.getIsBoutique()));

        ImageView userImage = new WeakReference<ImageView>((ImageView) holder.getView(R.id.userimage)).get();
        Glide.with(context).load(item.getHeadImageUrl()).into(userImage);

        holder.setText(R.id.username, item.getUserName());//用户名称
        holder.setText(R.id.usertime, item.getPublishTimeDesc());//用户时间
        holder.setText(R.id.usertitle, item.getDiscoverTitle());//用户标题
        TextView usercontent = (TextView) holder.getView(R.id.usercontent);//用户内容
        usercontent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopoWind(usercontent, usercontent.getText().toString());
                // Returning false leaves the long-press unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
        // 设置下载数
        if (TextUtils.isEmpty(item.getDownloadNum()) || item.getDownloadNum().equals("0")) {
            item.setDownloadNum("");
        }
        holder.setText(R.id.xiazaicount, "一键下载 " + item.getDownloadNum());
        // 设置分享数
        if (TextUtils.isEmpty(item.getShareNum()) || item.getShareNum().equals("0")) {
            item.setShareNum("");
        }
        holder.setText(R.id.fenxiangcount, "转发分享 " + item.getShareNum());

        TextView steat = (TextView) holder.getView(R.id.steat);//状态 PASSAUDIT 审核通过 已通过 NOTAUDIT 待审核 FAILAUDIT 审核失败已拒绝
        // Only PASSAUDIT hides the badge. FAILAUDIT and NOTAUDIT each set their own text and
        // background. Any other status shows the badge with whatever text and background the
        // recycled view last had.
        if (item.getAuditStatus().equals("PASSAUDIT")) {
            steat.setVisibility(View.GONE);
        } else {
            steat.setVisibility(View.VISIBLE);
            if (item.getAuditStatus().equals("FAILAUDIT")) {
                steat.setText("审核失败");
                steat.setBackground(context.getResources().getDrawable(R.drawable.yuanjiaor1yuan2dp));
            }
            if (item.getAuditStatus().equals("NOTAUDIT")) {
                steat.setText("审核中");
                steat.setBackground(context.getResources().getDrawable(R.drawable.bg_000_radius2d5_shape));
            }
        }


        //设置TOP背景
        holder.setGone(R.id.lay_top_bg, showTopBgIndex == holder.getAdapterPosition());

        //添加关注
        if (isAll) {
            // Both ids become strings by concatenation, so an author id of 42 matches a userId of
            // "42". In that case both follow buttons are hidden on the user's own post.
            String useritemid = item.getUserId() + "";
            String userid = userId + "";
            if (userid.equals(useritemid)) {
                holder.setGone(R.id.guanzhu, false);
                holder.setGone(R.id.yiguanzhu, false);
            } else {
                // The follow button shows only when followStatus is 0. The yiguanzhu button is
                // hidden in every branch.
                holder.setGone(R.id.guanzhu, item.getFollowStatus() == 0);
                holder.setGone(R.id.yiguanzhu, false);
            }

        } else {
            holder.setGone(R.id.guanzhu, false);
            holder.setGone(R.id.yiguanzhu, false);
        }

        holder.setGone(R.id.delete, showDelete);//设置删除按钮

        View goodlayout = holder.getView(R.id.good__L);
        View default_setV = holder.getView(R.id.fenxiang);
        View lineV = holder.getView(R.id.line);
        TextView choice_goodtitleT = (TextView) holder.getView(R.id.choice_goodtitle);
        View price_LL = holder.getView(R.id.price_L);


        if (flag) {
            holder.setGone(R.id.top, item.getRecommendTop() != null && item.getRecommendTop().equals("1"));// 都有角标
            // NOURL hides both the goods panel and the divider. Every other bind type shows them
            // and fills in the image and bindName.
            if (item.getBindType().equals(MaterialBindTypeEnum.NOURL.getCode())) {
                // 无商品无链接 默认
                goodlayout.setVisibility(View.GONE);
                lineV.setVisibility(View.GONE);

            } else {
                holder.setGone(R.id.imv_maishou, item.bindSalesChannel != null && item.bindSalesChannel.equals(SalesChannelEnum.G_7802.getCode()));

                goodlayout.setVisibility(View.VISIBLE);
                lineV.setVisibility(View.VISIBLE);

                ImageView choice_goodimage = new WeakReference<ImageView>((ImageView) holder.getView(R.id.choice_goodimage)).get();
                Glide.with(context).load(item.getBindImageUrl()).into(choice_goodimage);//商品图片


                choice_goodtitleT.setText(item.getBindName() + "");

                // Goods posts show the sale price and the struck-through original price;
                // Constants.showOriginalPrice decides whether the original price is visible. A
                // null price prints as "null" through the "" concatenation.
                if (item.getBindType().equals(MaterialBindTypeEnum.GOODSDETAIL.getCode())) {
                    price_LL.setVisibility(View.VISIBLE);
                    holder.setText(R.id.good_price, item.getPrice() + "");
                    TextView oldpriceT = (TextView) holder.getView(R.id.good_oldprice);
                    oldpriceT.setText(item.getOriginalPrice() == null ? "" : "¥" + item.getOriginalPrice());
                    oldpriceT.setPaintFlags(oldpriceT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    oldpriceT.setVisibility(Constants.showOriginalPrice ? View.VISIBLE : View.GONE);


                    // When both prices are null, this overrides the lines above: the price row and
                    // the divider are hidden and the off-shelf title replaces bindName.
                    if (item.getPrice() == null && item.getOriginalPrice() == null) { // 商品下架了
                        price_LL.setVisibility(View.GONE);
                        choice_goodtitleT.setText("此商品已下架");
                        lineV.setVisibility(View.GONE);
                    }
                } else {
                    price_LL.setVisibility(View.GONE);

                    // Link and coupon bindings replace the title with fixed text. Other non-goods
                    // types keep bindName.
                    if (item.getBindType().equals(MaterialBindTypeEnum.LINKURL.getCode())) {
                        choice_goodtitleT.setText("精彩内容，点击查看详情");
                    } else if (item.getBindType().equals(MaterialBindTypeEnum.COUPON.getCode())) {
                        choice_goodtitleT.setText("免费领取优惠券");
                    }

                }
            }

        } else {
            // With flag false, the goods panel is always hidden. The top badge comes from goodsTop
            // instead of recommendTop, and the divider still follows the NOURL check.
            holder.setGone(R.id.top, item.getGoodsTop() != null && item.getGoodsTop().equals("1"));
            goodlayout.setVisibility(View.GONE);

            if (item.getBindType().equals(MaterialBindTypeEnum.NOURL.getCode())) {
                // 无商品无链接 默认
                lineV.setVisibility(View.GONE);
            } else {
                lineV.setVisibility(View.VISIBLE);
            }
        }

        MyGridView quan_imageM = (MyGridView) holder.getView(R.id.quan_image);//图片
        NiceImageView userquanimage = (NiceImageView) holder.getView(R.id.userquanimage);//单图
        View lay_single_img = holder.getView(R.id.lay_single_img);

        boolean hasImage = !StringUtils.isEmpty(item.getImageUrl());
        boolean hasVideo = !StringUtils.isEmpty(item.videoUrl);
        if (hasImage || hasVideo) {
            // Image URLs win over the video URL, and the chosen string is split on commas. For
            // example, "a.jpg,b.jpg" gives 2 entries and uses the grid. A video-only post gives 1
            // entry and uses the single view with the video marker.
            String[] imgUrls = (hasImage ? item.getImageUrl() : item.videoUrl).split(",");

            if (imgUrls.length == 1) {
                lay_single_img.setVisibility(View.VISIBLE);
                quan_imageM.setVisibility(View.GONE);

                if (hasImage) {
                    holder.setGone(R.id.imv_is_video, false);
                    CommonUtils.loadMaterialImg(context, imgUrls[0], userquanimage, item);

                    // The viewer opens with a one-element list holding only this image, at index
                    // 0.
                    userquanimage.setOnClickListener(v -> {
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        imgUrlList.add(imgUrls[0]);
                        CommonUtils.goShowImage(context, imgUrlList, 0);
                    });
                } else {
                    holder.setGone(R.id.imv_is_video, true);
                    CommonUtils.loadMaterialVideo(context, imgUrls[0], userquanimage, item);
                    userquanimage.setOnClickListener(v -> {
                        CommonUtils.showWifi(context, item.videoUrl);
                    });
                }


            } else {
                lay_single_img.setVisibility(View.GONE);
                quan_imageM.setVisibility(View.VISIBLE);

                // A new grid adapter is built on each bind from the split URLs.
                adapter = new FindImageAdapter(context, imgUrls);
                quan_imageM.setAdapter(adapter);
            }
        } else {
            lay_single_img.setVisibility(View.GONE);
            quan_imageM.setVisibility(View.GONE);
        }


        /**  以下为展开更多空间**/
        //显示和隐藏布局
        final TextView usermore = (TextView) holder.getView(R.id.usermore);
        // 首次使用
        if (item.expandState == STATE_UNKNOW) {
            // On the first bind, the text is set with no line limit so layout measures its full
            // line count. This one-shot pre-draw listener then reads it. For example, 7 lines are
            // clipped to 5 and the state becomes COLLAPSED, while 3 lines become NOT_OVERFLOW.
            usercontent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (usercontent == null) {
                        return true;
                    }
                    // Removed before anything else so that the setMaxLines call below, which
                    // causes a new layout, does not measure the text again.
                    usercontent.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (usercontent.getLineCount() > MAX_LINE_COUNT) {
                        usercontent.setMaxLines(MAX_LINE_COUNT);
                        usermore.setVisibility(View.VISIBLE);
                        usermore.setText(R.string.full_text);
                        item.expandState = STATE_COLLAPSED;
                    } else {
                        usermore.setVisibility(View.GONE);
                        item.expandState = STATE_NOT_OVERFLOW;
                    }
                    // Returning true lets the current draw pass go ahead.
                    return true;
                }
            });
            // These run after the listener is registered and before the first draw, so the
            // measurement sees the whole text.
            usercontent.setMaxLines(Integer.MAX_VALUE);
            usercontent.setText(item.getDiscoverDesc());
        } else {
            // Later binds apply the stored state directly and skip measuring.
            switch (item.expandState) {
                case STATE_NOT_OVERFLOW:
                    usermore.setVisibility(View.GONE);
                    break;

                case STATE_COLLAPSED:
                    usercontent.setMaxLines(MAX_LINE_COUNT);
                    usermore.setVisibility(View.VISIBLE);
                    usermore.setText(R.string.full_text);
                    break;

                case STATE_EXPANDED:
                    usercontent.setMaxLines(Integer.MAX_VALUE);
                    usermore.setVisibility(View.VISIBLE);
                    usermore.setText(R.string.collapsed);
                    break;
            }
            usercontent.setText(item.getDiscoverDesc());
        }

        // The click toggles only between COLLAPSED and EXPANDED. With NOT_OVERFLOW or UNKNOW it
        // does nothing. The new state is written to the bean so later binds restore it.
        usermore.setOnClickListener(v -> {
            int state = item.expandState;
            if (state == STATE_COLLAPSED) {
                usercontent.setMaxLines(Integer.MAX_VALUE);
                usermore.setText(R.string.collapsed);
                item.expandState = STATE_EXPANDED;
            } else if (state == STATE_EXPANDED) {
                usercontent.setMaxLines(MAX_LINE_COUNT);
                usermore.setText(R.string.full_text);
                item.expandState = STATE_COLLAPSED;
            }
        });
        /**  以上为展开更多空间**/

        //点击跳转
        goodlayout.setOnClickListener(v -> itemSetOnClick.jump(item));
        //点击删除
        holder.getView(R.id.delete).setOnClickListener(v->itemSetOnClick.delete(item));
        //点击关注
        holder.getView(R.id.guanzhu).setOnClickListener(v-> {
                // Follow, unfollow and the avatar click act only when isAll is set.
                if (isAll) {
                    itemSetOnClick.follow(item);
                }
        });
        //点击取关
        holder.getView(R.id.yiguanzhu).setOnClickListener(v-> {
                if (isAll) {
                    itemSetOnClick.unfollow(item);
                }
        });
        //跳转个人主页
        holder.getView(R.id.userimage).setOnClickListener(v-> {
                if (isAll) {
                    // Records an analytics event before opening the author's personal page,
                    // passing the author id as a string.
                    UmengUtils.umPoint(context, "details_material_portrait");
                    CommonUtils.goLivePersonalHp(context, item.getUserId() + "");
                }
        });
        //一键下载
        holder.getView(R.id.xiazai).setOnClickListener(v->itemSetOnClick.xiazai(item));
        //转发分享
        default_setV.setOnClickListener(v->itemSetOnClick.fenxiang(item));


    }

    /**
     * 显示复制气泡
     */
    private void showPopoWind(TextView etInput, final String data) {
        // A fresh bubble view is inflated on each long-press. Its copy action copies the text
        // captured when the long-press happened, then dismisses the popup.
        bubbleView = layoutInflater.inflate(R.layout.layout_popup_view, null);
        TextView tvContent = bubbleView.findViewById(R.id.tvContent);
        tvContent.setText("复制");
        topWindow.setBubbleView(bubbleView);
        topWindow.show(etInput, Gravity.TOP, 0);
        tvContent.setOnClickListener(v -> {
            CommonUtils.copyToClipboard(context, data,null);
            topWindow.dismiss();
        });

    }

}
