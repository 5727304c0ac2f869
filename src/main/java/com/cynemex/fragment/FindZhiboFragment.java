/*
 * Hosts the live tab: a banner, a search box, a category tab strip over a ViewPager of child
 * lists, and a coloured band behind them whose height follows scrolling. initFgBaseView builds the
 * views and seeds the pager with a single "全部" entry. It then fires three requests (banner, share
 * switch, categories), whose replies arrive in onSuccess in any order and are told apart by type.
 * A banner reply with images switches the tabs to light colours and shortens the band from 142dp
 * to 120dp. onMoonEvent resizes the band from EventBus offsets, and the type 11 offsets come from
 * the child lists' scroll deltas.
 */
package com.cynemex.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynemex.R;
import com.cynemex.activity.live.FindSearchZhiboActivity;
import com.cynemex.adapter.ZhiboPagerAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.CommendBean;
import com.cynemex.bean.GetImTokenBean;
import com.cynemex.bean.LiveCategoryBean;
import com.cynemex.bean.SelectPageBanner;
import com.cynemex.bean.ShareSwitchBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoaderRound;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.view.CustomTabLayout;
import com.youth.banner.Banner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindZhiboFragment extends BaseFragment implements RetrofitListener, View.OnClickListener {

    private Intent intent;
    private GetImTokenBean Imbean;
    private List<LiveCategoryBean.DataBean> liveCategoryList = new ArrayList<>();
    private Banner banner;
    private View layBg;
    private CustomTabLayout mTabLayout;
    private FrameLayout laySearch;
    private SelectPageBanner selectPageBanner;
    /**
     * The layBg params object, changed in place and reapplied each time the band height changes.
     */
    private ViewGroup.LayoutParams layoutParams;//布局
    private ViewPager mViewPager;
    private ZhiboPagerAdapter mPagerAdapter;
    /**
     * Set only by a banner reply with at least one image; it selects which type-10 rule applies.
     */
    private boolean showBanner = false;

    private int laySearchBannerHeight;//从bannner底到searchbar顶部
    private int layMenuHeight;//;菜单高度
    private int laySearchHeight;// 输入框高度
    private int layBgHeight;//正方形区域高度
    /**
     * Running band height in px. It is capped at layBgHeight by type 11 but never floored, so it
     * can drop below zero while the applied height stays clamped.
     */
    private int curBgHeight;//正方形区域高度

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messag) {
        if (messag == null) {
            return;
        }
        // Type 10 carries a scroll offset in userId. With a banner (band 120dp), temp is 181 - 120
        // = 61dp. The band starts shrinking past 61dp and reaches 0 at 181dp, where the tabs
        // switch to the top colours. Negative heights are skipped. Without a banner the band is
        // 142dp minus the offset, floored at 0.
        if (messag.businessType == 10) {

            if (showBanner) {
                // isTop needs the offset to equal laySearchBannerHeight exactly; any other value,
                // including larger ones, gives the grey strip with dark and red text.
                boolean isTop = messag.userId == laySearchBannerHeight;
                mTabLayout.setBackgroundResource(isTop ? R.drawable.bg_ff2031_to_ff2063_shape : R.color.color_f5f5f5);
                mTabLayout.setTextColorId(isTop ? R.color.color_p70_fff : R.color.color_333, isTop ? R.color.white : R.color.color_red, true);
                int temp = laySearchBannerHeight - layBgHeight;
                if (messag.userId > temp) {
                    curBgHeight = layBgHeight - (messag.userId - temp);
                    if (curBgHeight >= 0) {
                        layoutParams.height = curBgHeight;
                        layBg.setLayoutParams(layoutParams);
                    }
                }
            } else {
                // Example: an offset of 50dp leaves 92dp of band, and any offset from 142dp up
                // leaves 0.
                curBgHeight = layBgHeight - messag.userId;
                layoutParams.height = Math.max(curBgHeight, 0);
                layBg.setLayoutParams(layoutParams);
            }
        } else if (messag.businessType == 11) {
            // Example with a 142dp band: a child scroll of +30dp gives 112dp. Scrolling up can
            // never grow it past layBgHeight, and the applied height never goes under the 44dp
            // menu height. Because curBgHeight itself is not floored, scrolling back up must first
            // make up any overshoot below 44dp before the band grows again.
            curBgHeight = curBgHeight - messag.userId;
            if (curBgHeight > layBgHeight) {
                curBgHeight = layBgHeight;
            }
            layoutParams.height = curBgHeight < layMenuHeight ? layMenuHeight : curBgHeight;
            layBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_search:
                //友盟统计
                umPoint(getActivity(), "find_search");
                // The search event is recorded before the search screen is opened.
                startActivity(new Intent(getActivity(), FindSearchZhiboActivity.class));
                break;
        }
    }

    @Override
    protected void initFgBaseView(View view) {
        // All band sizes are kept in px, converted from dp once here; the band starts at its full
        // 142dp.
        laySearchBannerHeight = DensityUtil.dip2px(getActivity(), 181);

        layMenuHeight = DensityUtil.dip2px(getActivity(), 44);
        laySearchHeight = DensityUtil.dip2px(getActivity(), 46);
        layBgHeight = DensityUtil.dip2px(getActivity(), 142);
        curBgHeight = layBgHeight;
        layBg = view.findViewById(R.id.lay_bg);
        layoutParams = layBg.getLayoutParams();

        banner = (Banner) view.findViewById(R.id.mybanner);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoaderRound(10));
        banner.isAutoPlay(false);
        banner.setOnBannerListener(index -> {
            // The index is checked against the banner data size, and the entry's type and typeId
            // choose the destination screen.
            if (selectPageBanner != null && selectPageBanner.data != null && index < selectPageBanner.data.size()) {
                CommendBean.DataBean.TempleDataListBean temple = selectPageBanner.data.get(index);
                String linkType = temple.getType();
                String productId = temple.getTypeId();
                ActivityHelper.advertisingToActivity(getContext(), linkType, productId);
            }
        });
        laySearch = (FrameLayout) view.findViewById(R.id.lay_search);
        laySearch.setOnClickListener(this);

        mTabLayout = (CustomTabLayout) view.findViewById(R.id.layout_menu);
        int itemMargin = 0;
        int itemPadingLeftRight = DensityUtil.dip2px(getActivity(), 13);
        int containerPadingLeftRight = DensityUtil.dip2px(getActivity(), 7);
        //默认值
        float textSize = 15;
        float textSizeSelect = 16;
        mTabLayout.setInnerLeftMargin(itemMargin);
        mTabLayout.setInnerRightMargin(itemMargin);
        mTabLayout.setItemInnerPaddingLeft(itemPadingLeftRight);
        mTabLayout.setItemInnerPaddingRight(itemPadingLeftRight);
        mTabLayout.setTextSize(textSize);
        mTabLayout.setTextSizeSelect(textSizeSelect);
        mTabLayout.setTextColorId(R.color.color_p70_fff, R.color.white);
        mTabLayout.getLayContent().setPadding(containerPadingLeftRight, 0, containerPadingLeftRight, 0);

        mViewPager = (ViewPager) view.findViewById(R.id.vp_home_content);
        // The "全部" entry with an empty key is selected by default and is always first; server
        // categories are appended after it.
        LiveCategoryBean.DataBean dataBean = new LiveCategoryBean.DataBean();
        dataBean.isSelect = true;
        dataBean.key = "";
        dataBean.name = "全部";
        liveCategoryList.add(dataBean);
        mPagerAdapter = new ZhiboPagerAdapter(getChildFragmentManager(), liveCategoryList);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        Map<String, String> parms = new HashMap<>();
        parms.put("appType", "LIVE");
        // The three requests are independent; onSuccess handles whichever reply comes back first.
        Controller2.getMyData(getActivity(), Constants.selectPageBanner, parms, SelectPageBanner.class, this);

        Controller2.getMyData(getActivity(), Constants.getShareSwitch, null, ShareSwitchBean.class, this);
        Controller2.getMyData(getActivity(), Constants.getLiveCategory, null, LiveCategoryBean.class, this);


        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionState = RongIMClient.getInstance().getCurrentConnectionStatus();
        // The IM connection state is only logged here; this does not connect.
        if (connectionState.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            // 当前连接成功。
            DzqLogUtil.showLogE("PlayBackVideoAct", "RongIMClient 已登录 ");

        } else {
            DzqLogUtil.showLogE("PlayBackVideoAct", "RongIMClient wei 登录 ");
        }
    }

    public void GetIM() {
        // The token reply reaches onSuccess, which stores it in Imbean and then calls ChatLogin,
        // so ChatLogin runs only after the token is set.
        Controller2.getMyData(getActivity(), Constants.ZHIBO_GETIMTOKEN, null, GetImTokenBean.class, this);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof GetImTokenBean) {
            Imbean = (GetImTokenBean) response;
            ChatLogin();
        } else if (response instanceof LiveCategoryBean) {
            LiveCategoryBean liveCategoryBean = (LiveCategoryBean) response;
            if (liveCategoryBean != null && liveCategoryBean.data != null && liveCategoryBean.data.size() > 0) {
                // Categories are appended after "全部", and the tabs are bound again to the grown
                // pager.
                liveCategoryList.addAll(liveCategoryBean.data);
                mPagerAdapter.setData(liveCategoryList);
                mTabLayout.setupWithViewPager(mViewPager);
                // With the offscreen limit equal to the page count, every category's child list
                // stays alive when its tab is swiped away.
                mViewPager.setOffscreenPageLimit(liveCategoryList.size());
            }
        } else if (response instanceof ShareSwitchBean) {
            ShareSwitchBean shareSwitchBean = (ShareSwitchBean) response;
            if (shareSwitchBean != null && shareSwitchBean.data != null) {
                // The server value is in seconds and is stored globally in ms, e.g. 5 becomes
                // 5000.
                Constants.DELAY_MILLIS = shareSwitchBean.data.iosGetTimeLiveshowRoom * 1000;
            }
        } else if (response instanceof SelectPageBanner) {
            selectPageBanner = (SelectPageBanner) response;
            // A non-200 status or null data changes nothing, and the banner keeps its current
            // visibility.
            if (selectPageBanner != null && selectPageBanner.status == CODE_200 && selectPageBanner.data != null) {
                List<String> images = new ArrayList<>();
                for (CommendBean.DataBean.TempleDataListBean temple : selectPageBanner.data) {
                    images.add(temple.getImageUrl());
                }
                if (images.size() > 0) {
                    banner.setImages(images);
                    banner.start();
                    banner.setVisibility(View.VISIBLE);
                    showBanner = true;
                    mTabLayout.setTextColorId(R.color.color_333, R.color.color_red, true);
                    mTabLayout.setBackgroundResource(R.color.color_f5f5f5);
                    // With a banner the band is 120dp, and it is reset to full height at once.
                    layBgHeight = DensityUtil.dip2px(getActivity(), 120);
                    curBgHeight = layBgHeight;
                    layoutParams.height = curBgHeight;
                    layBg.setLayoutParams(layoutParams);
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_findzhibo;
    }

    public void ChatLogin() {
        // Connects with the token from the last GetImTokenBean reply; all three callbacks only
        // log.
        RongIM.connect(Imbean.getData().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                DzqLogUtil.showLogE("TAG", "--onSuccess");
            }

            @Override
            public void onSuccess(String s) {
                DzqLogUtil.showLogE("TAG", "--onSuccess" + s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                DzqLogUtil.showLogE("TAG", "--onSuccess" + e);
            }
        });
    }

}
