/*
 * Shows a paged list of card-opening records for either the gold or the black card, and lets the
 * user share an invitation for that card. The intent extra "type" picks the card: 1 or missing
 * means gold, and any other value means black. initEventAndData wires the views and reads the user
 * session. It then fills a ShareViewBean whose links and texts depend on the card type and on
 * whether the user has the EXPERIENCE_GY role, and loads page 1. getData posts the page request,
 * and its callback hands results to myhandler, which appends rows to beanlist. Pull-to-refresh
 * resets the paging state, load-more advances it, and both call getData again.
 */
package com.cynemex.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.adapter.MyCardListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.CardBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.AppShareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开黑卡开通记录
 */
public class MyCenterGoldBlackListAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    private ImageView share_L;

    private TextView title;
    private UserSession userSession;
    private View Heardview;
    /**
     * Sent as "num" with every request.
     */
    private int PAGE_SIZE = 10;//每页的个数
    /**
     * Page sent in the next request: onLoadMore raises it, onRefresh resets it to 1, and a failed
     * load-more rolls it back.
     */
    private int mNextRequestPage = 1;//第几页
    /**
     * When true, getData empties beanlist before requesting, so a refresh starts from an empty
     * list.
     */
    private boolean freshflag = true;
    private PullListView mylist;
    /**
     * Once a response reports no next page, later successful responses are dropped until onRefresh
     * sets this back to true.
     */
    private boolean havenext = true;
    private CardBean bean;
    /**
     * The same list instance is given to the adapter, so rows added here show once the adapter is
     * told.
     */
    private List<CardBean.DataBean.ListBean> beanlist = new ArrayList<CardBean.DataBean.ListBean>();
    private PullToRefreshLayout mRefreshLayout;
    private ImageView titleimage;
    private ImageView back;

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.share) {

            // The role check applies only when type is exactly 2; for any other type the share
            // sheet opens for every role.
            if (getIntent().getIntExtra("type", 1) == 2) {
                // Guest, fans, _688NORMAL and EXPERIENCE_GY roles get a refusal toast instead of
                // the share sheet.
                if ((UserRoleEnum.createUserRoleEnum(userSession.getUserrole()) == UserRoleEnum.GUEST) || (UserRoleEnum.createUserRoleEnum(userSession.getUserrole()) == UserRoleEnum.FANS) || (UserRoleEnum.createUserRoleEnum(userSession.getUserrole()) == UserRoleEnum._688NORMAL) || (UserRoleEnum.createUserRoleEnum(userSession.getUserrole()) == UserRoleEnum.EXPERIENCE_GY)) {
                    showToast("仅限黑卡及黑卡以上会员可邀请开黑卡");
                } else {
                    shareData();
                }
            } else {
                shareData();
            }

        }
    }

    /**
     * Copies the ShareViewBean prepared in initEventAndData into an AppShareBean and opens the
     * share dialog, so it relies on initEventAndData having passed the session check. The copy
     * link serves both as copied content and as share url, the mini-program path goes in as the
     * share page, and cardindex carries the raw type extra.
     */
    private void shareData() {
        AppShareBean appShareBean = new AppShareBean();
        appShareBean.setSharelocation("card");
        appShareBean.setSharecptycontent(shareViewBean.getCopyUrl());
        appShareBean.setShareimage(shareViewBean.getShareImg());
        appShareBean.setSharetitle(shareViewBean.getShareContent());
        appShareBean.setSharetotype("0");
        appShareBean.setSmalltype(1);
        appShareBean.setCardindex(getIntent().getIntExtra("type", 1));
        appShareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
        appShareBean.setShareurl(shareViewBean.getCopyUrl());
        appShareBean.setSharepage(shareViewBean.getShareUrl());
        AppShareView.GetDiaLog(this, appShareBean);
    }

    /**
     * Filled once in initEventAndData and read only by shareData.
     */
    private ShareViewBean shareViewBean;
    private MyCardListAdapter adapter;

    @Override
    protected void initEventAndData() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        share_L = findViewById(R.id.share);
        share_L.setOnClickListener(this);
        title = findViewById(R.id.title);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = findViewById(R.id.card_mylist);
        adapter = new MyCardListAdapter(this, beanlist);
        mylist.setAdapter(adapter);
        // The header holds titleimage, which the card branches below fill with Glide.
        Heardview = LayoutInflater.from(this).inflate(R.layout.activity__listheard, null, false);
        titleimage = Heardview.findViewById(R.id.titleimage);
        mylist.addHeaderView(Heardview);
        userSession = CommonUtils.getUserSession(this);
        // Without a session nothing can be loaded or shared, so the screen closes; the return
        // keeps the rest from running against a null session.
        if (userSession == null) {
            finish();
            return;
        }
        shareViewBean = new ShareViewBean();
        // Experience users share links built on their parent id with a fixed text and image. Other
        // users share links built on CommonUtils.getShareId, with their own shop name and icon.
        if (UserRoleEnum.EXPERIENCE_GY.getCode().equals(userSession.getUserrole())) {
            if (getIntent().getIntExtra("type", 1) == 1) {
                title.setText("金卡会员礼包");
                // cardType=1 in the mini-program path marks the gold card; the black branches use
                // cardType=3.
                shareViewBean.setShareUrl("pages/index/index?cardType=1&userid="+ CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/199vip?userid=" + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                Glide.with(this).load(R.mipmap.goldtitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent("星河优品邀请你开通金卡");
                shareViewBean.setShareImg("https://cdn.shop.example/qrCodeManager/1562817143944.jpg");
                ShareViewBean.ShareShopBeans shopBeans = new ShareViewBean.ShareShopBeans();
                shopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shopBeans.setHeadImg(userSession.getHeadImgUrl());
                shopBeans.setImageave("");
                // This later call overrides the background set just above, so gold shares end with
                // the gold background while the black branches keep the first one.
                shopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            } else {
                title.setText("创业黑卡礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=3&userid="+ CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/1688vip?userid=" + userSession.getParentId() + "&shareUserid=" + userSession.getParentId());
                Glide.with(this).load(R.mipmap.blacktitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent("星河优品邀请你开通黑卡");
                shareViewBean.setShareImg("https://cdn.shop.example/qrCodeManager/1562817143944.jpg");
                ShareViewBean.ShareShopBeans shopBeans = new ShareViewBean.ShareShopBeans();
                shopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shopBeans.setHeadImg(userSession.getHeadImgUrl());
                shopBeans.setImageave("");
                shopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }
        } else {
            if (getIntent().getIntExtra("type", 1) == 1) {
                title.setText("金卡会员礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=1&userid="+ CommonUtils.getShareId(userSession));


                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/199vip?userid=" + CommonUtils.getShareId(userSession) + "&shareUserid=" + CommonUtils.getShareId(userSession));
                Glide.with(this).load(R.mipmap.goldtitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通金卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                ShareViewBean.ShareShopBeans shopBeans = new ShareViewBean.ShareShopBeans();
                shopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shopBeans.setHeadImg(userSession.getHeadImgUrl());
                shopBeans.setImageave("");
                shopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            } else {
                title.setText("创业黑卡礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=3&userid="+ CommonUtils.getShareId(userSession));
                shareViewBean.setCopyUrl(Constants.viewmhome + "/myMenu/1688vip?userid=" + CommonUtils.getShareId(userSession) + "&shareUserid=" + CommonUtils.getShareId(userSession));
                Glide.with(this).load(R.mipmap.blacktitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName() + "邀请你开通黑卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                ShareViewBean.ShareShopBeans shopBeans = new ShareViewBean.ShareShopBeans();
                shopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shopBeans.setHeadImg(userSession.getHeadImgUrl());
                shopBeans.setImageave("");
                shopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }
        }
        // First load: freshflag starts true and mNextRequestPage at 1, so this clears the list and
        // fetches page 1.
        getData();
    }

    /**
     * Builds the request for mNextRequestPage and posts it; results reach the list only through
     * myhandler. Clearing happens before the request is sent, so a refresh empties the list even
     * if the request then fails.
     */
    private void getData() {
        if (freshflag) {
            beanlist.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> maps = new HashMap<String, String>();
        // Type 1 queries FANS members, and any other type queries NORMAL members.
        if (getIntent().getIntExtra("type", 1) == 1) {
            maps.put("memberRole", "FANS");
        } else {
            maps.put("memberRole", "NORMAL");
        }
        // Snapshot of the page this request asks for, so onError can tell whether a newer
        // load-more has moved the counter since.
        final int requestPage = mNextRequestPage;
        maps.put("page", mNextRequestPage + "");
        maps.put("num", PAGE_SIZE + "");
        maps.put("shopId", CommonUtils.getUserId(userSession));
        Controller2.getMyData(this, Constants.CARDURL, maps, CardBean.class, new RetrofitListener<CardBean>() {
            @Override
            public void onSuccess(CardBean result) {
                bean = result;
                if (bean.getStatus() == CODE_200) {
                    // havenext is updated before the message is sent, so the page that reports no
                    // next page is still shown. Load-more keeps sending requests after that, but
                    // their results are ignored here.
                    if (havenext) {
                        havenext = bean.getData().isHasNextPage();
                        myhandler.sendMessage(myhandler.obtainMessage(2, result));
                    }
                } else {
                    // A non-200 status goes to the handler as what 3 with the status as obj, so
                    // the toast shows the status code as text.
                    android.os.Message message = new android.os.Message();
                    message.what = 3;
                    message.obj = bean.getStatus();
                    myhandler.sendMessage(message);
                }
            }

            @Override
            public void onError(String msg) {
                // Rolls the counter back only for a failed load-more whose page is still the
                // current one. For example, if page 3 fails while mNextRequestPage is 3, it
                // returns to 2; if a later load-more already raised it to 4, it stays at 4.
                if (requestPage > 1 && mNextRequestPage == requestPage) {
                    mNextRequestPage = requestPage - 1;
                }
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Message codes are 1 for a network error, 2 to append the response carried in obj, and 3 for
     * a server status. The handler runs on the looper of the thread that creates the activity.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {//1.网络异常
                showToast(R.string.server_error);
            } else if (msg.what == 3) {//3.后台返回错误的数据
                showToast(msg.obj.toString());
            } else if (msg.what == 2) {
                // Appends the response carried in obj by the message that posted it.
                CardBean data = (CardBean) msg.obj;
                // Rows are appended after those already in beanlist, so the on-screen order
                // follows the order in which handler messages arrive.
                for (int i = 0; i < data.getData().getList().size(); i++) {
                    beanlist.add(data.getData().getList().get(i));
                }
                adapter.setData(beanlist);
            }
            // Returning false lets the Handler also run its own handleMessage, which this Handler
            // does not override.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblacklist;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The indicator closes at once, without waiting for the request.
        mRefreshLayout.refreshFinish(true);
        // Resets the paging state: the next getData clears the list, accepts results again and
        // requests page 1.
        freshflag = true;
        havenext = true;
        mNextRequestPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout.loadMoreFinish(true);
        // Keeps the rows already shown; the page counter advances even when havenext is false.
        freshflag = false;
        mNextRequestPage++;
        getData();
    }
}
