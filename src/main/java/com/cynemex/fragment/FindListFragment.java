/*
 * Shows a paged, pull-to-refresh feed from the FIND_LIST endpoint with discover type RECOMMEND,
 * under a header that holds a search entry and two horizontal rows of recommended users fetched
 * from a second endpoint. lazyLoad starts both requests. A list response is merged into the
 * inherited goodslist, then a Handler message updates the has-next-page flag and switches between
 * the empty view and the list. Load-more, pull-to-refresh and login events share the refresh flag,
 * which decides whether a response replaces or extends the list, and the page counter, which is
 * rolled back when a load-more fails. Follow actions and EventBus follow events update follow
 * state in the header rows and the feed in place, and scrolling toggles the publish and
 * back-to-top buttons and broadcasts whether the feed has passed the header.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynemex.R;
import com.cynemex.activity.live.FindSearchAct;
import com.cynemex.activity.live.OfficialRecommendAct;
import com.cynemex.adapter.FindRecomUserAdapter;
import com.cynemex.adapter.MycenterDetailQuanAdapter2;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.FindRecomUser;
import com.cynemex.bean.ResultBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.LayErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the header controls and floating buttons, and as the
 * swipe-refresh listener whose spinner is driven by startRefresh and closeRefresh1.
 */
public class FindListFragment extends BaseMaterialFragment implements View.OnClickListener, OnSwipeRefreshListener {
    private LinearLayout list_L;
    private RecyclerView mRecyclerView;

    /**
     * Last FindListBean received. The Handler reads it after GetData stores it, so it must be
     * assigned before message 1 is sent.
     */
    private FindListBean Beandata;

    //置顶
    private ImageView gotop;

    /**
     * listY is the estimated vertical scroll offset, refreshed on every onScrolled. distance
     * caches the header height, which is measured while the header is the first visible row.
     */
    private SwipeRefreshLayout mRefreshLayout;
    /*列表滑动的距离*/
    private int listY = 0, distance = 0;

    private ImageView imvPublishMaterial;//发布素材
    /**
     * Whether the publish button may appear. It starts from membership, an EventBus event can set
     * it to true, and the scroll listener applies it on the next scroll-state change.
     */
    private boolean isShop;

    private LinearLayout layOfficialRecommend;
    private ImageView imvOfficialRecommendClose;
    private ImageView imvMaterialTalentClose;
    private LinearLayout layMaterialTalent;
    private FrameLayout layRecommend;
    private FrameLayout laySearch;
    private RecyclerView recyOfficialRecommend;
    private RecyclerView recyMaterialTalent;
    private FindRecomUserAdapter officialRecommendAdapter;
    private FindRecomUserAdapter materialTalentAdapter;

    /**
     * Once a row is closed its flag stays true for the fragment's lifetime. This keeps later
     * getRecommend responses from showing that row again.
     */
    private boolean hideOfficialRecommend;
    private boolean hideMaterialTalent;
    /**
     * Fixed 40dp threshold used to report whether the feed has scrolled past its header. It is not
     * measured from the header view.
     */
    private int headerViewHeight;

    private int itemWidth5, itemWidth6;//一行显示5,6个item的宽度

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_publish_material://发布素材
                umPoint(getActivity(), "find_publishing");
                CommonUtils.goPublishMaterial(getActivity(), null);
                break;
            case R.id.gotop://回到顶部
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.lay_search:
                umPoint(getActivity(), "find_search");
                startActivity(new Intent(getActivity(), FindSearchAct.class));
                break;
            case R.id.imv_official_recommend_close:
                hideRecommend(true);
                break;
            case R.id.imv_material_talent_close:
                hideRecommend(false);
                break;
            default:
                break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) return;
        // Setting isShop here does not show the button at once. The scroll listener shows it the
        // next time scrolling goes idle.
        if (event.businessType == 8) {//刷新是否显示发布按钮
            isShop = true;
        } else if (event.businessType == 3) {
            // Another screen changed a follow state. The flag and user id are applied to every
            // list this fragment shows.
            followData(event.flag, event.userId);
        } else if (event.businessType == MessageEvent.APP_LOGIN) {//登录后刷新
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN" + "--" + classSimpleName);
            // refresh must be true before lazyLoad so the response replaces the old list instead
            // of being appended to it.
            refresh = true;
            lazyLoad();
        } else if (event.businessType == MessageEvent.APP_LOGOUT) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT" + "--" + classSimpleName);
            // Clears the feed on logout. The header rows keep their data.
            goodslist.clear();
            adapterRecycler.setNewData(goodslist);
        }
    }

    @Override
    protected void initFgBaseView(View view) {
        super.initFgBaseView(view);
        // Usable row width is the screen minus 24dp of padding. Example: a 1080px screen at
        // density 3 gives 1080 - 72 = 1008.
        int widht = TDevice.getScreenWidth() - DensityUtil.dip2px(getActivity(), 24);
        itemWidth5 = widht / 5;//一行显示5个item的宽度
        // Divides by 5.4 so five items and part of a sixth are visible, which hints that the row
        // scrolls. For 1008px: itemWidth5 = 201 and itemWidth6 = 186.
        itemWidth6 = (int) (widht * 1.0 / 5.4f);//一行显示6个item的宽度
        businessType = 13;

        headerViewHeight = DensityUtil.dip2px(getActivity(), 40);

        imvPublishMaterial = view.findViewById(R.id.imv_publish_material);
        imvPublishMaterial.setOnClickListener(this);
        isShop = CommonUtils.isMember(userSession);
        imvPublishMaterial.setVisibility(isShop ? View.VISIBLE : View.GONE);
        layEmpty = (LayErrorView) view.findViewById(R.id.lay_empty);
        layEmpty.setDescText("当前信号不佳哦～");
        gotop = (ImageView) view.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        list_L = (LinearLayout) view.findViewById(R.id.list_L);

        mRefreshLayout = view.findViewById(R.id.refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(llm);

        // The header must be added before the adapter is attached, so header-related positions
        // such as top-background index 1 count it as position 0.
        adapterRecycler = new MycenterDetailQuanAdapter2();
        adapterRecycler.setAll_UserId(true, CommonUtils.getUserId());
        adapterRecycler.setHeaderView(getHeadView(mRecyclerView));
        adapterRecycler.setItemSetOnClick(getActivity(), this);
        mRecyclerView.setAdapter(adapterRecycler);
        // Registers load-more against mRecyclerView, so the adapter calls getLoadListener when the
        // list nears its end.
        adapterRecycler.setOnLoadMoreListener(getLoadListener(), mRecyclerView);

        //滚动时切换发布按钮、置顶按钮的显示，并通知列表是否已滚过头部
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Non-members never see the button. For members it shows only while the list is
                // idle and hides during any drag or fling.
                if (isShop) {
                    imvPublishMaterial.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
                }
                // The back-to-top button appears once the estimated offset passes 2250px.
                gotop.setVisibility(listY > (4500 / 2) ? View.VISIBLE : View.GONE);
                // Sends business type 9 with true once the offset reaches headerViewHeight. Both
                // scroll callbacks post it, so receivers get it many times per gesture.
                EventBus.getDefault().post(new MessageEvent(9, listY >= headerViewHeight));
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                listY = getScollYDistance();
                DzqLogUtil.showLogE("listY ==" + listY);
                gotop.setVisibility(listY > (4500 / 2) ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new MessageEvent(9, listY >= headerViewHeight));
            }
        });

        // Makes the first lazyLoad replace the list rather than append to it.
        refresh = true;
    }

    private View getHeadView(RecyclerView mRecyclerView) {
        // Inflates with the RecyclerView's parent only so layout params resolve. attachToRoot is
        // false because the adapter places the view as its header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.find_list_heard, ((ViewGroup) mRecyclerView.getParent()), false);

        laySearch = headView.findViewById(R.id.lay_search);
        laySearch.setVisibility(View.VISIBLE);
        laySearch.setOnClickListener(this);

        imvOfficialRecommendClose = headView.findViewById(R.id.imv_official_recommend_close);
        imvMaterialTalentClose = headView.findViewById(R.id.imv_material_talent_close);

        layOfficialRecommend = headView.findViewById(R.id.lay_official_recommend);
        layMaterialTalent = headView.findViewById(R.id.lay_material_talent);
        layRecommend = headView.findViewById(R.id.lay_recommend);

        recyOfficialRecommend = headView.findViewById(R.id.recy_official_recommend);
        recyMaterialTalent = headView.findViewById(R.id.recy_material_talent);

        officialRecommendAdapter = new FindRecomUserAdapter();
        officialRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FindRecomUser.DataBean.DiscoverUserBean bean = officialRecommendAdapter.getItem(position);
            if (view.getId() == R.id.lay_main) {
                // The first item of the official row is the local entry added in getRecommend
                // (isRecom true). Clicking it opens the official recommendation page titled with
                // its nickname, and any other user opens that user's personal home page.
                if (bean.isRecom) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.nickname);
                    CommonUtils.openActivity(getContext(), OfficialRecommendAct.class, bundle);
                } else {
                    CommonUtils.goLivePersonalHp(getContext(), "" + bean.userId);
                }
            } else if (view.getId() == R.id.imv_follow) {
                followDiscoverUser(bean);
            }
        });
        recyOfficialRecommend.setAdapter(officialRecommendAdapter);

        materialTalentAdapter = new FindRecomUserAdapter();
        // This row has no local entry, so a main-area click always opens the user's personal home
        // page.
        materialTalentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FindRecomUser.DataBean.DiscoverUserBean bean = materialTalentAdapter.getItem(position);
            if (view.getId() == R.id.lay_main) {
                CommonUtils.goLivePersonalHp(getContext(), "" + bean.userId);
            } else if (view.getId() == R.id.imv_follow) {
                followDiscoverUser(bean);
            }
        });
        recyMaterialTalent.setAdapter(materialTalentAdapter);

        imvOfficialRecommendClose.setOnClickListener(this);
        imvMaterialTalentClose.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyOfficialRecommend.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyMaterialTalent.setLayoutManager(manager1);
        return headView;
    }

    @Override
    public void lazyLoad() {
        // Every full load restarts at page 1. Load-more increments from there.
        mNextRequestPage = 1;
        GetData();
        getRecommend();
    }

    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
    }

    /**
     * Estimates the scroll offset from the first visible row, assuming every row after the header
     * is as tall as the current first visible one. Example: header 300px with top -120 returns 120
     * and caches distance = 300. Later, at position 3 with item height 400 and top -50, it returns
     * 3*400 + 50 + 300 = 1550.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        // Position 0 is the header, so its height is cached into distance for use once it has
        // scrolled off screen.
        if (position == 0) {
            distance = itemHeight;
            return (position) * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop());
        }
        // distance stays 0 until the header has been measured at position 0 at least once.
        return (position) * itemHeight - (firstVisiableChildView == null ? 0 : firstVisiableChildView.getTop()) + distance;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        // A pull gesture goes through pageRefresh, so it reloads both the feed and the
        // recommendation rows.
        return () -> pageRefresh();
    }

    private void pageRefresh() {
        startRefresh();
        refresh = true;
        lazyLoad();
    }

    @Override
    public void onRefreshing() {
        // The null check covers calls made before initFgBaseView has bound the layout. The
        // isRefreshing check avoids restarting a spinner that is already running.
        if (null != mRefreshLayout && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefreshFinish() {
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startRefresh() {
        try {
            // mRefreshState 1 marks a refresh in progress; closeRefresh1 sets it to 2 when the
            // request finishes.
            mRefreshState = 1;
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from GetData's closeRefresh callback, so the spinner stops when the feed request
     * ends. The recommendation request leaves it running or stopped as it is.
     */
    public void closeRefresh1() {
        try {
            mRefreshState = 2;
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener getLoadListener() {
        return () -> {
            // ishave comes from the last page's hasNextPage. When it is false the adapter is told
            // there is nothing more to load.
            if (ishave) {
                // isRequest blocks a second page request while one is in flight. Each GetData
                // callback resets it.
                if (!isRequest) {
                    isRequest = true;
                    // refresh is set to false so onSuccess appends this page instead of clearing
                    // the list.
                    refresh = false;
                    mNextRequestPage++;
                    GetData();
                }
            } else {
                adapterRecycler.loadMoreEnd();
            }
        };
    }

    /**
     * True only between a load-more trigger and the response or error for that request.
     */
    private boolean isRequest = false;

    private void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + mNextRequestPage);
        map.put("num", "" + PAGE_SIZE);
        // productId is sent empty, and userId comes from the inherited session field.
        map.put("productId", "");
        map.put("discoverType", "RECOMMEND");
        map.put("userId", userId);
        Controller2.getMyData(getActivity(), Constants.FIND_LIST, map,
                FindListBean.class, new RetrofitListener<FindListBean>() {
                    @Override
                    public void onSuccess(FindListBean bean) {
                        isRequest = false;
                        Beandata = bean;
                        if (Beandata.getStatus() == CODE_200) {
                            // A refresh resets ishave and clears the list before adding the first
                            // page. A load-more only ends the adapter's loading footer.
                            if (refresh) {
                                ishave = true;
                                goodslist.clear();
                            } else
                                adapterRecycler.loadMoreComplete();
                            // Rows are appended only while ishave is true. ishave itself is
                            // updated afterwards, by the Handler.
                            if (ishave) {
                                goodslist.addAll(Beandata.getData().getList());
                            }
                            // The feed's top background index depends on whether the header's
                            // recommendation area is visible at this moment: -100 when it is
                            // shown, 1 when it is hidden. getRecommend sets the same value when it
                            // finishes.
                            boolean showRecommend = layRecommend.getVisibility() == View.VISIBLE;
                            adapterRecycler.setShowTopBgIndex(showRecommend ? -100 : 1);
                            adapterRecycler.setNewData(goodslist);
                            // Message 1 makes the Handler read hasNextPage from Beandata and pick
                            // between the empty view and the list.
                            mHandler.sendEmptyMessage(1);
                        } else {
                            // On a failed load-more the page counter is rolled back, so the next
                            // attempt asks for the same page. A failed refresh keeps page 1.
                            if (!refresh) {
                                mNextRequestPage--;
                                adapterRecycler.loadMoreFail();
                            }
                            openLogin(Beandata);
                        }
                    }

                    @Override
                    public void onError(String description) {
                        isRequest = false;
                        if (!refresh) {
                            mNextRequestPage--;
                            adapterRecycler.loadMoreFail();
                        }
                        showToast(description);
                    }

                    @Override
                    public void closeRefresh() {
                        isRequest = false;
                        closeRefresh1();
                    }
                });
    }

    private void showPop() {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_fbsc_guide_dialog, null, false);
        final Dialog guideDialog = new Dialog(getActivity(), R.style.DialogTheme);
        guideDialog.setContentView(popupView);
        guideDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = guideDialog.getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        attr.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dialogWindow.setLayout(TDevice.getScreenWidth(), dialogWindow.getAttributes().height);
        dialogWindow.setAttributes(attr);
        guideDialog.show();

        View layMain = popupView.findViewById(R.id.lay_main);
        layMain.setOnClickListener(v -> {
            guideDialog.dismiss();//背景点击 取消
        });
    }

    /**
     * Created with no explicit Looper, so it uses the thread that builds the fragment. Messages
     * run later on that thread's queue, after the adapter update in onSuccess.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Only message 1 updates ishave. The empty-or-list switch below runs for any
                // message.
                ishave = Beandata.getData().isHasNextPage();
            }
            // An empty feed shows the error view on a white background and hides the list.
            // Back-to-top is hidden in both cases until scrolling shows it again.
            if (goodslist.size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                gotop.setVisibility(View.GONE);
                list_L.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
            } else {
                layEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                gotop.setVisibility(View.GONE);
                list_L.setBackgroundColor(CommonUtils.getResColorValue(R.color.bg));
            }
            return false;
        }
    });

    private void hideRecommend(boolean official) {
        if (official) {
            hideOfficialRecommend = true;
            // Removes the row's RecyclerView and hides its section. The hide flag keeps later
            // recommendation responses from filling this row again.
            layOfficialRecommend.removeView(recyOfficialRecommend);
            layOfficialRecommend.setVisibility(View.GONE);
        } else {
            hideMaterialTalent = true;
            layMaterialTalent.removeView(recyMaterialTalent);
            layMaterialTalent.setVisibility(View.GONE);
        }
        //隐藏两个
        boolean hide = !(official ? layMaterialTalent.getVisibility() == View.VISIBLE : layOfficialRecommend.getVisibility() == View.VISIBLE);
        layRecommend.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (hide) {
            // With no recommendation area the feed's top background moves to index 1. Otherwise a
            // plain redraw is enough because the index stays as it was.
            adapterRecycler.setShowTopBgIndexNotify(1);
        } else {
            adapterRecycler.notifyDataSetChanged();
        }

        //上下滚动一次，让列表重新布局
        mRecyclerView.setFocusable(true);
        mRecyclerView.scrollBy(0, 20);
        mRecyclerView.scrollBy(0, -20);
        mRecyclerView.setFocusable(true);
    }

    private void getRecommend() {
        // Once both rows are closed, no recommendation request is sent at all.
        if (hideOfficialRecommend && hideMaterialTalent) {
            return;
        }
        Controller2.getMyData(getActivity(), Constants.getDiscoverHead, null,
                FindRecomUser.class, new RetrofitListener<FindRecomUser>() {
                    @Override
                    public void onSuccess(FindRecomUser bean) {
                        if (bean.status == CODE_200) {
                            // Replaces a missing data object and a missing official list with
                            // empty ones, so the local entry can always be inserted.
                            if (bean.data == null) {
                                bean.data = new FindRecomUser.DataBean();
                            }
                            if (bean.data.discoverAdminVOList == null) {
                                bean.data.discoverAdminVOList = new ArrayList<>();
                            }
                            if (!hideOfficialRecommend) {
                                layOfficialRecommend.setVisibility(View.VISIBLE);
                                FindRecomUser.DataBean.DiscoverUserBean item = new FindRecomUser.DataBean.DiscoverUserBean();
                                item.isRecom = true;
                                item.nickname = "官方推荐";
                                item.headImgId = R.mipmap.global_lauch11;
                                // Puts the local official-recommend entry first, so the official
                                // row always has at least one item when it is shown.
                                bean.data.discoverAdminVOList.add(0, item);
                                // The count includes the local entry. Example: 4 users from the
                                // server plus the local entry gives 5, so itemWidth5 is used, and
                                // 5 users plus the entry gives 6, so itemWidth6 is used.
                                officialRecommendAdapter.setItemWidth(bean.data.discoverAdminVOList.size() > 5 ? itemWidth6 : itemWidth5);
                                officialRecommendAdapter.setNewData(bean.data.discoverAdminVOList);
                            }
                            if (!hideMaterialTalent) {
                                // The talent row is shown only when the server returns at least
                                // one user for it.
                                if (bean.data.topDiscoverVOList == null || bean.data.topDiscoverVOList.size() <= 0) {
                                    layMaterialTalent.setVisibility(View.GONE);
                                } else {
                                    materialTalentAdapter.setItemWidth(bean.data.topDiscoverVOList.size() > 5 ? itemWidth6 : itemWidth5);
                                    materialTalentAdapter.setNewData(bean.data.topDiscoverVOList);
                                    layMaterialTalent.setVisibility(View.VISIBLE);
                                }
                            }
                            // The area stays visible if either row is visible. The top background
                            // index follows: -100 when shown, 1 when hidden, the same rule GetData
                            // applies.
                            boolean hideRecommend = !(layMaterialTalent.getVisibility() == View.VISIBLE || layOfficialRecommend.getVisibility() == View.VISIBLE);
                            layRecommend.setVisibility(hideRecommend ? View.GONE : View.VISIBLE);
                            adapterRecycler.setShowTopBgIndexNotify(hideRecommend ? 1 : -100);
                        } else
                            openLogin(bean);
                    }

                    @Override
                    public void onError(String description) {
                        showToast(description);
                    }

                    @Override
                    public void closeRefresh() {
                    }
                });
    }

    private void followDiscoverUser(FindRecomUser.DataBean.DiscoverUserBean bean) {
        String info = bean.userId + "";
        // Always sends a follow request (true). No unfollow path starts from these rows.
        MultipleRequestsUtil.userFollow(getActivity(), true, info, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean1) {
                if (bean1.status == CODE_200) {
                    showToast("关注成功");
                    // On success the local follow state is updated the same way an EventBus follow
                    // event would update it.
                    followData(true, bean.userId);
                } else openLogin(bean1);
            }

            @Override
            public void onError(String description) {
                showToast(description);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    private void followData(boolean followStatus, int userId) {//关注发送消息后，刷新关注状态
        // In each header row only the first entry with this user id is updated, then the row
        // redraws.
        List<FindRecomUser.DataBean.DiscoverUserBean> list = officialRecommendAdapter.getData();
        for (FindRecomUser.DataBean.DiscoverUserBean item : list) {
            if (item.userId == userId) {
                item.followStatus = followStatus ? 1 : 0;
                officialRecommendAdapter.notifyDataSetChanged();
                break;
            }
        }
        list = materialTalentAdapter.getData();
        for (FindRecomUser.DataBean.DiscoverUserBean item : list) {
            if (item.userId == userId) {
                item.followStatus = followStatus ? 1 : 0;
                materialTalentAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The header rows are already updated before this early return, so an empty feed only
        // skips the feed update.
        if (goodslist == null || goodslist.size() == 0) {
            return;
        }
        // Unlike the header rows, every feed post by this user is updated, since one user can have
        // several posts.
        for (FindListBean.DataBean.ListBean item : goodslist) {
            if (item.getUserId() == userId) {
                item.setFollowStatus(followStatus ? 1 : 0);
            }
        }
        // Re-supplying the same list makes the adapter redraw the changed follow buttons.
        adapterRecycler.setNewData(goodslist);
    }

    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_find_list_new;
    }
}
