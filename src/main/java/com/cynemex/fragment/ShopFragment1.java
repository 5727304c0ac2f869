/*
 * Builds the shop home tab as one scrolling list: a header with the shop profile, sales and rebate
 * totals, invite buttons, a notice banner, an ad list and a grid of menu buttons, followed by a
 * paged two-column list of recommended goods. Each logged-in resume and each time the tab becomes
 * visible, it starts several network requests. The goods, ad and live-permission replies share
 * this class as their listener, and onSuccess tells them apart by result type. Shop info and
 * notice replies are stored in fields and posted to myhandler, whose callback then fills the
 * header views. The live-permission reply rebuilds the menu grid, and the stored shop info is what
 * the share dialogs are built from. A channel flag in Constants hides most of the header and turns
 * off pull-to-refresh.
 */
package com.cynemex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cynemex.activity.NoticeAct;
import com.cynemex.activity.certification.WCertificationAct;
import com.cynemex.activity.shop.MyStewardAct;
import com.cynemex.activity.shop.MyTeacherAct;
import com.cynemex.activity.shop.MyWalletActivity;
import com.cynemex.activity.shop.NewShopManagerAct;
import com.cynemex.activity.shop.NewVisiterAct;
import com.cynemex.activity.shop.ShopOrderAct;
import com.cynemex.activity.shop.ShopSettingAct;
import com.cynemex.activity.shop.StoreDataAct;
import com.cynemex.activity.shop.YouBoTeamActivity;
import com.cynemex.activity.shop.live.MyLiveActivity;
import com.cynemex.activity.shop.live.ZhiBo_OpenGoodAct;
import com.cynemex.activity.shop.popShop.PopMainActivity;
import com.cynemex.activity.shop.popShop.PopruzhushenqingAct;
import com.cynemex.adapter.ShopAdvertisingAdapter;
import com.cynemex.adapter.good.InterChangeSectionAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.base.OnSwipeRefreshListener;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.HomeListBean;
import com.cynemex.bean.IntBean;
import com.cynemex.bean.MyBigBtnBean;
import com.cynemex.bean.MyTeacherBean;
import com.cynemex.bean.NoticeBean;
import com.cynemex.bean.RecommendedGoodsBean;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.ShopAdvertisingInfoBean;
import com.cynemex.bean.ShopHomeBean;
import com.cynemex.bean.ShopZiZhiBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboWhiteUserBean;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.control.EndlessRecyclerOnScrollListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.decoration.NewSpaceItemDecoration;
import com.cynemex.view.AppShareView;
import com.cynemex.view.MyBigBtn;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the shared RetrofitListener for the goods, ad and live-permission requests, and as the
 * click handler for each header view that getHeadView wires with this.
 */
public class ShopFragment1 extends BaseFragment implements View.OnClickListener, RetrofitListener, OnSwipeRefreshListener {

    /**
     * Read once in initFgBaseView. getUserInfor updates its role, and the invite buttons and
     * getShareViewBean read that role.
     */
    private UserSession userSession;
    /**
     * Latest live-permission reply. It stays null until findUserPower answers, and while it is
     * null the menu grid holds only the eight fixed buttons and zhibo does nothing.
     */
    private ZhiboWhiteUserBean zhibbean;

    private ImageView shopimage;
    private TextView shopname;
    private TextView shoprole;
    private TextView shopma;
    private TextView shopcopy;

    private LinearLayout sale_L;
    private LinearLayout get_L;
    private TextView sale_text;
    private TextView get_text;

    private ImageView gotop;
    private RelativeLayout share_black_R;
    private RelativeLayout share_gold_R;
    private ImageView shareShopimage;
    private LinearLayout shop_studylevel;
    private LinearLayout shop_use;
    private LinearLayout shop_viplevel;
    private LinearLayout shopnewpople;

    private RecyclerView recyclerView;
    private ShopAdvertisingAdapter shopAdvertisingAdapter;
    private RelativeLayout rl_recyclerView;

    private RelativeLayout notice__R;
    private TextView Mtitle;
    private TextView Ftitle;
    private ImageView notice_image;
    private NoticeBean noticebean;

    public static int SCANPICTURE = 1022;
    /**
     * Assigned only when a SHOPHOME reply has status 200 and non-null data, so a non-null value
     * always carries data. getShareViewBean returns null while it is null.
     */
    private ShopHomeBean shopHomeBean;
    private ShopZiZhiBean ziZhiBean;
    /**
     * Paging state for the goods list. page starts at 1, goes up by one before each load-more
     * request and goes back to 1 in pageRefresh. hasNextPage is copied from each reply and decides
     * whether load-more asks again.
     */
    private boolean hasNextPage = true;
    private int page = 1;
    /**
     * Backing list handed to the goods adapter. After page 1 it holds one title entry followed by
     * the goods entries.
     */
    private List<HomeListBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout layItemMain;
    /**
     * Rebuilt from scratch on every setBigBtnBeanList call.
     */
    private List<MyBigBtnBean> bigBtnBeanList = new ArrayList<>();
    private InterChangeSectionAdapter adapter;
    /**
     * Text that ShareErMashow encodes into its QR image.
     */
    private String imageave;

    private View layYzxm;
    private View laySaleMoney;
    private View layShareGold;
    private View layBottomAll;

    @Override
    public void onDestroy() {
        // Drops any queued handler messages with codes 1 to 4, then nulls the field so
        // sendHandleMessage ignores replies that arrive after destruction.
        super.onDestroy();
        if (myhandler != null) {
            for (int i = 1; i < 5; i++) {
                myhandler.removeMessages(i);
            }
            myhandler = null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs when the pager shows or hides this tab. Only a visible tab with a logged-in user
        // reloads the ads. Outside the channel, it also checks the teacher contact info until
        // showNoWxPop has been set once.
        super.setUserVisibleHint(isVisibleToUser);
        DzqLogUtil.showLogE("ShopFragment1", "onHiddenChanged: "+isVisibleToUser);
        if (isVisibleToUser && isLogin()) {//fragment可见的时候刷新数据
            getShopAdvertisingInfo();
            if (!Constants.isYzxmChannel && !Constants.showNoWxPop) hasWxCode();
        }
    }


    /**
     * 设置参数和控件相关的代码
     */
    @Override
    protected void initFgBaseView(View view) {
        // mRefreshLayout must be assigned before getHeadView runs below, because in channel mode
        // getHeadView calls showYzxm, which disables the refresh layout.
        userSession = CommonUtils.getUserSession(getContext());
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.lay_refresh);
        CommonUtils.setRefreshColor(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(onRefresh());
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setFocusable(false);
        // Two columns. GridLayoutManager extends LinearLayoutManager, and getScollYDistance
        // depends on that when it casts.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new NewSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 10)));
        // The adapter takes a goods layout and a title layout. HomeListBean entries built with
        // true and a string become title rows, and the rest become goods cards.
        adapter = new InterChangeSectionAdapter(R.layout.item_interchangeable_content, R.layout.item_interchangeable_content_title2, mList);
        // getHeadView also finds every header view that onClick, the handler and setBigBtnBeanList
        // use later, so it has to run before any of them.
        adapter.setHeaderView(getHeadView(mRecyclerView));
        mRecyclerView.setAdapter(adapter);
        // onLoadMore is left empty because paging runs through the adapter's own load-more
        // listener set below. This scroll listener only shows or hides the back-to-top button.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrolled(RecyclerView recycler, int dx, int dy) {
                super.onScrolled(recycler, dx, dy);
                int ydistance = getScollYDistance();
                // The threshold is in pixels as measured by getScollYDistance. Example: first
                // visible position 3, items 400 pixels high, that item's top at -100 and a stored
                // header height of 900 give 3*400+100+900 = 2200, which is below 2250, so the
                // button stays hidden.
                if (ydistance > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });
        // Each load-more callback advances page before it requests. If the request fails, onError
        // steps page back, so the next attempt asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            if (hasNextPage) {
                page++;
                getGood();
            }
        }, mRecyclerView);
        // The title entry carries no goods object, so taps on it are ignored. Any other entry
        // opens the goods detail by its SPU id.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            if (mList.get(position).t != null)
                CommonUtils.goGoodsDetail(getContext(), mList.get(position).t.getSpuId() + "", null);
        });
        // Looked up after the scroll listener is attached. That order works because the listener
        // only reads it once scrolling starts.
        gotop = view.findViewById(R.id.gotop);
        gotop.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            gotop.setVisibility(View.GONE);
        });
        // Needs layItemMain from the header, so it has to follow getHeadView. If zhibbean is still
        // null here, only the fixed buttons appear until findUserPower answers.
        setBigBtnBeanList();
    }

    /**
     * Height of the first adapter item, saved while position 0 is the first visible item and added
     * back once it has scrolled off.
     */
    private int distance = 0;

    /**
     * Estimates the vertical scroll as the first visible position times that item's height, minus
     * the item's top offset, plus the saved header height once past position 0. Example at
     * position 0, with a 900-pixel header whose top is -300: distance becomes 900 and the result
     * is 0*900 + 300 = 300. The estimate assumes every item before the first visible one is as
     * tall as that item.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager
                .findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
        }
        if (position == 0) {
            distance = itemHeight;
            return (position) * itemHeight
                    - (firstVisiableChildView == null ? 0
                    : firstVisiableChildView.getTop());
        }
        return (position) * itemHeight
                - (firstVisiableChildView == null ? 0
                : firstVisiableChildView.getTop()) + distance;
    }

    private SwipeRefreshLayout.OnRefreshListener onRefresh() {
        // Pull-to-refresh reloads through pageRefresh, the same path the first resume takes.
        return () -> pageRefresh();
    }

    /**
     * hasNextPage and page must be reset before getGood, because onSuccess treats page 1 as a fresh
     * list and clears mList.
     */
    private void pageRefresh() {
        startRefresh();
        hasNextPage = true;
        page = 1;
        getGood();
        // Shop info and live permission reload along with the goods, so the header and menu grid
        // match the refreshed list.
        getShopHomePageInfo();
        findUserPower();
    }

    @NonNull
    private View getHeadView(RecyclerView mRecyclerView) {
        // Inflated against the list's parent only to get layout parameters and not attached,
        // because the adapter places it as its header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_shop1_header, (ViewGroup) mRecyclerView.getParent(), false);
        layItemMain = view.findViewById(R.id.lay_item_main);
        shop_studylevel = view.findViewById(R.id.shop_studylevel);
        // Every clickable header view goes to onClick, which switches on the view id.
        view.findViewById(R.id.lay_yzxm_shop).setOnClickListener(this);
        shop_studylevel.setOnClickListener(this);
        shareShopimage = view.findViewById(R.id.shareShop);
        shareShopimage.setOnClickListener(this);
        notice__R = view.findViewById(R.id.notice__R);
        notice__R.setOnClickListener(this);
        Mtitle = view.findViewById(R.id.Mtitle);
        Ftitle = view.findViewById(R.id.Ftitle);
        notice_image = view.findViewById(R.id.notice_image);
        view.findViewById(R.id.lay_yzxm_live).setOnClickListener(this);

        //店铺信息
        shopimage = view.findViewById(R.id.shopimage);
        shopname = view.findViewById(R.id.shopname);
        shoprole = view.findViewById(R.id.shoprole);
        shopma = view.findViewById(R.id.shopma);
        shopcopy = view.findViewById(R.id.shopcopy);
        shopcopy.setOnClickListener(this);
        //首页钱数
        sale_L = view.findViewById(R.id.sale_L);
        sale_L.setOnClickListener(this);
        get_L = view.findViewById(R.id.get_L);
        get_L.setOnClickListener(this);
        sale_text = view.findViewById(R.id.sale_text);
        get_text = view.findViewById(R.id.get_text);
        //二维码
        share_gold_R = view.findViewById(R.id.share_gold_R);
        share_gold_R.setOnClickListener(this);
        share_black_R = view.findViewById(R.id.share_black_R);
        share_black_R.setOnClickListener(this);
        view.findViewById(R.id.lay_yzxm_shop_setting).setOnClickListener(this);
        //其他信息
        shopnewpople = view.findViewById(R.id.shopnewpople);
        shopnewpople.setOnClickListener(this);

        shop_viplevel = view.findViewById(R.id.shop_viplevel);
        shop_viplevel.setOnClickListener(this);

        shop_use = view.findViewById(R.id.shop_use);
        shop_use.setOnClickListener(this);

        //分战略
        rl_recyclerView = view.findViewById(R.id.rl_recyclerView);
        // Stays hidden until an ad reply with at least one entry arrives in onSuccess.
        rl_recyclerView.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        shopAdvertisingAdapter = new ShopAdvertisingAdapter(getActivity());
        shopAdvertisingAdapter.addHeaderView(LayoutInflater.from(getActivity())
                .inflate(R.layout.item_shop_advertising_headerview, (ViewGroup) view.getParent(), false));
        shopAdvertisingAdapter.addFooterView(LayoutInflater.from(getActivity())
                .inflate(R.layout.item_shop_advertising_footerview, (ViewGroup) view.getParent(), false));
        recyclerView.setAdapter(shopAdvertisingAdapter);
        // With nested scrolling off, the inner ad list does not take part in the outer goods
        // list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        layYzxm = view.findViewById(R.id.lay_yzxm);
        laySaleMoney = view.findViewById(R.id.lay_sale_money);
        layShareGold = view.findViewById(R.id.lay_share_gold);
        layBottomAll = view.findViewById(R.id.lay_bottom_all);

        // Applied at build time so the channel layout is already in place before the first
        // onResume, which applies it again.
        if (Constants.isYzxmChannel) showYzxm();

        return view;
    }


    private void showYzxm() {
        // Every visibility is recomputed from the current channel flag, so repeated calls give the
        // same result and can also switch the channel layout back off. In channel mode
        // pull-to-refresh is disabled, the channel block shows, the share icon and bottom area are
        // removed, and the money row becomes INVISIBLE so its space is kept.
        mRefreshLayout.setEnabled(!Constants.isYzxmChannel);
        layYzxm.setVisibility(Constants.isYzxmChannel ? View.VISIBLE : View.GONE);
        shareShopimage.setVisibility(Constants.isYzxmChannel ? View.GONE : View.VISIBLE);
        laySaleMoney.setVisibility(Constants.isYzxmChannel ? View.INVISIBLE : View.VISIBLE);
        layBottomAll.setVisibility(!Constants.isYzxmChannel ? View.VISIBLE : View.GONE);
    }

    /**
     * Stays true until the first logged-in resume outside the channel triggers pageRefresh. Later
     * resumes leave the goods list as it is.
     */
    private boolean requestPageRefresh = true;
    //-----------------------网络请求及回调----------------------//

    @Override
    public void onResume() {
        super.onResume();
        DzqLogUtil.showLogE("ShopFragment1", "onResume: ");
        // Each logged-in resume reloads role, shop info, notice, ads and live permission. The
        // goods list loads only on the first such resume, and never in channel mode because of the
        // early return.
        if (isLogin()) {
            showYzxm();
            getUserInfor();
            getShopHomePageInfo();
            getShopNoticeContent();
            getShopAdvertisingInfo();
            findUserPower();
            if (Constants.isYzxmChannel) return;
            if (requestPageRefresh) {
                requestPageRefresh = false;//第一次进入
                pageRefresh();
            }
        }
    }

    private void findUserPower() {
        // The reply arrives in onSuccess as a ZhiboWhiteUserBean, which is stored and used to
        // rebuild the menu grid.
        Controller2.getMyData(getActivity(), Constants.ZHIBO_GETUSERISINFRO, null, ZhiboWhiteUserBean.class, this);
    }

    /**
     * 查询直播是否已关闭
     */
    private void isCloseLive() {
        // Only the channel live button calls this, and it returns at once outside the channel. A
        // status-200 reply with data 1 shows a notice dialog, any other data value goes on to
        // zhibo, and a non-200 status goes to openLogin. Errors are ignored.
        if (!Constants.isYzxmChannel) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", CommonUtils.getUserId());
        Controller2.getMyData(getActivity(), Constants.isCloseLive, map, IntBean.class, new RetrofitListener<IntBean>() {
            @Override
            public void onSuccess(IntBean t) {
                if (t.status == CODE_200) {
                    if (t.data == 1) {
                        CustomDialog.showDialog(getContext(), null, getString(R.string.not_can_live), null, getString(R.string.i_know), null, null, false);
                    } else {
                        zhibo();
                    }
                } else {
                    openLogin(t);
                }
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    private void zhibo() {
        // Needs a stored live-permission reply; without one the tap does nothing. Either the page
        // flag or the live flag opens the live screen, and with neither flag set the goods-opening
        // screen opens.
        if (zhibbean != null && zhibbean.getData() != null) {
            if (zhibbean.getData().isIsOpenPop()) {//是否开启页面 判断直播开关
                intent = new Intent(getActivity(), MyLiveActivity.class);
                startActivity(intent);
            } else if (zhibbean.getData().isIsOpenLive()) {
                intent = new Intent(getActivity(), MyLiveActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), ZhiBo_OpenGoodAct.class);
                startActivity(intent);
            }
        }
    }


    /**
     * 获取用户分战略
     */
    private void getShopAdvertisingInfo() {
        // Uses this fragment as the listener, so onSuccess shows or hides the ad block from the
        // reply.
        Controller2.postMyData3(getActivity(), Constants.GETSHOPADVERTISINGINFO, null, ShopAdvertisingInfoBean.class, this);
    }

    /**
     * 需要认证弹框
     */
    private void showCustomizeupDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shop_shimingrenzheng, null);
        // The close icon and the apply button both dismiss the dialog, and the apply button then
        // opens the certification screen.
        final Dialog dialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true);
        ImageView colse = view.findViewById(R.id.colse);
        colse.setOnClickListener(v -> {
            dialog.dismiss();
        });

        TextView shenqing = view.findViewById(R.id.shenqing);
        shenqing.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(getActivity(), WCertificationAct.class));
        });

    }

    /**
     * 发送handler消息
     */
    private void sendHandleMessage(int handlerType) {
        // The null check matters once onDestroy has nulled myhandler, since network replies may
        // still arrive after that.
        if (myhandler != null) {
            myhandler.sendEmptyMessage(handlerType);
        }
    }

    //刷新店铺信息和公告的handler
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Built with a callback and no explicit looper, so messages run on the looper of the
            // thread that created the fragment. Code 1 shows a server-error toast, code 2 fills
            // the shop header from shopHomeBean, and code 4 shows or hides the notice banner from
            // noticebean. The callback returns false for every code.
            Activity activity = getActivity();
            switch (msg.what) {
                case 1://读取失败
                    showToast(R.string.server_error);
                    break;
                case 2://身份信息
                    // The avatar load is skipped when the activity is gone or finishing or when
                    // there is no image URL, but the text fields below are still filled.
                    if (activity != null && !activity.isFinishing() && shopHomeBean.getData().getHeadimgurl() != null) {
                        try {
                            Glide.with(activity).load(shopHomeBean.getData().getHeadimgurl()).into(shopimage);
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                    }
                    shopname.setText(shopHomeBean.getData().getShopName());
                    // The invite code shown here is the text that the copy button later puts on
                    // the clipboard.
                    shopma.setText(shopHomeBean.getData().getSelfUserId());
                    sale_text.setText(shopHomeBean.getData().getTotalSaleAmount());
                    get_text.setText(shopHomeBean.getData().getTotalRebateAmount());

                    // The member role label is wrapped in corner brackets.
                    shoprole.setText("「" + shopHomeBean.getData().getUserMemberRoleDesc() + "」");
                    break;
                case 4:
                    // The banner shows only when the notice has an id. Otherwise it is hidden,
                    // which also removes a banner shown earlier.
                    if (noticebean.getData() != null && !StringUtils.isEmpty(noticebean.getData().getId())) {
                        notice__R.setVisibility(View.VISIBLE);
                        Mtitle.setText(noticebean.getData().getTitle());
                        Ftitle.setText(noticebean.getData().getSubTitle());
                        if (activity != null && !activity.isFinishing() && noticebean.getData().getCoverPicUrl() != null) {
                            try {
                                Glide.with(activity).load(noticebean.getData().getCoverPicUrl()).into(notice_image);
                            } catch (Exception E) {
                                E.printStackTrace();
                            }
                        }
                    } else {
                        notice__R.setVisibility(View.GONE);
                    }

                    break;
            }
            return false;
        }
    });

    /**
     * 获取用户身份信息
     */
    private void getUserInfor() {
        // On status 200 with data, stores the member role into userSession, where the invite
        // buttons and getShareViewBean read it. A non-200 status goes to openLogin, and a null
        // result is ignored.
        MultipleRequestsUtil.selectUserMemberInfo(getActivity(), t -> {

            if (t != null) {
                SelectUserMemberInfoBean selectUserMemberInfoBean = (SelectUserMemberInfoBean) t;
                if (selectUserMemberInfoBean.status == CODE_200) {
                    if (selectUserMemberInfoBean.data != null) {
                        userSession.setUserrole(selectUserMemberInfoBean.data.userMemberRole);
                    }
                } else {
                    openLogin(selectUserMemberInfoBean);
                }
            }
        });
    }

    /**
     * 获取用户店铺信息：店铺头像，个人编码，店铺名称，我的销售额，我的返还额
     */
    private void getShopHomePageInfo() {
        // Keeps the reply only when it carries data, then posts code 2 so the header is filled by
        // the handler callback. Errors show their message as a toast.
        Controller2.getMyData(getContext(), Constants.SHOPHOME, null, ShopHomeBean.class, new RetrofitListener<ShopHomeBean>() {
            @Override
            public void onSuccess(ShopHomeBean t) {
                if (t.status == CODE_200) {
                    if (t.getData() != null) {
                        shopHomeBean = t;
                        sendHandleMessage(2);
                    }
                } else {
                    openLogin(t);
                }
            }

            @Override
            public void onError(String e) {
                showToast(e);
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    /**
     * 获取最新公告
     */
    private void getShopNoticeContent() {
        Controller2.postMyData1(getContext(), Constants.NOTICEHOME, null, NoticeBean.class, new RetrofitListener<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean t) {
                // Stored before the status check, so a non-200 reply still replaces the previous
                // notice, which the notice click reads, even though the banner is not refreshed.
                noticebean = t;

                if (noticebean.getStatus() == CODE_200) {
                    sendHandleMessage(4);
                } else {
                    openLogin(t);
                }
            }

            @Override
            public void onError(String e) {
            }

            @Override
            public void closeRefresh() {
            }
        });
    }

    /**
     * Shared intent used by several click branches. Some branches replace it with a new intent,
     * and others only change its target class.
     */
    private Intent intent = new Intent();
    /**
     * Last share payload built by the share-shop or invite branches.
     */
    private AppShareBean bean = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_yzxm_live://直播
                isCloseLive();
                break;
            case R.id.lay_yzxm_shop://小店
                intent = new Intent(getActivity(), PopMainActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_yzxm_shop_setting://设置
                umPoint(getActivity(), "noviceschool");
                intent.setClass(getActivity(), ShopSettingAct.class);
                startActivity(intent);
                break;
            case R.id.shareShop://分享店铺
                umPoint(getActivity(), "shop_share");
                // getShareViewBean returns null until shop info has loaded, so the tap does
                // nothing before then. A non-null bean also means shopHomeBean has data, which the
                // shop name line below relies on.
                ShareViewBean shopShare = getShareViewBean(3);
                if (shopShare == null) return;
                bean = new AppShareBean();
                bean.setSharelocation("shop");
                bean.setSharecptycontent(shopShare.getCopyUrl());
                bean.setShareimage(shopShare.getShareImg());
                bean.setSharetitle(shopShare.getShareContent());
                bean.setSharetotype("0");
                bean.setShopname(shopHomeBean.getData().getShopName());
                bean.setShareurl(shopShare.getCopyUrl());
                bean.setSharepage(shopShare.getShareUrl());
                AppShareView.GetDiaLog(getActivity(), bean);
                break;
            case R.id.sale_L: //获取店铺销售金额
                intent = new Intent(getActivity(), StoreDataAct.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.get_L: //获取返现
                intent = new Intent(getActivity(), StoreDataAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.share_gold_R://邀请开金卡
                umPoint(getActivity(), "shop_invitationtogoldcard");
                // Only the experience role is stopped from gold-card invites. Any other role value
                // goes on to the share dialog.
                if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userSession.getUserrole())) {
                    showToast("升级为金卡会员后即可邀请金卡，赚取高额收益，快去升级吧~");
                    return;
                }
                ShareViewBean goldCardShare = getShareViewBean(1);
                if (goldCardShare == null) return;
                bean = new AppShareBean();
                bean.setSharelocation("card");
                bean.setSharecptycontent(goldCardShare.getCopyUrl());
                bean.setShareimage(goldCardShare.getShareImg());
                bean.setSharetitle(goldCardShare.getShareContent());
                bean.setSharetotype("0");
                bean.setCardindex(1);
                bean.setSmalltype(1); //为了适配 1 xcx用户扫码推广 0 公众号分享
                bean.setShopname(goldCardShare.getShareShopBeans() != null ? goldCardShare.getShareShopBeans().getTitleName() : "");
                bean.setShareurl(goldCardShare.getCopyUrl());
                bean.setSharepage(goldCardShare.getShareUrl());
                AppShareView.GetDiaLog(getActivity(), bean);
                break;
            case R.id.share_black_R://邀请开黑卡
                umPoint(getActivity(), "shop_invitationtoblackcard");
                // Black-card invites are stopped for the FANS, 688NORMAL and experience roles. The
                // experience role gets its own upgrade toast, and the other two get a
                // black-card-only toast.
                if (userSession.getUserrole().equals("FANS") ||
                        userSession.getUserrole().equals("688NORMAL") ||
                        userSession.getUserrole().equals(UserRoleEnum.EXPERIENCE_GY.getCode())) {
                    if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userSession.getUserrole())) {
                        showToast("升级为黑卡会员后即可邀请金卡或者黑卡，赚取高额收益，快去升级吧~");
                    } else {
                        showToast("仅限黑卡会员可邀请开黑卡");
                    }
                    return;
                }
                ShareViewBean blackCardShare = getShareViewBean(2);
                if (blackCardShare == null) return;
                bean = new AppShareBean();
                bean.setSharelocation("card");
                bean.setSharecptycontent(blackCardShare.getCopyUrl());
                bean.setShareimage(blackCardShare.getShareImg());
                bean.setSharetitle(blackCardShare.getShareContent());
                bean.setSharetotype("0");
                bean.setCardindex(2);
                bean.setSmalltype(1); //为了适配 1 xcx用户扫码推广 0 公众号分享
                bean.setShopname(blackCardShare.getShareShopBeans() != null ? blackCardShare.getShareShopBeans().getTitleName() : "");
                bean.setShareurl(blackCardShare.getCopyUrl());
                bean.setSharepage(blackCardShare.getShareUrl());
                AppShareView.GetDiaLog(getActivity(), bean);
                break;
            case R.id.shopcopy:
                umPoint(getActivity(), "shop_copyinvitationcode");
                // Copies the invite code text that the handler filled from the shop's selfUserId.
                CommonUtils.copyToClipboard(getContext(), shopma.getText().toString(), getString(R.string.copy_succ));
                break;
            case R.id.shopnewpople://新手学堂
                umPoint(getActivity(), "membershipadvancement");
                CommonUtils.goToWeb1(getActivity(), "https://mp.weixin.qq.com/mp/homepage?__biz=MzUyNTc0NDUzNw==&hid=18&sn=78f01bc95f02f79472ae081cad3171ce&scene=18", "新手学堂");
                break;
            case R.id.shop_viplevel://会员进阶
                umPoint(getActivity(), "membershipadvancement");
                CommonUtils.goToWeb1(getActivity(), "https://mp.weixin.qq.com/mp/homepage?__biz=MzUyNTc0NDUzNw%3D%3D&hid=5&sn=de0a76aab594d7920eb14daf141caffb&scene=18", "会员进阶");
                break;
            case R.id.shop_studylevel://买手学堂
                umPoint(getActivity(), "buyerschool");
                CommonUtils.goToWeb1(getActivity(), "https://mp.weixin.qq.com/mp/homepage?__biz=MzIxNjQ1MDU1Mg==&hid=15&sn=e5b269e782e489be51bb714397b36c61", "买手学堂");
                break;
            case R.id.shop_use://实用工具包
                umPoint(getActivity(), "utilitykit");
                CommonUtils.goToWeb1(getActivity(), "http://gt.shop.example/zt/link1.html?from=singlemessage&isappinstalled=0", "实用工具包");
                break;
            case R.id.notice__R://公告
                // The try block covers a notice that has not loaded or has no data. In that case
                // the failure is only printed and no screen opens.
                try {
                    intent.setClass(getActivity(), NoticeAct.class);
                    intent.putExtra("id", noticebean.getData().getId());
                    startActivity(intent);
                } catch (Exception E) {
                    E.printStackTrace();
                }
                break;
        }
    }

    /**
     * 初始化菜单点击事件
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer menu type that setBigBtnBeanList stores, so each case here
            // matches a MyBigBtnBean type. A type with no case does nothing.
            int type = ((Integer) v.getTag()).intValue();
            Intent intent;
            switch (type) {
                case 1: // 钱包
                    umPoint(getActivity(), "shop_wallet");
                    intent = new Intent(getActivity(), MyWalletActivity.class);
                    startActivity(intent);
                    break;
                case 2://团队管理
                    intent = new Intent(getActivity(), NewShopManagerAct.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getActivity(), NewVisiterAct.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(getActivity(), ShopOrderAct.class);
                    startActivity(intent);
                    break;
                case 5://授权证书
                    // Opens the authorization page on the web with the current user id passed as
                    // the master shop id.
                    CommonUtils.goToWeb(getActivity(), Constants.viewmhome + "/shop/authorization?masterShopId=" + CommonUtils.getUserId(), "");
                    break;
                case 6:
                    intent = new Intent(getActivity(), ShopSettingAct.class);
                    startActivity(intent);
                    break;
                case 7://我的管家
                    intent = new Intent(getActivity(), MyStewardAct.class);
                    startActivity(intent);
                    break;
                case 8://我的老师
                    intent = new Intent(getActivity(), MyTeacherAct.class);
                    startActivity(intent);
                    break;
                case 9://我要带货
                    intent = new Intent(getActivity(), ZhiBo_OpenGoodAct.class);
                    startActivity(intent);
                    break;
                case 10://我要直播
                    intent = new Intent(getActivity(), MyLiveActivity.class);
                    startActivity(intent);
                    break;
                case 11://资质申请
                    intent = new Intent(getActivity(), PopruzhushenqingAct.class);
                    intent.putExtra("flag", ziZhiBean);
                    // The global flag is set before the activity starts.
                    Constants.ZiZhiflag = true;
                    startActivity(intent);
                    break;
                case 12://时刻小店
                    intent = new Intent(getActivity(), PopMainActivity.class);
                    startActivity(intent);
                    break;
                case 13://有播团队
                    intent = new Intent(getActivity(), YouBoTeamActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 设置菜单归类
     */
    private void setBigBtnBeanList() {
        // Cleared first, so each live-permission reply rebuilds the list rather than adding to it.
        bigBtnBeanList.clear();

        //第一行
        bigBtnBeanList.add(new MyBigBtnBean(0x01, "钱包", R.mipmap.moneyimage));
        bigBtnBeanList.add(new MyBigBtnBean(0x02, "团队管理", R.mipmap.tuanduiimage));
        bigBtnBeanList.add(new MyBigBtnBean(0x03, "访客记录", R.mipmap.kehutotle));
        bigBtnBeanList.add(new MyBigBtnBean(0x04, "店铺订单", R.mipmap.fangkecord));
        bigBtnBeanList.add(new MyBigBtnBean(0x05, "授权证书", R.mipmap.zhengshu));
        bigBtnBeanList.add(new MyBigBtnBean(0x06, "店铺设置", R.mipmap.setting));

        bigBtnBeanList.add(new MyBigBtnBean(0x07, "我的管家", R.mipmap.ic_housekeeper));
        bigBtnBeanList.add(new MyBigBtnBean(0x08, "我的老师", R.mipmap.ic_teacher));

        // Live buttons appear only when the reply says live is open, and the pop shop button also
        // needs the page flag. That gives 8, 10 or 11 buttons in total.
        if (zhibbean != null && zhibbean.getData() != null && zhibbean.getData().isIsOpenLive()) {

            bigBtnBeanList.add(new MyBigBtnBean(0x0a, "我要直播", R.mipmap.zhiboimage));

            if (zhibbean.getData().isIsOpenPop()) {  //有权限  才展示时刻小店
                bigBtnBeanList.add(new MyBigBtnBean(0x0c, "时刻小店", R.mipmap.kaitongpopimage));
            }

            bigBtnBeanList.add(new MyBigBtnBean(0x0d, "有播团队", R.mipmap.youboteamimage));
        }

        // Old rows are removed before the new ones are inflated, so a rebuild replaces the grid
        // rather than stacking a second copy.
        layItemMain.removeAllViewsInLayout();
        int number = bigBtnBeanList.size();
        View itemView = null;
        MyBigBtn lay_item = null;
        for (int i = 0; i < number; i++) {
            MyBigBtnBean moudle = bigBtnBeanList.get(i);

            // Buttons fill rows of four. Indexes 0, 4 and 8 inflate a new row and take its first
            // slot, and the next three indexes take slots 2 to 4. With 10 buttons this gives rows
            // of 4, 4 and 2, and the last row's two empty slots keep their layout defaults.
            int modIndex = i % 4;
            if (modIndex == 0) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.lay_my_item, null, false);
                layItemMain.addView(itemView);
                lay_item = itemView.findViewById(R.id.lay_item1);
            } else if (modIndex == 1) {
                lay_item = itemView.findViewById(R.id.lay_item2);
            } else if (modIndex == 2) {
                lay_item = itemView.findViewById(R.id.lay_item3);
            } else if (modIndex == 3) {
                lay_item = itemView.findViewById(R.id.lay_item4);
            }
            // The stored type is the value itemClickListener switches on.
            lay_item.setTag(Integer.valueOf(moudle.type));
            lay_item.setLabelImageResource(moudle.imgResId);
            lay_item.setTitleText(moudle.title);
            lay_item.setCountText(moudle.countText);
            lay_item.setDescText(moudle.desc);
            // A zero colour means none was set, so the view keeps its own description colour.
            if (moudle.descColor != 0) {
                lay_item.setDescTextColor(moudle.descColor);
            }
            lay_item.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Builds share data for card type 1 (gold, share path cardType=1), 2 (black, cardType=3) or 3
     * (shop home, carrying spread data instead of shop data). Any other value returns a bean with
     * no fields set. Experience-role users get card links built on their parent id, with fixed
     * text and images. Other users share their own id, shop name and head image. Returns null when
     * shop info has not loaded or when building throws.
     */
    private ShareViewBean getShareViewBean(int carsType) {

        if (shopHomeBean == null) return null;
        ShareViewBean shareBean = new ShareViewBean();
        try {
            ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
            ShareViewBean.ShareSpreadBeans shareSpreadBeans = new ShareViewBean.ShareSpreadBeans();
            if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userSession.getUserrole())) {
                if (carsType == 1) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=gold&userid=" + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                    shareBean.setShareUrl("pages/index/index?cardType=1&userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent("全球时刻" + "邀请你开通全球时刻金卡");
                    shareBean.setShareType(1);
                    shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                    shareShopBeans.setTypeContent("使用微信扫描二维码开金卡");
                    shareShopBeans.setTitleText("邀请开金卡");
                    shareBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                    shareBean.setCopyname(1);
                    shareShopBeans.setHeadImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                    shareShopBeans.setTitleName("全球时刻");
                    shareBean.setShareShopBeans(shareShopBeans);
                } else if (carsType == 2) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=black&userid=" + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                    shareBean.setShareUrl("pages/index/index?cardType=3&userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent("全球时刻邀请你开通全球时刻黑卡");
                    shareBean.setShareType(1);
                    shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                    shareShopBeans.setTypeContent("使用微信扫描二维码开黑卡");
                    shareShopBeans.setTitleText("邀请开黑卡");
                    shareBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                    shareShopBeans.setHeadImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                    shareShopBeans.setTitleName("全球时刻");
                    shareBean.setCopyname(1);
                    shareBean.setShareShopBeans(shareShopBeans);
                } else if (carsType == 3) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/home?userid=" + CommonUtils.getUserId(userSession) + "&shareUserid=" + CommonUtils.getUserId(userSession));
                    shareBean.setShareUrl("pages/home/home?userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent("全球时刻邀请你加入全球时刻");
                    shareBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");
                    shareBean.setCopyname(1);
                    shareBean.setShareSpreadBeans(shareSpreadBeans);
                }
            } else {
                if (carsType == 1) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=gold&userid=" + CommonUtils.getUserId(userSession) + "&shareUserid=" + CommonUtils.getUserId(userSession));
                    shareBean.setShareUrl("pages/index/index?cardType=1&userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent(shopHomeBean.getData().getShopName() + "邀请你开通全球时刻金卡");
                    shareBean.setShareType(1);
                    shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                    shareShopBeans.setTypeContent("使用微信扫描二维码开金卡");
                    shareShopBeans.setTitleText("邀请开金卡");
                    shareBean.setShareImg(userSession.getHeadImgUrl());
                    shareBean.setCopyname(1);
                    shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                    shareShopBeans.setTitleName(shopHomeBean.getData().getShopName());
                    shareBean.setShareShopBeans(shareShopBeans);
                } else if (carsType == 2) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/myMenu/memberCenter?card=black&userid=" + CommonUtils.getUserId(userSession) + "&shareUserid=" + CommonUtils.getUserId(userSession));
                    shareBean.setShareUrl("pages/index/index?cardType=3&userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent(shopHomeBean.getData().getShopName() + "邀请你开通全球时刻黑卡");
                    shareBean.setShareType(1);
                    shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                    shareShopBeans.setTypeContent("使用微信扫描二维码开黑卡");
                    shareShopBeans.setTitleText("邀请开黑卡");
                    shareBean.setShareImg(userSession.getHeadImgUrl());
                    shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                    shareShopBeans.setTitleName(shopHomeBean.getData().getShopName());
                    shareBean.setCopyname(1);
                    shareBean.setShareShopBeans(shareShopBeans);
                } else if (carsType == 3) {
                    shareBean.setCopyUrl(Constants.viewmhome + "/home?userid=" + CommonUtils.getUserId(userSession) + "&shareUserid=" + CommonUtils.getUserId(userSession));
                    shareBean.setShareUrl("pages/home/home?userid=" + CommonUtils.getShareId(userSession));
                    shareBean.setShareContent(shopHomeBean.getData().getShopName() + "邀请你加入全球时刻");
                    shareBean.setShareImg(userSession.getHeadImgUrl());
                    shareBean.setCopyname(1);
                    shareBean.setShareSpreadBeans(shareSpreadBeans);
                }
            }

            return shareBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 二维码展示
     */
    public void ShareErMashow(int cardType) {
        // Fills a QR dialog from shopHomeBean and imageave. cardType 0 selects the gold text and
        // background, and any other value selects the black ones. Both encode imageave into a 212
        // by 212 QR bitmap.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fast_trade_viewerma, null);
        final Dialog dialog = CustomDialog.createDialog(getActivity(), view, Gravity.CENTER, true);
        ImageView erweima = view.findViewById(R.id.erweima);
        TextView name = view.findViewById(R.id.name);
        ImageView heard = view.findViewById(R.id.heardimage);
        ImageView colse = view.findViewById(R.id.colse);
        TextView content = view.findViewById(R.id.content);
        LinearLayout image_L = view.findViewById(R.id.image_L);
        // A long press snapshots the image block and saves it to the gallery. Returning false
        // leaves the long click unconsumed.
        image_L.setOnLongClickListener(v -> {
            Bitmap bitmap = getViewBitmap(image_L);
            //保存在本地相册
            SaveImageUtils.saveImageToGallery(getActivity(), bitmap);
            return false;
        });

        RelativeLayout bg_R = view.findViewById(R.id.bg_R);

        name.setText(shopHomeBean.getData().getShopName());
        Activity activity = getActivity();
        // The avatar is loaded only while the activity is alive and a URL exists. The dialog still
        // shows without it.
        if (activity != null && !activity.isFinishing() && shopHomeBean.getData().getHeadimgurl() != null) {
            try {
                Glide.with(getActivity()).load(shopHomeBean.getData().getHeadimgurl()).into(heard);
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        if (cardType == 0) {
            content.setText("使用微信扫描二维码开金卡");
            bg_R.setBackground(getResources().getDrawable(R.mipmap.shopsharemagoldbg));
            erweima.setImageBitmap(CodeUtils.createImage(imageave, 212, 212, null));
        } else {
            content.setText("使用微信扫描二维码开黑卡");
            bg_R.setBackground(getResources().getDrawable(R.mipmap.shopsharemablackbg));
            erweima.setImageBitmap(CodeUtils.createImage(imageave, 212, 212, null));
        }

        colse.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 获取控件的截图
     */
    private Bitmap getViewBitmap(View mCurrentView) {
        // Clearing focus and pressed state first keeps those highlight states out of the snapshot.
        mCurrentView.clearFocus();
        mCurrentView.setPressed(false);
        // Drawing-cache use is forced on for the capture. The original setting and background
        // colour are saved here and put back after the copy.
        boolean willNotCache = mCurrentView.willNotCacheDrawing();
        mCurrentView.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = mCurrentView.getDrawingCacheBackgroundColor();
        mCurrentView.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background colour is discarded, so the rebuild below uses
        // the transparent one.
        if (color != 0) {
            mCurrentView.destroyDrawingCache();
        }
        mCurrentView.buildDrawingCache();
        Bitmap cacheBitmap = mCurrentView.getDrawingCache();
        // When no cache could be built, the method returns null and the caller receives no bitmap.
        if (cacheBitmap == null) {
            return null;
        }
        // The bitmap is taken from the cache before destroyDrawingCache runs below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        mCurrentView.destroyDrawingCache();
        mCurrentView.setWillNotCacheDrawing(willNotCache);
        mCurrentView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    public void getGood() {
        // Requests the current page with the inherited page size. The reply goes through the
        // RecommendedGoodsBean branch of onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("num", pageSize + "");
        Controller2.getMyData(getActivity(), Constants.RECOMMENDED_UP_TO_DATE, map, RecommendedGoodsBean.class, this);
    }

    /**
     * 判断有没有微信号
     */
    private void hasWxCode() {
        if (!isLogin()) return;
        // Only the ULTIMATE and MANAGER roles are checked; every other role returns here.
        String userRole = CommonUtils.getUserRole();
        if (!userRole.equals(UserRoleEnum.ULTIMATE.getCode()) && !userRole.equals(UserRoleEnum.MANAGER.getCode()))
            return;

        MultipleRequestsUtil.findMyTeacherUserInfo(getContext(), t -> {
            if (t instanceof MyTeacherBean) {
                MyTeacherBean teacher = (MyTeacherBean) t;
                if (teacher.status == CODE_200 && teacher.data != null) {
                    // The dialog shows only when both contact fields, the QR code URL and the
                    // account number, are empty. On either path showNoWxPop becomes true after the
                    // first status-200 reply with data, so setUserVisibleHint stops calling this
                    // while the static flag stays set.
                    if (!Constants.showNoWxPop && StringUtils.isEmpty(teacher.data.wechatQrCodeUrl) && StringUtils.isEmpty(teacher.data.weixinNumber)) {
                        Constants.showNoWxPop = true;
                        // The negative action has an empty handler. The positive action opens the
                        // teacher screen in self mode.
                        CustomDialog.showDialog(getContext(), null, getString(R.string.str_wx_t), getString(R.string.str_wx_c), getString(R.string.str_wx_o), (View.OnClickListener) v -> {
                        }, (View.OnClickListener) v -> {
                            Intent intent = new Intent(getActivity(), MyTeacherAct.class);
                            intent.putExtra("mySelf", true);
                            startActivity(intent);
                        });
                    } else {
                        Constants.showNoWxPop = true;
                    }
                }
            }
        });
    }

    /**
     * 返回当前fragment的布局id
     */
    @Override
    public int getFgLayoutId() {
        return R.layout.fragment_shop1;
    }

    @Override
    public void onRefreshing() {
        // Guarded so the spinner is set only when it is not already running and the layout exists.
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

    public void startRefresh() {
        try {
            // Exceptions from the refresh layout are printed and not passed on.
            onRefreshing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeRefresh1() {
        try {
            onRefreshFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // This listener is shared, so replies are told apart by type: live permission, ads, or
        // recommended goods.
        if (result instanceof ZhiboWhiteUserBean) {//是不是直播
            zhibbean = (ZhiboWhiteUserBean) result;
            setBigBtnBeanList();
        } else if (result instanceof ShopAdvertisingInfoBean) {
            ShopAdvertisingInfoBean bean = (ShopAdvertisingInfoBean) result;
            // A missing or empty ad list hides the block, including one shown earlier.
            if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                rl_recyclerView.setVisibility(View.GONE);
                return;
            }
            shopAdvertisingAdapter.setNewData(bean.getData());
            rl_recyclerView.setVisibility(View.VISIBLE);
        } else if (result instanceof RecommendedGoodsBean) {
            RecommendedGoodsBean bean = (RecommendedGoodsBean) result;
            if (bean.status == CODE_200) {
                // Page 1 empties both the backing list and the adapter before new data goes in, so
                // a refresh never adds to stale items.
                if (page == 1) {
                    mList.clear();
                    adapter.setNewData(null);
                }
                if (bean.data != null) {
                    hasNextPage = bean.data.hasNextPage;
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        // The section title is added only on page 1. For example, a first page of
                        // 10 goods gives 11 entries, and a second page of 10 brings the list to
                        // 21.
                        if (page == 1) {
                            mList.add(new HomeListBean(true, GlobalApp.getContext().getString(R.string
                                    .heavy_weight_rec)));
                        }
                        for (int i = 0; i < bean.data.list.size(); i++) {
                            mList.add(new HomeListBean(bean.data.list.get(i)));
                        }
                        adapter.setNewData(mList);
                    }
                }
                // Load-more completion is signalled only for pages after the first, since only the
                // adapter's load-more listener requests those.
                if (page > 1) {
                    adapter.loadMoreComplete();
                }
                // With no next page the adapter shows its end state, and the load-more listener
                // stops requesting because hasNextPage is false.
                if (!hasNextPage) {
                    adapter.loadMoreEnd();
                }
            } else {
                // A non-200 status goes to openLogin, and the list and paging state stay as they
                // were.
                openLogin(bean);
            }
        }
    }

    @Override
    public void onError(String e) {
        // Only a failed load-more request is rolled back: page steps back and the adapter shows
        // its failure state, so the next attempt asks for the same page. Errors on page 1 or from
        // the other requests on this listener change nothing.
        if (page > 1 && adapter != null && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void closeRefresh() {
        // Ends the pull-to-refresh spinner through closeRefresh1 when the request layer calls
        // back.
        closeRefresh1();
    }


}
