/*
 * Shows the home "recommend" tab in two parts: a header of server-configured modules stacked in a
 * container, and a paged two-column goods list below it. loadData fetches the module list into
 * Home_DataList, and InnitView inflates one block per module in server order, choosing the layout
 * by templetId and wiring each tap to Point and Jump. getGood pages the goods into mList through
 * the fragment's own onSuccess/onError, with page and hasNextPage driving load-more. A flash-sale
 * module keeps its view in layWholeTimeSale; getSaleTabList and addSaleTab rebuild its time tabs,
 * which is re-checked on resume, on visibility and on EventBus messages. initFgBaseView must run
 * first, because getHeadView caches commend_L and every later callback writes into it or into
 * adapter.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.common.HomeEmptyActivity;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.adapter.LatticeListAdapter;
import com.cynemex.adapter.TransversListAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.adapter.good.SaleTabGoodAdapter;
import com.cynemex.base.ActivityHelper;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.CommendBean;
import com.cynemex.bean.FlashsaleNowBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.SaleTabBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ZhiboRoomInfoBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.enums.TemplateEnum;
import com.cynemex.enums.UserChannelEnum;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.provider.GlideImageLoader;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.HorizontalListView;
import com.cynemex.view.MyGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 主页-推荐
 */

public class CommendFragment extends com.cynemex.base.BaseFragment {
    /**
     * Gates the load-more listener. It is overwritten from each successful response that carries
     * data, and getGood1 resets it to true.
     */
    private boolean hasNextPage = true;
    /**
     * One-based page number sent as "page". The load-more listener increments it before
     * requesting, and it is decremented again when that request fails.
     */
    private int page = 1;
    /**
     * Backing list shared with adapter. After a page-1 load that returns goods, it holds one
     * header row (the guess_you_like title) followed by goods rows. Only goods rows have a
     * non-null t.
     */
    private List<HomeListBean> mList = new ArrayList<>();
    private ImageView gotop;
    private View layEmpty;
    private View layError;
    private RecyclerView mRecyclerView;
    private InterChangeSectionAdapter adapter;
    /**
     * Module definitions from the last successful GETCOMMEND response. Click lambdas built in
     * InnitView look entries up here by index at tap time, so they always read the current
     * contents.
     */
    private ArrayList<CommendBean.DataBean> Home_DataList = new ArrayList<>();
    /**
     * Scratch list of image URLs for the BANNER module currently being built. It is refilled just
     * before startBanner and emptied right after it.
     */
    private ArrayList<String> BannerimageUrl = new ArrayList<>();
    private Banner banner;
    /**
     * Container inside the list header. InnitView appends one inflated view per module to it, in
     * the order of Home_DataList.
     */
    private LinearLayout commend_L;
    /**
     * Lets the first onResume pass without refreshing the flash-sale tabs; later resumes refresh
     * them.
     */
    private boolean isFirstResume = true;
    /**
     * Each of these adapter fields is overwritten by every module of its template type, so only
     * the last one built stays referenced.
     */
    private TransversListAdapter Tadapter;
    private LatticeListAdapter Hadapter;
    private LatticeListAdapter Ladapter;
    private TransversListAdapter Aadapter;
    /**
     * Height of the item at adapter position 0, cached by getScollYDistance while that item is
     * first visible. It is added to the estimate once the list has scrolled past it.
     */
    private int distance = 0;
    /**
     * Rebuilt on every Point call; it holds only the showName entry of the last tracked tap.
     */
    private Map<String, Object> pointmap;
    ////限时抢购
    private View layWholeTimeSale;

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_home_commend;
    }

    @Override
    protected void initFgBaseView(View view) {
        // The error and empty layouts are switched by loadData's callbacks together with
        // commend_L, so at most one of the three is shown after a response.
        layError = view.findViewById(R.id.lay_error);
        layEmpty = view.findViewById(R.id.lay_empty);
        gotop = view.findViewById(R.id.gotop);
        // Jumps straight to the top and hides the button. The scroll listener shows it again once
        // the estimated offset passes the threshold.
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two-column grid. getScollYDistance casts this manager to LinearLayoutManager, which
        // works because GridLayoutManager extends it.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item spacing is given in pixels, converted from 12dp and 10dp for the current screen
        // density.
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        // Goods rows use the content layout and header rows (isHeader true) use the title layout,
        // both backed by the shared mList.
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title, mList);
        // getHeadView also caches commend_L as a side effect, so it has to run before any loadData
        // callback arrives.
        adapter.setHeaderView(getHeadView(mRecyclerView));

        mRecyclerView.setAdapter(adapter);
        // Only onScrolled is used here, to toggle the back-to-top button; paging is handled by the
        // adapter's own load-more listener below.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 2250 is compared against the estimate from getScollYDistance, which is in pixels
                // and not an exact scroll offset.
                if (getScollYDistance() > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });
        // Paging is gated by hasNextPage, so once the server reports no next page further
        // scroll-to-end events send no request.
        adapter.setOnLoadMoreListener(() -> {
            if (hasNextPage) {
                page++;
                getGood();
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The bounds and t checks skip header rows and stale positions. Only goods rows lead
            // to a detail page, keyed by their spuId.
            if (mList != null && position < mList.size() && mList.get(position).t != null) {
                CommonUtils.goGoodsDetail(mContext, mList.get(position).t.getSpuId() + "", null);
            }
        });

    }

    /**
     * Restarts paging from page 1. Because onSuccess clears mList when page is 1, the response
     * replaces the list instead of appending to it.
     */
    public void getGood1() {
        hasNextPage = true;
        page = 1;
        getGood();
    }

    /**
     * 获取推荐商品(分页)
     */
    public void getGood() {
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings. pageSize is not declared in this class; it comes from
        // the base fragment.
        map.put("page", "" + page);
        map.put("num", "" + pageSize);
        // Passing this as the listener routes the response into the fragment's onSuccess(Object)
        // and onError. onSuccess acts only when it receives a RecommendedGoodsBean.
        Controller2.getMyData(getActivity(), Constants.RECOMMENDED_FOR_MYSELF, map, RecommendedGoodsBean.class, this);
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        if (o instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean bean = (RecommendedGoodsBean) o;
            if (bean.status == CODE_200) {
                // On page 1 the old rows are dropped before the new ones are appended, so a
                // refresh never shows duplicates.
                if (page ==1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (bean.data != null) {
                    // Only updated when data is non-null. A response with null data keeps the
                    // previous flag.
                    hasNextPage = bean.data.hasNextPage;
                    if (bean.data.list !=null && bean.data.list.size()>0) {
                        if (page ==1) {
                            // The title row is added only on page 1 and only when that page has
                            // goods. An empty first page leaves the list with no header.
                            mList.add(new HomeListBean(true, mContext.getString(R.string.guess_you_like)));
                        }
                        for (int i = 0; i < bean.data.list.size(); i++) {
                            mList.add(new HomeListBean(bean.data.list.get(i)));
                        }
                        // The same mList instance is handed back each time, so the adapter always
                        // shows the full accumulated list.
                        adapter.setNewData(mList);
                    }
                }
                // Page 1 shows no load-more footer, so only later pages close it. Example: page 3
                // with hasNextPage false calls loadMoreComplete and then loadMoreEnd.
                if (page >1) {
                    adapter.loadMoreComplete();
                }
                if (!hasNextPage) {
                    adapter.loadMoreEnd();
                }
            } else {
                // A non-200 status is passed to openLogin, which receives the whole bean. A failed
                // load-more step rolls page back and closes its loading footer.
                openLogin(bean);
                if (page > 1) {
                    page--;
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        showToast(msg);
        // Closes any load-more spinner so the user can scroll to retry. page is rolled back so
        // the retry requests the same page.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
    }

    /**
     * Estimates the vertical scroll as position × first-visible-item height − that item's top +
     * distance. Example: position 5, height 300, top −100, distance 400 gives 1500 + 100 + 400 =
     * 2000, which is below 2250, so the button stays hidden.
     */
    public int getScollYDistance() {
        int position = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // If no item is visible this returns RecyclerView.NO_POSITION (−1). The view is then null,
        // the height is 0, and the method returns just distance.
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisibleChildView != null) {
            itemHeight = firstVisibleChildView.getHeight();
        }
        if (position == 0) {
            // While position 0 is on screen, its height is stored for use after it scrolls away,
            // and the estimate is simply −top.
            distance = itemHeight;
            return (position) * itemHeight - (firstVisibleChildView == null ? 0 : firstVisibleChildView.getTop());
        }
        // Assumes every item above the first visible one has that item's height, which is why the
        // result is only an estimate.
        return (position) * itemHeight - (firstVisibleChildView == null ? 0 : firstVisibleChildView.getTop()) + distance;
    }


    private View getHeadView(RecyclerView parent) {
        // The parent's parent is passed only so layout params resolve; attachToRoot is false, and
        // the adapter attaches the view as its header.
        View removeHead = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header_commend, (ViewGroup) parent.getParent(), false);
        commend_L = (LinearLayout) removeHead.findViewById(R.id.commend_L);

        return removeHead;
    }

    /**
     * Passes false so loadData empties commend_L before rebuilding, which avoids stacking a second
     * copy of every module. It then reloads goods from page 1.
     */
    @Override
    public void lazyLoad() {
        //加载数据
        loadData(false);
        getGood1();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        DzqLogUtil.showLogE("sssss", "isVisible = " + isVisible);
        // Once the first resume has passed and a tab list has been shown, becoming visible again
        // refreshes the flash-sale tabs in compare mode. That mode rebuilds them only if the
        // server data changed.
        if (isVisible) {
            if (!isFirstResume) {
                if(timeTabList!=null) {
                    getSaleTabList(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DzqLogUtil.showLogE("sssss", "onResume = " + isFirstResume);
        // The first resume only clears the flag. Later resumes re-check the flash-sale tabs in the
        // same compare mode as the visibility callback.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if(timeTabList!=null) {
                getSaleTabList(false);
            }
        }
    }

    /**
     * 获取models布局内容(矩阵广告)
     */
    private void loadData(boolean frist) {
        Controller2.postMyData1(getContext(), Constants.GETCOMMEND, null, CommendBean.class, new RetrofitListener<CommendBean>() {
            @Override
            public void onSuccess(CommendBean bean) {
                if (bean.status == CODE_200) {
                    // Cleared before refilling, so the index-based click lambdas match the rebuilt
                    // views.
                    Home_DataList.clear();
                    if (bean.data != null) {
                        Home_DataList.addAll(bean.data);
                        layEmpty.setVisibility(View.GONE);
                        layError.setVisibility(View.GONE);
                        commend_L.setVisibility(View.VISIBLE);
                        // Any earlier module views are removed before InnitView appends fresh
                        // ones.
                        if (!frist) {
                            commend_L.removeAllViews();
                        }
                        // The response can arrive after the fragment has detached. Without an
                        // activity, inflation is skipped; InnitView checks this again.
                        if (getActivity() != null) {
                            InnitView();
                        }

                    } else {
                        showToast("请求数据为空");
                        layEmpty.setVisibility(View.VISIBLE);
                        commend_L.setVisibility(View.GONE);
                        layError.setVisibility(View.GONE);
                    }

                } else {
                    showToast(R.string.request_error);
                    layEmpty.setVisibility(View.GONE);
                    commend_L.setVisibility(View.GONE);
                    layError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {
                showToast(R.string.server_error);
                layError.setVisibility(View.VISIBLE);
                commend_L.setVisibility(View.GONE);
                layEmpty.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param kind 1(轮播图list)2(非轮播图list,用于扩展)
     */
    private void Jump(ArrayList<CommendBean.DataBean> list, int kind, int position, int getPosition) {
        try {
            String type = "";
            String typeId = "";
            if (kind == 1) {
                CommendBean.DataBean.TempleDataListBean listBean = list.get(position).getTempleDataList().get(getPosition);
                type = listBean.getType();
                typeId = listBean.getTypeId();
                // These getPageName results are not used.
                listBean.getPageName();
            } else if (kind == 2) {
                CommendBean.DataBean.TempleData listBean = list.get(position).getTempleData();
                type = listBean.getType();
                typeId = listBean.getTypeId();
                listBean.getPageName();
            }
            DzqLogUtil.showLogE("dzq", "type() = " + type);
            DzqLogUtil.showLogE("dzq", "getTypeId () = " + typeId);
            // A second-level category with an empty typeId opens HomeEmptyActivity. Otherwise
            // typeId is posted on EventBus as MessageEvent type 5 for a subscriber to handle.
            if (type.equals(TemplateEnum.LEVEL_2_CATEGORY.type)) { // 二级分类列表页
                if (TextUtils.isEmpty(typeId)) {
                    CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                } else {
                    EventBus.getDefault().post(new MessageEvent(5, typeId));
                }
            } else if (type.equals(TemplateEnum.LIVE_ROOM.type)) { // 直播间
                // Live room: typeId is sent as roomId. The room-info request is made only after
                // the login check passes, and a missing id opens HomeEmptyActivity.
                if (!StringUtils.isEmpty(typeId)) {
                    if (isLoginPop()) {
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("roomId", typeId);
                        Controller2.getMyData(getActivity(), Constants.getLiveShowRoomForScan, paramsMap, ZhiboRoomInfoBean.class, new RetrofitListener<ZhiboRoomInfoBean>() {
                            @Override
                            public void onSuccess(ZhiboRoomInfoBean bean) {
                                if (bean != null && bean.getStatus() == CODE_200) {
                                    // With isYzxmChannel set, a room whose non-null channelCode
                                    // differs from the YZXM code is not opened. MessageEvent type
                                    // 2 is posted instead, the same event the LIVE branch posts.
                                    if (Constants.isYzxmChannel && bean.getData().channelCode != null && !bean.getData().channelCode.equals(UserChannelEnum.YZXM.getCode())) {
                                        EventBus.getDefault().post(new MessageEvent(2));
                                        return;
                                    }
                                    // Copies the room-info fields into the list-item bean that
                                    // PlayBackVideoAct receives as the "roomboby" extra.
                                    ZhiboVisiterListBean.DataBean.ListBean roomboby = new ZhiboVisiterListBean.DataBean.ListBean();
                                    roomboby.setCover(bean.getData().cover);
                                    roomboby.setHeadimgurl(bean.getData().getHeadimgurl());
                                    roomboby.setShopName(bean.getData().shopName);
                                    roomboby.setImId(bean.getData().getImId());
                                    roomboby.setId(bean.getData().getRoomId());
                                    roomboby.setLiveUserId(bean.getData().getLiveUserId());
                                    roomboby.setTitle(bean.getData().title);
                                    roomboby.setState(bean.getData().liveState);
                                    roomboby.setIfConcern(bean.getData().isIfConcern());
                                    roomboby.setAppointStart(bean.getData().appointStart);
                                    Intent intent = new Intent(getActivity(), PlayBackVideoAct.class);
                                    // liveState 2 plays rtmpplayURL. State 0 plays streamBackUrl,
                                    // or shows a toast when it is empty. Any other state does
                                    // nothing.
                                    if (bean.getData().liveState == 2) {
                                        intent.putExtra("stream_publish_url", bean.getData().rtmpplayURL);
                                        intent.putExtra("roomboby", roomboby);
                                        startActivity(intent);
                                    } else if (bean.getData().liveState == 0) {
                                        if (!TextUtils.isEmpty(bean.getData().streamBackUrl)) {
                                            intent.putExtra("stream_publish_url", bean.getData().streamBackUrl);
                                            intent.putExtra("roomboby", roomboby);
                                            startActivity(intent);
                                        } else {
                                            showToast("暂无回放");
                                        }
                                    }
                                } else {
                                    // A null bean or a non-200 status falls back to
                                    // HomeEmptyActivity, the same as a request error.
                                    CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                                }
                            }

                            @Override
                            public void closeRefresh() {

                            }

                            @Override
                            public void onError(String msg) {
                                CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                            }
                        });
                    }
                } else {
                    CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                }
            } else if (type.equals(TemplateEnum.LIVE.type)) { // 直播列表页
                // Live list: once logged in, posts MessageEvent type 2 for a subscriber to handle.
                if (isLoginPop()) {
                    EventBus.getDefault().post(new MessageEvent(2));
                }

            } else if (type.equals(TemplateEnum.SMALL_PROGRAM.type)) { // 小程序
                // typeId is passed unchanged as the target id to MacUtils.openWxMiniProgram, after
                // the login check. An empty typeId opens HomeEmptyActivity instead.
                if (!StringUtils.isEmpty(typeId)) {
                    if (isLoginPop()) {
                        MacUtils.openWxMiniProgram(getActivity(), typeId, "");
                    }
                } else {
                    CommonUtils.openActivity(getActivity(), HomeEmptyActivity.class, null);
                }
            } else {
                // All other types, including any not listed above, are resolved by ActivityHelper
                // from the type and typeId pair.
                ActivityHelper.advertisingToActivity(getContext(), type, typeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点统计
     *
     * @function umPoint
     */
    private void Point(ArrayList<CommendBean.DataBean> list, int position, String s) {
        // The event key s names the template, and showName carries the module's column name. Both
        // are sent through the base class umPoint.
        pointmap = new HashMap<>();
        pointmap.put("showName", list.get(position).getColumnName());
        umPoint(getActivity(), s, pointmap);
    }

    private void startBanner() {
        //Banner样式
        banner.setBannerStyle(1);
        //指示器位置
        banner.setIndicatorGravity(6);
        //设置banner图片加载方式
        banner.setImageLoader(new GlideImageLoader());
        //传入Imageurl
        banner.setImages(BannerimageUrl);
        //轮播间隔
        banner.setDelayTime(3000);
        //开始进行banner渲染
        banner.start();
        // Emptied once the banner is started. InnitView clears and refills it again for the next
        // BANNER module.
        BannerimageUrl.clear();
    }

    /**
     * 初始化View
     */
    private void InnitView() {
        // Can be reached from a response that arrives after detaching, when inflation would have
        // no context.
        if (getActivity() == null) {
            return;
        }
        // Each module adds at most one view, in server order. A templetId that matches no branch
        // adds nothing. Slot templates bind image k to templeDataList entry k and pass k to Jump.
        for (int i = 0; i < Home_DataList.size(); i++) {
            // lambdas below need an effectively final copy of the loop index
            final int index = i;
            //限时抢购
            if (Home_DataList.get(i).getTempletId().equals("WHOLE_TIME_SALE")) {
                // Only the last WHOLE_TIME_SALE module keeps its view in layWholeTimeSale, since
                // each call overwrites the field.
                addLayWholeTimeSale(i);
            } //banner图
            else if (Home_DataList.get(i).getTempletId().equals("BANNER")) {
                // URLs are collected in templeDataList order, so the banner position passed to the
                // listener is the same index Jump uses for that entry.
                BannerimageUrl.clear();
                for (int i1 = 0; i1 < Home_DataList.get(i).getTempleDataList().size(); i1++) {
                    BannerimageUrl.add(Home_DataList.get(i).getTempleDataList().get(i1).getImageUrl());
                }
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_banner, null, false);
                banner = (Banner) inflate.findViewById(R.id.mybanner);
                commend_L.addView(inflate);
                startBanner();
                // Each banner tap is logged through Point under "banner_carousel" and then
                // dispatched through Jump with kind 1 and the tapped position.
                banner.setOnBannerListener(position -> {
                    Point(Home_DataList, index, "banner_carousel");
                    Jump(Home_DataList, 1, index, position);
                });
            } //AAA
            else if (Home_DataList.get(i).getTempletId().equals("AAA")) {
                // One-slot template: the single image maps to entry 0.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_aaa, null, false);
                ImageView AAAImage1 = (ImageView) inflate.findViewById(R.id.AAA_image);
                AAAImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_AAA");
                    Jump(Home_DataList, 1, index, 0);
                });
                // Image loads are wrapped so that an entry missing from templeDataList leaves the
                // image empty instead of aborting the whole rebuild. The view is still added.
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(AAAImage1);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //BBB
            else if (Home_DataList.get(i).getTempletId().equals("BBB")) {
                // Two-slot template with entries 0 and 1. If entry 1 is missing, the throw happens
                // after image 1 has loaded, so only image 2 stays blank.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_bbb, null, false);
                ImageView BBBImage1 = (ImageView) inflate.findViewById(R.id.BBB_image1);
                ImageView BBBImage2 = (ImageView) inflate.findViewById(R.id.BBB_image2);
                BBBImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_BBB");
                    Jump(Home_DataList, 1, index, 0);
                });
                BBBImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_BBB");
                    Jump(Home_DataList, 1, index, 1);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(BBBImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(BBBImage2);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //CCC
            else if (Home_DataList.get(i).getTempletId().equals("CCC")) {
                // Three-slot template, entries 0 to 2. A tap on a slot with no entry is absorbed
                // by Jump's catch.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_ccc, null, false);
                ImageView CCCImage1 = (ImageView) inflate.findViewById(R.id.CCC_image1);
                CCCImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_CCC");
                    Jump(Home_DataList, 1, index, 0);
                });
                ImageView CCCImage2 = (ImageView) inflate.findViewById(R.id.CCC_image2);
                CCCImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_CCC");
                    Jump(Home_DataList, 1, index, 1);
                });
                ImageView CCCImage3 = (ImageView) inflate.findViewById(R.id.CCC_image3);
                CCCImage3.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_CCC");
                    Jump(Home_DataList, 1, index, 2);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(CCCImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(CCCImage2);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter()
                            .into(CCCImage3);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //DDD
            else if (Home_DataList.get(i).getTempletId().equals("DDD")) {
                // Five-slot template, entries 0 to 4. The loads run in order inside one try, so
                // the first missing entry leaves that image and all later ones blank.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_ddd, null, false);
                ImageView DDDImage1 = (ImageView) inflate.findViewById(R.id.DDD_image1);
                DDDImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_DDD");
                    Jump(Home_DataList, 1, index, 0);
                });
                ImageView DDDImage2 = (ImageView) inflate.findViewById(R.id.DDD_image2);
                DDDImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_DDD");
                    Jump(Home_DataList, 1, index, 1);
                });
                ImageView DDDImage3 = (ImageView) inflate.findViewById(R.id.DDD_image3);
                DDDImage3.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_DDD");
                    Jump(Home_DataList, 1, index, 2);
                });
                ImageView DDDImage4 = (ImageView) inflate.findViewById(R.id.DDD_image4);
                DDDImage4.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_DDD");
                    Jump(Home_DataList, 1, index, 3);
                });
                ImageView DDDImage5 = (ImageView) inflate.findViewById(R.id.DDD_image5);
                DDDImage5.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_DDD");
                    Jump(Home_DataList, 1, index, 4);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(DDDImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(DDDImage2);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter()
                            .into(DDDImage3);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(3).getImageUrl()).fitCenter()
                            .into(DDDImage4);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(4).getImageUrl()).fitCenter()
                            .into(DDDImage5);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //EEE
            else if (Home_DataList.get(i).getTempletId().equals("EEE")) {
                // Three-slot template, entries 0 to 2. Unlike the other slot blocks, a load
                // failure here is logged.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_eee, null, false);
                ImageView EEEImage1 = (ImageView) inflate.findViewById(R.id.EEE_image1);
                EEEImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_EEE");
                    Jump(Home_DataList, 1, index, 0);
                });
                ImageView EEEImage2 = (ImageView) inflate.findViewById(R.id.EEE_image2);
                EEEImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_EEE");
                    Jump(Home_DataList, 1, index, 1);
                });
                ImageView EEEImage3 = (ImageView) inflate.findViewById(R.id.EEE_image3);
                EEEImage3.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_EEE");
                    Jump(Home_DataList, 1, index, 2);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(EEEImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(EEEImage2);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter()
                            .into(EEEImage3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commend_L.addView(inflate);
            } //FFF
            else if (Home_DataList.get(i).getTempletId().equals("FFF")) {
                // Four-slot template, entries 0 to 3, with the same ordered, all-in-one-try
                // loading.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_fff, null, false);
                ImageView FFFImage1 = (ImageView) inflate.findViewById(R.id.FFF_image1);
                FFFImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_FFF");
                    Jump(Home_DataList, 1, index, 0);
                });
                ImageView FFFImage2 = (ImageView) inflate.findViewById(R.id.FFF_image2);
                FFFImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_FFF");
                    Jump(Home_DataList, 1, index, 1);
                });
                ImageView FFFImage3 = (ImageView) inflate.findViewById(R.id.FFF_image3);
                FFFImage3.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_FFF");
                    Jump(Home_DataList, 1, index, 2);
                });
                ImageView FFFImage4 = (ImageView) inflate.findViewById(R.id.FFF_image4);
                FFFImage4.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_FFF");
                    Jump(Home_DataList, 1, index, 3);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(FFFImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(FFFImage2);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter()
                            .into(FFFImage3);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(3).getImageUrl()).fitCenter()
                            .into(FFFImage4);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //GGG
            else if (Home_DataList.get(i).getTempletId().equals("GGG")) {
                // Five-slot template, entries 0 to 4, built like DDD but tracked under its own
                // event key.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_ggg, null, false);
                ImageView GGGImage1 = (ImageView) inflate.findViewById(R.id.GGG_image1);
                GGGImage1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_GGG");
                    Jump(Home_DataList, 1, index, 0);
                });
                ImageView GGGImage2 = (ImageView) inflate.findViewById(R.id.GGG_image2);
                GGGImage2.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_GGG");
                    Jump(Home_DataList, 1, index, 1);
                });
                ImageView GGGImage3 = (ImageView) inflate.findViewById(R.id.GGG_image3);
                GGGImage3.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_GGG");
                    Jump(Home_DataList, 1, index, 2);
                });
                ImageView GGGImage4 = (ImageView) inflate.findViewById(R.id.GGG_image4);
                GGGImage4.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_GGG");
                    Jump(Home_DataList, 1, index, 3);
                });
                ImageView GGGImage5 = (ImageView) inflate.findViewById(R.id.GGG_image5);
                GGGImage5.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_GGG");
                    Jump(Home_DataList, 1, index, 4);
                });
                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(0).getImageUrl()).fitCenter()
                            .into(GGGImage1);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(1).getImageUrl()).fitCenter()
                            .into(GGGImage2);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(2).getImageUrl()).fitCenter()
                            .into(GGGImage3);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(3).getImageUrl()).fitCenter()
                            .into(GGGImage4);
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleDataList().get(4).getImageUrl()).fitCenter()
                            .into(GGGImage5);
                } catch (Exception e) {
                }
                commend_L.addView(inflate);
            } //TRANSVERS_LIST
            else if (Home_DataList.get(i).getTempletId().equals("TRANSVERS_LIST")) {
                // Horizontal goods row under a single image. The image goes through Jump with kind
                // 2, so the 3 passed in is ignored. A goods tap opens the detail page of
                // goodsList[position].
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_transvers_list, null, false);
                ImageView TRLIST_Image1 = (ImageView) inflate.findViewById(R.id.transvers_image);
                HorizontalListView transverHlist = (HorizontalListView) inflate.findViewById(R.id.transver_hlist);
                // No adapter is set when goodsList is null, so the row stays empty and its item
                // listener never fires.
                if (Home_DataList.get(i).getTempleData().getGoodsList() != null) {
                    Tadapter = new TransversListAdapter(getActivity(), Home_DataList.get(i).getTempleData().getGoodsList());
                    transverHlist.setAdapter(Tadapter);
                }
                TRLIST_Image1.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_TRANSVERS_LIST");
                    Jump(Home_DataList, 2, index, 3);
                });
                transverHlist.setOnItemClickListener((parent, view, position, id) -> {
                    Point(Home_DataList, index, "home_template_TRANSVERS_LIST");
                    CommonUtils.goGoodsDetail(mContext, Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId() + "", null);
                });

                try {
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter()
                            .into(TRLIST_Image1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commend_L.addView(inflate);
            } //HOT_BRAND
            else if (Home_DataList.get(i).getTempletId().equals("HOT_BRAND")) {
                // Hot-brand grid. The image tap uses Jump kind 2, and a grid tap opens that goods
                // item. This image load has no try around it.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_hot_brand, null, false);
                ImageView HOTBRAND_Image = (ImageView) inflate.findViewById(R.id.hot_brand_image1);
                MyGridView HOTBRAND_Hlist = (MyGridView) inflate.findViewById(R.id.mygridviiew);
                if (Home_DataList.get(i).getTempleData().getGoodsList() != null) {
                    Hadapter = new LatticeListAdapter(getActivity(), Home_DataList.get(i).getTempleData().getGoodsList());
                    HOTBRAND_Hlist.setAdapter(Hadapter);
                }
                HOTBRAND_Image.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_HOT_BRAND");
                    Jump(Home_DataList, 2, index, 3);
                });
                HOTBRAND_Hlist.setOnItemClickListener((parent, view, position, id) -> {
                    Point(Home_DataList, index, "home_template_HOT_BRAND");
                    CommonUtils.goGoodsDetail(mContext, Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId() + "", null);
                });
                Glide.with(getActivity())
                        .load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter()
                        .into(HOTBRAND_Image);
                commend_L.addView(inflate);
            } //LANTTICE_LIST
            else if (Home_DataList.get(i).getTempletId().equals("LATTICE_LIST")) {
                // Title text comes from the module's showName.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_lanttice_list, null, false);
                TextView landtice_text = (TextView) inflate.findViewById(R.id.lanttice_title);
                RelativeLayout Landtice_R = (RelativeLayout) inflate.findViewById(R.id.title_R);
                landtice_text.setText(Home_DataList.get(i).getShowName());
                TextView morre_text = (TextView) inflate.findViewById(R.id.more_text);
                morre_text.setOnClickListener(v1 -> {

                });

                ImageView LANTTICE_Image = (ImageView) inflate.findViewById(R.id.Lan_image1);
                MyGridView LANTTICE_Hlist = (MyGridView) inflate.findViewById(R.id.mygridviiew);
                // Here the image is loaded only when goodsList is non-null, so a module without
                // goods shows no image, though the image still responds to taps through Jump kind
                // 2.
                if (Home_DataList.get(i).getTempleData().getGoodsList() != null) {
                    Ladapter = new LatticeListAdapter(getActivity(), Home_DataList.get(i).getTempleData().getGoodsList());
                    Glide.with(getActivity())
                            .load(Home_DataList.get(i).getTempleData().getImageUrl()).fitCenter()
                            .into(LANTTICE_Image);
                    LANTTICE_Hlist.setAdapter(Ladapter);
                }
                LANTTICE_Image.setOnClickListener(v -> {
                    Point(Home_DataList, index, "home_template_LATTICE_LIST");
                    Jump(Home_DataList, 2, index, 3);
                });
                LANTTICE_Hlist.setOnItemClickListener((parent, view, position, id) -> {
                    Point(Home_DataList, index, "home_template_LATTICE_LIST");
                    CommonUtils.goGoodsDetail(mContext, Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId() + "", null);
                });
                commend_L.addView(inflate);
            } //ANY_TIME_SALE
            else if (Home_DataList.get(i).getTempletId().equals("ANY_TIME_SALE")) {
                // Horizontal goods row with no header image. Taps open the goods detail page
                // without a Point call.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_buy_limit_list, null, false);
                TextView morre_text = (TextView) inflate.findViewById(R.id.more_text);
                morre_text.setOnClickListener(v1 -> {

                });
                HorizontalListView HList = (HorizontalListView) inflate.findViewById(R.id.hlist);
                if (Home_DataList.get(i).getTempleData().getGoodsList() != null) {
                    Aadapter = new TransversListAdapter(getActivity(), Home_DataList.get(i).getTempleData().getGoodsList());
                    HList.setAdapter(Aadapter);
                }
                HList.setOnItemClickListener((parent, view, position, id) -> CommonUtils.goGoodsDetail(mContext, Home_DataList.get(index).getTempleData().getGoodsList().get(position).getSpuId() + "", null));
                commend_L.addView(inflate);
            }
        }

    }

    /*
     *限时抢购
     * */
    private void addLayWholeTimeSale(int i) {
        // Added hidden, at the current end of commend_L, so the block keeps its module order. It
        // becomes visible only after getSaleTabList gets at least one tab.
        layWholeTimeSale = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_item_whole_time_sale, null, false);
        layWholeTimeSale.setVisibility(View.GONE);
        commend_L.addView(layWholeTimeSale);
        // isFirst true renders the tabs without comparing them to earlier data.
        getSaleTabList(true);
    }

    /**
     * Tab list last rendered. It stays null until the first successful fetch, and resume,
     * visibility and event refreshes skip when it is null.
     */
    private List<SaleTabBean.DataBean> timeTabList;

    /**
     * With isFirst, the tabs are always rendered. Otherwise a rebuild happens when the sizes
     * differ, or when an index whose old and new time are both non-null has a different time or
     * activityStart. A failed or empty response hides the block, and an error changes nothing.
     */
    private void getSaleTabList( boolean isFirst) {
        if(layWholeTimeSale==null){
            return;
        }
        Controller2.postMyData1(getContext(), Constants.saleTab, null, SaleTabBean.class, new RetrofitListener<SaleTabBean>() {
            @Override
            public void onSuccess(SaleTabBean bean) {
                if (bean.status == CODE_200 && bean.data != null && bean.data.size() > 0) {
                    layWholeTimeSale.setVisibility(View.VISIBLE);
                    if(isFirst){
                        timeTabList=bean.data;
                        addSaleTab(bean.data);
                    }else{
                        int newSize = bean.data.size();
                        if(timeTabList!=null ) {
                            boolean refresh=true;
                            // Example: old and new both hold 3 tabs and only the second has a new
                            // activityStart, so refresh becomes true. If every pair matches, or
                            // each differing pair has a null time, nothing is rebuilt.
                            if (timeTabList.size() == newSize) {
                                refresh = false;
                                for (int i = 0; i < newSize; i++) {
                                    SaleTabBean.DataBean oldDataBean = timeTabList.get(i);
                                    SaleTabBean.DataBean newDataBean = bean.data.get(i);
                                    if (oldDataBean.time != null && newDataBean.time != null
                                            && (!oldDataBean.time.equals(newDataBean.time) || oldDataBean.activityStart != newDataBean.activityStart)) {
                                        refresh = true;
                                        break;
                                    }
                                }
                            }
                            DzqLogUtil.showLogE("dzq","refresh = "+refresh);
                            if(refresh){
                                timeTabList=bean.data;
                                addSaleTab(bean.data);
                            }
                        }
                    }
                } else {
                    layWholeTimeSale.setVisibility(View.GONE);
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void addSaleTab(List<SaleTabBean.DataBean> dataList) {
        // Defaults to the first tab. The last entry with a non-empty time and checked true
        // overrides it, so the caller's size > 0 check keeps get(0) in range.
        SaleTabBean.DataBean checkedDataBean = dataList.get(0);
        for (SaleTabBean.DataBean dataBean : dataList) {
            if (!TextUtils.isEmpty(dataBean.time)) {
                if (dataBean.checked) {
                    checkedDataBean = dataBean;
                }
                // YTD gets fixed title and status text. TD and TMR titles are activityStart
                // formatted as HH:mm. TD status text depends on status 0, 1 or 2, and other TD
                // statuses leave desc unchanged. Entries with an empty time keep the title and
                // desc they arrived with.
                if (dataBean.time.equals("YTD")) {
                    dataBean.title = "昨日精选";
                    dataBean.desc = "已开抢";
                } else if (dataBean.time.equals("TD")) {
                    dataBean.title = TimeUtlis.timeFormat("HH:mm", dataBean.activityStart);
                    if(dataBean.status==0){
                        dataBean.desc = "即将开抢";
                    }else if(dataBean.status==1){
                        dataBean.desc = "已开抢";
                    }else if(dataBean.status==2){
                        dataBean.desc = "抢购中";
                    }
                } else if (dataBean.time.equals("TMR")) {
                    dataBean.title = TimeUtlis.timeFormat("HH:mm", dataBean.activityStart);
                    dataBean.desc = "明日预告";
                }
            }

        }

        TabLayout tabTimeSale = layWholeTimeSale.findViewById(R.id.tab_time_sale);
        ImageView ivTimeSale = layWholeTimeSale.findViewById(R.id.iv_time_sale);
        RecyclerView recycGoods = layWholeTimeSale.findViewById(R.id.recyc_goods);
        View laySeeMore = layWholeTimeSale.findViewById(R.id.lay_see_more);
        // A new goods adapter is created on every rebuild, and the tab listener captures it
        // together with the views looked up above.
        SaleTabGoodAdapter adapter = new SaleTabGoodAdapter();
        recycGoods.setAdapter(adapter);
        tabTimeSale.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DzqLogUtil.showLogE("dzq---", "onTabSelected");
                addLayWholeTimeSaleGoods(tab, dataList.get(tab.getPosition()), ivTimeSale, adapter, recycGoods, laySeeMore);
                final TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                final  TextView tvDesc =  tab.getCustomView().findViewById(R.id.tv_desc);
                tvTitle.setSelected(true);
                tvDesc.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                DzqLogUtil.showLogE("dzq---", "onTabUnselected");
                final TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
                final  TextView tvDesc =  tab.getCustomView().findViewById(R.id.tv_desc);
                tvTitle.setSelected(false);
                tvDesc.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                DzqLogUtil.showLogE("dzq---", "onTabReselected");
            }
        });

        // Starts from the screen width minus 16dp. Measured widths are subtracted from it below,
        // and what is left becomes padding shared between the tabs.
        int totalWith = TDevice.getScreenWidth() - TDevice.dp2px(16);
        tabTimeSale.removeAllTabs();
        smooth = 0;
        boolean tabBig = true;
        int selectIndex = 0;
        for (int i = 0; i < dataList.size(); i++) {
            SaleTabBean.DataBean dataBean = dataList.get(i);
            TabLayout.Tab tab = tabTimeSale.newTab();
            // The custom view is set before addTab, because the selection callback that addTab can
            // trigger reads tv_title and tv_desc from it.
            tab.setCustomView(R.layout.lay_item_whole_time_sale);
            tabTimeSale.addTab(tab, (checkedDataBean != null && checkedDataBean == dataBean));
            View view = tab.getCustomView();
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            tvTitle.setText(dataBean.title);
            tvDesc.setText(dataBean.desc);
            if (dataBean.time != null && dataBean.time.equals("YTD")) {
                tvTitle.setTextSize(14);
            }
            // UNSPECIFIED specs give each tab's natural width before any padding is added.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int tabWith = view.getMeasuredWidth();
            // Only the first four tabs count fully and the fifth counts half, so the spacing is
            // sized for four and a half tabs on screen. smooth adds the same widths up to and
            // including the checked tab.
            if (i < 4) {
                totalWith = totalWith - tabWith;
                if (tabBig) {
                    smooth = smooth + tabWith;
                }
            } else if (i == 4) {
                totalWith = totalWith - tabWith/2;
                if (tabBig) {
                    smooth = smooth + tabWith/2;
                }
            }
            if (checkedDataBean != null && checkedDataBean == dataBean) {
                tabBig = false;
                selectIndex = i;
            }
        }
        int padding ;
        int count = tabTimeSale.getTabCount();
        // Up to four tabs: the remaining width is split over two sides per tab. Example: 1032px
        // left after margins and four tabs of 200px leaves 232, so the padding is 232 / 4 / 2 =
        // 29. More than four: the rest is split into 9 sides, two for each of the 4.5 counted
        // tabs.
        if (count <= 4) {
            padding=  totalWith / count/2;
        }else{
            padding= totalWith / 9;
        }
        for (int i = 0; i < count; i++) {
            // A single tab gets no right padding.
            tabTimeSale.getTabAt(i).getCustomView().setPadding(padding, 0, count==1?0:padding, 0);
        }
        // The strip scrolls only when the checked tab sits past the first four. Example: tabs of
        // 200px, padding 20, selectIndex 5, half-screen 540px and 8dp as 24px gives 900 + 20 × 11
        // − 516 = 604. The 200 ms delay lets the new tabs lay out first.
        if(selectIndex>3){
           smooth = smooth+ padding*(selectIndex*2+1) - (TDevice.getScreenWidth()/2-TDevice.dp2px(8));
            DzqLogUtil.showLogE("sssss", "smooth--" + smooth);
            layWholeTimeSale.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabTimeSale.scrollTo(smooth, 0);
                }
            }, 200);
        }

        recycGoods.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Item animations are off, so refreshed goods lists do not animate when a tab switch
        // replaces them.
        recycGoods.setItemAnimator(null);
        recycGoods.setLayoutManager(manager);

    }
    /**
     * Written by addSaleTab and read later by the delayed scroll runnable, so a rebuild that runs
     * in between changes where the earlier runnable scrolls to.
     */
    private int smooth = 0;

    /**
     * Fetches the goods for one time tab, sending time and timeNode only when present. The
     * response sets the promo image, the goods list, the buy-now mode, and the see-more link.
     * Errors are ignored, so the previous content stays.
     */
    private void addLayWholeTimeSaleGoods(TabLayout.Tab tab, SaleTabBean.DataBean dataBean, ImageView ivTimeSale, SaleTabGoodAdapter adapter, RecyclerView recycGoods, View laySeeMore) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(dataBean.time)) {
            map.put("time", dataBean.time);
        }
        if(dataBean.timeNode !=null){
            map.put("timeNode", ""+dataBean.timeNode);
        }

        // Set again on every tab selection, and opens the tapped goods item's detail page by
        // spuId.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (adapter.getItem(position) != null) {
                CommonUtils.goGoodsDetail(getContext(), "" + adapter.getItem(position).spuId, null);
            }
        });

        RetrofitListener<FlashsaleNowBean> listener = new RetrofitListener<FlashsaleNowBean>() {
            @Override
            public void onSuccess(FlashsaleNowBean bean) {
                if (bean.status == CODE_200 && bean.data != null) {
                    if(TextUtils.isEmpty(bean.data.image)){
                        ivTimeSale.setVisibility(View.GONE);
                    }else {
                        try {
                            // image is a JSON string with type, typeId and imageUrl. Malformed
                            // JSON or a missing key throws JSONException and hides the image.
                            JSONObject jsonObject = new JSONObject(bean.data.image);
                            String type = jsonObject.getString("type");
                            String typeId = jsonObject.getString("typeId");
                            String imageUrl = jsonObject.getString("imageUrl");
                            ivTimeSale.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                Glide.with(getContext()).load(imageUrl).into(ivTimeSale);
                            } else {
                                ivTimeSale.setImageResource(R.mipmap.ic_load_default_h);
                            }
                            // Tapping the promo image resolves its type and typeId through
                            // ActivityHelper, the same way Jump handles unlisted types.
                            ivTimeSale.setOnClickListener(v -> {
                                ActivityHelper.advertisingToActivity(getContext(), type, typeId);
                            });
                        } catch (JSONException e) {
                            ivTimeSale.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                    List<FlashsaleNowBean.DataBeanX.DataBean> dataBeans = new ArrayList<>();
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        dataBeans.addAll(bean.data.data);
                        recycGoods.setVisibility(View.VISIBLE);
                    } else {
                        recycGoods.setVisibility(View.GONE);
                    }
                    // Goods are shown in buy-now mode only when the response's own status is 1.
                    adapter.setBuyNow(bean.data.status == 1);
                    adapter.setNewData(dataBeans);
                    // A tab listed as status 0 whose response status is already non-zero gets its
                    // status text changed on the spot, without a full tab rebuild.
                    if(dataBean.status == 0){
                        if(bean.data.status!=0){
                            TextView tvDesc = tab.getCustomView().findViewById(R.id.tv_desc);
                            tvDesc.setText("抢购中");
                        }
                    }
                    // See-more appears only when exactly 10 goods came back. It opens the
                    // more-flash-sale page with the same time and timeNode filters as this
                    // request.
                    laySeeMore.setVisibility(dataBeans.size() != 10 ? View.GONE : View.VISIBLE);
                    laySeeMore.setOnClickListener(view -> {
                        SerializableMap bundle = new SerializableMap();
                        Map<String, String> filterParams = new HashMap<>();
                        if (!TextUtils.isEmpty(dataBean.time)) {
                            filterParams.put("time", dataBean.time);
                        }
                        if(dataBean.timeNode !=null){
                            filterParams.put("timeNode", ""+dataBean.timeNode);
                        }
                        bundle.setMap(filterParams);
                        CommonUtils.goNewSecondaryPageAct(getActivity(), Constants.getMoreFlashsale, bundle, null, false, "");
                    });
                }
            }

            @Override
            public void closeRefresh() {
            }

            @Override
            public void onError(String msg) {

            }
        };
        Controller2.getMyData(getContext(), Constants.flashsaleNow, map, FlashsaleNowBean.class, listener);

    }

    //显示GGG弹层
    private void showGGG() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_ggg_dialog, null, false);
        // Tapping anywhere on the dialog's content dismisses it.
        Dialog dialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true);
        view.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Passes true because commend_L is still empty on first visibility, so removeAllViews is
        // skipped before building. Goods then load from page 1.
        loadData(true);
        getGood1();
    }

    @Override
    public void onMoonEvent(MessageEvent event) {
        super.onMoonEvent(event);
        if(event==null){
            return;
        }
        // Type 20 re-checks the flash-sale tabs in compare mode, and getSaleTabList returns early
        // if the block has not been built.
        if(event.businessType== 20){
            DzqLogUtil.showLogE("dzq","MessageEvent.SWITCH_TAB_HOME--");
            getSaleTabList(false);
        }else if (event.businessType == MessageEvent.APP_LOGIN) { //登录
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            // Login restarts goods paging from page 1.
            getGood1();
        } else if (event.businessType == MessageEvent.APP_LOGOUT) { //退出
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
            // Logout clears only rebateAmount on goods rows and redraws them, without a new
            // request.
            if (mList != null && mList.size() > 0) {
                for (HomeListBean listBean : mList) {
                    if (!listBean.isHeader && listBean.t != null) {
                        listBean.t.rebateAmount = null;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
