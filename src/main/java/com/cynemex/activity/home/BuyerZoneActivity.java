/*
 * Shows the buyer-zone screen: a list of goods with a carousel banner as its header, which can be
 * refreshed by pulling and shared to WeChat. loadData sends a banner request and a list request
 * together, both reporting to this activity, and onSuccess tells the replies apart by their class.
 * The list reply replaces mList, and the banner reply fills the carousel and stores the data that
 * its click handler indexes into. Sharing first writes a trace id and page path into the shared
 * Constants.shareSaveDataBean. The friend option then sends a mini-program card, while the moments
 * option fetches a QR image, places it in a poster view and shares a snapshot of that view.
 */
package com.cynemex.activity.home;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynemex.R;
import com.cynemex.adapter.good.BuyerZoneAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.bean.BuyerZoneBean;
import com.cynemex.bean.CommendBean;
import com.cynemex.bean.SelectPageBanner;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.decoration.RecycleViewDivider;
import com.cynemex.view.AppShareView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 买手专区
 */
public class BuyerZoneActivity extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private SwipeRefreshLayout mRefreshLayout;
    private BuyerZoneAdapter adapter;
    /**
     * The adapter receives this same list through setNewData, and the item-click handler reads
     * from it by position.
     */
    private List<BuyerZoneBean.DataBean> mList = new ArrayList<>();
    private Banner banner;
    /**
     * Holds the latest banner reply, even one whose status is not 200, so the banner click handler
     * can map a carousel position back to its ad entry.
     */
    private SelectPageBanner selectPageBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_zone;
    }

    @Override
    protected void initEventAndData() {
        setTitle("买手专区");
        findViewById(R.id.share).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(getAntContext(), LinearLayoutManager.VERTICAL
                , DensityUtil.dip2px(this, 12), getResources().getColor(R.color.bg)));
        adapter = new BuyerZoneAdapter();
        // getHeadView also assigns the banner field, which onSuccess uses later, so the header
        // must be built before any response can arrive.
        adapter.setHeaderView(getHeadView(recyclerView));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Skips null entries so the detail screen is never opened without an spuId or spucode.
            if (mList.get(position) != null)
                CommonUtils.goGoodsDetail(this, mList.get(position).spuId,mList.get(position).spucode);
        });

        loadData();
    }

    //刷新
    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        return this::loadData;
    }

    private void loadData() {
        // The first load comes from initEventAndData rather than a swipe, so the spinner is
        // switched on by hand; a swipe has already set it to refreshing.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
        Map map = new HashMap();
        map.put("appType", "WXMA_MSSC");
        // The banner and list requests run together and may finish in either order, which is why
        // onSuccess checks the type of each reply.
        Controller2.getMyData(this, Constants.selectPageBanner, map, SelectPageBanner.class, this);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("channel", "YXSCXCX");
        Controller2.postMyData1(this, Constants.buyerZone, paramMap, BuyerZoneBean.class, this);
    }

    /**
     * 顶部轮播图
     */
    private View getHeadView(RecyclerView recyclerView) {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_home_item_banner, (ViewGroup) recyclerView
                .getParent(), false);
        banner = view.findViewById(R.id.mybanner);
        // Stays hidden until a banner reply with at least one image arrives.
        banner.setVisibility(View.GONE);
        //设置样式
        banner.setBannerStyle(1);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(3 * 1000);
        //设置点击事件
        banner.setOnBannerListener(position -> {
            // Guards the index because the carousel images and selectPageBanner.data can differ if
            // a newer reply has replaced the data.
            if (selectPageBanner != null && selectPageBanner.data != null && position < selectPageBanner
                    .data.size()) {
                CommendBean.DataBean.TempleDataListBean adListBean = selectPageBanner.data.get(position);
                ActivityHelper.advertisingToActivity(this, adListBean.getType(), adListBean.getTypeId());
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                // Sharing needs a login prompt to pass and a user session to exist; if either
                // fails, the method returns without opening the dialog.
                if (!isLoginPop()) {
                    return;
                }
                if (CommonUtils.getUserSession(this) == null) {return;}
                shareModel();
                break;
        }
    }

    protected void shareModel() {
        try {
            View inflate = View.inflate(this, R.layout.showquanfenxiang, null);
            Dialog dialog = CustomDialog.createDialog(this, inflate, Gravity.BOTTOM, true);
            // Hides the poster and link options, leaving only the friend and moments buttons,
            // which have handlers.
            dialog.findViewById(R.id.findhaibao).setVisibility(View.GONE);
            dialog.findViewById(R.id.findlianjie).setVisibility(View.GONE);
            dialog.findViewById(R.id.findwechatfriend).setOnClickListener(v -> {
                String traceId = CommonUtils.getTraceId();
                String path = CommonUtils.getBuyerZoneMiniProgramPath(traceId);
                Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                Constants.shareSaveDataBean.traceId = traceId;
                Constants.shareSaveDataBean.pagePath = path;
                CommonUtils.shareSave(this);
                // Sends a mini-program card with a bundled image and the traced page path, after
                // the share has been recorded.
                MacUtils.dingShareSmallRoutine(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_buyer_mini)
                        , "全球时刻,分享改变生活", "", path);
                dialog.dismiss();
            });
            dialog.findViewById(R.id.findwechatquan).setOnClickListener(v -> {
                // Passing 1 makes sharePoster record the share as moments rather than friend.
                sharePoster(1);
                dialog.dismiss();
            });
        } catch (Exception e) {
        }
    }

    private void sharePoster(int type) {
        final String traceId = CommonUtils.getTraceId();
        final String path = CommonUtils.getBuyerZoneMiniProgramPath(traceId);
        // A type of 0 maps to a friend share and any other value to moments.
        Constants.shareSaveDataBean.shareSaveEnum = type == 0 ? ShareSaveEnum.WXFriend : ShareSaveEnum.WXFrindCircle;
        Constants.shareSaveDataBean.traceId = traceId;
        Constants.shareSaveDataBean.pagePath = path;
        CommonUtils.shareSave(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The poster is laid out at a fixed 375×667 dp, converted to pixels, so the snapshot size
        // does not depend on the screen.
        int Mwidth = DensityUtil.dip2px(this, 375);
        int Mheight = DensityUtil.dip2px(this, 667);
        View viewShare = LayoutInflater.from(this).inflate(R.layout.buyer_zone_haibaoto, null, false);
        final ImageView view = viewShare.findViewById(R.id.erweima);
        // Uses the text after the first underscore as the QR id, so "ab_12" gives "12"; with no
        // underscore indexOf returns -1 and the whole trace id is used.
        getQRimg(view, type, viewShare, Mwidth, Mheight, traceId.substring(traceId.indexOf("_") + 1));
    }

    /**
     * 获取二维码图片
     */
    private void getQRimg(final ImageView view, final int type, final View viewShare, final int w, final int h, String id) {
        BuyerZoneActivity activity = this;
        MultipleRequestsUtil.getBuyerZoneQRimg(this, id, url -> {
            // An empty or null QR url stops the flow here, so nothing is shared.
            if (!TextUtils.isEmpty(url))
                Glide.with(activity).asBitmap().load(url).fitCenter().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        view.setImageBitmap(resource);
                        // viewShare is never attached to a window, so it must be measured and laid
                        // out by hand before it can be drawn into a bitmap.
                        AppShareView.layoutView(viewShare, w, h);
                        MacUtils.sharePicture(mActivity, SaveImageUtils.createViewBitmap(viewShare), type);
                    }
                });
        });
    }

    @Override
    public void onSuccess(Object info) {
        if (info instanceof BuyerZoneBean) {
            BuyerZoneBean bean = (BuyerZoneBean) info;
            if (bean.status == CODE_200) {
                // Clearing before adding replaces the list rather than appending, so an empty
                // reply empties the screen and also shows a toast.
                mList.clear();
                if (bean.data != null && bean.data.size() > 0) {
                    mList.addAll(bean.data);
                } else {
                    showToast("请求数据为空");
                }
                adapter.setNewData(mList);
            } else {
                // Any status other than 200 is passed to openLogin.
                openLogin(bean);
            }
        } else if (info instanceof SelectPageBanner) {
            selectPageBanner = (SelectPageBanner) info;
            if (null != selectPageBanner && selectPageBanner.status == CODE_200 && selectPageBanner.data !=
                    null) {
                List<String> bannerlist = new ArrayList<>();
                // Image urls are collected in the same order as data, so a carousel position also
                // indexes selectPageBanner.data.
                for (CommendBean.DataBean.TempleDataListBean bean : selectPageBanner.data) {
                    bannerlist.add(bean.getImageUrl());
                }
                if (bannerlist.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    // The height is set to 150 dp only when the banner has images to show.
                    layoutParams.height = DensityUtil.dip2px(this, 150);
                    banner.setLayoutParams(layoutParams);
                    banner.setImages(bannerlist);
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Errors only show a toast; stopping the spinner is left to closeRefresh.
        showToast(msg);
    }

    @Override
    public void closeRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

}
