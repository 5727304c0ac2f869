/*
 * A base list fragment for "discover" materials that handles the item actions in ItemSetOnClick:
 * download, share, follow or unfollow, jump and delete. A download run starts in xiazai, where the
 * item's text is copied to the clipboard. Background threads or DownloadUtils then post numbered
 * messages to myHandler, which counts progress against downloadTotal. The run ends in one of two
 * ways: the success prompt and a download-count PUT, or the failure dialog. The list, both
 * adapters and the empty view are shared by every action; adapters and layEmpty are null-checked
 * before each refresh. userSession and userId come from initFgBaseView, and getlink, fenxiang and
 * jump read them.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.DetailQuanAdapter;
import com.cynemex.adapter.MycenterDetailQuanAdapter2;
import com.cynemex.base.BaseFragment;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddTaskRecordBean;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.IntBean;
import com.cynemex.bean.NewGoodDetialBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.XiaZaiCountBean;
import com.cynemex.enums.MaterialBindTypeEnum;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.enums.TaskTypeEnum;
import com.cynemex.gtinterface.ItemSetOnClick;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DownloadUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.PosterUtils;
import com.cynemex.utils.PriceShowUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SignInTaskUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.LayErrorView;
import com.cynemex.view.RoundProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseMaterialFragment extends BaseFragment implements ItemSetOnClick {
    private String Sharelink = "";
    private String ShareHreadimage = "";
    //视频图片地址
    private String[] imageurl = null;
    //最终分享出去的链接加内容；
    private String Sharecontent = "";
    /**
     * The material of the latest confirmed download. The handler's success step and the success
     * prompt's buttons read it.
     */
    private FindListBean.DataBean.ListBean listBeanSel;
    private XiaZaiCountBean downloadCountBean;
    //适配器
    protected DetailQuanAdapter adapter;
    //适配器
    protected MycenterDetailQuanAdapter2 adapterRecycler;
    //底部空布局
    protected LayErrorView layEmpty;

    //整个数据列表
    protected ArrayList<FindListBean.DataBean.ListBean> goodslist = new ArrayList<>();
    //每页数量
    protected int PAGE_SIZE = 10;
    //请求的数据页
    protected int mNextRequestPage = 1;
    //用来记录是否是无图片的情况
    private boolean hasImg;
    private boolean hasVideo;

    //是否有数据
    protected boolean ishave = true;
    protected boolean refresh = false;
    //用来判断是否刚刚进入
    protected boolean frist = true;

    protected int businessType;
    protected UserSession userSession;
    protected String userId;

    @Override
    protected void initFgBaseView(View view) {
        userSession = CommonUtils.getUserSession(getContext());
        userId = CommonUtils.getUserId(userSession);
    }

    /**
     * Drives download runs on the handler's looper, by message code. 10 counts one finished item.
     * 12 saves a decoded bitmap. 13 is success. 11 is failure.
     */
    public Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Items of a run that has already failed are ignored (arg1 is the run number).
            if (msg.what != 13 && msg.arg1 != downloadRun) {
                return false;
            }
            if (msg.what == 10) {
                downloadDone++;
                pb.setProgress(downloadDone);
                // Example: copy text plus three images gives downloadTotal 4. The copy makes
                // downloadDone 1, and the third saved image brings it to 4, which queues 13.
                if (downloadDone == downloadTotal) {
                    myHandler.sendEmptyMessage(13);
                }
            } else if (msg.what == 12) {
                // The image is saved on the handler's thread and counts toward progress only when
                // the save reports success; a failed save fails the run.
                Bitmap b = (Bitmap) msg.obj;
                myHandler.sendMessage(myHandler.obtainMessage(SaveImageUtils.saveImageBoolean(getActivity(), b) ? 10 : 11, msg.arg1, 0));
            } else if (msg.what == 13) {
                // Success. SureXiazai must run before the flags below return to true, because it
                // reads copyText, noLink and saveMedia to build its message.
                progressDialog.dismiss();
                SureXiazai();
                // The count update uses the material stored at confirmation, not a parameter of
                // this message.
                UpDataxiazai(listBeanSel);
                downloadTotal = 0;
                downloadDone = 0;
                copyText = true;
                saveMedia = true;
                noLink = true;
            } else if (msg.what == 11) {
                // Advancing the run number makes every message still in flight for this run stale.
                // After one failure, its other items no longer count or fail again.
                downloadRun++;
                progressDialog.dismiss();
                XiaZaiDf();
                downloadTotal = 0;
                downloadDone = 0;
                copyText = true;
                saveMedia = true;
                noLink = true;
            }
            return false;
        }
    });

    /**
     * PUTs the material id as a JSON object with the app's common headers. On status 200, it
     * writes the returned download count into the item and redraws both adapters.
     */
    private void UpDataxiazai(FindListBean.DataBean.ListBean bean) {
        RequestParams params = new RequestParams(Constants.UPDATAXIAZAICOUNT);
        //使用json方式向后台传值
        params.setAsJsonContent(true);
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("discoverId", "" + bean.getDiscoverId());
        params.setBodyContent(JSON.toJSONString(bodyParams));
        //添加请求头
        params.addHeader("token", CommonUtils.getToken(getActivity()));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));
        x.http().request(HttpMethod.PUT, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("eeee", result);
                Gson gson = new Gson();
                try {
                    // A body that Gson cannot parse is only logged; the item keeps its old count.
                    downloadCountBean = gson.fromJson(result, XiaZaiCountBean.class);
                    if (downloadCountBean.getStatus() == CODE_200) {
                        bean.setDownloadNum("" + downloadCountBean.getData());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (adapterRecycler != null) {
                            adapterRecycler.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    DzqLogUtil.showLogE("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private Dialog progressDialog;
    private RoundProgressBar pb;

    /**
     * Replaces progressDialog and pb on every call. The handler and the copy step update this bar,
     * so it must be created before any item finishes.
     */
    public void XiaZaiD(int number) {
        progressDialog = new Dialog(getActivity());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.xiazai, null);
        pb = view1.findViewById(R.id.pb);
        // The maximum equals downloadTotal, so the ring fills exactly when the handler sends 13.
        pb.setMax(number);
        pb.setProgress(0);
        progressDialog.setContentView(view1);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private Dialog failureDialog;

    /**
     * Shows at most one failure dialog at a time, and nothing once the fragment has no activity.
     */
    public void XiaZaiDf() {
        if (failureDialog != null && failureDialog.isShowing()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        failureDialog = new Dialog(getActivity());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.xiazaidefoult, null);
        TextView textView = view1.findViewById(R.id.colse);
        textView.setOnClickListener(view -> {
            failureDialog.dismiss();
        });
        failureDialog.setContentView(view1);
        failureDialog.setCanceledOnTouchOutside(false);
        failureDialog.show();
    }

    /**
     * Adds one share to the material through Controller2. On status 200, the returned number
     * becomes the item's share count; any other status goes to openLogin.
     */
    private void upDataShare(FindListBean.DataBean.ListBean bean) {
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("discoverId", bean.getDiscoverId());
        //分享 增加一次
        Controller2.PutMyData1(getActivity(), Constants.UPDATASHARECOUNT, JSON.toJSONString(bodyParams), IntBean.class, new RetrofitListener<IntBean>() {
            @Override
            public void onSuccess(IntBean bean2) {
                if (bean2.status == CODE_200) {
                    bean.setShareNum("" + bean2.data);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (adapterRecycler != null) {
                        adapterRecycler.notifyDataSetChanged();
                    }
                } else {
                    openLogin(bean2);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
            }

        });
    }

    /**
     * Choices from the download dialog. After each run ends, the handler sets all three back to
     * true.
     */
    private boolean copyText = true, saveMedia = true, noLink = true;

    @Override
    public void xiazai(final FindListBean.DataBean.ListBean bean) {
        umPoint(getActivity(), "details_material_download");
        // Without storage permission, nothing is shown and no counters change.
        if(!SaveImageUtils.hasStoragePermissions(getActivity())){
            return;
        }
        // copyText and noLink start true on every tap, as the new dialog's checkbox shows; saveMedia is set
        // below from the material.
        copyText = true;
        noLink = true;
        //自己创建一个dialog
        Dialog customizeDialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showquanxiazai, null);
        ImageView imageView = view.findViewById(R.id.choice_image1);
        imageView.setOnClickListener(view1 -> {
            copyText = !copyText;
            imageView.setBackgroundResource(copyText ? R.mipmap.findchice : R.mipmap.unfindchice);
        });
        ImageView imageView2 = view.findViewById(R.id.choice_image2);
        imageView2.setOnClickListener(view1 -> {
            saveMedia = !saveMedia;
            imageView2.setBackgroundResource(saveMedia ? R.mipmap.findchice : R.mipmap.unfindchice);
        });
        TextView textView = view.findViewById(R.id.onetext1);
        TextView textView2 = view.findViewById(R.id.onetext2);
        textView2.setText("商品图片");
        // Only the NOURL bind type omits the link from the copied text and from the checkbox
        // label.
        if (bean.getBindType().equals(MaterialBindTypeEnum.NOURL.getCode())) {
            textView.setText("分享文案");
        } else {
            // noLink stays true only for the NOURL bind type. SureXiazai reads it to decide whether
            // the message mentions a copied link.
            noLink = false;
            textView.setText("分享文案和商品链接");
        }
        //判断有没有图片和视频
        hasImg = !StringUtils.isEmpty(bean.getImageUrl());
        hasVideo = !StringUtils.isEmpty(bean.videoUrl);
        if (!hasImg && !hasVideo) {
            textView2.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            saveMedia = false;
        } else {
            textView2.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            textView2.setText(hasImg ? "商品图片" : "商品视频");
            // The comma-separated list becomes one download per entry. For example, "a,b,c" starts
            // three image threads and adds 3 to downloadTotal.
            imageurl = (hasImg ? bean.getImageUrl() : bean.videoUrl).split(",");
            saveMedia = true;
        }
        view.findViewById(R.id.upback).setOnClickListener(view12 -> {
            customizeDialog.dismiss();
        });
        view.findViewById(R.id.upsure).setOnClickListener(view13 -> {
            // With both boxes off there is nothing to do, so the dialog stays open.
            if(!copyText&&!saveMedia){
                showToast("至少选择一个");
                return;
            }
            // downloadTotal is 0 here, because each run's end resets it. Copying adds one item and
            // saving adds one per URL.
            if (copyText) {
                downloadTotal = 1;
            }
            if (saveMedia) {
                downloadTotal = downloadTotal + imageurl.length;
            }
            XiaZaiD(downloadTotal);
            //获取链接
            getlink(bean);
            // A NOURL material copies only its text.
            Sharecontent = MaterialBindTypeEnum.NOURL.getCode().equals(bean.getBindType()) ? bean.getDiscoverDesc() : bean.getDiscoverDesc() + "\n" + Sharelink;
            if (copyText) {
                CommonUtils.copyToClipboard(getActivity(), Sharecontent, getString(R.string.link_copy_succ));
                downloadDone++;
                pb.setProgress(downloadDone);
                // With no media to save, the copy alone completes the run, so success is queued at
                // once.
                if (!saveMedia) {
                    pb.postInvalidate();
                    myHandler.sendEmptyMessage(13);
                }
            }
            if (saveMedia) {
                if (hasImg) {
                    // Each URL gets its own thread. They can finish in any order, because the
                    // handler only counts completions.
                    for (String url : imageurl) {
                        returnBitMap(url);
                    }
                } else {
                    //视频
                    dowloadVideo(bean.videoUrl);
                }

            }
            listBeanSel = bean;
            customizeDialog.dismiss();
        });
        customizeDialog.setContentView(view);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }

    /**
     * downloadTotal and downloadDone track the current run's progress. downloadRun only grows,
     * once per failed run.
     */
    int downloadTotal = 0, downloadDone = 0, downloadRun = 0;

    /**
     * Each URL is fetched on its own thread, into its own bitmap. Each message carries the run
     * number in arg1.
     */
    public void returnBitMap(final String url) {
        // The run number is captured before the thread starts. Its messages belong to the run that
        // launched them even if a later run begins.
        final int run = downloadRun;
        new Thread(() -> {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // After a malformed URL, the null check below sends a second 11. The handler drops
                // it, because the first 11 already advanced downloadRun.
                myHandler.sendMessage(myHandler.obtainMessage(11, run, 0));
            }
            try {
                if (!(myFileUrl != null)) {
                    myHandler.sendMessage(myHandler.obtainMessage(11, run, 0));
                    return;
                }
                pb.postInvalidate();
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // A picture that does not decode fails the run.
                myHandler.sendMessage(myHandler.obtainMessage(bitmap != null ? 12 : 11, run, 0, bitmap));
            } catch (IOException e) {
                e.printStackTrace();
                myHandler.sendMessage(myHandler.obtainMessage(11, run, 0));
            }
        }).start();
    }

    /**
     * Downloads one video through DownloadUtils, tagging its result messages with the run number
     * captured at the start. A finished video posts 10 directly, skipping the bitmap-save step; a
     * failed one posts 11. Per-percent progress is ignored.
     */
    private void dowloadVideo(String videoUrl) {
        final int run = downloadRun;
        DownloadUtils.downloadFile(getActivity(), videoUrl, new DownloadUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                myHandler.sendMessage(myHandler.obtainMessage(10, run, 0));
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                myHandler.sendMessage(myHandler.obtainMessage(11, run, 0));
            }
        });
    }

    @Override
    public void fenxiang(final FindListBean.DataBean.ListBean bean) {
        umPoint(getActivity(), "details_material_share");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.showquanfenxiang, null, false);
        Dialog dialog = CustomDialog.createDialog(getActivity(), view, Gravity.BOTTOM, true);
        RelativeLayout wechatfeiend = view.findViewById(R.id.findwechatfriend);
        RelativeLayout wechatquan = view.findViewById(R.id.findwechatquan);
        RelativeLayout findhaibao = view.findViewById(R.id.findhaibao);
        RelativeLayout findlianjie = view.findViewById(R.id.findlianjie);
        TextView tvLink = view.findViewById(R.id.tv_link);
        tvLink.setText("商品链接");
        //非商品隐藏海报和短链
        if (!bean.getBindType().equals(MaterialBindTypeEnum.GOODSDETAIL.getCode())
                || bean.getPrice() == null || bean.getOriginalPrice() == null) {
            findhaibao.setVisibility(View.GONE);
            findlianjie.setVisibility(View.GONE);
        } else {
            MultipleRequestsUtil.getYzxmActiveConfig(getActivity());
        }
        //获取链接
        if (bean.getBindType().equals(MaterialBindTypeEnum.LINKURL.getCode())) {
            //链接默认“精彩内容，点击查看详情”
            bean.setBindName("精彩内容，点击查看详情");
            // A link to the personal-coupon page gets the coupon title instead of the generic one.
            if(bean.getBindParameter().contains("https://mall.store.example/v2/coupon/personal")){
                bean.setBindName("免费领取优惠券");
            }
        } else if(bean.getBindType().equals(MaterialBindTypeEnum.COUPON.getCode())){
            //优惠券
            bean.setBindName("免费领取优惠券");
        }
        // Image fallback order for goods detail: shareImgUrl, then the first of imageUrl, then
        // bindImageUrl. For other types, bindImageUrl comes before the first of imageUrl.
        ShareHreadimage = bean.shareImgUrl;
        if (TextUtils.isEmpty(ShareHreadimage)) {
            if (bean.getBindType() != null && MaterialBindTypeEnum.GOODSDETAIL.getCode().equals(bean.getBindType())) {
                if (!StringUtils.isEmpty(bean.imageUrl)) {
                    ShareHreadimage = bean.imageUrl.split(",")[0];
                }
                //如果没有取商品的图标
                if (TextUtils.isEmpty(ShareHreadimage)) {
                    ShareHreadimage = bean.bindImageUrl;
                }
            } else {
                ShareHreadimage = bean.bindImageUrl;
                if (TextUtils.isEmpty(ShareHreadimage)) {
                    if (!StringUtils.isEmpty(bean.imageUrl)) {
                        ShareHreadimage = bean.imageUrl.split(",")[0];
                    }
                }
            }
        }
        // Both WeChat shares link to the material page for this discoverId, with the user id added
        // by addUserId.
        Sharelink =CommonUtils.addUserId(Constants.viewmhome+ "/activity/material/index?materialID=" + bean.discoverId, true);

        //点击微信好友
        wechatfeiend.setOnClickListener(view1 -> {
            umPoint(getActivity(), "details_material_share_wcf");
            upDataShare(bean);
            // Sharing runs off the UI thread. Each tap gets a new trace id, which is appended to a
            // copy of Sharelink.
            new Thread(() -> {
                String traceId = CommonUtils.getTraceId();
                String tempSharelink = CommonUtils.appendTraceId(Sharelink, traceId);
                // These fields sit in static state shared by the whole app, and all three are
                // filled before shareSave is called.
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = tempSharelink;
                CommonUtils.shareSave(getActivity());
                MacUtils.newshareOhter2(getActivity(), tempSharelink, ShareHreadimage, null, bean.discoverTitle, bean.discoverDesc, Wechat.NAME, () -> {
                });
            }).start();
            // The sheet closes right away; the share thread keeps running after it.
            dialog.dismiss();
        });

        //点击微信朋友圈
        wechatquan.setOnClickListener(view13 -> {
            umPoint(getActivity(), "details_material_share_wcof");
            upDataShare(bean);
            new Thread(() -> {
                String traceId = CommonUtils.getTraceId();
                String tempSharelink = CommonUtils.appendTraceId(Sharelink, traceId);
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFrindCircle;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = tempSharelink;
                CommonUtils.shareSave(getActivity());
                MacUtils.newshareOhter2(getActivity(), tempSharelink, ShareHreadimage, null, bean.discoverTitle, bean.discoverDesc, WechatMoments.NAME, () -> {
                });
            }).start();
            dialog.dismiss();
        });
        //点击海报
        findhaibao.setOnClickListener(view12 -> {
            umPoint(getActivity(), "details_material_share_poster");
            upDataShare(bean);
            //生成分享的海报
            MultipleRequestsUtil.getGoodsSpuInfo(getActivity(), bean.getBindParameter(), null, new RetrofitListener<NewGoodDetialBean>() {
                @Override
                public void onSuccess(NewGoodDetialBean bean) {
                    if (bean.status == CODE_200) {
                        // A flag counts as set when its string equals "0". The activity price is
                        // used only when both isActivity and isStart are "0".
                        boolean activity = "0".equals(bean.data.isActivity);
                        boolean start = (activity) && "0".equals(bean.data.isStart);
                        boolean yzxmGoods = CommonUtils.isYzxmGoods(bean);
                        String salesChannel = bean.data.salesChannel;
                        String spuId = bean.data.spuId + "";
                        String spuTitle = bean.data.spuTitle;
                        String copyUrl = CommonUtils.getGoodCopyUrl(spuId, bean.data.isMemberSpu);
                        // The poster image is the SPU's first picture, or an empty string when the
                        // list is null or empty.
                        String shareImg = (bean.data.imagesUrlArray != null && bean.data.imagesUrlArray.size() > 0) ? bean.data.imagesUrlArray.get(0) : "";
                        String price = PriceShowUtil.subZeroAndDot(bean.data.minPrice);
                        if (activity && start) {
                            price = PriceShowUtil.activityPrice(bean.data.minPriceActivity, bean.data.maxPriceActivity);
                        }
                        String originalPrice = PriceShowUtil.subZeroAndDot(bean.data.originalPriceMin);
                        String priceWhenUseCoupon = CommonUtils.getPriceWhenUseCoupon(bean.data);
                        ShareViewBean shareViewBean = new ShareViewBean();
                        ShareViewBean.ShareGoods shareGoods = new ShareViewBean.ShareGoods(spuId, shareImg, spuTitle, price, originalPrice, "");
                        shareGoods.priceWhenUseCoupon = priceWhenUseCoupon;
                        shareGoods.posterDTO = bean.data.posterDTO;
                        // An empty poster DTO is created when the reply has none, so the SPU's
                        // tags can still be attached.
                        if (shareGoods.posterDTO == null) {
                            shareGoods.posterDTO = new NewGoodDetialBean.DataBean.PosterDTOBean();
                        }
                        shareGoods.posterDTO.tags = bean.data.tags;
                        shareGoods.activityBean = new ShareViewBean.ActivityBean(activity, start,bean.data.activityStart,bean.data.activityEnd);
                        shareViewBean.setShareGoods(shareGoods);
                        shareViewBean.setShareImg(shareImg);
                        shareViewBean.setShareContent(spuTitle);
                        shareViewBean.setCopyUrl(copyUrl);
                        // The mini-program path for the poster carries the sharer's id and the SPU
                        // id.
                        String shareUrl = "pages/product/productDetail?userId=" + CommonUtils.getShareId(userSession) + "&spuId=" + spuId;
                        shareViewBean.setShareUrl(shareUrl);
                        PosterUtils.showPoster(getActivity(), shareViewBean,yzxmGoods,salesChannel, v -> {

                        });
                        dialog.dismiss();
                    } else {
                        openLogin(bean);
                    }
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }

                @Override
                public void closeRefresh() {
                }
            });
        });
        //点击分享链接

        findlianjie.setOnClickListener(view12 -> {
            umPoint(getActivity(), "details_material_share_cl");
            // getlink runs first and replaces ShareHreadimage. For goods detail, the card shows
            // bindImageUrl plus "", not the image chosen above.
            getlink(bean);
            upDataShare(bean);
            new Thread(() -> {
                String traceId = CommonUtils.getTraceId();
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                Constants.shareSaveDataBean.traceId = traceId;
                // Only goods-detail materials are shared here, and the sheet only shows this row
                // for them.
                if(MaterialBindTypeEnum.GOODSDETAIL.getCode().equals(bean.getBindType())){
                    String originalPath = CommonUtils.getGoodsMiniProgramPath(bean.getBindParameter(), traceId);
                    Constants.shareSaveDataBean.pagePath = originalPath;
                    CommonUtils.shareSave(getActivity());
                    boolean useWebpage = false;
                    MacUtils.goodMiniProgram(getActivity(), bean.getBindName() + "", ShareHreadimage, originalPath, useWebpage);
                }
            }).start();
        });

    }

    @Override
    public void follow(FindListBean.DataBean.ListBean bean) {
        umPoint(getActivity(), "details_material_follow");
        follow(true, bean);
    }

    @Override
    public void unfollow(FindListBean.DataBean.ListBean bean) {
        follow(false, bean);
    }

    /**
     * The local userId is the material author's id and shadows the field. On status 200, it posts
     * a MessageEvent coded 3, marks every item by the same author, and redraws the list.
     */
    private void follow(final boolean follow, final FindListBean.DataBean.ListBean bean) {
        final String userId = bean.getUserId() + "";
        MultipleRequestsUtil.userFollow(getActivity(), follow, userId, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.status == CODE_200) {
                    showToast(follow ? "关注成功" : "取消关注");
                    EventBus.getDefault().post(new MessageEvent(3, bean.getUserId(), follow));
                    // One author can own several materials, so every item with a matching id gets
                    // the new follow status.
                    for (FindListBean.DataBean.ListBean bean1 : goodslist) {
                        if (userId.equals(bean1.getUserId() + "")) {
                            bean1.setFollowStatus(follow ? 1 : 0);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (adapterRecycler != null) {
                        adapterRecycler.notifyDataSetChanged();
                    }
                } else {
                    openLogin(resultBean);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void closeRefresh() {
            }

        });
    }

    @Override
    public void jump(FindListBean.DataBean.ListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", bean.getBindParameter());
        umPoint(getActivity(), "details_material_link", map);
        //按绑定类型跳转：活动页面、商品详情、商品列表、外链、优惠券
        if (bean.getBindType().equals(MaterialBindTypeEnum.ACTIVITY.getCode())) {
            CommonUtils.goActivityPage(getActivity(), bean.getBindParameter());
        } else if (bean.getBindType().equals(MaterialBindTypeEnum.GOODSDETAIL.getCode())) {
            CommonUtils.goGoodsDetail(getActivity(), bean.getBindParameter(), null);
        } else if (bean.getBindType().equals(MaterialBindTypeEnum.GOODSLIST.getCode())) {
            CommonUtils.goGoodsSpuListOriginal(getActivity(), bean.getBindParameter(), null);
        } else if (bean.getBindType().equals(MaterialBindTypeEnum.LINKURL.getCode())) {
            if(bean.getBindParameter().contains("https://mall.store.example/v2/coupon/personal")){
                //跳转优惠券活动页
                CommonUtils.goReceiveDiscountAct(getActivity());
            } else {

                //跳转m版活动页
                String junpbindParam = bean.getBindParameter() + (bean.getBindParameter().contains("?") ? "&" : "?") + "userid=" + userId;
                CommonUtils.goToWeb(getActivity(), junpbindParam, "");
            }
        } else if(MaterialBindTypeEnum.COUPON.getCode().equals(bean.getBindType())){
            CommonUtils.goReceiveDiscountAct(getActivity());
        }

    }

    @Override
    public void delete(FindListBean.DataBean.ListBean bean) {
        Ddelete(bean);
    }

    /**
     * Asks for confirmation first; cancel does nothing and delete calls itemdelete.
     */
    private void Ddelete(FindListBean.DataBean.ListBean litBean) {
        CustomDialog.showDialog(getActivity(), getString(R.string.confirm_delete_dynamic), null,
                getString(R.string.cancel), getResources().getString(R.string.delete), view -> {
                },
                view -> itemdelete(litBean), false);
    }

    /**
     * Sends the material id in a one-element JSON array with a DELETE request. On status 200, it
     * removes the item from goodslist by equals, redraws the list and updates the empty view.
     */
    private void itemdelete(FindListBean.DataBean.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        RequestParams params = new RequestParams(Constants.FINDDELETE);
        //使用json方式向后台传值
        params.setAsJsonContent(true);
        List<String> bodyparam = new ArrayList();
        bodyparam.add(listBean.getDiscoverId() + "");
        params.setBodyContent(JSON.toJSONString(bodyparam));
        //添加请求头
        params.addHeader("token", CommonUtils.getToken(getActivity()));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(getActivity()));
        x.http().request(HttpMethod.DELETE, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("eeee", result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("status") == CODE_200) {
                        goodslist.remove(listBean);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (adapterRecycler != null) {
                            adapterRecycler.notifyDataSetChanged();
                        }
                        ListFinish();
                    }
                } catch (Exception e) {
                    // An unparsable or status-less reply is only logged; the item stays in the
                    // list.
                    DzqLogUtil.showLogE("eeee", e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 解决复用数据，数据更新完成后判断是否隐藏缺省页
     **/
    public void ListFinish() {
        if (layEmpty != null)
            layEmpty.setVisibility(goodslist.size() == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 下载完成后的提示弹窗
     **/
    private void SureXiazai() {
        // The handler can finish a run after the fragment has left its activity; in that case no
        // prompt is built.
        if (getActivity() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.find_xiazai, null, false);
        Dialog dialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true);
        LinearLayout L1 = view.findViewById(R.id.text_L1);
        // Each row mirrors a choice from the run that just ended. For that reason, this method
        // must read the flags before the handler resets them.
        L1.setVisibility(copyText ? View.VISIBLE : View.GONE);
        LinearLayout L2 = view.findViewById(R.id.text_L2);
        TextView textView1 = view.findViewById(R.id.title_1);
        if (!noLink) {
            textView1.setText("分享文案和商品链接已经复制，可直接粘贴");
        } else {
            textView1.setText("分享文案已经复制，可直接粘贴");
        }
        TextView textView2 = view.findViewById(R.id.title_2);
        if (!saveMedia) {
            L2.setVisibility(View.GONE);
        } else {
            L2.setVisibility(View.VISIBLE);
            textView2.setText((hasImg ? "素材图片" : "素材视频") + "已保存至您的相册");
        }
        // Both buttons open WeChat and record the download task for the material of the finished
        // run.
        view.findViewById(R.id.friend).setOnClickListener(view1 -> {
            CommonUtils.openWxApp(getActivity());
            addTaskRecord(listBeanSel.getDiscoverId() + "");
            dialog.dismiss();
        });
        view.findViewById(R.id.cricle).setOnClickListener(view12 -> {
            CommonUtils.openWxApp(getActivity());
            addTaskRecord(listBeanSel.getDiscoverId() + "");
            dialog.dismiss();
        });
    }

    //增加任务行为埋点
    private void addTaskRecord(String behavioralMaterialId) {
        Constants.isFront_live = false;
        SignInTaskUtils.addTaskRecord(getActivity(), TaskTypeEnum.DOWNLOAD_MATERIAL.getTaskName(), behavioralMaterialId, object -> {
            if (object instanceof AddTaskRecordBean) {
                AddTaskRecordBean bean = (AddTaskRecordBean) object;
                EventBus.getDefault().post(new MessageEvent(businessType, bean));
            }
        });
    }

    /**
     * 获取分享链接
     **/
    private void getlink(final FindListBean.DataBean.ListBean listBean) {
        //清空链接
        Sharelink = "";
        ShareHreadimage = "";
        if (MaterialBindTypeEnum.ACTIVITY.getCode().equals(listBean.getBindType())) {
            // The activity and goods-list links carry the sharer's id from the session, and so
            // does the coupon link below. The activity link carries it twice, as userid and as
            // shareUserid.
            Sharelink = Constants.viewmhome + "/activitiespage?typeId=" + listBean.getBindParameter() + "&userid=" + CommonUtils.getShareId(userSession)
                    + "&shareUserid=" + CommonUtils.getShareId(userSession);
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        } else if (MaterialBindTypeEnum.GOODSDETAIL.getCode().equals(listBean.getBindType())) {
            Sharelink = CommonUtils.getGoodCopyUrl(listBean.getBindParameter(), true);
            ShareHreadimage = listBean.getBindImageUrl() + "";
        } else if (MaterialBindTypeEnum.GOODSLIST.getCode().equals(listBean.getBindType())) {
            Sharelink = Constants.viewmhome + "/productlist?itemModuleId=" + listBean.getBindParameter() + "&lexing=1" + "&userid=" + CommonUtils.getShareId(userSession);
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        } else if (MaterialBindTypeEnum.LINKURL.getCode().equals(listBean.getBindType())) {
            Sharelink = listBean.getBindParameter();
            ShareHreadimage = listBean.getBindImageUrl() + "";
        } else if (MaterialBindTypeEnum.COUPON.getCode().equals(listBean.getBindType())) {
            Sharelink = Constants.viewmhome + "/coupon/personal?userid=" + CommonUtils.getShareId(userSession);
            ShareHreadimage = listBean.getBindImageUrl() + "";
        }
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_find_list;
    }

    @Override
    public void lazyLoad() {

    }
}
