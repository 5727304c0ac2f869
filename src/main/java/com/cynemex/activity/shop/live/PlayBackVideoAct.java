/*
 * Plays a room stream for a viewer and layers chat, likes, follow, goods and reward prompts over
 * it. initEventAndData resolves the room from intent extras or a URI, configures the PLVideoView
 * and wires views and adapters. It then either fetches room info at once, when the RongIM client
 * is already connected, or requests an IM token and connects first. Controller2 replies arrive in
 * onSuccess, which dispatches on the reply type; the first room-info reply with data joins the
 * chat room and starts a periodic refresh through StaticHandler. Timed UI steps run as numbered
 * messages on getMyhandler, and player, phone-state and audio-focus callbacks pause or resume
 * playback, gated by playAllowed. onDestroy clears the queued messages, quits the chat room, stops
 * the player and detaches the EventBus, IM, phone and audio-focus listeners.
 */
package com.cynemex.activity.shop.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.cynemex.R;
import com.cynemex.adapter.MessageAdapter;
import com.cynemex.adapter.RoomPopZhiboAdapter;
import com.cynemex.adapter.ZhiboExplain2Adapter;
import com.cynemex.adapter.ZhiboExplainAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.AddUserFollowBean;
import com.cynemex.bean.ChatMessage;
import com.cynemex.bean.GetImTokenBean;
import com.cynemex.bean.Goods;
import com.cynemex.bean.LiverUserVo;
import com.cynemex.bean.RequestGoodsBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SeeLiveRoomBean;
import com.cynemex.bean.ShareLiveRoomBean;
import com.cynemex.bean.ShowGoodsListBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.SipcupdateBaseBean;
import com.cynemex.bean.TimeLiveShowRoomBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboRoomInfoBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.ZhuBoOpenGoodBean2;
import com.cynemex.bean.rcMessage.ChatroomBuy;
import com.cynemex.bean.rcMessage.ChatroomFollow;
import com.cynemex.bean.rcMessage.ChatroomLike;
import com.cynemex.bean.rcMessage.ChatroomShare;
import com.cynemex.bean.rcMessage.ChatroomThanks;
import com.cynemex.bean.rcMessage.ChatroomUserQuit;
import com.cynemex.bean.rcMessage.ChatroomWatch;
import com.cynemex.bean.rcMessage.ChatroomWelcome;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.enums.UserRoleEnum;
import com.cynemex.floatViewM.FloatWindowParamManager;
import com.cynemex.floatViewM.FloatWindowService;
import com.cynemex.floatViewM.RomUtils;
import com.cynemex.fragment.ZhiBo_VisiterFragment;
import com.cynemex.fragment.ZhiBo_VisiterShowFragment;
import com.cynemex.jstojava.SoftKeyBoardListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LiveUtils;
import com.cynemex.utils.RongIMUtils;
import com.cynemex.utils.TDevice;
import com.cynemex.view.BackEditText;
import com.cynemex.view.CardDialogFragment;
import com.cynemex.view.ChristmasView;
import com.cynemex.view.CustomCircleProgressBar;
import com.cynemex.view.HorizontalListView;
import com.cynemex.view.MediaController2;
import com.cynemex.view.MyGridView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is itself the listener for player events, clicks, the editor, dialog dismissal and
 * most Controller2 requests. As a result, replies of many bean types all land in the single
 * onSuccess(Object).
 */
public class PlayBackVideoAct extends LiveBaseActivity implements PLOnInfoListener, PLOnCompletionListener, PLOnErrorListener, PLOnPreparedListener, View.OnClickListener, PLOnVideoFrameListener, PLOnAudioFrameListener, BackEditText.BackListener, RetrofitListener, TextView.OnEditorActionListener, DialogInterface.OnDismissListener, ZhiBo_VisiterShowFragment.SendMessageVisiterJump {
    private String TAG = "PlayBackVideoAct";
    private PLVideoView myplayvideo;
    private BackEditText send_edit;
    private ImageView zan, goods;
    private ImageView hreadimage;
    private TextView name;
    private TextView tvChat, gogogo;
    private TextView count;
    private TextView followtext;
    private ImageView userendquit, userenduserimage;
    private TextView userendusername, userendtime, user_gohome;
    private boolean followflag = false;
    /**
     * Previous accepted like tap, used by gozan to decide whether the next tap continues the same
     * burst.
     */
    private long mLastTime = 0;
    /**
     * Time of the tap being handled now; gozan compares it with both mLastTime and uploadTime.
     */
    private long mCurTime = 0;
    /**
     * Set when message 0 reports a like burst. For the next 20 s, taps only animate and are not
     * counted.
     */
    private long uploadTime = 0;
    /**
     * Timer delay used by delay(). The 500 ms burst threshold inside gozan is a separate literal,
     * so changing one does not change the other.
     */
    private final int DELAY = 500;// 延迟判断的时间
    /**
     * Number of taps in the current burst. It restarts at 1 when 500 ms or more pass between taps,
     * and is sent as the like count when message 0 fires.
     */
    private int mClickCount;// 当前点击次数
    private FrameLayout layQuit;
    private LinearLayout chat_L, layUserinfo;
    private TextView goodcount;
    private RelativeLayout usershowend, zhongduan;
    private ListView list_message, list_explain;
    /**
     * All goods of the room, rebuilt from each non-empty goods reply and shown in the goods card.
     */
    private ArrayList<Goods> selectlist = new ArrayList<>();
    /**
     * Goods currently being explained, replaced by every room-info and timed room-info reply.
     */
    private List<ShowGoodsListBean> explainList = new ArrayList<>();
    /**
     * First three items of selectlist, shown in the pop-up goods strip.
     */
    private ArrayList<Goods> popList = new ArrayList<>();
    private ZhiboSettingselectAdapter selectadapter;

    private UserSession userSession;
    private ZhuBoOpenGoodBean2 goodsbeanl;
    private GetImTokenBean Imbean;
    private ZhiboRoomInfoBean infobean;
    private MessageAdapter messageAdapter;
    private ArrayList<ChatMessage> messages;
    private ZhiboExplain2Adapter zhiboExplain2Adapter;
    private ZhiboExplainAdapter zhiboExplainAdapter;
    private MediaController2 mMediaController;
    /**
     * A welcome whose extra equals either of these strings is treated as the generic greeting and
     * is never echoed as a user joining.
     */
    private String imWelcome, imWelcome0;//进入直播间消息避免重复
    private ChristmasView christmasView;
    private ImageView imv_zhongDuan;
    /**
     * True only when an audio-focus loss paused a playing video. On focus gain, playback therefore
     * resumes only if this listener had stopped it.
     */
    private boolean isChangeToPause = false;
    private AudioManager ams = null;
    private String stream_publish_url;

    /**
     * Guards the one-time work done on the first room-info reply with data: joining the chat room,
     * starting the refresh loop and showing the activity widgets.
     */
    private boolean isFirst = true;
    /**
     * Cleared after ChatLogin connects. That success callback then fetches room info exactly once.
     */
    private boolean rongIMClientNotLogin = false;//融云服务器未登录
    private CardDialogFragment cardDialog;
    private ZhiBo_VisiterFragment visiterFragment;
    private TimerTask timeTask;
    private Timer delayTimer;

    private ImageView imvPopFollow;
    private FrameLayout layGuideFollow;
    private boolean isGuideFollow = true;//引导关注只在一开始显示
    @BindView(R.id.lay_pop_goods)
    LinearLayout layPopGoods;
    @BindView(R.id.tv_pop_goods_count)
    TextView tvPopGoodsCount;
    @BindView(R.id.list_pop_goods)
    HorizontalListView listPopGoods;
    /**
     * Stays true until message 5 hides the pop-up strip. While true, each goods reply also resizes
     * and relabels the strip.
     */
    private boolean showPopGood = true;

    @BindView(R.id.lay_activity)
    LinearLayout layActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;

    @BindView(R.id.imv_share)
    ImageView imvShare;
    @BindView(R.id.imv_piaoping)
    ImageView imvPiaoping;
    @BindView(R.id.tv_piaoping)
    TextView tvPiaoping;
    @BindView(R.id.lay_piaoping)
    LinearLayout layPiaoping;


    @BindView(R.id.lay_time_60)
    FrameLayout layTime60;
    @BindView(R.id.lay_progressbar_60)
    CustomCircleProgressBar layProgressbar60;

    @BindView(R.id.lay_yzxm)
    FrameLayout layYzxm;
    /**
     * Share icon to fall back to after a gold icon was shown. It depends on isShop at start-up.
     */
    private int normalShareResId;
    @BindView(R.id.imv_share_make_money)
    ImageView imvShareMakeMoney;


    public ZhiboSettingselectAdapter getFollowAdapter() {
        return selectadapter;
    }

    public ArrayList<Goods> getselectList() {
        return selectlist;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__myvideoplay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, such as layPopGoods, layYzxm and imvShare, to the views of
        // the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Set at start-up. Follow messages sent before it get a chat row but no banner, and buy
     * messages sent before it are ignored.
     */
    private long activityStartTime;

    @Override
    protected void initEventAndData() {
        // Early exits happen before EventBus registration. onDestroy checks isRegistered before
        // unregistering, so these paths do not fail there.
        if (!isLogin()) {
            finish();
            return;
        }
        if (Constants.isYzxmChannel) {
            layYzxm.setVisibility(View.VISIBLE);
        } else {
            layYzxm.setVisibility(View.GONE);
        }

        userSession = CommonUtils.getUserSession(PlayBackVideoAct.this);
        if (userSession == null) {
            finish();
            return;
        }
        // Any role other than GUEST counts as a shop. Shops get the money share icon and the
        // make-money hint that message 13 shows.
        isShop = !UserRoleEnum.GUEST.getCode().equals(userSession.getUserrole());
        normalShareResId = isShop ? R.mipmap.ic_share_money : R.mipmap.zhiboshareimage;
        imvShare.setImageResource(normalShareResId);

        // Must be registered before any follow action, because follow and unfollow results come
        // back to this screen as MessageEvent type 3.
        EventBus.getDefault().register(this);
        activityStartTime = System.currentTimeMillis();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(Constants.PERMISSIONS_LIVE, 1000);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        DzqLogUtil.showLogE(TAG, "--------------------");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Bundle extras = intent.getExtras();
        // Two entry paths exist. Extras may carry stream_publish_url plus a parcelable room under
        // roomboby; otherwise a URI supplies the stream URL and room fields as query parameters.
        if (extras != null && extras.containsKey("stream_publish_url")) {
            ZhiboVisiterListBean.DataBean.ListBean roombean = extras.getParcelable("roomboby");
            ShowHaiBaoBean = roombean;
            stream_publish_url = extras.getString("stream_publish_url", "");

        } else {

            // With neither extras nor a data URI, the screen finishes, because there is no stream
            // to play.
            Uri intentData = intent.getData();
            if (intentData != null) {
                DzqLogUtil.showLogE(TAG, intentData.toString());
                stream_publish_url = intentData.getQueryParameter("rtmpplayURL");
                ShowHaiBaoBean = new ZhiboVisiterListBean.DataBean.ListBean();
                ShowHaiBaoBean.setCover(intentData.getQueryParameter("cover"));
                ShowHaiBaoBean.setHeadimgurl(intentData.getQueryParameter("headimgurl"));
                ShowHaiBaoBean.setShopName(intentData.getQueryParameter("shopName"));
                ShowHaiBaoBean.setImId(intentData.getQueryParameter("imId"));
                // roomId and liveUserId must be decimal integers; otherwise the screen finishes.
                try {
                    ShowHaiBaoBean.setId(Integer.parseInt(intentData.getQueryParameter("roomId")));
                    ShowHaiBaoBean.setLiveUserId(Integer.parseInt(intentData.getQueryParameter("liveUserId")));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }

                ShowHaiBaoBean.setTitle(intentData.getQueryParameter("title"));

                // A room built from a URI gets state 2 and is marked as followed. Only state 0
                // enables the media controller further down.
                ShowHaiBaoBean.setState(2);
                ShowHaiBaoBean.setIfConcern(true);
                ShowHaiBaoBean.setAppointStart(intentData.getQueryParameter("appointStart"));
            } else {
                finish();
                return;
            }
        }
        // Covers extras whose roomboby parcel is absent, since every later step reads
        // ShowHaiBaoBean.
        if (ShowHaiBaoBean == null) {
            finish();
            return;
        }
        myplayvideo = (PLVideoView) findViewById(R.id.myplayvideo);
        AVOptions options = new AVOptions();
        // 解码方式
        options.setInteger("mediacodec", 2);
        // 直播流
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        //重连
        options.setInteger("open-retry-times", 5);
        // 缓存时长，单位是ms
        options.setInteger("cache-buffer-duration", 500);
        // The video-data-callback option goes with setOnVideoFrameListener below. Each frame
        // callback sends message 15, which keeps zhongduan hidden while frames flow.
        options.setInteger("video-data-callback", 1);
        options.setInteger("video-data-callback", 1);
        myplayvideo.setAVOptions(options);
        myplayvideo.setDisplayAspectRatio(2);
        // The options are set on the view before it is given the stream URL.
        myplayvideo.setVideoPath(stream_publish_url);
        View loadingView = findViewById(R.id.loading_R);
        myplayvideo.setBufferingIndicator(loadingView);
        // Playback is not started here. start() comes from onPrepared, the phone IDLE callback or
        // the mobile-network dialog, and the first two act only while playAllowed is true.
        myplayvideo.setOnPreparedListener(this);
        myplayvideo.setOnInfoListener(this);
        myplayvideo.setOnCompletionListener(this);
        myplayvideo.setOnErrorListener(this);
        myplayvideo.setOnVideoFrameListener(this);
        myplayvideo.setOnAudioFrameListener(this);

        layGuideFollow = (FrameLayout) findViewById(R.id.lay_guide_follow);
        imvShare.setOnClickListener(this);
        zan = (ImageView) findViewById(R.id.zan);
        zan.setOnClickListener(this);
        goods = (ImageView) findViewById(R.id.goods_bag);
        goods.setOnClickListener(this);
        //退出按钮
        layQuit = (FrameLayout) findViewById(R.id.lay_quit);
        layQuit.setOnClickListener(this);

        chat_L = (LinearLayout) findViewById(R.id.chat_L);
        tvChat = (TextView) findViewById(R.id.tv_chat);
        send_edit = (BackEditText) findViewById(R.id.send_edit);
        goodcount = (TextView) findViewById(R.id.goodcount);
        gogogo = (TextView) findViewById(R.id.gogogo);
        gogogo.setOnClickListener(this);
        send_edit.setBackListener(this);
        send_edit.setOnEditorActionListener(this);
        tvChat.setOnClickListener(this);
        hreadimage = (ImageView) findViewById(R.id.hreadimage);
        name = (TextView) findViewById(R.id.name);
        count = (TextView) findViewById(R.id.count);
        followtext = (TextView) findViewById(R.id.followtext);
        followtext.setOnClickListener(this);
        usershowend = (RelativeLayout) findViewById(R.id.usershowend);
        layUserinfo = (LinearLayout) findViewById(R.id.lay_userinfo);
        layUserinfo.setOnClickListener(this);
        userendusername = (TextView) findViewById(R.id.userendusername);
        userenduserimage = (ImageView) findViewById(R.id.userenduserimage);
        userendtime = (TextView) findViewById(R.id.userendtime);
        user_gohome = (TextView) findViewById(R.id.user_gohome);
        user_gohome.setOnClickListener(this);
        userendquit = (ImageView) findViewById(R.id.userendquit);
        userendquit.setOnClickListener(this);
        //点赞动画
        christmasView = (ChristmasView) findViewById(R.id.bubbleView);
        //中断
        zhongduan = (RelativeLayout) findViewById(R.id.zhongduan);
        imv_zhongDuan = (ImageView) findViewById(R.id.imv_zhongDuan);
        Glide.with(this).load(R.mipmap.zhongduangifimage).into(imv_zhongDuan);
        list_message = (ListView) findViewById(R.id.list_message);
        list_explain = (ListView) findViewById(R.id.list_explain);
        mMediaController = (MediaController2) findViewById(R.id.tv_chat2);
        //商品列表
        selectadapter = new ZhiboSettingselectAdapter(this, selectlist, 1, 1);
        // Buying from the goods card only posts the room's buy notice to the server. The adapter's
        // other click is ignored.
        selectadapter.setCusClickListener(new ZhiboSettingselectAdapter.CusClickListener() {
            @Override
            public void clickBuyBtn(int position) {
                sendChatRoomBuyMessage();
            }

            @Override
            public void clickBtn(int postion) {

            }
        });

        // The strip adapter shares popList, so notifyDataSetChanged after a goods reply is enough
        // to refresh it.
        zhiboExplain2Adapter = new ZhiboExplain2Adapter(this, popList);
        listPopGoods.setAdapter(zhiboExplain2Adapter);
        layPopGoods.setOnClickListener(this);
        // Tapping any strip item acts like tapping the strip itself, which opens the goods card
        // through ShowgoodsInfo.
        listPopGoods.setOnItemClickListener((parent, view, position, id) -> layPopGoods.performClick());

        layActivity.setOnClickListener(this);
        // Default maximum of 10 s until the first room-info reply replaces it with
        // seeActivityTime.
        layProgressbar60.setMaxProgress(totalTime60);
        //进场后5秒内持续播放点赞动画
        likeStartTime = System.currentTimeMillis();
        // Message 3 animates once and reschedules itself every 200 ms until 5 s after
        // likeStartTime, giving about 25 bubbles on entry.
        sendHandleMessage(3);

        //输入框
        if (ShowHaiBaoBean.getState() == 0) {
            // In state 0 rooms the chat entry is hidden, the goods adapter hides its show state,
            // and a media controller with its own pause button is attached to the player.
            selectadapter.setHideImvShowState(true);
            tvChat.setVisibility(View.GONE);

            ImageButton imageButton = (ImageButton) findViewById(R.id.ibtn_pause);
            mMediaController.setmPauseButton(imageButton);
            mMediaController.setVisibility(View.VISIBLE);
            myplayvideo.setMediaController(mMediaController);

        }
        // InitJ must run before any room-info reply arrives. That reply calls delayedRefresh,
        // which does nothing while mStaticHandler is still null.
        InitJ();
        userendusername.setText(ShowHaiBaoBean.getShopName());
        updataFollowUI();
        //数据显示相关
        messages = new ArrayList<>();
        // The two welcome strings are loaded before the receive listener is installed, because the
        // listener compares incoming welcome extras against them.
        imWelcome0 = getString(R.string.im_welcome0).toString();
        imWelcome = getString(Constants.isYzxmChannel ? R.string.im_welcome_yzxm : R.string.im_welcome);
        messageAdapter = new MessageAdapter(this, messages);
        list_message.setAdapter(messageAdapter);

        // The chat rows' share and follow buttons go through the same paths as the share icon and
        // the follow text.
        messageAdapter.setCusClickListener(new MessageAdapter.CusClickListener() {
            @Override
            public void btnShare() {
                shareModel("");
            }

            @Override
            public void btnFollow() {
                follow(ShowHaiBaoBean.getLiveUserId() + "");
            }
        });
        zhiboExplainAdapter = new ZhiboExplainAdapter(this, explainList, ShowHaiBaoBean.getState());
        list_explain.setAdapter(zhiboExplainAdapter);
        // Tapping an explained item opens its detail page and also posts the room's buy notice.
        list_explain.setOnItemClickListener((parent, view, position, id) -> {
            CommonUtils.goGoodsDetail(mActivity, explainList.get(position).spuId + "", explainList.get(position).spu);
            sendChatRoomBuyMessage();
        });
        // The receive and connection listeners are installed before connecting or joining, so
        // messages that arrive right after the join reach the handler.
        ChatGetMessage();
        // If the IM client is already connected, room info is fetched now. Otherwise the token
        // reply leads to ChatLogin, which fetches room info once. The chat room is joined only
        // after room info arrives, because the join needs its imId.
        if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            DzqLogUtil.showLogE(TAG, "RongIMClient 已登录 ");
            GetRoomInfo();

        } else {
            DzqLogUtil.showLogE(TAG, "RongIMClient wei 登录 ");
            rongIMClientNotLogin = true;
            GetIM();
        }
        // Goods are requested regardless of IM state. The strip message fires 5 s later and shows
        // the strip only if this reply has filled popList by then.
        GetVisiterGoodsInfo();
        showPopGoods();

        // On a non-WiFi network the user confirms first: cancel, or closing the dialog, leaves the
        // screen; confirm starts playback.
        if (!TDevice.isWIFI(this)) {
            // shownet clears playAllowed first. onPrepared and the phone IDLE callback therefore
            // hold off until the user confirms.
            shownet();
        }


    }

    private int currLikeCount;//当前点赞数量

    /**
     * Schedules message 4 after 5 s. The strip then stays visible for 5 s (message 5), after which
     * showPopGood is false, so it appears at most once per screen.
     */
    private void showPopGoods() {
        if (showPopGood) {
            sendHandleMessage(4, 5000L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length && grantResults[i] != -1; i++) {
            }
        }
    }

    /**
     * Runs on the main thread. Type 7 reports a share only when Constants.tempClassName names this
     * screen, so share events meant for another screen are ignored. Type 8 marks the user as a
     * shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessType == 7) {//7：分享
            if (Constants.tempClassName.equals(this.classSimpleName)) {
                DzqLogUtil.showLogE("cdj", "分享回调 " + this.classSimpleName);
                shareLiveRoomForActivity();
            }
        } else if (event.businessType == 8) {
            isShop = true;
        } else if (event.businessType == 3) {//关注状态变化
            // Type 3 carries the new follow state. Every follow row in the chat, the room bean and
            // the cached streamer card take it. The follow guide is hidden when followed, and the
            // follow button is redrawn.
            for (ChatMessage chatMessage : messages) {
                if (chatMessage.type == 3) {
                    chatMessage.ifConcern = event.flag;
                }
            }
            messageAdapter.notifyDataSetChanged();
            ShowHaiBaoBean.setIfConcern(event.flag);
            if (liverUserVo != null && liverUserVo.data != null) {
                liverUserVo.data.ifConcern = event.flag;
            }
            if (event.flag) {
                layGuideFollow.setVisibility(View.GONE);
            }
            updataFollowUI();
        }

    }

    /**
     * Handles only the case where the account is signed in elsewhere. A new token is requested
     * unless the viewer is this room's streamer.
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {

            DzqLogUtil.showLogE(TAG, "RongIMClient  connectionStatus = " + connectionStatus.getMessage());
            switch (connectionStatus) {


                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录
                    DzqLogUtil.showLogE(TAG, "用户账户在其他设备登录");
                    // rongIMClientNotLogin stays false on this path. The reconnect in ChatLogin
                    // therefore does not refetch room info or rejoin the chat room.
                    if (!(ShowHaiBaoBean.getLiveUserId() + "").equals(CommonUtils.getUserId(userSession))) {
                        GetIM();
                    }
                    break;

            }

        }
    };

    /**
     * Creates the refresh handler, registers the call-state listener and requests music-stream
     * audio focus. onDestroy undoes the last two using the same listener objects.
     */
    private void InitJ() {
        mStaticHandler = new StaticHandler(this, this);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        listener = new MyListener();
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        ams = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ams.getMode();
        ams.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Playback reaching its end also hides zhongduan.
     */
    @Override
    public void onCompletion() {
        sendHandleMessage(15);
    }

    /**
     * Every error code is reported as handled by returning true. Code -3 is retried after a 2 s
     * check; every other code toasts and shows zhongduan.
     */
    @Override
    public boolean onError(int errorCode) {
        switch (errorCode) {
            case -2:
                showToast("failed to open player !");
                zhongduan.setVisibility(View.VISIBLE);
                break;
            case -3:
                // After 2 s, with no network the stream is stopped and zhongduan stays visible;
                // with a network it is hidden and room info is fetched again. The null check
                // covers onDestroy having cleared myplayvideo during the wait.
                zhongduan.postDelayed(() -> {
                    if (myplayvideo == null) {
                        return;
                    }
                    if (!isNetworkAvailable(PlayBackVideoAct.this)) {
                        myplayvideo.stopPlayback();
                        zhongduan.setVisibility(View.VISIBLE);
                    } else {
                        zhongduan.setVisibility(View.GONE);
                        GetRoomInfo();
                    }
                }, 1000 * 2);

                break;
            case -4:
                showToast("failed to seek !");
                zhongduan.setVisibility(View.VISIBLE);
                break;
            case -5:
                showToast("failed to cache url !");
                zhongduan.setVisibility(View.VISIBLE);
                break;
            default:
                showToast("unknown error !");
                zhongduan.setVisibility(View.VISIBLE);
                break;

        }

        return true;
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    /**
     * Preparation hides zhongduan. Playback starts only when the mobile-network dialog is not
     * waiting for an answer.
     */
    @Override
    public void onPrepared(int preparedTime) {
        sendHandleMessage(15);
        if (playAllowed) {
            myplayvideo.start();
        }
    }

    /**
     * Starts the floating-window service only when overlay permission is granted and
     * RomUtils.isVivoRom() is false. Otherwise it toasts and offers the permission dialog,
     * including on that ROM even with permission.
     */
    private void ShowPop() {
        if (FloatWindowParamManager.checkPermission(getApplicationContext())) {
            if (!RomUtils.isVivoRom()) {
                Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
                intent.setAction("action_check_permission_and_try_add");
                startService(intent);
            } else {
                showToast("没有悬浮窗权限");
                showOpenPermissionDialog();
            }
        } else {
            showToast("没有悬浮窗权限");
            showOpenPermissionDialog();
        }
    }


    private void showOpenPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("没有悬浮窗权限");
        builder.setMessage("前往打开悬浮窗权限吗？");
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            FloatWindowParamManager.tryJumpToPermissionPage(getApplicationContext());
            // The service is started right after jumping to the permission page, before the user
            // comes back from it.
            Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
            intent.setAction("action_check_permission_and_try_add");
            startService(intent);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Routes every click registered in initEventAndData. Several ids simply finish the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_share:
                shareModel("");
                break;
            case R.id.lay_activity:
                // The current user id is appended as the userid query parameter of the rules page.
                CommonUtils.goToWeb(mActivity, Constants.ACTIVITY_RULES + "?userid=" + CommonUtils.getUserId(), "");
                break;
            case R.id.lay_pop_goods:
            case R.id.goods_bag:
                ShowgoodsInfo();
                break;
            case R.id.lay_quit:
                finish();
                break;
            case R.id.gogogo:
            case R.id.user_gohome:
            case R.id.userendquit:
                finish();
                break;
            case R.id.zan:
                gozan();
                break;
            case R.id.followtext:
                follow(ShowHaiBaoBean.getLiveUserId() + "");
                break;
            case R.id.lay_userinfo:
                // The streamer card opens only outside the Yzxm channel and only once room info
                // with data exists.
                if (!Constants.isYzxmChannel) {

                    if (infobean != null && infobean.getData() != null) {
                        getUserInfo(infobean.getData().getLiveUserId());
                    }
                }
                break;
            case R.id.tv_chat:
                // Shows the input row and the keyboard. dispatchTouchEvent, back() and a sent
                // message hide them again.
                chat_L.setVisibility(View.VISIBLE);
                SoftKeyBoardListener.showSoftKeyboard(PlayBackVideoAct.this, send_edit);
                break;

        }

    }

    /**
     * Counts like taps in bursts and schedules one report per burst, outside a 20 s window after
     * the last report. Example: taps at 0, 300 and 700 ms give a count of 3, and the report fires
     * near 1200 ms. Taps before about 21.2 s then only animate.
     */
    private void gozan() {
        mCurTime = System.currentTimeMillis();
        if (mCurTime - uploadTime > 20000) {
            DzqLogUtil.showLogE(TAG, "20s外，允许点赞");
            // A gap of 500 ms or more starts a new burst. The timer is re-armed on every accepted
            // tap either way.
            if (mCurTime - mLastTime < 500) {
                mClickCount++;
            } else {
                mClickCount = 1;
            }
            currLikeCount++;
            delay();
            mLastTime = mCurTime;
        } else {
            DzqLogUtil.showLogE(TAG, "上次点赞发送信息 20s内，不允许点赞");

        }
        // The bubble animation plays for every tap, including taps that fall inside the 20 s
        // window.
        christmasView.onClick(zan);
    }

    /**
     * 延迟判断，防止过多的回调
     * 调用动画之后在判断
     */
    private void delay() {
        // Cancelling both the pending task and its Timer means only the last tap of a burst sends
        // message 0. The Timer thread only posts; the report itself runs on the main thread
        // through getMyhandler.
        if (timeTask != null) {
            timeTask.cancel();
        }
        if (delayTimer != null) {
            delayTimer.cancel();
        }
        timeTask = new TimerTask() {

            @Override
            public void run() {
                sendHandleMessage(0);
            }
        };
        delayTimer = new Timer();
        delayTimer.schedule(timeTask, DELAY);
    }

    /**
     * Holds the activity weakly, so queued refresh messages do not keep a closed screen alive.
     * Every message, whatever its what, calls getTimeRoomInfo.
     */
    private static class StaticHandler extends Handler {

        private final WeakReference<Context> weakContext;
        //声明弱引用对象
        private final WeakReference<PlayBackVideoAct> mParent;

        /**
         * Here both references point to the same activity. A null from either one drops the
         * message.
         */
        public StaticHandler(Context activity, PlayBackVideoAct fragment) {
            weakContext = new WeakReference<>(activity);
            mParent = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = weakContext.get();
            PlayBackVideoAct fragment = mParent.get();
            if (context == null || fragment == null) {
                return;
            }
            // getTimeRoomInfo re-arms the loop through delayedRefresh. One message therefore keeps
            // a refresh running every Constants.DELAY_MILLIS until onDestroy removes message 0 and
            // clears the handler.
            fragment.getTimeRoomInfo();
            super.handleMessage(msg);
        }
    }

    private MyListener listener;
    private TelephonyManager tm;
    /**
     * False only while the mobile-network dialog is waiting. It gates onPrepared and the phone
     * IDLE callback.
     */
    private boolean playAllowed = true;

    private void shownet() {
        playAllowed = false;
        // setOnCancelListener is set on the dialog that CustomDialog.showDialog returns. It
        // handles closings that cancel the dialog rather than press a button.
        CustomDialog.showDialog(this, getString(R.string.not_wifi), null, getString(R.string.cancel), getString(R.string.conmit0), v -> finish(), v -> {
            playAllowed = true;
            myplayvideo.start();
        }).setOnCancelListener(d -> finish());
    }

    private StaticHandler mStaticHandler;


    /**
     * Off-hook and ringing pause playback, and idle starts it once playback is allowed. Registering
     * for LISTEN_CALL_STATE delivers the current state at once, so an idle phone calls start()
     * right after InitJ when playback is allowed.
     */
    private class MyListener extends PhoneStateListener {
        /**
         * Any exception, including one from myplayvideo being null after onDestroy, is caught and
         * printed instead of crashing the call-state callback.
         */
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            DzqLogUtil.showLogE("qcl111", "state" + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE://空闲
                    try {
                        if (playAllowed) {
                            myplayvideo.start();
                        }
                        Log.v("myService", "空闲状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机
                    try {
                        myplayvideo.pause();
                        Log.v("myService", "通话状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://响铃
                    try {
                        myplayvideo.pause();
                        Log.v("myService", "铃响状态");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    private int time60 = 0;//已观看秒数
    /**
     * Countdown length in seconds for the watch reward. The first room-info reply replaces it with
     * seeActivityTime when the room has joined that activity.
     */
    private int totalTime60 = 10;

    /**
     * Posts message 0 after Constants.DELAY_MILLIS. The null check makes calls after onDestroy do
     * nothing.
     */
    private void delayedRefresh() {
        if (null != mStaticHandler) {
            mStaticHandler.sendEmptyMessageDelayed(0, Constants.DELAY_MILLIS);
        }
    }

    /**
     * The fragment stored here is the one that Jump later dismisses.
     */
    private void RoomPeople() {
        visiterFragment = new ZhiBo_VisiterFragment();
        visiterFragment.zhibo_id = ShowHaiBaoBean.getId();
        visiterFragment.show(getSupportFragmentManager(), "lose");
    }

    /**
     * Streamer card data from the last successful getUserInfo. Follow events update its ifConcern
     * so the card's button matches.
     */
    private LiverUserVo liverUserVo;

    //查看信息
    private void showuserInfo() {
        // imvPopFollow is kept as a field so updataFollowUI can swap its icon after a follow
        // change. Any exception while building the dialog is caught and ignored.
        if (liverUserVo == null) {
            return;
        }
        try {
            Dialog dialog = new Dialog(this, R.style.promtDialog);
            View view = View.inflate(this, R.layout.lay_zhibo_userinfo_pop, null);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            ImageView imvHead = (ImageView) view.findViewById(R.id.imv_head);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            TextView fans = (TextView) view.findViewById(R.id.fans);
            TextView zan = (TextView) view.findViewById(R.id.zan);
            imvPopFollow = (ImageView) view.findViewById(R.id.imv_pop_follow);
            MyGridView layGridview = (MyGridView) view.findViewById(R.id.lay_Gridview);

            Glide.with(this).load(liverUserVo.data.headimgurl).placeholder(R.mipmap.defhouziimage).into(imvHead);
            tvName.setText(liverUserVo.data.nickname);
            tvTag.setVisibility(TextUtils.isEmpty(liverUserVo.data.popshopCategory) ? View.GONE : View.VISIBLE);
            tvTag.setText(TextUtils.isEmpty(liverUserVo.data.popshopCategory) ? "" : liverUserVo.data.popshopCategory);
            // The follow button is hidden on the viewer's own card.
            imvPopFollow.setVisibility((liverUserVo.data.toUserId + "").equals(CommonUtils.getUserId(userSession)) ? View.GONE : View.VISIBLE);
            imvPopFollow.setImageResource(liverUserVo.data.ifConcern ? R.mipmap.ic_pop_unfollow : R.mipmap.ic_pop_follow);
            // ifConcern is read at click time: a followed streamer goes through the unfollow
            // confirmation, and an unfollowed one is followed directly.
            imvPopFollow.setOnClickListener(v -> {
                if (liverUserVo.data.ifConcern) {
                    unFollowPop(liverUserVo.data.toUserId + "");
                } else {
                    follow(liverUserVo.data.toUserId + "");
                }
            });
            fans.setText(liverUserVo.data.fans + "");
            zan.setText(liverUserVo.data.praises + "");
            // The grid of other rooms appears only when overList has entries.
            if (liverUserVo.data.overList != null && liverUserVo.data.overList.size() > 0) {
                layGridview.setVisibility(View.VISIBLE);
                layGridview.setAdapter(new RoomPopZhiboAdapter(this, liverUserVo.data.overList));
                layGridview.setOnItemClickListener((parent, view1, position, id) -> {
                    // The fourth cell (position 3) opens the streamer's home page. Other cells
                    // open the tapped room with the streamer's follow state copied onto it.
                    if (position == 3) {
                        CommonUtils.goLivePersonalHp(mActivity, ShowHaiBaoBean.getLiveUserId() + "");
                    } else {
                        ZhiboVisiterListBean.DataBean.ListBean listBean = liverUserVo.data.overList.get(position);
                        listBean.setIfConcern(liverUserVo.data.ifConcern);
                        LiveUtils.clickZhiboItem(PlayBackVideoAct.this, listBean, true);
                    }
                });
            }
            dialog.findViewById(R.id.tv_home).setOnClickListener(v -> CommonUtils.goLivePersonalHp(mActivity, ShowHaiBaoBean.getLiveUserId() + ""));
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        } catch (Exception e) {

        }
    }

    /**
     * The left button only closes the dialog. The right one confirms and calls concelfollow.
     */
    private void unFollowPop(String id) {
        CustomDialog.showDialog(this, getString(R.string.confirm_cancelfollow), null, getString(R.string.cancel), getString(R.string.conmit0), v -> {
        }, v -> concelfollow(id));
    }

    /**
     * With goods loaded, the card opens over the full list. Otherwise it only refetches goods, and
     * the user must tap again once they arrive.
     */
    private void ShowgoodsInfo() {
        if (selectlist != null && selectlist.size() > 0) {
            cardDialog = new CardDialogFragment();
            cardDialog.type = 1;
            cardDialog.setInter(PlayBackVideoAct.this);
            cardDialog.list = selectlist;
            cardDialog.show(getSupportFragmentManager(), "lose");
        } else {
            GetVisiterGoodsInfo();
        }
    }

    //判断是否联网
    private boolean isNetworkAvailable(Context context) {
        // A connection that is still being set up counts as available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return (info != null && info.isConnectedOrConnecting());
    }

    /**
     * The token reply is stored in Imbean and leads to ChatLogin.
     */
    public void GetIM() {
        Controller2.getMyData(this, Constants.ZHIBO_GETIMTOKEN, null, GetImTokenBean.class, this);
    }

    //观众的点赞
    private void addLiveLick(int mClickCount_test) {
        // The like is sent both as an IM message, through SendZan, and as a server report.
        // onSuccess ignores the server reply.
        SendZan(mClickCount_test);

        Controller2.postMyData3(this, Constants.ZHIBOGIVE_THE_THUMBS_UP, getqueszanMap(mClickCount_test), SipcupdateBaseBean.class, this);
    }

    /**
     * A reply with data updates the header, end panel and counts; the first one also joins the
     * chat room.
     */
    public void GetRoomInfo() {
        Controller2.getMyData(this, Constants.ZHIBO_ROOMINFO, getquesinfoMap(), ZhiboRoomInfoBean.class, this);
    }

    /**
     * Sends the same request as getTimeRoomInfo but does not re-arm the refresh loop.
     */
    private void getTimeRoomInfoOnly() {
        Controller2.getMyData(this, Constants.ZHIBO_TIMEROOMINFO, getquesinfoMap(), TimeLiveShowRoomBean.class, this);
    }

    //拉取后定时再次刷新
    public void getTimeRoomInfo() {
        // The reply refreshes the explanation list and counts but never rejoins or restarts
        // anything.
        Controller2.getMyData(this, Constants.ZHIBO_TIMEROOMINFO, getquesinfoMap(), TimeLiveShowRoomBean.class, this);
        delayedRefresh();
    }

    /**
     * Blocks overlapping card requests. Success, error and closeRefresh each clear it.
     */
    private boolean canGetUserInfo = true;

    /**
     * Asks for four of the streamer's rooms and uses its own listener, so its reply does not pass
     * through onSuccess(Object).
     */
    public void getUserInfo(int toUserId) {
        if (!canGetUserInfo) {
            return;
        }
        canGetUserInfo = false;
        Map<String, Object> filesMap = new HashMap<>();
        filesMap.put("toUserId", toUserId);
        filesMap.put("pageSize", "4");
        Controller2.getMyData(this, Constants.getLiverUserVo, filesMap, LiverUserVo.class, new RetrofitListener<LiverUserVo>() {
            @Override
            public void onSuccess(LiverUserVo response) {
                canGetUserInfo = true;
                liverUserVo = response;
                if (liverUserVo == null) {
                    return;
                }
                // Only a CODE_200 reply opens the card. Other replies toast msg when it is
                // present.
                if (liverUserVo.status == CODE_200) {
                    showuserInfo();
                } else if (!TextUtils.isEmpty(liverUserVo.msg)) {
                    showToast(liverUserVo.msg);
                }
            }

            @Override
            public void onError(String reason) {
                canGetUserInfo = true;
            }

            @Override
            public void closeRefresh() {
                canGetUserInfo = true;
            }
        });
    }

    /**
     * Reply type ZhuBoOpenGoodBean2 rebuilds selectlist and popList in onSuccess.
     */
    public void GetVisiterGoodsInfo() {
        Controller2.getMyData(this, Constants.ZHIBO_GETVISITERGOODSLIST, getquesGoodsMap(), ZhuBoOpenGoodBean2.class, this);
    }

    public void concelfollow(String userid) {
        Controller2.postMyData3(this, Constants.ZHIBO_CONCELFOLLOW, concelfollowMap(userid), SipcMMBaseBean.class, this);
    }

    /**
     * follow and concelfollow both send followUserId and roomId. Success reaches this screen, and
     * any other registered screen, as MessageEvent type 3.
     */
    public void follow(String Userid) {
        Controller2.postMyData3(this, Constants.ZHIBO_FOLLOW, concelfollowMap(Userid), AddUserFollowBean.class, this);
    }

    /**
     * Reports the completed watch countdown. The reply chooses between the reward and no-reward
     * dialogs.
     */
    public void seeLiveRoomBean() {
        Map<String, Object> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId());
        Controller2.postMyData3(this, Constants.seeLiveRoomForActivity, filesMap, SeeLiveRoomBean.class, this);
    }

    /**
     * Reports a share. A reply with ifShowMsg shows the share reward dialog.
     */
    public void shareLiveRoomForActivity() {
        Map<String, Object> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId());
        Controller2.postMyData3(this, Constants.shareLiveRoomForActivity, filesMap, ShareLiveRoomBean.class, this);
    }

    /**
     * Posts a buy notice for the room. Other viewers receive it as ChatroomBuy and show it as a
     * banner.
     */
    public void sendChatRoomBuyMessage() {
        Map<String, Object> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId());
        Controller2.postMyData3(this, Constants.sendChatRoomBuyMessage, filesMap, ResultBean.class, this);
    }

    /**
     * Only the first page of up to 100 goods is requested.
     */
    public Map<String, String> getquesGoodsMap() {
        Map<String, String> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId() + "");
        filesMap.put("pageNum", "1");
        filesMap.put("pageSize", "100");
        return filesMap;
    }

    /**
     * counts carries the burst size. Example: a three-tap burst sends "3".
     */
    public Map<String, String> getqueszanMap(int clickCount) {
        Map<String, String> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId() + "");
        filesMap.put("counts", clickCount + "");
        return filesMap;
    }

    public Map<String, String> getquesinfoMap() {
        Map<String, String> filesMap = new HashMap<>();
        filesMap.put("roomId", ShowHaiBaoBean.getId() + "");
        return filesMap;
    }

    public Map<String, String> getquesUserinfoMap(String Userid) {
        Map<String, String> filesMap = new HashMap<>();
        filesMap.put("toUserId", Userid);
        return filesMap;
    }

    /**
     * The key followUserId is used for both following and unfollowing.
     */
    public Map<String, Object> concelfollowMap(String Userid) {
        Map<String, Object> filesMap = new HashMap<>();
        filesMap.put("followUserId", Userid);
        filesMap.put("roomId", ShowHaiBaoBean.getId());
        return filesMap;
    }

    /**
     * 1观众观看直播间得金币；2. 分享直播间得金币
     *
     * @param type
     */
    private void showGoldCoinPop(int type) {
        // Type 1 follows the watch countdown and type 2 follows a share. Tapping outside does not
        // close the dialog, so the user must press the button.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_gold_coin_pop, null, false);
        Dialog dialog = new Dialog(this, R.style.promtDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(type == 1 ? R.string.goldcoin_pop2 : R.string.goldcoin_pop3);
        ((TextView) view.findViewById(R.id.tv_zhibo)).setOnClickListener(v -> {
            //type 二级消息用 1观看消息 2感谢消息
            if (type == 1) {
                // The button posts a watch or thanks message to the chat room and adds the
                // matching line to the local chat list. Both use infobean's imId.
                ChatroomWatch chatroomWatch = new ChatroomWatch();
                chatroomWatch.setExtra(userSession.getNikename());
                chatroomWatch.setId(CommonUtils.getUserId(userSession));
                RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatroomWatch));
                addWatchMessage(userSession.getNikename());

            } else if (type == 2) {
                ChatroomThanks chatroomThanks = new ChatroomThanks();
                chatroomThanks.setExtra(userSession.getNikename());
                chatroomThanks.setId(CommonUtils.getUserId(userSession));
                RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatroomThanks));
                addThanksMessage(userSession.getNikename());
            }
            dialog.dismiss();
        });
    }

    /**
     * Shown when the watch countdown ends without a reward. Tapping outside does close this
     * dialog.
     */
    private void noGoldCoinPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.lay_no_gold_coin_pop, null, false);
        Dialog dialog = new Dialog(this, R.style.promtDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ((TextView) view.findViewById(R.id.tv_zhibo)).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Both frame callbacks send message 15 for each frame, so zhongduan disappears once data flows
     * again.
     */
    @Override
    public void onAudioFrameAvailable(byte[] bytes, int i, int i1, int i2, int i3, long l) {
        sendHandleMessage(15);
    }

    @Override
    public void onVideoFrameAvailable(byte[] bytes, int i, int i1, int i2, int i3, long l) {
        sendHandleMessage(15);
    }

    /**
     * The media controller exists on screen only for state 0 rooms, so lifecycle calls are
     * forwarded only while it is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaController != null && mMediaController.getVisibility() == View.VISIBLE) {
            mMediaController.activityOnPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaController != null && mMediaController.getVisibility() == View.VISIBLE) {
            mMediaController.activityOnResume();
        }
    }


    /**
     * Teardown order matters: the handlers are cleared first so IM or Timer callbacks arriving
     * during teardown find them null and do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mStaticHandler != null) {
            mStaticHandler.removeMessages(0);
            mStaticHandler = null;
        }
        // Messages 0 to 15 cover every what that getMyhandler uses. Nulling it turns later
        // sendHandleMessage calls into no-ops.
        if (getMyhandler != null) {
            for (int i = 0; i < 16; i++) {
                getMyhandler.removeMessages(i);
            }
            getMyhandler = null;
        }
        // Leaves the IM chat room only when room info was loaded, since the room id comes from it.
        QuitRoom();
        if (myplayvideo != null) {
            myplayvideo.stopPlayback();
        }
        // myplayvideo is null from here on, so delayed callbacks that touch it must check it, as
        // the onError lambda does.
        myplayvideo = null;
        RongIMClient.setOnReceiveMessageListener(null);

        connectionStatusListener = null;
        RongIMClient.setConnectionStatusListener(null);
        if (tm != null) {
            tm.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
        if (ams != null) {
            ams.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * The popularity label is formatted by LiveUtils.getVisitorNum, and the like count is shown as
     * is.
     */
    private void updataUI(int visitorNum, List<String> visitors, int newgoodcount) {
        count.setText("人气：" + LiveUtils.getVisitorNum(visitorNum));
        goodcount.setText(newgoodcount + "");

    }

    /**
     * On the viewer's own room the follow button is hidden and followflag is false. Otherwise the
     * button shows only while not followed, and the card icon tracks the same state.
     */
    private void updataFollowUI() {
        boolean equals = (ShowHaiBaoBean.getLiveUserId() + "").equals(CommonUtils.getUserId(userSession));
        boolean ifFollow = ShowHaiBaoBean.isIfConcern();
        if (equals) {
            followtext.setVisibility(View.GONE);
            followflag = false;
        } else {
            // Only the first call schedules the follow guide, 10 s later. Message 6 shows it only
            // if the room is still not followed at that time.
            if (isGuideFollow) {
                isGuideFollow = false;
                sendHandleMessage(6, 10000L);
            }
            followflag = ifFollow;
            followtext.setVisibility(ifFollow ? View.GONE : View.VISIBLE);
            if (imvPopFollow != null) {
                imvPopFollow.setImageResource(ifFollow ? R.mipmap.ic_pop_unfollow : R.mipmap.ic_pop_follow);
            }
        }

    }



    /**
     * Dispatches on the runtime type of each Controller2 reply sent to this listener. Unknown
     * types are ignored.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof ShareLiveRoomBean) {
            ShareLiveRoomBean shareLiveRoomBean = (ShareLiveRoomBean) response;
            if (shareLiveRoomBean != null && shareLiveRoomBean.status == CODE_200) {
                if (shareLiveRoomBean.data != null && shareLiveRoomBean.data.ifShowMsg) {
                    showGoldCoinPop(2);
                }
                // After a share reply with CODE_200, the icon returns to the normal share image.
                imvShare.setImageResource(normalShareResId);
            }
        } else if (response instanceof SeeLiveRoomBean) {
            SeeLiveRoomBean seeLiveRoomBean = (SeeLiveRoomBean) response;
            if (seeLiveRoomBean != null && seeLiveRoomBean.status == CODE_200 && seeLiveRoomBean.data != null) {
                if (seeLiveRoomBean.data.ifShowMsg) {
                    showGoldCoinPop(1);
                } else {
                    noGoldCoinPop();
                }
                // After the watch reward, the gold share icon appears when the room has joined the
                // share activity.
                imvShare.setImageResource(!seeLiveRoomBean.data.ifJoinShareActivity ? normalShareResId : R.mipmap.ic_share_gold);
            }
        } else if (response instanceof GetImTokenBean) {
            // ChatLogin reads the token from Imbean, so it must be stored first.
            Imbean = (GetImTokenBean) response;
            ChatLogin();
        } else if (response instanceof SipcupdateBaseBean) {
            //点赞上报结果无需处理
        } else if (response instanceof ZhiboRoomInfoBean) {
            ZhiboRoomInfoBean room = (ZhiboRoomInfoBean) response;
            // A reply without data clears the explanation list before the return below.
            updataExplain(room.getData() == null ? null : room.getData().showGoodsList);
            // A reply without data keeps the room info of the last reply that had it.
            if (room.getData() == null) {
                return;
            }
            infobean = room;
            Glide.with(this).load(infobean.getData().getHeadimgurl()).into(hreadimage);
            Glide.with(this).load(infobean.getData().getHeadimgurl()).into(userenduserimage);
            name.setText(infobean.getData().getNickname());
            userendusername.setText(ShowHaiBaoBean.getShopName());
            // The first reply with data joins the chat room and starts the refresh loop. Later
            // replies, including those from the -3 error path, do not repeat this.
            if (isFirst) {
                isFirst = false;
                JoinRoom();
                delayedRefresh();
                // The activity banner shows for 5 s, then message 9 hides it.
                if (infobean.getData().ifShowActivityMsg) {
                    layActivity.setVisibility(View.VISIBLE);
                    sendHandleMessage(9, 5000L);
                }
                // Message 8 counts from 0 up to seeActivityTime once a second, then reports the
                // watch and hides the timer. Example: 60 shows labels from 60s down to 0s,
                // reporting after about 60 s. A value of 0 reports at once.
                if (infobean.getData().ifJoinSeeActivity) {
                    totalTime60 = infobean.getData().seeActivityTime;
                    layProgressbar60.setLabel("s");
                    layProgressbar60.setMaxProgress(totalTime60);
                    layTime60.setVisibility(View.VISIBLE);
                    sendHandleMessage(8);
                }
                if (infobean.getData().ifJoinShareActivity) {
                    imvShare.setImageResource(R.mipmap.ic_share_gold);
                }
            }
            // For any state other than 0, an ended room stops the stream and shows the end panel
            // with the live duration. The buffering indicator is removed so it no longer appears
            // over the panel.
            if (ShowHaiBaoBean.getState() != 0 && infobean.getData().isIfOver()) {
                myplayvideo.stopPlayback();
                usershowend.setVisibility(View.VISIBLE);
                userendtime.setText("直播时长：" + infobean.getData().getLiveTime());
                myplayvideo.setBufferingIndicator(null);
            }

            updataUI(infobean.getData().getVisitorNum(), infobean.getData().getVisitors(), infobean.getData().getGoodsCount());
        } else if (response instanceof TimeLiveShowRoomBean) {
            // Timed refreshes update only the explanation list and counts. Header and end state
            // come only from full room info.
            TimeLiveShowRoomBean timeLiveShowRoomBean = (TimeLiveShowRoomBean) response;
            updataExplain(timeLiveShowRoomBean.data == null ? null : timeLiveShowRoomBean.data.showGoodsList);
            if (timeLiveShowRoomBean.data != null) {
                updataUI(timeLiveShowRoomBean.data.visitorNum, timeLiveShowRoomBean.data.visitors, timeLiveShowRoomBean.data.goodsCount);
            }
        } else if (response instanceof SipcMMBaseBean) {
            // A CODE_200 unfollow reply posts a follow-false event, which onMoonEvent here also
            // handles.
            SipcMMBaseBean sipcMMBaseBean = (SipcMMBaseBean) response;
            if (sipcMMBaseBean != null) {
                if (sipcMMBaseBean.getStatus() == CODE_200) {
                    //取消关注
                    EventBus.getDefault().post(new MessageEvent(3, ShowHaiBaoBean.getLiveUserId(), false));
                }
            }
        } else if (response instanceof AddUserFollowBean) {
            // On success, the follow state spreads through the EventBus event rather than by
            // changing fields here.
            AddUserFollowBean addUserFollowBean = (AddUserFollowBean) response;
            if (addUserFollowBean.status == CODE_200) {
                showToast("关注成功");
                //关注
                EventBus.getDefault().post(new MessageEvent(3, ShowHaiBaoBean.getLiveUserId(), true));
            } else {
                showToast(addUserFollowBean.msg);
            }
        } else if (response instanceof ZhuBoOpenGoodBean2) {
            goodsbeanl = (ZhuBoOpenGoodBean2) response;
            // A missing or empty goods list returns early and leaves the previous goods in place.
            if (goodsbeanl == null || goodsbeanl.getData() == null || goodsbeanl.getData().getList() == null || goodsbeanl.getData().getList().size() <= 0) {
                return;
            }
            selectlist.clear();
            popList.clear();
            // Both lists are rebuilt from scratch, so removed goods disappear. popList gets the
            // first three items.
            for (int i = 0; i < goodsbeanl.getData().getList().size(); i++) {
                RequestGoodsBean requestGoodsBean = goodsbeanl.getData().getList().get(i);
                Goods goods = new Goods();
                goods.setBonus(requestGoodsBean.bonus);
                goods.setPrice(requestGoodsBean.getPrice());
                goods.setSpuCode(requestGoodsBean.getSpuCode());
                goods.setSpuImage(requestGoodsBean.getSpuImage());
                goods.setSpuTitle(requestGoodsBean.getSpuTitle());
                goods.setFlag("0");
                goods.isPopSpu = requestGoodsBean.isPopSpu;
                // Goods marked isPopSpu get the SalesChannelEnum.G_7805 code; others keep the
                // channel from the reply.
                goods.salesChannel = requestGoodsBean.isPopSpu ? SalesChannelEnum.G_7805.getCode() : requestGoodsBean.salesChannel;
                selectlist.add(goods);
                if (i < 3) {
                    popList.add(goods);
                }
            }
            if (showPopGood) {
                //商品列表
                zhiboExplain2Adapter.notifyDataSetChanged();
                ViewGroup.LayoutParams layoutParams = listPopGoods.getLayoutParams();
                // The strip is 64 dp wide per item, so three items give 192 dp, converted to
                // pixels.
                layoutParams.width = DensityUtil.dip2px(this, popList.size() * 64);
                listPopGoods.setLayoutParams(layoutParams);
                tvPopGoodsCount.setText(selectlist.size() + "件\n宝贝");
                // The count label shows only when there are more goods than the strip displays,
                // for example "5件\n宝贝" for five goods.
                tvPopGoodsCount.setVisibility(selectlist.size() > 3 ? View.VISIBLE : View.GONE);
            }
            // The new goods take their showState from the current explanation list.
            initSelectlist();

        }
    }

    /**
     * Every failed request routed here shows its reason as a toast.
     */
    @Override
    public void onError(String reason) {
        showToast(reason);
    }

    @Override
    public void closeRefresh() {

    }

    /**
     * visiterFragment is the visitor fragment created in RoomPeople.
     */
    @Override
    public void Jump(int liver_user_id) {
        // Precondition: RoomPeople has run, otherwise visiterFragment is null.
        visiterFragment.dismiss();
        getUserInfo(liver_user_id);
    }

    private long likeStartTime = 0L;//刚进直播间点赞状态到5秒关掉

    /**
     * A touch-down outside the focused EditText hides the keyboard and input row and consumes the
     * event, so that tap does not reach the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            // 调用isShouldHideKeyboard()方法，判断是否需要隐藏键盘
            if (isShouldHideKeyboard(view, event)) {
                SoftKeyBoardListener.hideSoftKeyboard(PlayBackVideoAct.this, view);
                chat_L.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle. Because the comparisons are strict, a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getRawY() > top && event.getRawY() < bottom);
            // 点击的是输入框区域，保留点击EditText的事件
        }
        return false;
    }

    /**
     * Returns true for every action, so IME actions other than Done are consumed without effect.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是否是“完成”键
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Text is trimmed first, so input of only spaces counts as empty and only shows a
            // toast.
            String trim = send_edit.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showToast(R.string.im_empty);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.message = trim;
                chatMessage.name = userSession.getNikename();
                chatMessage.type = 1;
                messages.add(chatMessage);
                messageAdapter.SetData(this, messages);
                // The local row is added before sending and shows even when no room info exists
                // yet, since ChatMessage then sends nothing.
                list_message.setSelection(messageAdapter.getCount() - 1);
                chat_L.setVisibility(View.GONE);
                ChatMessage(trim);
                send_edit.setText("");
                SoftKeyBoardListener.hideSoftKeyboard(PlayBackVideoAct.this, chat_L);
            }


        }
        return true;
    }

    /**
     * Called when the back key reaches the input field. It closes the keyboard and the input row
     * without leaving the screen.
     */
    @Override
    public void back(TextView textView) {
        SoftKeyBoardListener.hideSoftKeyboard(PlayBackVideoAct.this, getCurrentFocus());
        chat_L.setVisibility(View.GONE);

    }

    /**
     * Back finishes the screen directly without passing the key on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;

        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Requires Imbean from the token reply. Token and connection errors are only logged.
     */
    public void ChatLogin() {
        RongIM.connect(Imbean.getData().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                DzqLogUtil.showLogE(TAG, "RongIM.connect--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                DzqLogUtil.showLogE(TAG, "RongIM.connect--onSuccess" + s);
                // Only the first success after starting disconnected fetches room info. Reconnects
                // from connectionStatusListener skip it.
                if (rongIMClientNotLogin) {
                    GetRoomInfo();
                    rongIMClientNotLogin = false;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                DzqLogUtil.showLogE(TAG, "RongIM.connect--onError" + errorCode);
            }
        });
    }

    public void JoinRoom() {
        if (infobean != null) {
            // 30 is passed as joinChatRoom's message-count argument. infobean's data is not
            // checked here, because JoinRoom is reached only from the room-info branch after data
            // was confirmed.
            RongIM.getInstance().joinChatRoom(infobean.getData().getImId(), 30, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // 加入聊天室成功
                    DzqLogUtil.showLogE(TAG, "RongIM.joinChatRoom--onSuccess");
                    // Sends the generic welcome and then one carrying the nickname. Receivers skip
                    // the first and show the second as a join.
                    StartImRoomW();
                    StartImRoom();
                    // After 1 s the welcome and this user's join lines are added locally, since
                    // receivers filter out the user's own welcome.
                    sendHandleMessage(2, 1000);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    DzqLogUtil.showLogE("TAG", "RongIM.joinChatRoom--errorCode " + errorCode);
                }
            });
        }
    }

    /**
     * Callbacks only log, and the activity is already being destroyed when this runs.
     */
    public void QuitRoom() {
        if (infobean != null && infobean.getData() != null) {
            RongIM.getInstance().quitChatRoom(infobean.getData().getImId(), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    DzqLogUtil.showLogE("TAG", "--onSuccess");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    DzqLogUtil.showLogE("TAG", "--onSuccess" + errorCode);
                }
            });
        }
    }

    /**
     * The nickname travels as the message extra, and receivers use the extra as the sender name.
     */
    public void ChatMessage(String s) {
        if (infobean != null) {
            TextMessage message = TextMessage.obtain(s);
            message.setExtra(userSession.getNikename());
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, message));
        }
    }

    /**
     * The local "liked" line is added only after the IM send succeeds. It goes through
     * getMyhandler like incoming messages, so it is dropped after onDestroy.
     */
    public void SendZan(final int mClickCount_test) {
        if (infobean != null) {
            final ChatroomLike like = new ChatroomLike();
            like.setCounts(mClickCount_test);
            like.setExtra(userSession.getNikename());

            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, like);
            // A failed send is ignored, although the server report in addLiveLick still goes out.
            RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {


                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    //消息发送成功的回调
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "给主播点了" + mClickCount_test + "个赞";
                    chatMessage.name = userSession.getNikename();
                    chatMessage.type = 2;
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                }

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {
                    //消息成功存到本地数据库的回调
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    //消息发送失败的回调
                }
            });
        }
    }

    /**
     * Posts a quit notice carrying the nickname; receivers show it as leaving the room.
     */
    public void QuitImRoom() {
        if (infobean != null) {
            ChatroomUserQuit userQuit = new ChatroomUserQuit();
            userQuit.setExtra(userSession.getNikename());
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, userQuit));
        }
    }

    /**
     * The generic welcome carries imWelcome as extra, which every receiver's filter skips.
     */
    public void StartImRoomW() {
        DzqLogUtil.showLogE(TAG, "StartImRoomW------");
        ChatroomWelcome chatroomWelcome = new ChatroomWelcome();
        chatroomWelcome.setExtra(imWelcome);
        RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatroomWelcome));
    }

    /**
     * This welcome carries the nickname and is shown by other viewers as a join.
     */
    public void StartImRoom() {
        DzqLogUtil.showLogE(TAG, "StartImRoom------");
        ChatroomWelcome chatroomWelcome = new ChatroomWelcome();
        chatroomWelcome.setExtra(userSession.getNikename());
        RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatroomWelcome));
    }

    /**
     * Each supported content type becomes a ChatMessage posted as message 1, so list changes
     * happen on the main thread. Row types are 1 text, 2 like, 3 follow, 4 watch, 5 share and 6
     * thanks; welcome and quit rows leave it unset.
     */
    public void ChatGetMessage() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                DzqLogUtil.showLogE(TAG, JSON.toJSONString(message));
                ChatMessage chatMessage;
                Message msg;
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    chatMessage = new ChatMessage();
                    chatMessage.message = textMessage.getContent();
                    chatMessage.name = textMessage.getExtra();
                    chatMessage.type = 1;
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomLike) {
                    ChatroomLike chatroomLike = (ChatroomLike) message.getContent();
                    chatMessage = new ChatMessage();
                    chatMessage.message = "给主播点了" + chatroomLike.getCounts() + "个赞";
                    chatMessage.name = chatroomLike.getExtra();
                    chatMessage.type = 2;
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomWelcome) {
                    ChatroomWelcome welcome = (ChatroomWelcome) message.getContent();
                    // A welcome is shown only if its extra matches neither welcome string and it
                    // was not sent by this user. This user's own join is added locally by message
                    // 2 instead.
                    if (!welcome.getExtra().equals(imWelcome) && !welcome.getExtra().equals(imWelcome0) && !message.getSenderUserId().equals(userSession.getUserId())) {
                        chatMessage = new ChatMessage();
                        chatMessage.message = "进入直播间";
                        chatMessage.name = welcome.getExtra();
                        msg = new Message();
                        msg.what = 1;
                        msg.obj = chatMessage;
                        sendHandleMessage(msg);

                    }
                } else if (message.getContent() instanceof ChatroomUserQuit) {
                    ChatroomUserQuit userQuit = (ChatroomUserQuit) message.getContent();
                    chatMessage = new ChatMessage();
                    chatMessage.message = "退出直播间";
                    chatMessage.name = userQuit.getExtra();
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomWatch) {
                    ChatroomWatch chatroomWatch = (ChatroomWatch) message.getContent();
                    addWatchMessage(chatroomWatch.getExtra());
                } else if (message.getContent() instanceof ChatroomShare) {
                    ChatroomShare chatroomShare = (ChatroomShare) message.getContent();
                    chatMessage = new ChatMessage();
                    chatMessage.message = "分享了该直播间到";
                    chatMessage.name = chatroomShare.getExtra();
                    chatMessage.type = 5;
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomThanks) {
                    ChatroomThanks chatroomThanks = (ChatroomThanks) message.getContent();
                    addThanksMessage(chatroomThanks.getExtra());
                } else if (message.getContent() instanceof ChatroomFollow) {

                    ChatroomFollow newChatroomFollow = (ChatroomFollow) message.getContent();
                    chatMessage = new ChatMessage();
                    chatMessage.message = "关注了主播";
                    chatMessage.name = newChatroomFollow.getExtra();
                    chatMessage.type = 3;
                    // The row takes a snapshot of the current follow state. Later follow events
                    // update every type 3 row in onMoonEvent.
                    chatMessage.ifConcern = ShowHaiBaoBean.isIfConcern();
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                    // The follow banner is shown only for follows sent after this screen opened,
                    // not for history delivered on join.
                    if (message.getSentTime() > activityStartTime) {
                        msg = new Message();
                        msg.what = 11;
                        msg.obj = newChatroomFollow.getExtra();
                        sendHandleMessage(msg);
                    }
                } else if (message.getContent() instanceof ChatroomBuy) {
                    ChatroomBuy newChatroomBuy = (ChatroomBuy) message.getContent();
                    // Buy messages from before this screen opened are ignored entirely.
                    if (message.getSentTime() > activityStartTime) {
                        msg = new Message();
                        msg.what = 12;
                        msg.obj = newChatroomBuy.getExtra();
                        sendHandleMessage(msg);
                    }
                }
                // Returns false for every message.
                return false;
            }
        });
        // Installed together with the receive listener. onDestroy sets both back to null.
        RongIMClient.setConnectionStatusListener(connectionStatusListener);
    }


    //关注1  购买2
    private void showPiaoPing(int type, String name) {
        // Only one banner shows at a time: while one is visible, new ones are dropped. Empty names
        // are ignored, and each banner hides after 2 s through message 10.
        if (!TextUtils.isEmpty(name)) {
            if (layPiaoping.getVisibility() == View.VISIBLE) {
                return;
            }
            layPiaoping.setVisibility(View.VISIBLE);
            imvPiaoping.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                layPiaoping.setBackgroundResource(R.drawable.bg_b3ff6705_radius3_shape);
                // Follow names longer than five characters are cut, for example "abcdefg" becomes
                // "abcde...".
                name = name.length() > 5 ? name.substring(0, 5) + "..." : name;
                tvPiaoping.setText(name + " 关注了主播");
            } else if (type == 2) {
                layPiaoping.setBackgroundResource(R.drawable.bg_p70_ff2f63_radius3_shape);
                // Buyer names keep only the first and last character, for example "abcd" becomes
                // "a****d". A one-character name "a" becomes "a****a".
                name = name.substring(0, 1) + "****" + name.substring(name.length() - 1);
                tvPiaoping.setText(name + " 正在去买");
            }
            // Message 10 hides the banner after 2 s.
            sendHandleMessage(10, 2000L);
        }
    }

    /**
     * Adds a type 4 row, for this user after claiming the watch reward and for others on
     * ChatroomWatch.
     */
    private void addWatchMessage(String name) {//观看有奖
        ChatMessage newChatMessage = new ChatMessage();
        newChatMessage.message = "谢谢主播的“观看有礼”奖励，么么哒～";
        newChatMessage.name = name;
        newChatMessage.type = 4;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = newChatMessage;
        sendHandleMessage(msg);
    }

    /**
     * Adds a type 6 row, for this user after claiming the share reward and for others on
     * ChatroomThanks.
     */
    private void addThanksMessage(String name) {//主播的“分享有礼”奖励
        ChatMessage newChatMessage = new ChatMessage();
        newChatMessage.message = "谢谢主播给的“分享有礼”奖励";
        newChatMessage.name = name;
        newChatMessage.type = 6;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = newChatMessage;
        sendHandleMessage(msg);
    }

    /**
     * All three overloads do nothing after onDestroy nulls getMyhandler, so late Timer or IM
     * callbacks cannot reach destroyed views.
     */
    private void sendHandleMessage(int animations) {
        if (getMyhandler != null) {
            getMyhandler.sendEmptyMessage(animations);
        }
    }

    private void sendHandleMessage(int animations, long mills) {
        if (getMyhandler != null) {
            getMyhandler.sendEmptyMessageDelayed(animations, mills);
        }
    }

    /**
     * Used for prebuilt messages that carry an obj, such as chat rows and banner names.
     */
    private void sendHandleMessage(Message msg) {
        if (getMyhandler != null) {
            getMyhandler.sendMessage(msg);
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, which is
     * the main thread. Messages posted from Timer or IM callbacks are therefore handled where
     * views may be changed.
     */
    private Handler getMyhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // layPopGoods is null until ButterKnife binds, so any message handled before binding
            // is dropped.
            if (layPopGoods == null) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    // Stamping uploadTime opens gozan's 20 s window. The Timer is cancelled
                    // because its single task has already run.
                    uploadTime = System.currentTimeMillis();
                    addLiveLick(mClickCount);
                    delayTimer.cancel();
                    break;
                // Failures while adding a chat row are caught and printed, so one bad message does
                // not stop the handler.
                case 1:
                    try {
                        ChatMessage chatMessage = (ChatMessage) msg.obj;
                        if (chatMessage != null) {
                            messages.add(chatMessage);
                            messageAdapter.SetData(PlayBackVideoAct.this, messages);
                            list_message.setSelection(messageAdapter.getCount() - 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Adds the generic welcome with an empty name and this user's join line, scheduled
                // 1 s after joining.
                case 2:
                    ChatMessage chatMessage1 = new ChatMessage();
                    chatMessage1.message = imWelcome;
                    chatMessage1.name = "";
                    messages.add(chatMessage1);
                    ChatMessage chatMessage2 = new ChatMessage();
                    chatMessage2.message = "进入直播间";
                    chatMessage2.name = userSession.getNikename();
                    messages.add(chatMessage2);
                    messageAdapter.SetData(PlayBackVideoAct.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);
                    break;
                case 3:
                    // The animation repeats every 200 ms for 5 s after likeStartTime.
                    christmasView.onClick(zan);
                    if (System.currentTimeMillis() - likeStartTime < 5000L) {
                        sendHandleMessage(3, 200L);
                    }
                    break;
                // The chain runs 4, then 5 after 5 s, then 13, then 14 after 5 s. It shows the
                // strip, hides it, then gives shops the make-money hint for 5 s. With no goods, 4
                // goes straight to 13.
                case 4:
                    if (popList.size() > 0) {
                        layPopGoods.setVisibility(View.VISIBLE);
                        sendHandleMessage(5, 5000L);
                    } else {
                        sendHandleMessage(13);
                    }
                    break;
                // Clearing showPopGood stops later goods replies from resizing the strip again.
                case 5:
                    showPopGood = false;
                    layPopGoods.setVisibility(View.GONE);
                    sendHandleMessage(13);
                    break;
                // The guide shows for 5 s only if the room is still not followed. Message 7 hides
                // it.
                case 6:
                    if (ShowHaiBaoBean != null && !ShowHaiBaoBean.isIfConcern()) {
                        layGuideFollow.setVisibility(View.VISIBLE);
                        sendHandleMessage(7, 5000L);
                    }
                    break;
                case 7:
                    layGuideFollow.setVisibility(View.GONE);
                    break;
                // Each tick redraws the ring and the remaining seconds before deciding whether to
                // report or reschedule.
                case 8:
                    layProgressbar60.setProgress0(time60);
                    tvActivityTime.setText((totalTime60 - time60) + "s");
                    if (time60 == totalTime60) {
                        seeLiveRoomBean();
                        layTime60.setVisibility(View.GONE);
                    } else {
                        time60++;
                        sendHandleMessage(8, 1000L);
                    }
                    break;
                case 9:
                    layActivity.setVisibility(View.GONE);
                    break;
                case 10:
                    layPiaoping.setVisibility(View.GONE);
                    break;
                case 11:
                    showPiaoPing(1, (String) msg.obj);
                    break;
                case 12:
                    showPiaoPing(2, (String) msg.obj);
                    break;
                // Only shops see the hint. Others end the chain here.
                case 13:
                    if (isShop) {
                        imvShareMakeMoney.setVisibility(View.VISIBLE);
                        sendHandleMessage(14, 5000L);
                    }
                    break;
                case 14:
                    imvShareMakeMoney.setVisibility(View.GONE);
                    break;
                // Sent by onPrepared, onCompletion and every frame callback.
                case 15:
                    zhongduan.setVisibility(View.GONE);
                    break;
            }

            // Returning false lets Handler's own handleMessage run afterwards, which does nothing
            // here.
            return false;
        }
    });

    /**
     * When a dialog reporting to this listener closes, room info and the goods list are both
     * fetched again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        DzqLogUtil.showLogE("dzq", "---------");
        GetRoomInfo();
        GetVisiterGoodsInfo();
    }

    /**
     * 更新讲解
     *
     * @param goodslistBeans
     */
    private void updataExplain(List<ShowGoodsListBean> goodslistBeans) {
        // Replaces the explanation list, treating null as empty.
        explainList.clear();
        if (goodslistBeans != null) {
            explainList.addAll(goodslistBeans);
        }
        zhiboExplainAdapter.SetDataNo(explainList);
        // The explanation list is hidden while empty, and the goods states are then re-synced.
        list_explain.setVisibility(explainList.size() > 0 ? View.VISIBLE : View.GONE);
        initSelectlist();
    }

    /**
     * Skips entirely when either list is empty, so goods keep the states from the last sync.
     */
    private void initSelectlist() {
        if (explainList != null && explainList.size() > 0 && selectlist != null && selectlist.size() > 0) {
            // Each item resets to showState 0, then copies the state of the first explanation
            // entry whose spu equals its spuCode. Example: explanations [A:1] and goods [A, B]
            // give A 1 and B 0.
            for (int i = 0; i < selectlist.size(); i++) {
                Goods goods1 = selectlist.get(i);
                goods1.showState = 0;
                for (int j = 0; j < explainList.size(); j++) {
                    ShowGoodsListBean bean = explainList.get(j);
                    if (bean.spu.equals(goods1.getSpuCode())) {
                        goods1.showState = bean.showState;
                        break;
                    }
                }
            }
            selectadapter.notifyDataSetChanged();
        }
    }

    /**
     * Any change other than AUDIOFOCUS_GAIN pauses a playing video and remembers that. Gain
     * resumes only when this listener did the pausing.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            DzqLogUtil.showLogE("qcl111", "focusChange----------" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (isChangeToPause) {
                        isChangeToPause = false;
                        myplayvideo.start();
                        DzqLogUtil.showLogE("qcl111", "playResume()" + focusChange);
                    }
                    break;
                // Transient and permanent losses are handled alike here; only a video that is
                // actually playing is paused.
                default:
                    if (myplayvideo.isPlaying()) {
                        isChangeToPause = true;
                        myplayvideo.pause();//简单处理，不管什么traction都暂停，可以通过传入的变量处理
                        DzqLogUtil.showLogE("qcl111", "playPause()" + focusChange);
                    }
                    break;
            }
        }
    };
}
