/*
 * Shows one user's profile page: a header with avatar, nickname, role badge, three counters and
 * follow buttons, above a pull-to-refresh list of that user's posted items. onResume and pull-down
 * reload the header through GetHeardData, which answers on myHandler message 1, and page 1 of the
 * list through GetData, which answers on mHandler. Pull-up asks for the next page and appends it
 * only while the previous response reported more pages. Row buttons in the adapter call delete,
 * jump, fenxiang and xiazai with an index that is treated as an index into goodslist. Sharing and
 * downloading rely on getlink filling Sharelink and ShareHreadimage first, and a download run
 * counts finished parts in downloadDone against downloadTotal, reporting through myHandler
 * messages 11, 12 and 13.
 */
package com.cynemex.activity.Find;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cynemex.R;
import com.cynemex.activity.CommendActivityAct;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.Receive_DiscountAct;
import com.cynemex.activity.ShopDetialActivity;
import com.cynemex.adapter.MycenterDetailQuanAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.FindListBean;
import com.cynemex.bean.MyPersonBean;
import com.cynemex.bean.SerializableMap;
import com.cynemex.bean.ShareBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.XiaZaiCountBean;
import com.cynemex.fragment.ShopFragment1;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PullListView;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.ShareDialogView;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.UmengUtils;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.RoundProgressBar;
import com.cynemex.view.ZXingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的发现 列表
 */
public class MycenterFindAct extends LxBaseActivity implements View.OnClickListener ,PullToRefreshLayout.OnRefreshListener,MycenterDetailQuanAdapter.ItemSetOnClick{
    /**
     * Set in initEventAndData by comparing the page's userid with the session user. Being static,
     * one value is shared by all instances of this screen, and the latest initEventAndData call
     * decides it.
     */
    public static boolean ismyself =false;
    /**
     * Starts true and is flipped on every tap of either follow button. When a tap flips it from
     * true to false, guanzhuuserid records this page's userid. Both are public static, so they
     * outlive this activity instance.
     */
    public static  boolean guanzhuflag=true;
    public static String guanzhuuserid = "";
    /**
     * True for a reload from page 1 (onResume, pull-down) and false for a pull-up. GetData uses it
     * to clear the list before appending, and mHandler uses it to choose between ending the
     * refresh or the load-more animation.
     */
    private boolean refresh=false;
    private MycenterDetailQuanAdapter adapter ;
    private PullToRefreshLayout mRefreshLayout;
    private PullListView orderlist ;
    private String userid ;
    /**
     * Backing list handed to the adapter at construction. Rows are appended, cleared and removed
     * here and then followed by adapter notifications.
     */
    private ArrayList<FindListBean.DataBean.ListBean> goodslist = new ArrayList<>();
    /**
     * Sent as the "num" parameter of every list request.
     */
    private int PAGE_SIZE = 10 ;
    /**
     * Last list response. mHandler reads its hasNextPage when handling message 1, so it must be
     * assigned before that message is sent.
     */
    private FindListBean Beandata ;
    /**
     * 1-based page number sent as "page". It is reset to 1 on reload and raised before each
     * pull-up, so after a reload and two pull-ups the last request asks for page 3.
     */
    private int mNextRequestPage = 1 ;
    private TextView gotext;;
    private RelativeLayout err_view ;
    private ImageView gotop ;
    private View line ;
    private TextView guanzhu ;
    private LinearLayout yiguanzhu;
    private TextView gofabu ;
    private ImageView mycenterrole;
    private CircleImageView mycenterimage;
    private TextView mycentername;
    private RelativeLayout guanzhu_R;
    /**
     * Header response. follow and unfollow also update its followStatus in place on success, until
     * the next header load replaces the whole object.
     */
    private MyPersonBean myPersonBean ;
    /**
     * Holds whichever of the download-choice dialog or the delete confirmation was opened last.
     */
    private Dialog customizeDialog;
    /**
     * Header counters, filled from the discover, download and follow numbers of the header
     * response.
     */
    private TextView count1;
    private TextView count2;
    private TextView count3;
    private int id ;
    /**
     * Progress bar inside the current download dialog. XiaZaiD sets its max to downloadTotal, and
     * each finished part raises it by one.
     */
    private RoundProgressBar pb;
    /**
     * Progress dialog of the current download run, closed when the run completes or fails.
     */
    private Dialog customizeDialog1;
    /**
     * Failure notice of a download run, kept so XiaZaiDf can tell whether one is already showing.
     */
    private Dialog customizeDialog2;
    private UserSession userSession;
    /**
     * Parsed reply of both count updates. Its data is the new count that is written back to the
     * item.
     */
    private XiaZaiCountBean XiaZaiCountBean ;
    /**
     * Built by GetMapData and passed to the product-list screen that jump opens.
     */
    private ShareBean shareBean ;
    /**
     * Attributes of the last analytics event. Each Point or jump call replaces it.
     */
    private Map<String, Object> pointmap  ;

    @Override
    protected int getLayoutId() {
        // Layout with the pull-to-refresh view, list, empty view, publish button and go-to-top
        // button that initEventAndData looks up.
        return R.layout.activity_shopdetailfindlist;
    }

    @Override
    public void onClick(View view) {
        // The follow buttons swap visibility at once, before the server answers. A failed request
        // only produces a toast through mHandler and does not swap them back.
        switch (view.getId())
        {
            case R.id.guanzhu:
                guanzhu.setVisibility(View.GONE);
                yiguanzhu.setVisibility(View.VISIBLE);
                // follow posts to the server, and on success it only updates myPersonBean.
                follow();
                // The same flip runs in both cases, so guanzhuflag alternates per tap whichever of
                // the two buttons was pressed.
                if (guanzhuflag){
                    guanzhuflag=false;
                    guanzhuuserid=userid;
                }else {
                    guanzhuflag=true;
                }
                break;
            case R.id.yiguanzhu:
                guanzhu.setVisibility(View.VISIBLE);
                yiguanzhu.setVisibility(View.GONE);
                // unfollow sends the same body to the same endpoint, using DELETE instead of POST.
                unfollow();
                if (guanzhuflag){
                    guanzhuflag=false;
                    guanzhuuserid=userid;
                }else {
                    guanzhuflag=true;
                }
                break;
            // Opens FindFaBuFollowAct for this page's user with the same "userid" extra.
            case R.id.guanzhu_R:
                Intent intent =new Intent(this, FindFaBuFollowAct.class);
                intent.putExtra("userid",userid);
                startActivity(intent);
                break;
            // Opens FindFaBuAct with no extras.
            case  R.id.gofabu:
                startActivity(new Intent(this,FindFaBuAct.class));
                break;
            // Position 0 is the header view added in initEventAndData, so this returns to the very
            // top.
            case R.id.gotop:
                orderlist.setSelection(0);
                break;
        }
    }
    @Override
    protected void initEventAndData() {
        // Only wires views and listeners. Data loads are started from onResume and onRefresh, not
        // here.
        setTitle("个人主页");
        gofabu=findViewById(R.id.gofabu);
        gofabu.setOnClickListener(this);;
        gotext=findViewById(R.id.gotext);
        line=findViewById(R.id.line);line.setVisibility(View.GONE);
        gotop=findViewById(R.id.gotop);
        gotop.setOnClickListener(this);

        // getExtras() must be non-null, so whoever starts this screen has to pass extras. The
        // default "" covers a bundle that lacks the "userid" key.
        userid=getIntent().getExtras().getString("userid","");

        // The session bean must already be stored under "userSession". It supplies the viewer's id
        // and role and the share id used in every request header.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // Viewing one's own page later hides both follow buttons and enables the publish prompt
        // below.
        if(userid.equals(userSession.getUserId())){
            ismyself=true;
        }else{
            ismyself=false;
        }
            /**判断角色*/
            if (userSession.getUserrole().equals("GUEST")){
                // Guests get a neutral empty message and no publish button, whichever page they
                // view.
                gotext.setText("暂无内容～");
                gofabu.setVisibility(View.GONE);
            }else {
                 // Other roles see the publish button and its prompt only on their own page.
                 if (ismyself){
                    gotext.setText("还没有发布的素材，快去发布吧～");
                    gofabu.setVisibility(View.VISIBLE);
                }else {
                    gotext.setText("还没有发布的素材～");
                    gofabu.setVisibility(View.GONE);
                }
            }

        // The header is inflated without a parent and added to the list at the end, so it scrolls
        // with the rows as the first list position.
        View HeardView  = LayoutInflater.from(this).inflate(R.layout.findlistheard, null, false);
         mycenterimage=HeardView.findViewById(R.id.mycenterimage);
         mycentername=HeardView.findViewById(R.id.mycentername);
         mycenterrole=HeardView.findViewById(R.id.mycenterrole);
        count1=HeardView.findViewById(R.id.count1);
        count2=HeardView.findViewById(R.id.count2);
        count3=HeardView.findViewById(R.id.count3);
        err_view =  findViewById(R.id.err_view);


        guanzhu_R=HeardView.findViewById(R.id.guanzhu_R);
        guanzhu_R.setOnClickListener(this);
        guanzhu= HeardView.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(this);
        yiguanzhu= HeardView.findViewById(R.id.yiguanzhu);
        yiguanzhu.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_view);
        mRefreshLayout.setOnRefreshListener(this);
        orderlist = findViewById(R.id.ooolist);
        // The adapter gets this same goodslist instance and this activity as its ItemSetOnClick,
        // so row buttons land in delete, jump, fenxiang and xiazai.
        adapter = new MycenterDetailQuanAdapter(this, goodslist,this);
        orderlist.setAdapter(adapter);
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });


        orderlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
            //view:当前view
            //firstVisitem:第一个可视item索引
            //visibleItemCount:可视item总数
            //totalItemCount:ListView中总的item数
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // listY still holds the offset measured on the previous callback, so the button
                // follows the offset one scroll event behind. A previous offset of 2400 shows it,
                // 2000 hides it.
                if (listY > 2250) {
                    gotop.setVisibility(View.VISIBLE);
                    listY = getScrollY();
                } else {
                    gotop.setVisibility(View.GONE);
                    listY = getScrollY();
                }
            }
        });
        // After this call the header takes list position 0, so list positions run one ahead of
        // goodslist indices.
        orderlist.addHeaderView(HeardView);
    }
    private int listY=0;
    /**
     * Approximates the scroll offset as the first visible position times the first visible child's
     * height, plus how far that child is pushed above the top. With position 3, height 600 and top
     * -150 the result is 150 + 1800 = 1950. Rows of other heights, including the header, make this
     * an estimate. It returns 0 while the list has no children.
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
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from a screen opened here, reloading the header
        // and page 1 of the list.
        refresh = true;
        mNextRequestPage=1;
        GetHeardData();
        GetData();
    }
    @Override
    protected void back() {
        super.back();
    }

    /**
     * 下拉刷新
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Same reload as onResume, started by pulling down.
        refresh = true;
        mNextRequestPage=1;
        GetHeardData();
        GetData();
    }
    /**
     * 上拉加载
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page number rises even when the last response reported no next page. GetData then
        // skips the append because ishave is false, and mHandler still ends the load-more
        // animation.
        refresh =false;
        mNextRequestPage++;
        GetData();
    }

    /**头部数据**/
    private void GetHeardData(){
        //获取获取信息必需token（cookie）userId
        String mUrl = Constants.GETPERSIONINFO+userid  ;
        // GET with the profile's user id appended to the base URL. The request carries no body.
        RequestParams params= new RequestParams(mUrl);
        // These five headers are repeated on every request in this class: the saved login token,
        // the app version, a fixed channel tag, the session's share id and the default WebView
        // user agent.
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Status 200 goes to myHandler message 1, which fills the header. Any other status
                // goes to mHandler message 2, which shows msg.obj as a toast.
                Log.e("eeee",s );
                Gson gson = new Gson();
                try {
                    myPersonBean=gson.fromJson(s, MyPersonBean.class);
                    if (myPersonBean.getStatus() == CODE_200) {
                        myHandler.sendEmptyMessage(1);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, unlike in GetData, so the header keeps its
                    // previous content and no error toast shows.
                    Log.e("eeee", "ww");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors go to mHandler message 3, which shows the server-error toast and
                // also runs its empty-view and animation steps.
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Requests one page of this user's posts: page, page size, an empty productId, discoverType
     * PERSONAL and the profile's userId.
     */
    private void GetData(){
        //获取获取信息必需token（cookie）userId
        String mUrl = Constants.FIND_LIST ;
        RequestParams params= new RequestParams(mUrl);
        // 批量添加请求参数
        params.addBodyParameter("page",mNextRequestPage+"")  ;  //int	页码
        params.addBodyParameter("num", PAGE_SIZE+"")   ;  //int	页码大小
        params.addBodyParameter("productId",""+"")   ;  //int	产品id
        params.addBodyParameter("discoverType","PERSONAL")   ;  //string	PERSONAL="查看用户分享"
        params.addBodyParameter("userId",userid+"")   ;
        SharedPreferencesUtil.getString(this,"mycookie","");
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("eeee",s );
                Gson gson = new Gson();
                try {
                    Beandata = gson.fromJson(s, FindListBean.class);
                    // Only a 200 status touches goodslist. Other statuses leave the rows as they
                    // were and send message 2.
                    if (Beandata.getStatus() == CODE_200) {
                        // On a reload the list is cleared and ishave forced true, so page 1 is
                        // always appended. On a pull-up ishave still holds the previous page's
                        // hasNextPage, and a false value drops this response's rows.
                        if (refresh){
                            ishave = true;
                            goodslist.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if(ishave){
                            goodslist.addAll(Beandata.getData().getList());
                        }
                        // SetData receives the same list object the adapter was built with.
                        // Message 1 then records whether another page exists.
                        adapter.SetData(goodslist);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Unlike the header request, a parse failure here shows the server-error toast
                    // through message 3.
                    Log.e("eeee", "ww");
                    mHandler.sendEmptyMessage(3);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }



    /**
     * Main-thread handler for list results and general errors. Message 1 stores hasNextPage for
     * the next pull-up, 2 and 3 show toasts, and SCANPICTURE confirms a saved poster. After any
     * message the empty view follows goodslist's size, and the pull animation is ended except on
     * the first message handled.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == ShopFragment1.SCANPICTURE) {
                Toast.makeText(MycenterFindAct.this,"保存图片成功",Toast.LENGTH_SHORT ).show();
            }
            if (msg.what == 1) {
                // Reads Beandata, so only GetData may send 1 to this handler. The header request
                // sends its 1 to myHandler instead.
                ishave =Beandata.getData().isHasNextPage();
            }

            if (msg.what == 2) {
                Toast.makeText(MycenterFindAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 3) {
                Toast.makeText(MycenterFindAct.this,"服务器出错",Toast.LENGTH_SHORT  ).show();
            }
            if(goodslist.size()==0){
                err_view.setVisibility(View.VISIBLE);
                gotop.setVisibility(View.GONE);
            }else{
                err_view.setVisibility(View.GONE);
                gotop.setVisibility(View.GONE);
            }
            // The first message comes from the load started in onResume, not from a pull, so there
            // is no refresh or load-more animation to end. After that, refresh picks which of the
            // two animations ends.
            if(! frist){
                if (refresh){
                    mRefreshLayout.refreshFinish(true);
                }else {
                    mRefreshLayout.loadMoreFinish(true);
                }
            }else{
                frist=false;
            }

            return false;
        }
    });
    /**
     * True until mHandler has handled its first message.
     */
    private boolean frist = true ;
    /**
     * Whether the last list page reported a next page. It starts true and is forced true on every
     * reload.
     */
    private boolean ishave = true ;

    /**处理图片**/
    public Handler myHandler = new Handler(new Handler.Callback() {
        // Main-thread handler for the header (1) and for download parts: 12 carries a decoded
        // image, 11 marks a failed part and 13 ends a text-only run. Messages 11 and 12 count only
        // when arg1 equals downloadRun.
        @Override
        public boolean handleMessage(Message msg) {

            // Each image thread posts 12 with its decoded bitmap. The count advances only when
            // saveImageBoolean reports success. A failed save is handled as message 11.
            if(msg.what== 12 && msg.arg1 == downloadRun){
                // saveImageBoolean writes the bitmap to the gallery. On false the part is reposted
                // as 11 with the same arg1, so it passes the run check in the failure branch.
                if(SaveImageUtils.saveImageBoolean(MycenterFindAct.this,(Bitmap)msg.obj)) {
                    downloadDone++;
                    pb.setProgress(downloadDone);
                    // With text plus two images downloadTotal is 3. The copy has already set
                    // downloadDone to 1, so the second saved image brings it to 3 and completes
                    // the run.
                    if (downloadDone == downloadTotal) {
                        customizeDialog1.dismiss();
                        // SureXiazai reads saveImages and noLink to word its message, so it must run
                        // before the flags are reset below.
                        SureXiazai();
                        // index was assigned in xiazai's confirm handler before any part could
                        // arrive, so it names the item whose download count is raised.
                        UpDataxiazai(index);
                        // The flags go back to their defaults for the next run. xiazai recomputes
                        // saveImages and noLink anyway.
                        downloadTotal = 0;
                        downloadDone = 0;
                        copyText = true;
                        saveImages = true;
                        noLink = true;
                    }
                } else {
                    myHandler.sendMessage(myHandler.obtainMessage(11, msg.arg1, 0));
                }
            }
            // Sent only by the text-only path in xiazai, with no run number, so no run check
            // applies.
            if(msg.what== 13){
                customizeDialog1.dismiss();
                // Same order as the completion in message 12: the result dialog reads saveImages and
                // noLink before they are reset.
                SureXiazai();
                UpDataxiazai(index);
                downloadTotal = 0;
                downloadDone = 0;
                copyText = true;
                saveImages = true;
                noLink = true;
            }
            // Any single image failure ends the whole run. Progress closes, the failure notice
            // opens and the counters reset, even while other images are still downloading.
            // Later messages of that run are ignored.
            if(msg.what== 11 && msg.arg1 == downloadRun){
                customizeDialog1.dismiss();
                XiaZaiDf();
                downloadTotal = 0;
                downloadDone = 0;
                copyText = true;
                saveImages = true;
                noLink = true;
                // Raising downloadRun orphans the run's remaining threads, because their 11 and 12
                // messages carry the old number and fail the checks above.
                downloadRun++;
            }
            // Header fill. On one's own page both follow buttons are hidden whatever followStatus
            // says. Otherwise followStatus picks which of the two buttons shows.
            if (msg.what == 1) {//发起者的信息
                Glide.with(MycenterFindAct.this).load(myPersonBean.getData().getHeadImgUrl()).into(mycenterimage);
                mycentername.setText(""+myPersonBean.getData().getNickname());
                if(myPersonBean.getData().isFollowStatus()){
                    if(ismyself){
                        guanzhu.setVisibility(View.GONE);
                        yiguanzhu.setVisibility(View.GONE);
                    }else{
                        guanzhu.setVisibility(View.GONE);
                        yiguanzhu.setVisibility(View.VISIBLE);
                    }
                }else{
                    guanzhu.setVisibility(View.VISIBLE);
                    yiguanzhu.setVisibility(View.GONE);
                }
                if(ismyself){
                    guanzhu.setVisibility(View.GONE);
                    yiguanzhu.setVisibility(View.GONE);
                }
                count1.setText(""+myPersonBean.getData().getDiscoverNum()+"");
                count2.setText(""+myPersonBean.getData().getDownloadNum()+"");
                count3.setText(""+myPersonBean.getData().getFollowNum()+"");
                // The role string picks the badge image. Guests get the badge hidden, and a role
                // matching none of these keeps the layout's default image.
                if(myPersonBean.getData().getUserMemberRole().equals("NORMAL")){
                    mycenterrole.setImageDrawable(getResources().getDrawable(R.mipmap.findheika));
                }
                if(myPersonBean.getData().getUserMemberRole().equals("ULTIMATE")){
                    mycenterrole.setImageDrawable(getResources().getDrawable(R.mipmap.findqijiand));
                }
                if(myPersonBean.getData().getUserMemberRole().equals("MANAGER")){
                    mycenterrole.setImageDrawable(getResources().getDrawable(R.mipmap.finddakehu));
                }
                if(myPersonBean.getData().getUserMemberRole().equals("EXPERIENCE_GY")){
                    mycenterrole.setImageDrawable(getResources().getDrawable(R.mipmap.findtiyan));
                }
                if(myPersonBean.getData().getUserMemberRole().equals("GUEST")){
                    mycenterrole.setVisibility(View.GONE);//游客隐藏
                }
            }
            return false;
        }
    });
    /**删除**/
    @Override
    public void delete(int i) {
        // Only asks for confirmation. The delete request is sent from the dialog's confirm button.
        Ddelete(i);
    }
    /**打开连接**/
    @Override
    public void jump(int i) {

        // Logs the tap with the item's bind parameter, then opens a screen chosen by bind type.
        // The checks are separate ifs on exact strings, so a type matching none of them, such as
        // NOURL, opens nothing.
        pointmap = new HashMap<String, Object>();
        pointmap.put("typeId", goodslist.get(i).getBindParameter());
        UmengUtils.umPoint(MycenterFindAct.this, "details_material_link",pointmap);

        // ACTIVITY items pass their bind parameter as "imageid".
        if(goodslist.get(i).getBindType().equals("ACTIVITY")){
            Intent intent = new Intent(this, CommendActivityAct.class);
            intent.putExtra("imageid",goodslist.get(i).getBindParameter() );
            startActivity(intent);
        }
        // GOODSDETAIL items pass their bind parameter as "spuid".
        if(goodslist.get(i).getBindType().equals("GOODSDETAIL")){
            Intent intent = new Intent(this, ShopDetialActivity.class);
            intent.putExtra("spuid",goodslist.get(i).getBindParameter() );
            startActivity(intent);
        }
        if(goodslist.get(i).getBindType().equals("GOODSLIST")){
            //商品列表
            Intent intent = new Intent();
            // GetMapData must run first, because it fills map and shareBean, which the next lines
            // put into the intent.
            GetMapData(i);
            intent.putExtra("mParams", map);
            intent.putExtra("contents", Constants.GETIMAGETOLIST);
            intent.putExtra("hide", false);
            intent.setClass(MycenterFindAct.this, NewSecondaryPageActivity.class);
            intent.putExtra("shareBean", shareBean);
            startActivity(intent);

        }
        if(goodslist.get(i).getBindType().equals("LINKURL")){
            // A link to the personal coupon page opens the in-app coupon screen with the saved
            // token instead of a web page.
            if (goodslist.get(i).getBindParameter().contains("https://mall.shop.example/v2/coupon/personal")){
                Intent intent = new Intent();
                intent.putExtra("mCookie", SharedPreferencesUtil.getString(MycenterFindAct.this,"mycookie","0"));
                intent.setClass(MycenterFindAct.this, Receive_DiscountAct.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                // The user id is joined with "&" to a link that has a query string, else with "?".
                intent.putExtra("url", goodslist.get(i).getBindParameter()+ (goodslist.get(i).getBindParameter().contains("?") ? "&" : "?") + "userid=" + userSession.getUserId());
                // The title extra is the literal text "null".
                intent.putExtra("title", "null");
                intent.setClass(MycenterFindAct.this, JumpAct.class);
                startActivity(intent);
            }

        }
        // COUPON items open the same coupon screen as a coupon-page link.
        if ("COUPON".equals(goodslist.get(i).getBindType())) {
            Intent intent = new Intent();
            intent.putExtra("mCookie", SharedPreferencesUtil.getString(MycenterFindAct.this, "mycookie", "0"));
            intent.setClass(MycenterFindAct.this, Receive_DiscountAct.class);
            startActivity(intent);
        }
    }



    /**
     * Parameters for the product-list screen, filled by GetMapData.
     */
    private SerializableMap map;

    private void GetMapData(int i) {

        // The bind parameter is the product list id. It goes into the map as spuListId and into
        // the shared Constants.linkid, which the link built below reads back.
        map = new SerializableMap();
        Map linkMap = new HashMap<>();
        linkMap.put("spuListId", "" + goodslist.get(i).getBindParameter());
        Constants.linkid=""+goodslist.get(i).getBindParameter();
        map.setMap(linkMap);
        // Rereads the session from preferences, replacing the field set in initEventAndData.
        userSession = (UserSession) SharedPreferencesUtil.getBean(MycenterFindAct.this, "userSession");


            // listLink becomes the bean's copy URL, built from the list id and the session's share
            // id.
            String listLink = "http://mall.shop.example/v2/productlist?itemModuleId=" +Constants.linkid
                    + "&lexing=" + 1
                    + "&userid=" + userSession.getShareMessge().getShareId();
          // After construction the bean's share URL is replaced by a relative path that carries
          // the same user id and list id, plus isOpenShopList=1.
          shareBean = new ShareBean("", "", userSession.getShareMessge().getShareId(), userSession.getShareMessge().getShareShopName(), listLink, userSession.getShareMessge().getShareIcon(), false);
            shareBean.setShareUrl("pages/productlist/productlist?userId="+ shareBean.getUserid() +"&itemModuleId="
                    + Constants.linkid+"&isOpenShopList=1");
        shareBean.setCopyUrl(listLink);

    }

    /**分享**/
    private String Sharelink = "";
    /**
     * Sharelink and this image URL are written only by getlink and read by every share path. They
     * keep the values of the last item getlink handled.
     */
    private String ShareHreadimage = "";
    /**
     * Clipboard text built in xiazai's confirm handler.
     */
    private String Sharecontent = "";
    /**
     * Comma-split image URLs of the item being downloaded.
     */
    private String[] imageurl = null ;
    @Override
    public void fenxiang(int i) {
        // Opens a bottom sheet of share options for item i. Each option that sends or copies a
        // link calls getlink first, so Sharelink belongs to this item, and then UpDatashare to
        // raise its share count.
        Point(MycenterFindAct.this, "details_material_share");
        View view1= LayoutInflater.from(this).inflate(R.layout.showquanfenxiang,null,false);
        Dialog  fengxiangDialog = new Dialog(this, R.style.DialogTheme);
        fengxiangDialog.setContentView(view1);
        Window window = fengxiangDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);                          //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);   //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置dialog宽高
        fengxiangDialog.show();
        RelativeLayout wechatfriend =view1.findViewById(R.id.findwechatfriend);
        wechatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Point(MycenterFindAct.this, "details_material_share_wcf");
                getlink(i);
                UpDatashare(i);
                // The share call runs on a new thread, with the title taken from the item's bind
                // name. The sheet is dismissed at once without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MacUtils.newshareOhter(MycenterFindAct.this, Sharelink, ShareDialogView.netUrlPicToBmp(ShareHreadimage), ""+goodslist.get(i).getBindName(),
                                Wechat.NAME, () -> {});
                    }
                }).start();
                fengxiangDialog.dismiss();
            }
        });
        RelativeLayout wechatquan =view1.findViewById(R.id.findwechatquan);
        wechatquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Point(MycenterFindAct.this, "details_material_share_wcof");
                getlink(i);
                UpDatashare(i);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same as the first option, with the other platform constant.
                        MacUtils.newshareOhter(MycenterFindAct.this, Sharelink, ShareDialogView.netUrlPicToBmp(ShareHreadimage), ""+goodslist.get(i).getBindName(),
                                WechatMoments.NAME, () -> {});
                    }
                }).start();
                fengxiangDialog.dismiss();;
            }
        });
        /**海报**/
        RelativeLayout haibao =view1.findViewById(R.id.findhaibao);
        // Only GOODSDETAIL items keep the poster option.
        if(!goodslist.get(i).getBindType().equals("GOODSDETAIL")){
            haibao.setVisibility(View.GONE);
        }
        // For LINKURL and COUPON items, opening the sheet overwrites the item's bind name with a
        // fixed title. The change stays in goodslist until the list reloads, and it becomes the
        // shared title.
        if(goodslist.get(i).getBindType().equals("LINKURL")){
            goodslist.get(i).setBindName("精彩内容，点击查看详情");
            if (goodslist.get(i).getBindParameter().contains("https://mall.shop.example/v2/coupon/personal")){
                goodslist.get(i).setBindName("免费领取优惠券");
            }
        }
        if(goodslist.get(i).getBindType().equals("COUPON")){
            goodslist.get(i).setBindName("免费领取优惠券");
        }
        haibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Point(MycenterFindAct.this, "details_material_share_poster");
                // Counts the share before drawing the poster. HaiBao calls getlink itself.
                UpDatashare(i);
                HaiBao(i);
                fengxiangDialog.dismiss();
            }
        });
        /**分享连接**/
        RelativeLayout lianjie =view1.findViewById(R.id.findlianjie);
        // Copying the link leaves the sheet open.
        lianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Point(MycenterFindAct.this, "details_material_share_cl");
                getlink(i);
                UpDatashare(i);
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", Sharelink));
                Toast.makeText(MycenterFindAct.this, "链接复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        TextView concel=view1.findViewById(R.id.concel);
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fengxiangDialog.dismiss();
            }
        });
    }

    /**下载**/
   private  boolean copyText=true ;
   /**
    * Whether the current run saves images. It can be true only when the item has an image URL.
    */
   private  boolean saveImages=true ;
   private  boolean noLink=true ;
     /**
      * downloadTotal is the number of parts in the current run: one for copied text plus one per
      * image URL. downloadDone counts the parts finished. Both return to 0 when a run completes or
      * fails.
      */
     int downloadTotal = 0;
     int downloadDone = 0;
     /**
      * Run number stamped into every image thread's messages. It is raised only on failure, so a
      * late message from a failed run never counts toward the next one.
      */
     private int downloadRun = 0;
     /**
      * Last QR bitmap drawn by HaiBao. The image threads also attach it to their failure messages,
      * and the handler does not read it there.
      */
     private Bitmap bitmap ;
    /**
     * Opens the download choice dialog for item i. copyText (copy text) starts selected, as the
     * checkbox shows, while saveImages and noLink are recomputed from the item.
     */
    @Override
    public void xiazai(int i) {
        Point(MycenterFindAct.this, "details_material_download");
        copyText=true;
        noLink=true;
        customizeDialog = new Dialog(this);
        View view1= LayoutInflater.from(this).inflate(R.layout.showquanxiazai,null);
        ImageView choice_image1 = view1.findViewById(R.id.choice_image1);
        // Each tap toggles copyText and swaps the check image to match.
        choice_image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(copyText){
                    choice_image1.setBackground(getResources().getDrawable(R.mipmap.unfindchice));
                    copyText=false;
                }else{
                    choice_image1.setBackground(getResources().getDrawable(R.mipmap.findchice));
                    copyText=true;
                }
            }
        });

        ImageView choice_image2 = view1.findViewById(R.id.choice_image2);
        choice_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(saveImages){
                    choice_image2.setBackground(getResources().getDrawable(R.mipmap.unfindchice));
                    saveImages=false;
                }else{
                    choice_image2.setBackground(getResources().getDrawable(R.mipmap.findchice));
                    saveImages=true;
                }
            }
        });
        TextView onetext1 = view1.findViewById(R.id.onetext1);//分享文案
        TextView onetext2 = view1.findViewById(R.id.onetext2);
        onetext2.setText("商品图片");
        if(goodslist.get(i).getBindType().equals("NOURL")){
            onetext1.setText("分享文案");
        }else{
            // noLink stays true only for NOURL items, whose copied text has no product link.
            // SureXiazai words its message from it.
            noLink=false;
            onetext1.setText("分享文案和商品链接");
        }
        // The literal string "null" counts as a missing URL, like null or empty. Hiding the choice
        // also forces saveImages false.
        if (goodslist.get(i).getImageUrl()==null||goodslist.get(i).getImageUrl().equals("null")||TextUtils.isEmpty(goodslist.get(i).getImageUrl())) {
            onetext2.setVisibility(View.GONE);
            choice_image2.setVisibility(View.GONE);
            saveImages=false;
        }else{
            onetext2.setVisibility(View.VISIBLE);
            choice_image2.setVisibility(View.VISIBLE);
            onetext2.setText("商品图片");
            saveImages=true;
        }
        TextView back =view1.findViewById(R.id.upback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customizeDialog.dismiss();
            }
        });
        TextView sure =view1.findViewById(R.id.upsure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both choices off nothing starts and the dialog stays open.
                if(copyText==false&&saveImages==false){
                    Toast.makeText(MycenterFindAct.this,"至少选择一个",Toast.LENGTH_SHORT ).show();
                }else{
                    if(copyText){
                        // The copied text counts as one part.
                        downloadTotal ++;
                    }
                    if(saveImages){//列表图片链接
                        // Each comma-separated entry counts as one image, so "a,b,c" adds 3. saveImages
                        // can be true here only if the image URL passed the null and empty check
                        // in xiazai, since the image toggle is hidden otherwise.
                        downloadTotal= downloadTotal+goodslist.get(i).getImageUrl().split(",").length;
                    }
                    // The progress dialog opens before any part is counted, with its max set to
                    // the run's part total.
                    XiaZaiD(downloadTotal);
                    getlink(i);
                    // getlink must run first. The copied text is the description, a newline, then
                    // the link, e.g. "desc\nlink". For NOURL items only the description is
                    // copied. For other bind types getlink does not handle, the link from an
                    // earlier call is kept.
                    Sharecontent="NOURL".equals(goodslist.get(i).getBindType())?goodslist.get(i).getDiscoverDesc():goodslist.get(i).getDiscoverDesc()+"\n"+Sharelink;
                    if(copyText){
                        // 将文本内容放到系统剪贴板里。
                        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("Label", Sharecontent));
                        Toast.makeText(MycenterFindAct.this, "链接复制成功", Toast.LENGTH_SHORT).show();
                        // The copy finishes right here, so it is counted at once. If images were
                        // also chosen, their threads complete the run.
                        downloadDone++;
                        pb.setProgress(downloadDone);
                        if(!saveImages){
                            //如果只有文案
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    pb.postInvalidate();
                                    Message msg = new Message();
                                    msg.what = 13;
                                    myHandler.sendMessage(msg);
                                }
                            }).start();

                        }
                    }
                    if(saveImages){
                        // Same split as in the total, so the number of threads matches the parts
                        // counted. Each URL gets its own thread.
                        imageurl=goodslist.get(i).getImageUrl().split(",");
                        for(int index1 =0;index1<imageurl.length;index1++){
                            //处理图片
                            returnBitMap(imageurl[index1]) ;
                        }
                    }
                    // index is assigned after the threads start but before any of their messages
                    // is handled, because myHandler runs on the main thread, which is still busy
                    // in this click.
                    index=i;
                    customizeDialog.dismiss();
                }
            }
        });


        // Tapping outside does not close the dialog. Only the back button, or confirm with at
        // least one choice, does.
        customizeDialog.setContentView(view1);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }
    /**图片下载进度**/
    private int index=0;
    /**
     * Builds a fresh progress dialog for each run and points pb at its bar. count is the run's
     * part total.
     */
    public void XiaZaiD(int count){
        customizeDialog1 = new Dialog(this);
        View view1= LayoutInflater.from(this).inflate(R.layout.xiazai,null);
          pb = view1.findViewById(R.id.pb);
        pb.setMax(count);
        pb.setProgress(0);
        customizeDialog1.setContentView(view1);
        customizeDialog1.setCanceledOnTouchOutside(false);
        customizeDialog1.show();
    }
    public  void  XiaZaiDf(){
        // A new failure notice is built only when none is showing, so failures in a row leave a
        // single notice on screen.
        if(  customizeDialog2==null|| !customizeDialog2.isShowing()){
            customizeDialog2 = new Dialog(this);
            View view1= LayoutInflater.from(this).inflate(R.layout.xiazaidefoult,null);
            TextView colse= view1.findViewById(R.id.colse);
            colse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customizeDialog2.dismiss();
                }
            });
            customizeDialog2.setContentView(view1);
            customizeDialog2.setCanceledOnTouchOutside(false);
            customizeDialog2.show();
        }

    }


    /**
     * 放一个选择框
     */
    private void SureXiazai( ){
        // Result dialog after a download run. Its text depends on noLink and saveImages, so it must open
        // before they are reset.
        View  view= LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View view1= LayoutInflater.from(this).inflate(R.layout.find_xiazai,null,false);
        Dialog customizeDialog = new Dialog(this, R.style.DialogTheme); //初始化Dialog
        customizeDialog.setContentView(view1); //自定义布局应用在这里
        Window window = customizeDialog.getWindow();
        window.setGravity(Gravity.CENTER);                          //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);   //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置dialog宽高
        customizeDialog.setCanceledOnTouchOutside(true);
        customizeDialog.show();
        LinearLayout text_l2 =view1.findViewById(R.id.text_L2);
        TextView text1 =view1.findViewById(R.id.title_1);
        // noLink false means the copied text included Sharelink, so the message mentions the link.
        if(!noLink){
            text1.setText("分享文案和商品链接已经复制， 可直接粘贴");
        }else{
            text1.setText("分享文案已经复制，可直接粘贴");
        }
        TextView text2 =view1.findViewById(R.id.title_2);


        // The saved-images line shows only when this run saved images.
        if(!saveImages){
            text_l2.setVisibility(View.GONE);
        }else{
            text_l2.setVisibility(View.VISIBLE);
            text2.setText("素材图片已保存至您的相册");
        }
        LinearLayout detail_L =view1.findViewById(R.id.detail_L);


        RelativeLayout friend =view1.findViewById(R.id.friend);
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons just launch the app registered under this package name; nothing is
                // shared or passed to it. If that app is not installed, the tap does nothing.
                Intent launchIntentForPackage =  getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (launchIntentForPackage == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntentForPackage.getComponent());

                startActivity(intent);
            }
        });

        RelativeLayout cricle =view1.findViewById(R.id.cricle);
        cricle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same launch as the first button.
                Intent launchIntentForPackage =  getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (launchIntentForPackage == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntentForPackage.getComponent());

                startActivity(intent);
            }
        });


    }

    /** 更新下载次数**/
    private void UpDataxiazai(int index){

        // PUT with a JSON body holding the item's discoverId as a string. The reply's data is the
        // new download count, which is written back to the item at index and redrawn.
        String url= Constants.UPDATAXIAZAICOUNT;
        RequestParams params= new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> map = new HashMap<>();
        map.put("discoverId",""+goodslist.get(index).getDiscoverId());
        params.setBodyContent(JSON.toJSONString(map));
        //获取获取信息必需token（cookie）userId
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.PUT,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("eeee",s );
                Gson gson = new Gson();
                try {
                    XiaZaiCountBean=gson.fromJson(s, XiaZaiCountBean.class);
                    if (XiaZaiCountBean.getStatus() == CODE_200) {
                        goodslist.get(index).setDownloadNum(""+XiaZaiCountBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and the count shown stays as it was.
                    Log.e("eeee", "ww");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**分享**/
    private void UpDatashare(int index){
        // Same PUT pattern as UpDataxiazai, sent to the share-count endpoint. The reply's data
        // becomes the item's share number.
        String url= Constants.UPDATASHARECOUNT;
        RequestParams params= new RequestParams(url);
        params.setAsJsonContent(true);
        Map<String, Object> map = new HashMap<>();
        map.put("discoverId",""+goodslist.get(index).getDiscoverId());
        params.setBodyContent(JSON.toJSONString(map));
        //获取获取信息必需token（cookie）userId
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.PUT,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("eeee",s );
                Gson gson = new Gson();
                try {
                    XiaZaiCountBean=gson.fromJson(s, XiaZaiCountBean.class);
                    if (XiaZaiCountBean.getStatus() == CODE_200) {
                        goodslist.get(index).setShareNum(""+XiaZaiCountBean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 删除
     * @param position
     */
    private void itemdelete(int position){
        //获取获取信息必需token（cookie）userId
        String url = Constants.FINDDELETE  ;
        // DELETE whose JSON body is an array with one discoverId string, such as ["123"]. position
        // is the index captured when the confirmation opened.
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true) ;
        List<String> list =new  ArrayList<>();
        list.add(""+goodslist.get(position).getDiscoverId());
        params.setBodyContent(JSON.toJSONString(list)) ;
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().request(HttpMethod.DELETE,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String result = s.toString();
                Log.e("eeee",result );
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status")==CODE_200) {
                        // The row is removed locally on status 200, with no reload. The header's
                        // post counter changes only at the next header load.
                        goodslist.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);



            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /* 确认删除*/
    private void Ddelete(int i){
        // Reuses a generic confirmation layout. The body text is set INVISIBLE, so it is hidden
        // but keeps its space.
        customizeDialog = new Dialog(this);
        View view1= LayoutInflater.from(this).inflate(R.layout.showbackview,null);
        TextView title =view1.findViewById(R.id.title);
        title.setText("确认删除该动态？");
        TextView contents =view1.findViewById(R.id.contents);
        contents.setVisibility(View.INVISIBLE);
        TextView concel =view1.findViewById(R.id.concel);
        concel.setText("取消");
        concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog.dismiss();
            }
        });
        TextView sure =view1.findViewById(R.id.sure);
        sure.setText("删除");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent. The row disappears only after the
                // server confirms.
                customizeDialog.dismiss();
                itemdelete(i);
            }
        });
        customizeDialog.setContentView(view1);
        customizeDialog.setCanceledOnTouchOutside(false);
        customizeDialog.show();
    }
    /**
     * Sends one analytics event in which type is both the event id and the "type" attribute,
     * replacing the shared pointmap.
     */
    private void Point(Context context, String type){
        pointmap = new HashMap<String, Object>();
        pointmap.put("type", type);
        UmengUtils.umPoint(context, type,pointmap);
    }

    /**关注**/
    private void  follow(){
        // POSTs {"followUserId": userid} to FOLLOW, after logging the tap. On success only the
        // cached followStatus changes, because the buttons were swapped when tapped.
        Point(MycenterFindAct.this, "details_material_follow");//详情中关注按钮点击次数
        String url = Constants.FOLLOW ;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true) ;
        Map<String, Object> map  = new HashMap<>();
        map.put("followUserId",""+userid);
        params.setBodyContent(JSON.toJSONString(map)) ;
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String result = s.toString();
                Log.e("eeee",result );
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status")==CODE_200) {

                        // myPersonBean must already hold a header response. If it does not, the
                        // exception is caught below and only logged.
                        myPersonBean.getData().setFollowStatus(true);

                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**取消关注**/
    private void  unfollow(){
        // Same body and same FOLLOW URL as follow. The DELETE method is the only difference.
        String url = Constants.FOLLOW ;
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true) ;

        Map<String, Object> map  = new HashMap<>();
        map.put("followUserId",""+userid);

        params.setBodyContent(JSON.toJSONString(map)) ;
        //获取获取信息必需token（cookie）userId
        params.addHeader ("token",SharedPreferencesUtil.getString(this,"mycookie",""))  ;
        params.addHeader ("Client-Version",TDevice.getVersionName())  ;
        params.addHeader ("Client-Channel","ANDROID_QQSK")  ;
        params.addHeader ("Shop-Id",userSession.getShareMessge().getShareId()) ;
        params.addHeader ("User-Agent",android.webkit.WebSettings.getDefaultUserAgent(this));


        x.http().request(HttpMethod.DELETE,params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                String result = s.toString();
                Log.e("eeee",result );
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status")==CODE_200) {

                        myPersonBean.getData().setFollowStatus(false);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Log.e("eeee", "ww");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 线程处理图片
     */

    public void returnBitMap(final String uri){

        // One thread per image URL, each posting 12 with its decoded bitmap or 11 on failure.
        // Results arrive in any order, and only their count matters. Each message carries the
        // run number in arg1.
        final int run = downloadRun;
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;

                try {
                    myFileUrl = new URL(uri);
                } catch (MalformedURLException e) {
                    // A malformed URL posts message 11 here and again from the null branch below.
                    // One bad address therefore yields two failure messages, and myHandler
                    // ignores the second because the first ends the run.
                    e.printStackTrace();
                    Message  msg = new Message();
                    msg.what = 11;
                    msg.arg1 = run;
                    msg.obj = bitmap ;
                    myHandler.sendMessage(msg);
                }

                try {
                    if(myFileUrl!=null) {
                        // Connects, decodes the whole stream into one bitmap and posts it as 12
                        // with the captured run number. The HTTP status is not checked, and
                        // decodeStream yields null for data it cannot decode.
                        pb.postInvalidate();
                        HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        Message  msg = new Message();
                        msg.what = 12;
                        msg.arg1 = run;
                        msg.obj = bitmap ;
                        myHandler.sendMessage(msg);
                    } else{
                        Message  msg = new Message();
                        msg.what = 11;
                        msg.arg1 = run;
                        msg.obj = bitmap ;
                        myHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    // IO failures during connect or read post 11 with the captured run number.
                    e.printStackTrace();
                    Message  msg = new Message();
                    msg.what = 11;
                    msg.arg1 = run;
                    msg.obj = bitmap ;
                    myHandler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * 海报
     * */
    private void HaiBao(int i){

        // Poster dialog for a GOODSDETAIL item: product image, price, bind name and a 500 by 500
        // QR code of Sharelink, which getlink fills just before the code is drawn. The QR bitmap
        // is kept in the bitmap field.
        View  view= LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View contentView = LayoutInflater.from(this).inflate(R.layout.find_haibao,null,false);
        Dialog haiddialog = new Dialog(this, R.style.DialogTheme); //初始化Dialog
        haiddialog.setContentView(contentView); //自定义布局应用在这里
        Window window = haiddialog.getWindow();
        window.setGravity(Gravity.CENTER);                          //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);   //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);//设置dialog宽高
        haiddialog.show();

        ImageView close  = contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haiddialog.dismiss();
            }
        });

        ImageView goods_image =  contentView.findViewById(R.id.goods_image);
        Glide.with(this).load(goodslist.get(i).getBindImageUrl()).into(goods_image);
        TextView price = contentView.findViewById(R.id.price);
        price.setText(""+goodslist.get(i).getPrice());
        TextView goods_title = contentView.findViewById(R.id.goods_title);
        goods_title.setText(""+goodslist.get(i).getBindName());

        final LinearLayout detail_L =contentView.findViewById(R.id.detail_L);
        ImageView erweima = contentView.findViewById(R.id.erweima);
        getlink(i);
        /**二维码方式*/
        bitmap=ZXingUtils.createQRImage(Sharelink,500,500);
        erweima.setImageBitmap(bitmap);
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View view) {
               // The saved poster is a bitmap of detail_L as laid out on screen. The confirmation
               // toast goes through mHandler, which also reruns its empty-view and animation
               // steps.
               SaveImageUtils.saveImageToGallerys(MycenterFindAct.this, SaveImageUtils.createViewBitmap(detail_L));
               mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
               return false;
           }
       });

        LinearLayout wechatfriend  =contentView.findViewById(R.id.wechat_L);
        wechatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The poster share uses the item's discover title, not the bind name that
                        // the sheet options use, together with the image at ShareHreadimage.
                        MacUtils.newshareOhter(MycenterFindAct.this,Sharelink, ShareDialogView.netUrlPicToBmp(ShareHreadimage), goodslist.get(i).getDiscoverTitle(),
                                Wechat.NAME, () -> {});
                    }
                }).start();

            }
        });
        /**下载/保存**/
        LinearLayout savepicture = contentView.findViewById(R.id.xiazai_L);
        savepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same save as the long press on the QR code.
                SaveImageUtils.saveImageToGallerys(MycenterFindAct.this, SaveImageUtils.createViewBitmap(detail_L));
                mHandler.sendEmptyMessage(ShopFragment1.SCANPICTURE);
            }
        });

    }



    /** 链接**/
    private void getlink(int i){
        //活动链接
        if("ACTIVITY".equals(goodslist.get(i).getBindType())){
            // Sets Sharelink and ShareHreadimage from the item's bind type. A type with no branch,
            // such as NOURL, leaves both unchanged from the previous call. Activity, list and
            // coupon links carry the session's share id, and product links carry a user id chosen
            // by role.
            Sharelink="http://mall.shop.example/v2/activitiespage?typeId=" +goodslist.get(i).getBindParameter()
                    + "&userid=" + userSession.getShareMessge().getShareId()+"&shareUserid=" +  userSession.getShareMessge().getShareId();
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        }
        //商品详情
        if("GOODSDETAIL".equals(goodslist.get(i).getBindType())){
            // Guests share with the session's parent id and every other role with their own user
            // id. The link parameters are the same in each case.
            if("GUEST".equals(userSession.getUserrole())){
                //游客的分享链接
                Sharelink = "http://mall.shop.example/v2/product?"+"spuid="+ goodslist.get(i).getBindParameter() + "&userid="+ userSession.getParentId() + "&shareUserid="+userSession.getParentId();
            }else if("EXPERIENCE_GY".equals(userSession.getUserrole())){
                //体验官的分享链接
                Sharelink="http://mall.shop.example/v2/product?spuid="+ goodslist.get(i).getBindParameter()
                        + "&userid="+userSession.getUserId()+"&shareUserid="+userSession.getUserId();
            }else{
                Sharelink = "http://mall.shop.example/v2/product?"+"spuid="+ goodslist.get(i).getBindParameter() + "&userid="+ userSession.getUserId() + "&shareUserid="+userSession.getUserId();
            }
            ShareHreadimage = ""+goodslist.get(i).getBindImageUrl();
        }
        //商品列表
        if("GOODSLIST".equals(goodslist.get(i).getBindType())){
            Sharelink = "http://mall.shop.example/v2/productlist?itemModuleId=" +goodslist.get(i).getBindParameter()
                    + "&lexing=" + 1
                    + "&userid=" + userSession.getShareMessge().getShareId();
            ShareHreadimage = userSession.getShareMessge().getShareIcon();
        }
        //链接
        if("LINKURL".equals(goodslist.get(i).getBindType())){
            // LINKURL shares the bind parameter itself, without the userid parameter that jump
            // adds when opening it.
            Sharelink=goodslist.get(i).getBindParameter();
            ShareHreadimage = ""+goodslist.get(i).getBindImageUrl();
        }
        //优惠券
        if("COUPON".equals(goodslist.get(i).getBindType())){
            Sharelink = "http://mall.shop.example/v2/coupon/personal?userid="+ userSession.getShareMessge().getShareId() ;
            ShareHreadimage = ""+goodslist.get(i).getBindImageUrl();
        }
    }




}
