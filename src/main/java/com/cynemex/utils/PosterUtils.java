/*
 * Builds and shows a centered poster dialog for a shared goods item: user avatar and name, goods
 * image and title, up to four tags, a price block, an optional flash-sale banner and a QR code
 * loaded asynchronously. Price labels depend on coupon and activity state, and later steps
 * overwrite text and visibility set earlier. Three actions each store a ShareSaveDataBean in the
 * static Constants.shareSaveDataBean and then call CommonUtils.shareSave: a long press on the QR
 * code and the download button save the detail_L area as a bitmap, and the WeChat button starts a
 * mini-program share on a background thread. Clicking the root view dismisses the dialog.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.ShareSaveDataBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.gtinterface.StringListener;
import com.cynemex.view.OneLineKeyWordLayout;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PosterUtils {
    /**
     * Shows nothing when context, the bean, its goods or the user session is missing; isPublish
     * swaps a badge image and is passed to the mini-program share, and chanlData controls the
     * flash-sale badge.
     */
    public static void showPoster(Context context, ShareViewBean shareViewBean, boolean isPublish, String chanlData, StringListener stringListener) {
        if (context == null || shareViewBean == null || shareViewBean.getShareGoods() == null) {
            return;
        }
        UserSession userSession = CommonUtils.getUserSession(context);
        if (userSession==null){return;}

        View view = LayoutInflater.from(context).inflate(R.layout.find_haibao, null, false);
        final Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER, true);

        // detail_L is the area rendered into a bitmap by both save actions.
        View detailL = view.findViewById(R.id.detail_L);

        //点击退出海报
        view.setOnClickListener(v -> {
            dialog.dismiss();
        });

          //用户头像
        NiceImageView userimageImg = view.findViewById(R.id.userimage);
        Glide.with(context).load(userSession.getHeadImgUrl()).fitCenter().into(userimageImg);
        //用户名称

        TextView usernameTv = view.findViewById(R.id.username);
        // Shop name is preferred and nickname is the fallback; when both are empty the text stays
        // as in the layout.
        String userName = userSession.getShopName();
        if (TextUtils.isEmpty(userName)) {
            userName = userSession.getNikename();
        }
        if (!TextUtils.isEmpty(userName)) {
            usernameTv.setText(userName + "为你推荐");
        }


        ImageView detailImgIv = view.findViewById(R.id.goods_image);  //商品图片

        ImageView imv428 = view.findViewById(R.id.imv_428);

        Glide.with(context).load(shareViewBean.shareGoods.goodsImg).into(detailImgIv);
        TextView goodNameTv = view.findViewById(R.id.goods_title);
        goodNameTv.setText(shareViewBean.shareGoods.goodsContent);
        OneLineKeyWordLayout layTag = view.findViewById(R.id.lay_tag);//标签组

        // A missing posterDTO is replaced by an empty one so the tag logic below still runs and
        // can fall back to the default tag.
        if (shareViewBean.shareGoods.posterDTO == null) {
            shareViewBean.shareGoods.posterDTO = new NewGoodDetialBean.DataBean.PosterDTOBean();
        }
        if (shareViewBean.shareGoods.posterDTO != null) {
            //闪购徽标
            if (!StringUtils.isEmpty(shareViewBean.shareGoods.posterDTO.posterStyleUrl)&&chanlData != null && !SalesChannelEnum.G_7805.getCode().equals(chanlData)) {
                imv428.setVisibility(View.VISIBLE);
                Glide.with(context).load(shareViewBean.shareGoods.posterDTO.posterStyleUrl).into(imv428);
            }

            boolean hasCoupon = !StringUtils.isEmpty(shareViewBean.shareGoods.posterDTO.couponInfo);
            boolean hasActivity = !StringUtils.isEmpty(shareViewBean.shareGoods.posterDTO.activityInfo);
            boolean hasTags = !StringUtils.isEmpty(shareViewBean.shareGoods.posterDTO.tags);

            //特卖活动未开始时不显示优惠券信息
            if (shareViewBean.shareGoods.activityBean!=null && shareViewBean.shareGoods.activityBean.isActivity && !shareViewBean.shareGoods.activityBean.isActivityStart){
                hasCoupon = false;
            }

            //如果没有优惠券、活动信息、标签，默认显示“热销”.
            if (!hasCoupon && !hasActivity && !hasTags) {
                // The default is written into the bean itself, so it stays in posterDTO.tags for
                // any later use of the same bean.
                shareViewBean.shareGoods.posterDTO.tags = "热销";
                hasTags = true;
            }

            if (hasCoupon || hasActivity || hasTags) {
                int twoDp = TDevice.dp2px(2.0F);
                int canuseScreenWidth = TDevice.dp2px(185.0F);
                layTag.setTextSize(10.0F);
                layTag.setCanUserScreenWidth(canuseScreenWidth);
                // With twoDp = 2dp the gap between tags is 5dp and the padding is 4dp horizontal
                // and 2dp vertical. This is integer pixel math, so 6px gives 15px.
                layTag.setItemMarginHorizontal(twoDp * 5 / 2);
                layTag.setItemPadding(twoDp * 2, twoDp, twoDp * 2, twoDp);
                layTag.setVisibility(View.VISIBLE);
                List<String> tagData = new ArrayList<>();
                if (hasCoupon) {
                    tagData.add(shareViewBean.shareGoods.posterDTO.couponInfo);
                }
                if (hasActivity) {
                    tagData.add(shareViewBean.shareGoods.posterDTO.activityInfo);
                }

                if (hasTags) {
                    // Tags are comma separated and only the first two are shown, e.g. "a,b,c"
                    // gives a and b; the layout order is coupon, activity, then tags.
                    String[] split = shareViewBean.shareGoods.posterDTO.tags.split(",");
                    tagData.add(split[0]);
                    if (split.length>1){
                        tagData.add(split[1]);
                    }
                }
                layTag.setKeywordsData(tagData);
            } else {
                layTag.setVisibility(View.GONE);
            }
        }

        TextView couponPriceTv = view.findViewById(R.id.tv_coupon_price);
        TextView priceTv = view.findViewById(R.id.price);
        TextView originalPriceTv = view.findViewById(R.id.tv_original_price);

        // The plain price is set first; a coupon price, or a sale that has not started, overwrites
        // it below.
        priceTv.setText(shareViewBean.shareGoods.goodsPrice);
        originalPriceTv.setText("原价"+shareViewBean.shareGoods.originalPrice);
        // The strike-through flag is OR-ed into the existing flags so the other paint flags are
        // kept.
        originalPriceTv.setPaintFlags(originalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //划线

        if (!StringUtils.isEmpty(shareViewBean.shareGoods.originalPrice)) {
            originalPriceTv.setVisibility(View.VISIBLE);
        }

        // This setting, together with a non-empty original price, decides the final visibility of
        // the original price.
        originalPriceTv.setVisibility(Constants.showOriginalPrice && !StringUtils.isEmpty(shareViewBean.shareGoods.originalPrice) ? View.VISIBLE : View.GONE);

        // A non-empty coupon price marks a coupon item; it replaces the price and, in a started
        // sale, keeps its own label instead of the discount label.
        boolean isCouGood = !StringUtils.isEmpty(shareViewBean.shareGoods.priceWhenUseCoupon);
        if (isCouGood) {
            couponPriceTv.setText("券后价");
            couponPriceTv.setVisibility(View.VISIBLE);
            priceTv.setText(shareViewBean.shareGoods.priceWhenUseCoupon);
        }

        //商品特卖
        if (shareViewBean.shareGoods.activityBean!=null && shareViewBean.shareGoods.activityBean.isActivity){
            LinearLayout layActivity = view.findViewById(R.id.lay_activity);
            TextView tvActivityName = view.findViewById(R.id.tv_activity_name);
            TextView tvTime = view.findViewById(R.id.tv_activity_time);
            layActivity.setVisibility(View.VISIBLE);
            tvActivityName.setText("限时特卖");
            if (shareViewBean.shareGoods.activityBean.isActivityStart){ //是否已开始
                if (!isCouGood) {
                    couponPriceTv.setText("折后价");
                    couponPriceTv.setVisibility(View.VISIBLE);
                }
                tvTime.setBackgroundResource(R.drawable.bg_dc171f_radius4_right_shape);
                layActivity.setBackgroundResource(R.drawable.bg_radius4_stroke05_dc171f_shape);
                tvActivityName.setTextColor(CommonUtils.getResColorValue(R.color.color_DC171F));
                // A parse failure leaves the time text as in the layout and only prints the stack
                // trace.
                try {
                    if (!StringUtils.isEmpty(shareViewBean.shareGoods.activityBean.activityEnd)) {
                        // activityEnd is parsed to a timestamp by dateToStamp, then formatted as
                        // month, day, hour and minute.
                        String textTime = TimeUtlis.timeFormat("MM月dd日 HH:mm", TimeUtlis.dateToStamp(shareViewBean.shareGoods.activityBean.activityEnd));
                        tvTime.setText(textTime + "活动结束");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                // In a sale that has not started, the label and price are reset even for a coupon
                // item, so the coupon price set above is replaced by goodsPrice.
                couponPriceTv.setText("折后价");
                priceTv.setText(shareViewBean.shareGoods.goodsPrice);
                couponPriceTv.setVisibility(View.VISIBLE);
                tvTime.setBackgroundResource(R.drawable.bg_2ba245_radius4_right_shape);
                layActivity.setBackgroundResource(R.drawable.bg_radius4_stroke05_2ba245_shape);
                tvActivityName.setTextColor(CommonUtils.getResColorValue(R.color.color_2BA245));
                try {
                    if (!StringUtils.isEmpty(shareViewBean.shareGoods.activityBean.activityStart)) {
                        String textTime = TimeUtlis.timeFormat("MM月dd日 HH:mm", TimeUtlis.dateToStamp(shareViewBean.shareGoods.activityBean.activityStart));
                        tvTime.setText(textTime + "开抢");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }


        ImageView erweima = view.findViewById(R.id.erweima);
        // One traceId is shared by the QR code and the saved-photo record, so a scan can be
        // matched to this poster.
        String traceIdQR = CommonUtils.getTraceId();
        String qrPagePath = CommonUtils.getGoodsMiniProgramPath(shareViewBean.getShareGoods().getGoodsSpuId(), traceIdQR);
        ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
        shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
        shareSaveDataBean.traceId = traceIdQR;
        shareSaveDataBean.pagePath = qrPagePath;

        // The id sent for the QR image is the part after the first underscore; with no underscore
        // indexOf gives -1, so the whole traceId is used.
        String id = traceIdQR.substring(traceIdQR.indexOf("_")+1);

        // The callback loads the QR image and shows the scan-to-buy text only for a non-empty URL;
        // otherwise that area stays as in the layout.
        MultipleRequestsUtil.getGoodsQRimg(context, shareViewBean.getShareGoods().getGoodsSpuId(), id, url -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(erweima);
                View tvQrBuy = view.findViewById(R.id.tv_qr_buy);
                tvQrBuy.setVisibility(View.VISIBLE);
            }
        });

        erweima.setOnLongClickListener(v -> {
            // The bitmap is taken at press time, so it contains the QR code only if it has
            // finished loading.
            SaveImageUtils.saveImageQr(context, SaveImageUtils.createViewBitmap(detailL));
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
            return false;
        });

        // isPublish only swaps the badge image in imv_qqsk here; it is also passed on to the
        // WeChat share.
        if (isPublish) {
            ImageView imvQq = view.findViewById(R.id.imv_qqsk);
            imvQq.setImageResource(R.mipmap.ic_goods_hai_yzxm);

        }

        View wechatTv = view.findViewById(R.id.tv_wx);
        //分享

        wechatTv.setOnClickListener(v -> {
            // This runs off the main thread with a fresh traceId. It stores a new share record in
            // Constants.shareSaveDataBean.
            new Thread(() -> {
                String traceId = CommonUtils.getTraceId();
                String pagePath = CommonUtils.getGoodsMiniProgramPath(shareViewBean.getShareGoods().getGoodsSpuId(), traceId);
                ShareSaveDataBean shareBean = new ShareSaveDataBean();
                shareBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                shareBean.traceId = traceId;
                shareBean.pagePath = pagePath;
                Constants.shareSaveDataBean = shareBean;
                CommonUtils.shareSave(context);
                // The listener gets an empty string on this background thread before the share
                // starts, so a listener that touches views must switch to the main thread itself.
                if (stringListener != null) {
                    stringListener.onSuccess("");
                }
                // The share uses the new page path built above, not the one encoded in the QR
                // code.
                MacUtils.goodMiniProgram(context, shareViewBean.getShareGoods().getGoodsContent(), shareViewBean.getShareGoods().getGoodsImg(), pagePath, isPublish);
            }).start();

        });
        //保存图片

        View dowmLoadTv = view.findViewById(R.id.tv_download);
        // Saving reuses the record built with the poster, so repeated saves report the same
        // traceId.
        dowmLoadTv.setOnClickListener(v -> {
            SaveImageUtils.saveImageToGallery(context, SaveImageUtils.createViewBitmap(detailL));
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
        });


    }
}
