/*
 * Shows a paged list of member cards for the gold or the black card tier, chosen by the "type"
 * intent extra, under a header image and title. initEventAndData binds the views and reads the
 * saved user session. It then fills a ShareViewBean with share links and texts that depend on the
 * tier and on whether the role is EXPERIENCE_GY, and requests the first page. GetData sends a GET
 * request through xUtils with paging and shop parameters, and its callback passes results to
 * myhandler by message, which appends them to beanlist and refreshes the adapter. Pull-to-refresh
 * resets the paging state to page 1, and load-more advances it by one page.
 */
package com.cynemex.activity.ShopVoucher;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.adapter.MyCardListAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.CardBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.bean.UserSession;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.AppShareView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCenterGoldBlackListAct extends LxBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{

    /**
     * Number of items asked for per request, sent as the "num" parameter.
     */
    private int PAGE_SIZE = 10;
    /**
     * Page number sent as "page", starting at 1; onRefresh resets it to 1, onLoadMore adds one,
     * and onError takes one back when it is above 1.
     */
    private int mNextRequestPage = 1;
    /**
     * When true, GetData empties beanlist before requesting, so a refresh replaces the list;
     * onLoadMore sets it false so new pages are appended instead.
     */
    private boolean freshflag = true;
    /**
     * Takes the server's hasNextPage after each posted page; while it is false, successful
     * responses are dropped without a message until onRefresh sets it true again.
     */
    private boolean havenext = true;

    private ImageView back,titleimage,share_L;
    private TextView title;
    private PullToRefreshLayout mRefreshLayout;
    private PullListView mylist;
    private MyCardListAdapter adapter;
    private UserSession userSession ;
    private View Heardview;
    private ShareViewBean shareViewBean;

    private CardBean bean;
    /**
     * The same list instance is given to the adapter in initEventAndData and passed again through
     * setData, so clearing or appending here changes what the adapter shows.
     */
    private List<CardBean.DataBean.ListBean> beanlist = new ArrayList<>();
    /**
     * Created on the thread that builds the activity, so its messages are handled on the UI
     * thread, where adapter and Toast calls are allowed. what: 1 is a network error, 2 is a page
     * carried in obj, 3 is a non-200 status carried in obj.
     */
    private Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if(msg.what == 1){
                ToastOut("服务器出错");
            }else if(msg.what == 3){
                // For what 3, obj holds the status from the response, and toString turns it into
                // the toast text.
                ToastOut(msg.obj.toString());
            }else if(msg.what == 2){
                // Appends the response carried in obj, so each success message adds its own
                // page to beanlist rather than replacing it.
                CardBean page = (CardBean) msg.obj;
                for (int i = 0; i <page.getData().getList().size() ; i++) {
                    beanlist.add(page.getData().getList().get(i));
                }

                adapter.setData(beanlist);

            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // because this Handler is not subclassed.
            return false;
        }
    });
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The "type" extra defaults to 1 when it is absent; only 2 is checked here, so the
                // role check applies only to type 2, while type 1 or any other value opens the
                // share dialog directly.
                if (getIntent().getIntExtra("type",1) == 2){

                    // Users with any of these four roles get a toast instead of the share dialog;
                    // getUserrole must not return null here, because equals is called on its
                    // result.
                    if(userSession.getUserrole().equals("FANS")||userSession.getUserrole().equals("688NORMAL")
                            ||userSession.getUserrole().equals("GUEST")||userSession.getUserrole().equals("EXPERIENCE_GY")) {
                        Toast.makeText(this,"仅限黑卡会员可邀请开黑卡",Toast.LENGTH_SHORT).show();
                    }else {
                        // Builds the share payload from shareViewBean, which initEventAndData
                        // fills before any click can happen; the copy URL serves as both the
                        // copied text and the share URL, and the card index is the raw type extra.
                        AppShareBean appShareBean = new AppShareBean();
                        appShareBean.setSharelocation("card");
                        appShareBean.setSharecptycontent(shareViewBean.getCopyUrl());
                        appShareBean.setShareimage(shareViewBean.getShareImg());
                        appShareBean.setSharetitle(shareViewBean.getShareContent());
                        appShareBean.setSharetotype("0");
                        appShareBean.setSmalltype(1);
                        appShareBean.setCardindex(getIntent().getIntExtra("type",1));
                        appShareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
                        appShareBean.setShareurl(shareViewBean.getCopyUrl());
                        appShareBean.setSharepage(shareViewBean.getShareUrl());
                        AppShareView.GetDiaLog(this,appShareBean);
                    }
                }else {
                    // Same payload as the branch above, built without any role check.
                    AppShareBean appShareBean = new AppShareBean();
                    appShareBean.setSharelocation("card");
                    appShareBean.setSharecptycontent(shareViewBean.getCopyUrl());
                    appShareBean.setShareimage(shareViewBean.getShareImg());
                    appShareBean.setSharetitle(shareViewBean.getShareContent());
                    appShareBean.setSharetotype("0");
                    appShareBean.setSmalltype(1);
                    appShareBean.setCardindex(getIntent().getIntExtra("type",1));
                    appShareBean.setShopname(shareViewBean.getShareShopBeans().getTitleName());
                    appShareBean.setShareurl(shareViewBean.getCopyUrl());
                    appShareBean.setSharepage(shareViewBean.getShareUrl());
                    AppShareView.GetDiaLog(this,appShareBean);
                }
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        share_L = findViewById(R.id.share);
        share_L.setOnClickListener(this);
        title = findViewById(R.id.title);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        mylist = findViewById(R.id.card_mylist);

        adapter = new MyCardListAdapter(this,beanlist);
        mylist.setAdapter(adapter);

        // Inflated without a parent and added as a list header, so it scrolls with the cards; the
        // titleimage inside it gets the tier picture further down.
        Heardview = LayoutInflater.from(this).inflate(R.layout.activity__listheard,null,false);
        titleimage = Heardview.findViewById(R.id.titleimage);
        mylist.addHeaderView(Heardview);

        // The session saved under "userSession" supplies the role, IDs, head image and share data
        // used below and in the click handler; it must be present, because its getters are called
        // without a null check.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        shareViewBean = new ShareViewBean();

        // For the EXPERIENCE_GY role the copy URLs are built from the parent ID, and the share
        // text and image are fixed values. Other roles use their own share ID, shop name and share
        // icon.
        if("EXPERIENCE_GY".equals(userSession.getUserrole())){//体验官

            // Type 1 gives the gold tier (cardType=1 in the share path); any other type gives the
            // black tier (cardType=3).
            if (getIntent().getIntExtra("type",1) == 1){
                title.setText("金卡会员礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=1&userid="+userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/199vip?userid="+userSession.getParentId()+
                        "&shareUserid="+userSession.getParentId());
                Glide.with(this).load(R.mipmap.goldtitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent("示例商城邀请你开通金卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }else {

                title.setText("创业黑卡礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=3&userid="+userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/1688vip?userid="+userSession.getParentId()+
                        "&shareUserid="+userSession.getParentId());
                Glide.with(this).load(R.mipmap.blacktitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent("示例商城邀请你开通黑卡");
                shareViewBean.setShareImg("https://image.shop.example/qrCodeManager/1562817143944.jpg");

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }


        }else {

            // Same tier split as above, for roles other than EXPERIENCE_GY.
            if (getIntent().getIntExtra("type",1) == 1){
                title.setText("金卡会员礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=1&userid="+userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/199vip?userid="+userSession.getShareMessge().getShareId()+
                        "&shareUserid="+userSession.getShareMessge().getShareId());
                Glide.with(this).load(R.mipmap.goldtitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName()+"邀请你开通金卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setBgImgId(R.mipmap.shopsharemagoldbg);
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }else {

                title.setText("创业黑卡礼包");
                shareViewBean.setShareUrl("pages/index/index?cardType=3&userid="+userSession.getShareMessge().getShareId());
                shareViewBean.setCopyUrl("http://mall.shop.example/v2/myMenu/1688vip?userid="+userSession.getShareMessge().getShareId()+
                        "&shareUserid="+userSession.getShareMessge().getShareId());
                Glide.with(this).load(R.mipmap.blacktitleimage).centerCrop().into(titleimage);
                shareViewBean.setShareContent(userSession.getShareMessge().getShareShopName()+"邀请你开通黑卡");
                shareViewBean.setShareImg(userSession.getShareMessge().getShareIcon());

                ShareViewBean.ShareShopBeans shareShopBeans = new ShareViewBean.ShareShopBeans();
                shareShopBeans.setBgImgId(R.mipmap.shopsharemablackbg);
                shareShopBeans.setHeadImg(userSession.getHeadImgUrl());
                shareShopBeans.setImageave("");
                shareShopBeans.setTitleName(userSession.getShareMessge().getShareShopName());
                shareViewBean.setShareShopBeans(shareShopBeans);
                shareViewBean.setShareType(1);
                shareViewBean.setCopyname(1);
            }
        }

        // Loads page 1, because mNextRequestPage and freshflag start at 1 and true.
        GetData();
    }

    /**
     * Sends one page request and returns at once; the response arrives in the callback and reaches
     * the list only through myhandler.
     */
    private void GetData(){
        if(freshflag){
            beanlist.clear();
            // Notifies the adapter right away, so the emptied list is drawn before the new page
            // arrives.
            adapter.notifyDataSetChanged();
        }
        String url= Constants.CARDURL;
        RequestParams mRequestParams = new RequestParams(url);
        // Type 1 asks for members with role FANS, and any other type asks for NORMAL.
        if (getIntent().getIntExtra("type",1) == 1){
            mRequestParams.addBodyParameter("memberRole", "FANS");
        }else {
            mRequestParams.addBodyParameter("memberRole", "NORMAL");
        }
        mRequestParams.addBodyParameter("page", mNextRequestPage+"");
        mRequestParams.addBodyParameter("num", PAGE_SIZE+"");
        mRequestParams.addBodyParameter("shopId", userSession.getUserId());

        // The token is the stored "mycookie" value, or an empty string if none is stored.
        mRequestParams.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", ""));
        mRequestParams.addHeader("Client-Version", TDevice.getVersionName());
        mRequestParams.addHeader("Client-Channel", "ANDROID_QQSK");
        // Shop-Id is read from Constants.userSession, not from the session loaded in
        // initEventAndData.
        mRequestParams.addHeader("Shop-Id",Constants.userSession.getShareMessge().getShareId());
        mRequestParams.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

        x.http().get(mRequestParams, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    CardBean bean = gson.fromJson(result, CardBean.class);
                    // CODE_200 comes from the base activity. Any other status goes to the handler
                    // as what 3 and leaves the page counter unchanged.
                    if (bean.getStatus() == CODE_200) {
                        // The check runs before havenext is updated, so the page that reports no
                        // next page is still shown. Example: page 3 returns hasNextPage false and
                        // is appended; the next load-more asks for page 4, and its response is
                        // dropped.
                        if(havenext){
                            havenext = bean.getData().isHasNextPage();
                            myhandler.sendMessage(myhandler.obtainMessage(2, bean));
                        }
                    } else {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = bean.getStatus();
                        myhandler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Example: load-more moves the counter from 1 to 2, the request fails
                // and the counter returns to 1, so the next load-more asks for page 2 again.
                if (mNextRequestPage > 1) {
                    mNextRequestPage--;
                }
                myhandler.sendEmptyMessage(1);
            }

            public void onCancelled(Callback.CancelledException cex) {
            }
            public void onFinished() {
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The pull indicator is closed at once, before the request is sent, so it does not wait
        // for the data. The lines after it reset all paging state, so GetData clears the list and
        // asks for page 1.
        mRefreshLayout.refreshFinish(true);
        freshflag = true;
        havenext = true;
        mNextRequestPage = 1;
        GetData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        mRefreshLayout.loadMoreFinish(true);
        freshflag = false;
        // The page counter is advanced before the request is sent; onError takes it back if the
        // request fails.
        mNextRequestPage ++;
        GetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycentergoldblacklist;
    }
}
