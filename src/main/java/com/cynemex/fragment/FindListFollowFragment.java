/*
 * Shows the followed-users discovery feed in a pull-to-refresh list, under a header with a
 * horizontal auto-scrolling strip of followed streamers and a stack of avatars. getData pages the
 * feed through its own anonymous listener. getSelfzhibo and AddCout use the fragment itself as
 * listener, so onSuccess(Object) splits their replies by bean type. The inherited refresh,
 * mNextRequestPage and ishave fields decide whether a page replaces or extends goodslist.
 * Event-bus messages patch follow flags, switch on shop mode or reload everything after login.
 */
package com.cynemex.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.activity.live.FindZhiboListAct;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.adapter.DetailQuanAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.FollowZhuboBean;
import com.cynemex.bean.SipcupdateBaseBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.AutoPollAdapter;
import com.cynemex.view.AutoPollRecyclerView;
import com.cynemex.view.LayErrorView;
import com.cynemex.view.MyPileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindListFollowFragment extends BaseMaterialFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener, AutoPollAdapter.dd, RetrofitListener {
    private LinearLayout layList;
    private ImageView imvPublishMaterial;
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist;
    private AutoPollRecyclerView AutoPollRecyclerView;
    private FrameLayout show_hibolist_L;
    private TextView listnulltext;

    private ImageView gotop;
    private AutoPollAdapter autoPollAdapter;
    /**
     * Last offset from getScrollY, in pixels. onScroll tests the old value against 2250 before
     * storing the new one, so the go-top button reacts one scroll callback late.
     */
    private int listY = 0;
    private FindListBean Beandata;
    private FollowZhuboBean zhibobean;
    private SipcupdateBaseBean Sbean;
    /**
     * The same list object autoPollAdapter was built with, so it must be cleared and refilled
     * rather than reassigned, or the strip would keep showing the old list.
     */
    private ArrayList<FollowZhuboBean.DataBean.PageInfoBean.ListBean> indexlist = new ArrayList<>();
    /**
     * Strip item last tapped through Add. It is read only when the visit-count post succeeds, to
     * pick the stream to play back.
     */
    public ZhiboVisiterListBean.DataBean.ListBean ShowBean1 = new ZhiboVisiterListBean.DataBean.ListBean();
    private MyPileView pileView;
    private View heardView;
    /**
     * Set for non-guest users in initFgBaseView or by a type 8 event. While set, the publish
     * button is shown whenever scrolling stops.
     */
    private boolean isShop ;
    public int t;
    private int INTER_room = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (messageEvent.businessType == 8) {
            isShop = true;
        } else if (messageEvent.businessType == 3) {
            // With no feed items there is nothing to patch, so the adapter is not refreshed.
            if (goodslist == null || goodslist.size() == 0) {
                return;
            }
            for (int i = 0; i < goodslist.size(); i++) {
                if (goodslist.get(i).getUserId() == messageEvent.userId) {
                    goodslist.get(i).setFollowStatus(messageEvent.flag ? 1 : 0);
                }
            }
            adapter.SetData(goodslist,false);
        } else if (messageEvent.businessType == MessageEvent.APP_LOGIN) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGIN--" + classSimpleName);
            refresh = true;
            mNextRequestPage = 1;
            getData();
            getSelfzhibo();

        } else if (messageEvent.businessType == MessageEvent.APP_LOGOUT) {
            DzqLogUtil.showLogE("dzq", "MessageEvent.APP_LOGOUT--" + classSimpleName);
        }
    }

    @Override
    protected void initFgBaseView(View mRootView) {
        super.initFgBaseView(mRootView);
        businessType = 13;
        // Inflated with no parent because the ListView takes it as a header. It is added before
        // setAdapter, which older platform versions require for list headers.
        heardView = LayoutInflater.from(getActivity()).inflate(R.layout.findfollowlistheard, null);
        AutoPollRecyclerView = (AutoPollRecyclerView) heardView.findViewById(R.id.followHlistview);
        show_hibolist_L = (FrameLayout) heardView.findViewById(R.id.show_hibolist_L);
        listnulltext = (TextView) heardView.findViewById(R.id.listnulltext);
        pileView = (MyPileView) heardView.findViewById(R.id.pile_view);
        pileView.setOnClickListener(this);
        imvPublishMaterial = (ImageView) mRootView.findViewById(R.id.imv_publish_material);
        imvPublishMaterial.setOnClickListener(this);
        // A null session leaves isShop at its current value, false unless a type 8 event already
        // arrived.
        if (userSession != null && !userSession.getUserrole().equals(UserRoleEnum.GUEST.getCode())) {
            isShop = true;
        }
        imvPublishMaterial.setVisibility(isShop ? View.VISIBLE : View.GONE);

        layList = (LinearLayout) mRootView.findViewById(R.id.list_L);
        gotop = (ImageView) mRootView.findViewById(R.id.gotop);
        gotop.setOnClickListener(this);
        layEmpty = (LayErrorView) mRootView.findViewById(R.id.lay_empty);
        layEmpty.setDescText("您还没有关注的达人哦～");
        mRefreshLayout = (PullToRefreshLayout) mRootView.findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.getRefreshHeaderView().setBackgroundResource(R.drawable.bg_ff2031_to_ff2063_shape);
        mRefreshLayout.setExtraHeight(DensityUtil.dip2px(getActivity(), 2.0F));

        orderlist = (PullListView) mRootView.findViewById(R.id.ooolist);
        //初始话适配
        adapter = new DetailQuanAdapter(getActivity(), goodslist,this,true);
        orderlist.addHeaderView(heardView);
        orderlist.setAdapter(adapter);
        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                 // State 0 is the idle scroll state, so the button hides while the list moves and
                 // returns when it stops.
                 if (isShop) {
                    imvPublishMaterial.setVisibility(scrollState == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: the offset goes from 2200 to 2300. The first callback still sees 2200
                // and hides the button, but stores 2300. The next callback shows it.
                if (listY > 2250) {
                    gotop.setVisibility(View.VISIBLE);

                    // 获取listView滚动的距离
                    listY = getScrollY();
                } else {
                    gotop.setVisibility(View.GONE);
                    listY = getScrollY();
                }
            }
        });
        // Start at page 1 in replace mode, so the first getData fills an empty list.
        refresh = true;
        mNextRequestPage = 1;
        autoPollAdapter = new AutoPollAdapter(indexlist, getActivity(), this);
        AutoPollRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        AutoPollRecyclerView.setAdapter(autoPollAdapter);

    }

    @Override
    public void lazyLoad() {
        getData();
        getSelfzhibo();
    }

    /**
     * Loads data on first display. In shop mode it also shows the publishing guide once: the
     * preference defaults to true and is set to false before the dialog opens, so later visits
     * skip it.
     */
    @Override
    protected void onFragmentFirstVisible() {
        lazyLoad();
        if (isShop){
            if (SharedPreferencesUtil.getBoolean(getActivity(), "key_fabu_sucai_guide", true)){
                SharedPreferencesUtil.putBoolean(getActivity(), "key_fabu_sucai_guide", false);
                showPop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_publish_material:
                umPoint(getActivity(), "find_publishing");
                CommonUtils.goPublishMaterial(getActivity(), null);
                break;
            case R.id.gotop:
                // Position 0 is the header, so this scrolls back to the streamer strip, not the
                // first feed item.
                orderlist.setSelection(0);
                break;
            case R.id.pile_view:
                startActivity(new Intent(getActivity(), FindZhiboListAct.class));
                break;
        }
    }


    /**
     * The reply arrives in onSuccess(Object) as a SipcupdateBaseBean. That is where playback of
     * ShowBean1 starts.
     */
    private void AddCout(int position) {
        Controller2.postMyData3(getActivity(), Constants.GETZHIBOVISITERLISTINTERADD, getquesMap(position), SipcupdateBaseBean.class, this);
    }

    /**
     * position indexes zhibobean's list directly, the same items copied into indexlist. It needs a
     * loaded zhibobean, and an out-of-range position throws.
     */
    public Map<String, String> getquesMap(int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("roomId", zhibobean.getData().getPageInfo().getList().get(position).getId() + "");
        return map;
    }

    /**
     * No parameters. The FollowZhuboBean reply is routed through onSuccess(Object) to
     * ShowFollowHorlist.
     */
    private void getSelfzhibo() {
        Controller2.getMyData(getActivity(), Constants.GETSELFZHUBO, null, FollowZhuboBean.class, this);
    }

    //展示关注的人的接口
    private void ShowFollowHorlist() {
        // Reached only when getData() and getHeadImageUrls() are non-null; onSuccess checks both
        // first. indexlist is the list object autoPollAdapter holds, so it is refilled in place rather
        // than replaced.
        if (zhibobean.getData().getPageInfo().getList() != null && zhibobean.getData().getPageInfo().getList().size() > 0) {
            AutoPollRecyclerView.setVisibility(View.VISIBLE);
            listnulltext.setVisibility(View.GONE);
            // Cleared first so repeated refreshes do not add duplicates. When the reply list is
            // empty, the else branch hides the strip but leaves indexlist's old items.
            indexlist.clear();
            for (int i = 0; i < zhibobean.getData().getPageInfo().getList().size(); i++) {
                indexlist.add(zhibobean.getData().getPageInfo().getList().get(i));
            }
        } else {
            AutoPollRecyclerView.setVisibility(View.GONE);
            listnulltext.setVisibility(View.VISIBLE);
        }

        if (zhibobean.getData().getHeadImageUrls() != null && zhibobean.getData().getHeadImageUrls().size() > 0) {
            show_hibolist_L.setVisibility(View.VISIBLE);
        } else {
            show_hibolist_L.setVisibility(View.GONE);
        }
        // Notified after both branches, so an unchanged indexlist is simply redrawn.
        autoPollAdapter.notifyDataSetChanged();
        // Old avatars are removed so each reply replaces the stack. One ImageView per URL is
        // inflated into pileView and loaded with Glide, center-cropped.
        pileView.removeAllViews();
        for (int i = 0; i < zhibobean.getData().getHeadImageUrls().size(); i++) {
            ImageView avatar = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_praise, pileView, false);
            Glide.with(this).load(zhibobean.getData().getHeadImageUrls().get(i)).centerCrop()
                    .into(avatar);
            pileView.addView(avatar);
        }
    }

    /**
     * Estimates the offset by treating every row as tall as the first visible child. Example:
     * first visible position 3, child top -40, height 500 gives 40 + 3·500 = 1540. The header at
     * position 0 counts as a row, so a header height unlike the rows skews the figure.
     */
    public int getScrollY() {
        View c = orderlist.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = orderlist.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-down reloads page 1 of the feed and the streamer strip. Load-more below pages only the
     * feed.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh = true;
        mNextRequestPage = 1;
        getData();
        getSelfzhibo();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        refresh = false;
        mNextRequestPage++;
        getData();
    }

    /**
     * Asks for the FOLLOW feed for the current user at mNextRequestPage with PAGE_SIZE items.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", mNextRequestPage + "");
        map.put("num", PAGE_SIZE + "");
        map.put("productId", "");
        map.put("discoverType", "FOLLOW");
        map.put("userId", CommonUtils.getUserId(userSession));

        Controller2.getMyData(getActivity(), Constants.FIND_LIST, map, FindListBean.class, new RetrofitListener<FindListBean>() {

            @Override
            public void onSuccess(FindListBean o) {
                Beandata = o;
                // On refresh, ishave is forced true and the list cleared, so the first page is
                // always added. After that, ishave holds the previous reply's hasNextPage.
                // Example: page 2 reports no next page; a later load-more still requests page 3,
                // but its items are dropped and the counter stays at 3.
                if (Beandata.getStatus() == CODE_200) {
                    if (refresh) {
                        ishave = true;
                        goodslist.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (ishave) {
                        goodslist.addAll(Beandata.getData().getList());
                    }
                    adapter.SetData(goodslist,true);
                    ishave = Beandata.getData().isHasNextPage();

                    // The list stays visible over the empty view so the header strip can still
                    // show.
                    if (goodslist.size() == 0) {
                        layEmpty.setVisibility(View.VISIBLE);
                        orderlist.setVisibility(View.VISIBLE);
                        gotop.setVisibility(View.GONE);
                        layList.setBackgroundColor(CommonUtils.getResColorValue(R.color.white));
                    } else {
                        layEmpty.setVisibility(View.GONE);
                        orderlist.setVisibility(View.VISIBLE);
                        gotop.setVisibility(View.GONE);
                    }

                    // Ends whichever gesture started this request, so the refresh or load-more
                    // indicator stops spinning.
                    if (refresh) {
                        mRefreshLayout.refreshFinish(true);
                    } else {
                        mRefreshLayout.loadMoreFinish(true);
                    }
                } else {
                    // A non-200 status is handed to openLogin instead of touching the list.
                    openLogin(Beandata);
                }
            }

            @Override
            public void closeRefresh() {
            }

            // A failed load-more steps the page back so the next attempt asks for the same page. A
            // failed refresh is already at page 1.
            @Override
            public void onError(String str) {
                showToast(str);
                if (refresh) {
                    mRefreshLayout.refreshFinish(false);
                } else {
                    mNextRequestPage--;
                    mRefreshLayout.loadMoreFinish(false);
                }
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
        // Both shared-listener calls land here. Type alone tells the streamer list from the
        // visit-count reply.
        if (o instanceof FollowZhuboBean) {
            zhibobean = (FollowZhuboBean) o;
            if (zhibobean.getData() != null) {
                if (zhibobean.getData().getHeadImageUrls() != null) {
                    ShowFollowHorlist();
                } else {
                    show_hibolist_L.setVisibility(View.GONE);
                }
            } else {
                show_hibolist_L.setVisibility(View.GONE);
            }
        } else if (o instanceof SipcupdateBaseBean) {
            Sbean = (SipcupdateBaseBean) o;
            if (Sbean.status == CODE_200) {
                // Only state 2 opens playback with the stored stream URL and item. Any other state
                // does nothing after a successful count.
                if (ShowBean1.getState() == 2) {//进入点播状态
                    String mStreamPublishUrl = ShowBean1.getStreamUrl();
                    Intent intent = new Intent(getActivity(), PlayBackVideoAct.class);
                    intent.putExtra("stream_publish_url", mStreamPublishUrl);
                    intent.putExtra("roomboby", ShowBean1);
                    DzqLogUtil.showLogE("dd", ShowBean1.getStreamUrl() + "-------");
                    startActivity(intent);
                }
            } else {
                openLogin(Sbean);
            }

        }


    }

    @Override
    public void Add(int position, ZhiboVisiterListBean.DataBean.ListBean detailBean) {
        ShowBean1 = detailBean;
        AddCout(position);
    }
    /**
     * Pinned to the bottom centre at full screen width, keeping the window's current height. A
     * touch outside or on lay_main closes it.
     */
    private void showPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_fbsc_guide_dialog, null, false);
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setLayout(TDevice.getScreenWidth(), window.getAttributes().height);
        window.setAttributes(attributes);
        dialog.show();
        view.findViewById(R.id.lay_main).setOnClickListener(view1 -> dialog.dismiss());
    }

    /**
     * Failures of getSelfzhibo and AddCout leave the header unchanged and show no message.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void closeRefresh() {

    }


}
