/*
 * Builds a shareable poster for a live session and offers it through a bottom share dialog, for
 * live screens that extend this class. initShareData fills the static ShowHaiBaoBean from a
 * created-session bean and the user session, and shareModel's buttons read that same bean when
 * tapped, so initShareData has to run first or the handlers meet a null bean. The poster button
 * opens a preview with save and mini-program actions. The friend button opens the mini-program
 * page. The circle button renders an offscreen poster and shares it as a picture once its head
 * image, cover and QR code have all loaded. Each action records a trace id and page path in a
 * ShareSaveDataBean and reports it through CommonUtils.shareSave.
 */
package com.cynemex.activity.shop.live;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShareSaveDataBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.view.AppShareView;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LiveBaseActivity extends LxBaseActivity {
    private String TAG = "LiveBaseActivity";
    /**
     * Static, so every subclass and instance shares one value. It stays null until initShareData
     * succeeds, and the dialog handlers and QR requests read it at the moment they run.
     */
    public static ZhiboVisiterListBean.DataBean.ListBean ShowHaiBaoBean;//分享海报的值
    /**
     * When a subclass sets this to true, shareModel switches the dialog title to the share-to-earn
     * text in red and shows the grey description line.
     */
    protected boolean isShop = false;

    /**
     * Returns early on a null bean, which leaves any earlier ShowHaiBaoBean in place.
     * getAppointStart is taken as epoch milliseconds and formatted in the default time zone; a
     * value of 0 would show as 1970-01-01 00:00 in UTC. The state is always set to 1.
     */
    protected void initShareData(ZhuBoCreatBean beans, int id) {
        if (beans == null) {
            return;
        }
        UserSession userSession = CommonUtils.getUserSession(this);
        ShowHaiBaoBean = new ZhiboVisiterListBean.DataBean.ListBean();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ShowHaiBaoBean.setAppointStart(format.format(new Date(beans.getAppointStart())));
        ShowHaiBaoBean.setCover(beans.getCover());
        ShowHaiBaoBean.setId(id);
        ShowHaiBaoBean.setTitle(beans.getTitle());
        ShowHaiBaoBean.setState(1);
        ShowHaiBaoBean.setHeadimgurl(userSession.getHeadImgUrl());
        ShowHaiBaoBean.setShopName(userSession.getShopName());
        // Integer.parseInt throws NumberFormatException when the user id is not a plain integer,
        // and by then the new bean is already stored with the other fields filled.
        ShowHaiBaoBean.setLiveUserId(Integer.parseInt(CommonUtils.getUserId(userSession)));
    }


    /**
     * Stores classSimpleName in Constants.tempClassName before the dialog is built. Any exception
     * while inflating or binding the dialog ends the method, and nothing further is shown.
     */
    protected void shareModel(String url) {
        Constants.tempClassName = classSimpleName;
        try {
            View view1 = View.inflate(LiveBaseActivity.this, R.layout.showquanfenxiang, (ViewGroup) null);
            final Dialog fenxiangdialog = CustomDialog.createDialog(LiveBaseActivity.this, view1, Gravity.BOTTOM, true);
            if (isShop) {
                TextView title_T = (TextView) fenxiangdialog.findViewById(R.id.title_T);
                TextView dcontent = (TextView) fenxiangdialog.findViewById(R.id.dcontent);
                title_T.setText(R.string.share_get_money);
                dcontent.setText(R.string.share_get_money_d);
                title_T.setTextColor(getResources().getColor(R.color.color_red));
                dcontent.setVisibility(View.VISIBLE);
                dcontent.setTextColor(getResources().getColor(R.color.color_999));
            }
            RelativeLayout findlianjie = (RelativeLayout) fenxiangdialog.findViewById(R.id.findlianjie);
            // The link option is always hidden, which leaves the poster, friend and circle
            // buttons.
            findlianjie.setVisibility(View.GONE);
            View findhaibao = fenxiangdialog.findViewById(R.id.findhaibao);
            View findwechatfriend = fenxiangdialog.findViewById(R.id.findwechatfriend);
            View findwechatquan = fenxiangdialog.findViewById(R.id.findwechatquan);
            findhaibao.setOnClickListener(v -> {
                HaiBao(ShowHaiBaoBean);
            });
            // Unlike the poster preview's friend button, this one writes into the existing
            // Constants.shareSaveDataBean object rather than replacing it. It then reports the
            // share and opens the mini-program page for the session id.
            findwechatfriend.setOnClickListener(view -> {
                String traceId = CommonUtils.getTraceId();
                String pagePath = CommonUtils.getMiniProgramPath(ShowHaiBaoBean.getId(), traceId);
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = pagePath;
                CommonUtils.shareSave(LiveBaseActivity.this);
                MacUtils.miniProgram(LiveBaseActivity.this, ShowHaiBaoBean, pagePath);
            });
            findwechatquan.setOnClickListener(view -> {
                // sType 1 takes the WXFrindCircle event and sharePicture mode 1.
                sharePoster(ShowHaiBaoBean, 1);
            });
        } catch (Exception e) {
        }
    }

    /**
     * The savePhoto bean built below is shared by the long-press and download handlers, so both
     * report one trace id per preview. The friend button makes a new trace id on every tap.
     */
    private void HaiBao(ZhiboVisiterListBean.DataBean.ListBean bean) {
        View view = LayoutInflater.from(LiveBaseActivity.this).inflate(R.layout.zhibo_haibao, null, false);
        final Dialog dialog = CustomDialog.createDialog(LiveBaseActivity.this, view, Gravity.CENTER, true);
        // This channel gets a different header image on the poster.
        if (Constants.isYzxmChannel) {
            ((ImageView) view.findViewById(R.id.imv_qqsk)).setImageResource(R.mipmap.zhibo_haibaoimage_yzxm);
        }
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> dialog.dismiss());
        ImageView goods_image = (ImageView) view.findViewById(R.id.goods_image);
        Glide.with(LiveBaseActivity.this).load(bean.getCover()).into(goods_image);
        TextView usertile = (TextView) view.findViewById(R.id.usertile);
        usertile.setText(bean.getTitle());
        ImageView userimage = (ImageView) view.findViewById(R.id.userimage);
        Glide.with(LiveBaseActivity.this).load(bean.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(userimage);
        TextView zhiboname = (TextView) view.findViewById(R.id.zhiboname);
        zhiboname.setText(bean.getShopName());
        TextView zhitime = (TextView) view.findViewById(R.id.zhi_time);
        zhitime.setText("直播时间：" + bean.getAppointStart());
        LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);
        ImageView erweima = (ImageView) view.findViewById(R.id.erweima);
        String traceId = CommonUtils.getTraceId();
        String pagePath = CommonUtils.getMiniProgramPath(bean.getId(), traceId);
        ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
        shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
        shareSaveDataBean.traceId = traceId;
        shareSaveDataBean.pagePath = pagePath;
        // Only the part after the first underscore is sent for the QR code. For example,
        // "ab_cd_ef" becomes "cd_ef". With no underscore, indexOf returns -1, so the whole id is
        // sent.
        getQRimg(erweima, traceId.substring(traceId.indexOf("_") + 1));
        // Saves a bitmap of detail_L, the visible poster body, and only then installs and reports
        // the savePhoto bean. Returning false leaves the long click unconsumed.
        erweima.setOnLongClickListener(v -> {
            SaveImageUtils.saveImageQr(mActivity, SaveImageUtils.createViewBitmap(detail_L));
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(mActivity);
            return false;
        });
        LinearLayout wechat_L = (LinearLayout) view.findViewById(R.id.wechat_L);
        // Reads the static ShowHaiBaoBean rather than bean. The two are the same object when the
        // preview was opened from shareModel.
        wechat_L.setOnClickListener(view1 -> {
            String freshTraceId = CommonUtils.getTraceId();
            String freshPagePath = CommonUtils.getMiniProgramPath(ShowHaiBaoBean.getId(), freshTraceId);
            ShareSaveDataBean shareBean = new ShareSaveDataBean();
            shareBean.shareSaveEnum = ShareSaveEnum.WXFriend;
            shareBean.traceId = freshTraceId;
            shareBean.pagePath = freshPagePath;
            Constants.shareSaveDataBean = shareBean;
            CommonUtils.shareSave(LiveBaseActivity.this);
            MacUtils.miniProgram(LiveBaseActivity.this, ShowHaiBaoBean, freshPagePath);
        });
        LinearLayout xiazai_L = (LinearLayout) view.findViewById(R.id.xiazai_L);
        // Saves the same detail_L bitmap to the gallery and reports the same savePhoto event as
        // the long press.
        xiazai_L.setOnClickListener(view1 -> {
            SaveImageUtils.saveImageToGallery(LiveBaseActivity.this, SaveImageUtils.createViewBitmap(detail_L));
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(LiveBaseActivity.this);
        });
    }

    /**
     * Inflates a poster layout that is never attached to a window and starts three independent
     * image loads. The callback that completes the set lays the view out at a fixed size and
     * shares its bitmap. The share event is reported right away, before any image arrives, so it
     * is recorded even when the picture is never sent.
     */
    private void sharePoster(ZhiboVisiterListBean.DataBean.ListBean bean, int sType) {
        // loaded tracks the head image, cover and QR code loads of this call's poster; it is
        // shared only once all three are true.
        final boolean[] loaded = new boolean[3];
        String traceId = CommonUtils.getTraceId();
        String pagePath = CommonUtils.getMiniProgramPath(bean.getId(), traceId);
        // sType 0 records WXFriend and any other value records WXFrindCircle. shareModel only ever
        // passes 1.
        Constants.shareSaveDataBean.shareSaveEnum = sType == 0 ? ShareSaveEnum.WXFriend : ShareSaveEnum.WXFrindCircle;
        Constants.shareSaveDataBean.traceId = traceId;
        Constants.shareSaveDataBean.pagePath = pagePath;
        CommonUtils.shareSave(LiveBaseActivity.this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is fixed at 270dp converted to pixels, so a density of 3 gives 810 px. The
        // height is the full screen height, and the view is measured against both values before it
        // is drawn.
        int width = DensityUtil.dip2px(LiveBaseActivity.this, 270.0F);
        int height = dm.heightPixels;
        LayoutInflater inflater = LayoutInflater.from(LiveBaseActivity.this);
        View view = inflater.inflate(R.layout.zhibo_haibaoto, null, false);
        if (Constants.isYzxmChannel) {
            ((ImageView) view.findViewById(R.id.imv_qqsk)).setImageResource(R.mipmap.zhibo_haibaoimage_yzxm);
        }
        TextView zhi_time = (view.findViewById(R.id.zhi_time));
        zhi_time.setText("直播时间：" + bean.getAppointStart());
        final ImageView goods_image = view.findViewById(R.id.goods_image);
        TextView usertile = (view.findViewById(R.id.usertile));
        usertile.setText(bean.getTitle());
        final ImageView userimage = view.findViewById(R.id.userimage);
        // Glide does not fix the order of these callbacks, so each of the three repeats the same
        // all-loaded check and share.
        Glide.with(LiveBaseActivity.this).asBitmap().load(bean.getHeadimgurl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                userimage.setImageBitmap(resource);
                loaded[0] = true;
                // Whichever of the three loads finishes last triggers the share. The flags are
                // cleared first, so a repeated callback cannot share twice.
                if (loaded[0] && loaded[2] && loaded[1]) {
                    loaded[0] = false;
                    loaded[1] = false;
                    loaded[2] = false;
                    AppShareView.layoutView(view, width, height);
                    if (sType == 0) {
                        MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(view), 0);
                    } else {
                        MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(view), 1);
                    }
                }
            }
        });

        TextView zhiboname = (view.findViewById(R.id.zhiboname));
        zhiboname.setText(bean.getShopName());
        ImageView erweima = view.findViewById(R.id.erweima);
        LinearLayout detail_L = (view.findViewById(R.id.detail_L));
        //获取二维码
        getQRimg1(erweima, sType, view, width, height, traceId.substring(traceId.indexOf("_") + 1), loaded);
        //加载图片
        Glide.with(LiveBaseActivity.this).asBitmap().load(bean.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                goods_image.setImageBitmap(resource);
                loaded[1] = true;
                // This repeats the head-image callback's check, so the cover can be the last load
                // and still trigger the share.
                if (loaded[0] && loaded[2] && loaded[1]) {
                    loaded[0] = false;
                    loaded[1] = false;
                    loaded[2] = false;
                    AppShareView.layoutView(view, width, height);
                    if (sType == 0) {
                        MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(view), 0);
                    } else {
                        MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(view), 1);
                    }
                }
            }
        });
    }

    /**
     * Requests the QR URL for ShowHaiBaoBean's id, not for the bean passed to HaiBao. An empty URL
     * leaves the QR image blank.
     */
    private void getQRimg(final ImageView erweima, String traceId) {
        MultipleRequestsUtil.getLiveQRimg(this, "" + ShowHaiBaoBean.getId(), traceId, url -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(LiveBaseActivity.this).load(url).into(erweima);
            }
        });
    }

    /**
     * Works like getQRimg, but it loads the image as a Bitmap so it can set loaded[2] and run the
     * shared layout-and-share step. The view, size and sType are passed in for that step.
     */
    private void getQRimg1(final ImageView erweima, int sType, View v, int width, int height, String traceId, boolean[] loaded) {
        // If the URL is empty, loaded[2] stays false and the poster from this call is never shared.
        MultipleRequestsUtil.getLiveQRimg(this, "" + ShowHaiBaoBean.getId(), traceId, url -> {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(LiveBaseActivity.this).asBitmap().load(url).fitCenter().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        erweima.setImageBitmap(resource);
                        loaded[2] = true;
                        if (loaded[0] && loaded[2] && loaded[1]) {
                            loaded[0] = false;
                            loaded[1] = false;
                            loaded[2] = false;
                            AppShareView.layoutView(v, width, height);
                            if (sType == 0) {
                                MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(v), 0);
                            } else {
                                MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(v), 1);
                            }
                        }
                    }
                });
            }
        });
    }

}
