/*
 * Runs the viewer screen of a live room: it plays the stream URL passed in the intent with a
 * PLVideoView, fetches room, goods and user data through Controller2, and joins the room's RongIM
 * chat room once room data first arrives. Every Controller2 reply comes back into onSuccess, which
 * branches on the reply's class and updates the shared fields infobean, followflag, goodslists and
 * the visitor drawables. Chat text, likes, welcome and quit notices travel as RongIM chat-room
 * messages, and ChatGetMessage's listener turns incoming ones into rows of messages, the list
 * behind the chat ListView. Sharing builds poster views off screen and waits for three image loads
 * before rendering them to a bitmap. The IM senders dereference infobean, so they rely on room
 * info having loaded.
 */
package com.cynemex.activity.Zhibo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.cynemex.R;
import com.cynemex.bean.rcMessage.ChatroomLike;
import com.cynemex.bean.rcMessage.ChatroomUserQuit;
import com.cynemex.bean.rcMessage.ChatroomWelcome;
import com.cynemex.adapter.MessageAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.ChatMessage;
import com.cynemex.bean.Goods;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.SipcupdateBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboRoomInfoBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.Zhibo_UserinfoBean;
import com.cynemex.bean.ZhuBoOpenGoodBean2;
import com.cynemex.fragment.ZhiBo_VisiterFragment;
import com.cynemex.fragment.ZhiBo_VisiterShowFragment;
import com.cynemex.jstojava.SoftKeyBoardListener;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.DensityUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.view.AppShareView;
import com.cynemex.view.BackEditText;
import com.cynemex.view.CardDialogFragment;
import com.cynemex.view.ChristmasView;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.MyPileAvertView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 观众端进入直播间的界面
 */
public class PlayBackVideoAct extends LxBaseActivity implements PLOnInfoListener,
        PLOnCompletionListener, PLOnErrorListener, PLOnPreparedListener, View.OnClickListener, PLOnVideoFrameListener, PLOnAudioFrameListener, BackEditText.BackListener, RetrofitListener, TextView.OnEditorActionListener, ZhiBo_VisiterShowFragment.SendMessageVisiterJump {
    private CircleImageView hreadimage;
    private TextView count, user_gohome;
    private PLVideoView myplayvideo;
    private ImageView quit, share;
    private LinearLayout userinfo, chat_L;
    private RelativeLayout zhongduan, chat;
    private ImageView zan, goods, userendquit;
    private TextView name, followtext, follow, unfollow, userendtime, userendusername;
    private CircleImageView userenduserimage;
    /**
     * Whether the viewer follows the anchor, seeded from room info; ShowuserInfo temporarily
     * points it at the user being viewed, and each follow or unfollow reply toggles it in
     * onSuccess.
     */
    private boolean followflag = false;
    private ZhiboSettingselectAdapter selectadapter;
    /**
     * Set by RoomPeople; Jump dismisses it, so Jump relies on RoomPeople having run first.
     */
    private ZhiBo_VisiterFragment visiterFragment;
    private ZhuBoOpenGoodBean2 goodsbeanl;
    private CardDialogFragment cardDialog;
    private BackEditText send_edit;
    ChristmasView bubbleView;
    private Bitmap savebitmap;
    private Zhibo_UserinfoBean userinfobean;
    private SipcMMBaseBean concelfollowbean;
    private ListView list_message;
    private MessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter; every chat path appends to it, then calls SetData
     * and scrolls the ListView to the last row.
     */
    private ArrayList<ChatMessage> messages;
    /**
     * Room description read from the "roomboby" extra; it supplies the room id for every request
     * map and the anchor's user id for follow requests.
     */
    private ZhiboVisiterListBean.DataBean.ListBean ShowHaiBaoBean;
    private String stream_publish_url;
    private UserSession userSession;
    /**
     * Latest room-info reply; it stays null until the first reply, which is why the user-info
     * click and onDestroy check it.
     */
    private ZhiboRoomInfoBean infobean;
    private MyPileAvertView myPileAvertView;
    /**
     * Created in initEventAndData; it works with Myhandler (message 4) to reveal visitor avatars
     * one at a time.
     */
    private Handler mHandler;
    private QRbean qRbean;
    private RelativeLayout usershowend;

    public ZhiboSettingselectAdapter getFollowAdapter() {
        return selectadapter;
    }

    /**
     * Time of the previous and current zan tap in milliseconds, used to tell whether taps fall
     * within DELAY of each other.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    /**
     * 500 ms, used both as the window for counting rapid taps and as the wait before a burst of
     * likes is reported.
     */
    private final int DELAY = 500;
    /**
     * Taps in the current burst; mHandler1 reports this value once the burst ends.
     */
    private int mClickCount = 0;
    private int currLikeCount;

    /**
     * A new Timer is made on every tap; only the latest task stays live, because delay() cancels
     * the previous one first.
     */
    private Timer delayTimer;
    private TimerTask timeTask;

    /**
     * Index of the next avatar to append; it starts at 1 and is never reset, so after a room-info
     * refresh only indices at or above its current value are appended.
     */
    private int drawableIndex = 1;

    /**
     * Visitor avatars, replaced wholesale on the main thread once a background load finishes in
     * onSuccess.
     */
    private List<Drawable> drawables = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 from initEventAndData is inspected; a denied entry (-1) returns
        // early, and nothing further happens in either case.
        switch (requestCode) {
            case 1000: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == -1) {
                        return;
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void initEventAndData() {
        // Camera and storage are requested at runtime only on API 23 and up, where runtime grants
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(mPermissionList, 1000);
        }
        //大于等于19，通知栏半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Both the room bean and the stream URL come from the intent extras, so the activity must
        // be started with them; a missing URL becomes an empty string.
        ShowHaiBaoBean = getIntent().getExtras().getParcelable("roomboby");
        stream_publish_url = getIntent().getExtras().getString("stream_publish_url", "");
        myplayvideo = (PLVideoView) findViewById(R.id.myplayvideo);
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // The options are handed to the view before setVideoPath, so the first open of the stream
        // uses them.
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("video-data-callback", 1);
        options.setInteger("video-data-callback", 1);
        myplayvideo.setAVOptions(options);
        myplayvideo.setDisplayAspectRatio(2);
        myplayvideo.setVideoPath(stream_publish_url);
        View loadingView = findViewById(R.id.loading_R);
        // The loading_R view serves as the player's buffering indicator.
        myplayvideo.setBufferingIndicator(loadingView);
        // The activity itself handles prepared, info, completion, error and per-frame callbacks;
        // the frame callbacks are what hide zhongduan again after an interruption.
        myplayvideo.setOnPreparedListener(this);
        myplayvideo.setOnInfoListener(this);
        myplayvideo.setOnCompletionListener(this);
        myplayvideo.setOnErrorListener(this);
        myplayvideo.setOnVideoFrameListener(this);
        myplayvideo.setOnAudioFrameListener(this);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        zan = findViewById(R.id.zan);
        zan.setOnClickListener(this);
        goods = findViewById(R.id.goods);
        goods.setOnClickListener(this);
        quit = findViewById(R.id.quit);
        chat_L = findViewById(R.id.chat_L);
        chat = findViewById(R.id.chat);
        send_edit = findViewById(R.id.send_edit);
        send_edit.setBackListener(this);
        send_edit.setOnEditorActionListener(this);
        chat.setOnClickListener(this);
        hreadimage = findViewById(R.id.hreadimage);
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);
        followtext = findViewById(R.id.followtext);
        followtext.setOnClickListener(this);
        usershowend = findViewById(R.id.usershowend);
        userinfo = findViewById(R.id.userinfo);
        userinfo.setOnClickListener(this);
        userendusername = findViewById(R.id.userendusername);
        userenduserimage = findViewById(R.id.userenduserimage);
        userendtime = findViewById(R.id.userendtime);
        user_gohome = findViewById(R.id.user_gohome);
        user_gohome.setOnClickListener(this);
        userendquit = findViewById(R.id.userendquit);
        userendquit.setOnClickListener(this);
        quit.setOnClickListener(this);
        myPileAvertView = findViewById(R.id.myPileAvertView);
        myPileAvertView.setOnClickListener(this);
        bubbleView = findViewById(R.id.bubbleView);

        zhongduan = findViewById(R.id.zhongduan);
        // Message 1 schedules message 2 for the next avatar 800 ms later and advances
        // drawableIndex; message 2 appends that avatar and sends 1 again after 200 ms, so avatars
        // appear about once a second until drawableIndex reaches drawables.size(). With three
        // visitors, index 1 appears about 1.0 s and index 2 about 2.0 s after Myhandler's
        // kick-off, then the message 1 at 2.2 s finds index 3 and stops.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (drawableIndex < drawables.size()) {
                            Message message1 = Message.obtain();
                            message1.what = 2;
                            Bundle bundle = new Bundle();
                            // The index travels in the bundle because drawableIndex is incremented
                            // before message 2 is handled.
                            bundle.putInt("index", drawableIndex);
                            message1.setData(bundle);
                            message1.what = 2;
                            sendMessageDelayed(message1, 800);
                            drawableIndex++;
                        }
                        break;
                    case 2:
                        Bundle bundle = msg.getData();
                        int index = bundle.getInt("index");
                        myPileAvertView.addAvertImage(drawables.get(index));
                        this.sendEmptyMessageDelayed(1, 200);
                        break;
                }
            }
        };
        // Three asynchronous fetches start here; their replies reach onSuccess in whatever order
        // they arrive, and the room-info reply also joins the IM room.
        GetRoomInfo();
        GetVisiterGoodsInfo();
        // Registers the global RongIM receive listener; onDestroy clears it again.
        ChatGetMessage();
        messages = new ArrayList<>();
        list_message = findViewById(R.id.list_message);
        messageAdapter = new MessageAdapter(this, messages);
        list_message.setAdapter(messageAdapter);
        // A local first row with the fixed notice text and an empty name is shown before any
        // network reply.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.message = "欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。";
        chatMessage.name = "";
        messages.add(chatMessage);
        messageAdapter.SetData(this, messages);
        list_message.setSelection(messageAdapter.getCount() - 1);
    }

    @Override
    public void onCompletion() {
        // When the stream ends, the interruption overlay is hidden.
        zhongduan.setVisibility(View.GONE);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public boolean onError(int errorCode) {
        switch (errorCode) {
            // IO error (per the comment below): with a network, the overlay is hidden and room
            // info is fetched again; without one, zhongduan stays visible until frames arrive
            // again.
            case -3:
                // IO 错误：有网时重新获取房间信息，无网时显示中断提示
                if (isNetworkAvailable(PlayBackVideoAct.this)) {
                    zhongduan.setVisibility(View.GONE);
                    // The refresh updates the header but does not rejoin chat, because first is
                    // already false; if the reply reports the live is over, onSuccess shows the
                    // end panel.
                    GetRoomInfo();
                } else {
                    zhongduan.setVisibility(View.VISIBLE);
                }

                break;
            case -2:
                ToastOut("failed to open player !");
                break;
            case -4:
                ToastOut("failed to seek !");
                break;
            case -5:
                ToastOut("failed to cache url !");
                break;
            // Every other error code only shows a generic toast.
            default:
                ToastOut("unknown error !");
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(int preparedTime) {
        // Playback does not start by itself: on any network type other than "WIFI", shownet asks
        // first, and only its confirm button calls start.
        zhongduan.setVisibility(View.GONE);
        if (!TDevice.GetNetworkType(PlayBackVideoAct.this).equals("WIFI")) {
            shownet();
        } else {
            myplayvideo.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share://分享
                shareModel("");
                break;
            case R.id.zan://点赞
                gozan();
                break;
            case R.id.goods://商品列表
                ShowgoodsInfo();
                break;
            case R.id.quit://退出直播
                // A viewer who already follows the anchor leaves at once; otherwise Quitfollow
                // offers to follow on the way out.
                if (followflag) {
                    finish();
                } else {
                    Quitfollow();
                }
                break;
            case R.id.userinfo://用户信息
                // Needs room info for the anchor id; the reply opens ShowuserInfo through
                // onSuccess.
                if (infobean != null) GetUserInfo("" + infobean.getData().getLiveUserId());
                break;
            case R.id.followtext: //提交关注
                // Follows the anchor named in the intent bean; the reply toggles followflag and
                // hides followtext in onSuccess.
                follow("" + ShowHaiBaoBean.getLiveUserId());
                break;
            case R.id.chat:
                chat_L.setVisibility(View.VISIBLE);
                // The chat bar is shown with the keyboard; dispatchTouchEvent, back and
                // onEditorAction hide it again.
                SoftKeyBoardListener.showSoftKeyboard(this, send_edit);
                break;
            case R.id.myPileAvertView:
                RoomPeople();
                break;
            case R.id.user_gohome:
            case R.id.userendquit:
                finish();
                break;
        }
    }


    /**
     * Taps less than DELAY apart extend a burst, and a slower tap restarts the count at 1. Each
     * tap pushes the report back via delay(), so one report carries the whole burst: taps at 0,
     * 300 and 600 ms give mClickCount 3 and a single report at about 1100 ms. The bubble animation
     * plays on every tap.
     */
    private void gozan() {
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < DELAY) {
            mClickCount++;
        } else {
            mClickCount = 1;
        }
        currLikeCount++;
        delay();
        mLastTime = mCurTime;
        bubbleView.onClick(zan);
    }

    /**
     * Cancels any pending report and schedules a new one DELAY ms out on a fresh Timer; the task
     * runs on the Timer's thread, so it only posts to mHandler1, which does the work on the
     * activity's thread.
     */
    private void delay() {
        if (timeTask != null)
            timeTask.cancel();
        timeTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                mHandler1.sendMessage(message);
            }
        };
        delayTimer = new Timer();
        delayTimer.schedule(timeTask, DELAY);
    }

    /**
     * Created while the activity is constructed, so it runs on the main looper; it reports the
     * burst count through addLiveLick and cancels the Timer that fired.
     */
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            addLiveLick(mClickCount);
            delayTimer.cancel();
            super.handleMessage(msg);
        }
    };


    /**
     * Reacts only to message 4, which onSuccess sends after swapping in the avatar list: it hands
     * the whole list to myPileAvertView and starts mHandler's one-by-one loop after 200 ms.
     * Returning false lets the Handler fall through to its own handleMessage.
     */
    Handler Myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4) {
                myPileAvertView.setAvertImages(drawables);
                mHandler.sendEmptyMessageDelayed(1, 200);
            }
            return false;
        }
    });

    /**
     * Asks whether to keep watching without Wi-Fi: cancel dismisses the dialog and closes the
     * activity, confirm dismisses it and starts playback. An exception while building the dialog
     * is swallowed, and playback then stays unstarted.
     */
    private void shownet() {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            final View view = View.inflate(this, R.layout.showbackview, null);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView titleT = view.findViewById(R.id.title);
            titleT.setVisibility(View.GONE);
            TextView contentsT = view.findViewById(R.id.contents);
            contentsT.setText("当前为非Wi-Fi环境 是否继续观看");
            TextView concelT = view.findViewById(R.id.concel);
            concelT.setText("取消");
            TextView sureT = view.findViewById(R.id.sure);
            sureT.setText("确定");

            concelT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            sureT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    myplayvideo.start();
                }
            });
            // dialog.findViewById reaches the same button as view.findViewById, so this listener
            // replaces the earlier one with the same action.
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * The visitor list fragment gets the room id; picking someone there comes back through Jump.
     */
    private void RoomPeople() {
        visiterFragment = new ZhiBo_VisiterFragment();
        visiterFragment.zhibo_id = ShowHaiBaoBean.getId();
        visiterFragment.show(getSupportFragmentManager(), "lose");
    }

    /**
     * Fills a bottom sheet with a user's avatar, name, fan and like counts, and shows follow or
     * unfollow depending on whether the viewer already follows that user.
     */
    private void ShowuserInfo(final Zhibo_UserinfoBean bean) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            final View view = View.inflate(this, R.layout.zhiboshowuserinfo, null);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();

            ImageView userimage = view.findViewById(R.id.userimage);
            TextView username = view.findViewById(R.id.username);
            TextView shenfen = view.findViewById(R.id.shenfen);
            TextView fans = view.findViewById(R.id.fans);
            TextView zan = view.findViewById(R.id.zan);
            // follow and unfollow are fields rebound to this dialog's buttons, so onSuccess can
            // swap them when the follow reply arrives.
            follow = view.findViewById(R.id.follow);
            unfollow = view.findViewById(R.id.unfollow);

            Glide.with(PlayBackVideoAct.this).load(bean.getData().getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(userimage);
            username.setText(bean.getData().getNickname());
            fans.setText(bean.getData().getFans() + "");
            zan.setText(bean.getData().getPraises() + "");
            // The anchor status is saved before followflag is reused for the viewed user.
            final boolean anchorfollowflag = followflag;
            if (bean.getData().isIfConcern()) {
                followflag = true;
            } else {
                followflag = false;
            }

            if (followflag) {
                unfollow.setVisibility(View.VISIBLE);
                follow.setVisibility(View.GONE);
            } else {
                unfollow.setVisibility(View.GONE);
                follow.setVisibility(View.VISIBLE);
            }
            unfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the userinfobean field, which is the same object as bean here, because
                    // onSuccess passes the field in.
                    Unfollow(userinfobean);//取消关注
                }
            });
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    follow("" + userinfobean.getData().getUserId());//关注
                }
            });
            // Only when the viewed user is not the anchor is the anchor status restored on
            // dismiss; when viewing the anchor, followflag already describes the anchor, so
            // changes made in the dialog stand. Example: the viewer does not follow the anchor but
            // opens a visitor they follow; followflag is true while the dialog is open, then
            // returns to false and followtext shows again on dismiss.
            if (!("" + bean.getData().getUserId()).equals("" + ShowHaiBaoBean.getLiveUserId())) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        followflag = anchorfollowflag;
                        followtext.setVisibility(anchorfollowflag ? View.GONE : View.VISIBLE);
                    }
                });
            }
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Confirmation before unfollowing: confirm sends concelfollow for that user and dismisses,
     * cancel only dismisses. Exceptions while building the dialog are swallowed.
     */
    private void Unfollow(final Zhibo_UserinfoBean userinfobean) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            final View view = View.inflate(this, R.layout.showbackview, null);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView titleT = view.findViewById(R.id.title);
            titleT.setVisibility(View.GONE);
            TextView contentsT = view.findViewById(R.id.contents);
            contentsT.setText("确定不再关注了吗？");
            TextView concelT = view.findViewById(R.id.concel);
            concelT.setText("取消");
            TextView sureT = view.findViewById(R.id.sure);
            sureT.setText("确定");
            concelT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sureT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    concelfollow("" + userinfobean.getData().getUserId());
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Exit dialog for a viewer who does not follow the anchor: both buttons finish the activity,
     * and the follow-and-exit button fires the follow request for the anchor first without waiting
     * for its reply.
     */
    private void Quitfollow() {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            final View view = View.inflate(this, R.layout.zhiboshowbackview, null);
            dialog.setContentView(view);
            final Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);

            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();
            ImageView userimage = view.findViewById(R.id.userimage);
            TextView concelT = view.findViewById(R.id.concel);
            concelT.setText("退出");
            TextView sureT = view.findViewById(R.id.sure);
            sureT.setText("退出并关注");

            concelT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            sureT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    follow("" + ShowHaiBaoBean.getLiveUserId());
                    finish();
                }
            });
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Opens the goods card as type 1 over goodslists; selectlist becomes an alias of goodslists,
     * and selectadapter is rebuilt on each open. Both are exposed through getselectList and
     * getFollowAdapter. Before the goods reply arrives, the list is empty.
     */
    private void ShowgoodsInfo() {
        cardDialog = new CardDialogFragment();
        cardDialog.type = 1;
        selectlist = goodslists;
        selectadapter = new ZhiboSettingselectAdapter(this, selectlist, 1, 1);
        cardDialog.list = goodslists;
        cardDialog.show(getSupportFragmentManager(), "lose");
    }

    public ArrayList<Goods> getselectList() {
        return selectlist;
    }


    /**
     * True until the first room-info reply, so JoinRoom runs at most once per activity.
     */
    private boolean first = true;

    private ArrayList<Goods> selectlist = new ArrayList<>();
    /**
     * Filled from the goods reply in onSuccess; it is public so other classes can read it.
     */
    public ArrayList<Goods> goodslists = new ArrayList<>();
    /**
     * True when an active network exists and is connected or connecting; called only from the
     * IO-error branch of onError.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * A finished like burst goes out on two channels: a RongIM like message via SendZan, which
     * other viewers see, and a POST of roomId and counts to the server. SendZan dereferences
     * infobean, so room info must have loaded.
     */
    private void addLiveLick(int LiveLick) {
        SendZan(LiveLick);
        Controller2.postMyData(this, Constants.ZHIBOGIVE_THE_THUMBS_UP, getqueszanMap(LiveLick), SipcupdateBaseBean.class, this);
    }

    /**
     * GET with the room id; called at start and again on an IO error while a network is available.
     */
    public void GetRoomInfo() {
        Controller2.getMyData(this, Constants.ZHIBO_ROOMINFO, getquesinfoMap(), ZhiboRoomInfoBean.class, this);
    }

    /**
     * The reply opens the user sheet via onSuccess.
     */
    public void GetUserInfo(String toUserId) {
        Controller2.getMyData(this, Constants.ZHIBO_GETUSERINFO, getquesUserinfoMap(toUserId), Zhibo_UserinfoBean.class, this);
    }

    /**
     * Requests the first page of up to 100 goods for the room.
     */
    public void GetVisiterGoodsInfo() {
        Controller2.getMyData(this, Constants.ZHIBO_GETVISITERGOODSLIST, getquesGoodsMap(), ZhuBoOpenGoodBean2.class, this);
    }

    /**
     * Unfollow and follow share the followUserId map and differ only in endpoint; both replies are
     * SipcMMBaseBean, so onSuccess cannot tell them apart and simply toggles followflag.
     */
    public void concelfollow(String followUserId) {
        Controller2.postMyData(this, Constants.ZHIBO_CONCELFOLLOW, concelfollowMap(followUserId), SipcMMBaseBean.class, this);
    }

    public void follow(String followUserId) {
        Controller2.postMyData(this, Constants.ZHIBO_FOLLOW, concelfollowMap(followUserId), SipcMMBaseBean.class, this);
    }

    /**
     * Page 1 with size 100, so goods beyond the first hundred are not fetched.
     */
    public Map<String, String> getquesGoodsMap() {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put("roomId", ShowHaiBaoBean.getId() + "");
        myMap.put("pageNum", "1");
        myMap.put("pageSize", "100");
        return myMap;
    }

    /**
     * counts is the number of taps in one burst, from mClickCount.
     */
    public Map<String, String> getqueszanMap(int counts) {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put("roomId", ShowHaiBaoBean.getId() + "");
        myMap.put("counts", counts + "");
        return myMap;
    }

    public Map<String, String> getquesinfoMap() {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put("roomId", ShowHaiBaoBean.getId() + "");
        return myMap;
    }

    public Map<String, String> getquesUserinfoMap(String toUserId) {
        Map<String, String> myMap = new HashMap<String, String>();
        myMap.put("toUserId", toUserId);
        return myMap;
    }

    public Map<String, String> concelfollowMap(String followUserId) {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("followUserId", followUserId);
        return myMap;
    }

    /**
     * Share sheet for the room: poster, or share to one of two targets through sharePoster.
     * Exceptions while building it are swallowed, so a failure shows nothing.
     */
    private void shareModel(String getbonus) {
        try {
            Dialog bottomDialog;
            bottomDialog = new Dialog(this, R.style.DialogTheme);
            View contentView = View.inflate(this, R.layout.showquanfenxiang, null);
            bottomDialog.setContentView(contentView);
            Window dialogWindow = bottomDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bottomDialog.show();

            final TextView title_T = bottomDialog.findViewById(R.id.title_T);
            title_T.setVisibility(View.GONE);

            final TextView dtitle_T = bottomDialog.findViewById(R.id.dtitle);
            final TextView dcontent_T = bottomDialog.findViewById(R.id.dcontent);
            dtitle_T.setVisibility(View.VISIBLE);
            dcontent_T.setVisibility(View.VISIBLE);

            final TextView ti_T = bottomDialog.findViewById(R.id.haibaoname);
            // The bonus title and text show only for a non-empty value other than "null" and a
            // non-GUEST role; the share click passes "", so the plain title is what appears.
            if (getbonus == null || TextUtils.isEmpty(getbonus) || "null".equals(getbonus) || "GUEST".equals(userSession.getUserrole())) {
                dtitle_T.setVisibility(View.GONE);
                dcontent_T.setVisibility(View.GONE);
                title_T.setVisibility(View.VISIBLE);
            } else {
                dtitle_T.setText("赚¥" + getbonus);
                dcontent_T.setText("只要你的好友通过你的链接购买此商品，你就能赚到￥" + getbonus + "元利润");
            }
            // The link entry is hidden, leaving only poster and the two share targets.
            final RelativeLayout findlianjie = bottomDialog.findViewById(R.id.findlianjie);
            findlianjie.setVisibility(View.GONE);

            bottomDialog.findViewById(R.id.findhaibao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HaiBao(ShowHaiBaoBean);
                }
            });
            findlianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // 0 and 1 select the two targets, as noted on sharePoster's signature.
            bottomDialog.findViewById(R.id.findwechatfriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePoster(ShowHaiBaoBean, 0);
                }
            });
            bottomDialog.findViewById(R.id.findwechatquan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePoster(ShowHaiBaoBean, 1);
                }
            });
            bottomDialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Shows a poster dialog for the room with cover, title, avatar, shop name, start time and a QR
     * code for the room's live page. A long press on the QR code or the download button renders
     * detail_L to a bitmap and saves it to the gallery.
     */
    private void HaiBao(ZhiboVisiterListBean.DataBean.ListBean data) {
        final View convertView = LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind,
                null, false);
        View view = LayoutInflater.from(this).inflate(R.layout.zhibo_haibao, null, false);
        final Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(view);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.CENTER);// 设置显示效果
        window.setWindowAnimations(R.style.main_menu_animStyle);// 设置弹出效果
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();

        ImageView closeI = view.findViewById(R.id.close);
        closeI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        Glide.with(PlayBackVideoAct.this).load(data.getCover()).into((ImageView) view.findViewById(R.id.goods_image));

        TextView goodtitle = view.findViewById(R.id.usertile);
        goodtitle.setText(data.getTitle());
        ImageView useri = view.findViewById(R.id.userimage);
        Glide.with(PlayBackVideoAct.this).load(data.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(useri);
        TextView username = view.findViewById(R.id.zhiboname);
        username.setText(data.getShopName());
        TextView time = view.findViewById(R.id.zhi_time);
        time.setText("直播时间：" + data.getAppointStart());
        final LinearLayout detail_L = view.findViewById(R.id.detail_L);
        ImageView erweima = view.findViewById(R.id.erweima);

        AppShareBean appshare = new AppShareBean();
        appshare.setShareurl("pages/live/live?roomId=" + data.getId());

        getQRimg(erweima, appshare);
        // Returning false leaves the long press unconsumed.
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // savebitmap keeps one rendering, while a second createViewBitmap call produces
                // the bitmap that is saved.
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(PlayBackVideoAct.this, SaveImageUtils.createViewBitmap(detail_L));
                return false;
            }
        });


        view.findViewById(R.id.wechat_L).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePoster(ShowHaiBaoBean, 0);
            }
        });
        view.findViewById(R.id.xiazai_L).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(PlayBackVideoAct.this, SaveImageUtils.createViewBitmap(detail_L));
            }
        });
    }


    /**
     * Builds the poster off screen, fills text at once, and loads the cover, avatar and QR code
     * asynchronously; only after all three callbacks does it measure the view and share a bitmap
     * of it.
     */
    private void sharePoster(final ZhiboVisiterListBean.DataBean.ListBean data, final int get_friendscircle) {//分享朋友圈还是朋友0朋友，1朋友圈
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;

        final View v = LayoutInflater.from(this).inflate(R.layout.zhibo_haibaoto, null, false);
        TextView time = v.findViewById(R.id.zhi_time);
        time.setText("直播时间：" + data.getAppointStart());
        final ImageView goodstime = v.findViewById(R.id.goods_image);
        // Outstanding loads: cover, avatar and QR code. Each callback decrements the counter, and
        // the first two calls return early: 3 to 2, 2 to 1, and the third call reaches 0 and
        // shares. Glide delivers on the main thread, so the array counter needs no locking.
        final int[] pending = {3};
        final Runnable shareWhenReady = new Runnable() {
            @Override
            public void run() {
                if (--pending[0] > 0) {
                    return;
                }
                // The view was never attached, so it is laid out at screen size before being drawn
                // to a bitmap.
                AppShareView.layoutView(v, width, height);
                if (get_friendscircle == 0) {
                    MacUtils.ZHI_NewShareSmallRoutine(PlayBackVideoAct.this, AppShareView.loadBitmapFromView(v), "", "", "pages/noLive/noLive?roomId=" + ShowHaiBaoBean.getId(), 2);
                } else {
                    MacUtils.sharePicture(PlayBackVideoAct.this, AppShareView.loadBitmapFromView(v), 1);
                }
            }
        };
        // Unlike the avatar and QR loads, the cover target counts down only on success.
        Glide.with(this).asBitmap().load(data.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                goodstime.setImageBitmap(resource);
                shareWhenReady.run();
            }
        });
        TextView title = v.findViewById(R.id.usertile);
        title.setText(data.getTitle());
        final ImageView iv = v.findViewById(R.id.userimage);
        Glide.with(this).asBitmap().load(data.getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv.setImageBitmap(resource);
                shareWhenReady.run();
            }

            // A failed avatar still counts down, keeping the error drawable in place.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                iv.setImageDrawable(errorDrawable);
                shareWhenReady.run();
            }
        });
        TextView username = v.findViewById(R.id.zhiboname);
        username.setText(data.getShopName());
        final LinearLayout detail_L = v.findViewById(R.id.detail_L);
        ImageView erweima = v.findViewById(R.id.erweima);

        AppShareBean appshare = new AppShareBean();
        appshare.setShareurl("pages/live/live?roomId=" + data.getId());
        // The callback overload makes the QR load count down whether it succeeds or fails.
        getQRimg(erweima, appshare, shareWhenReady);
    }


    /**
     * No callback, so the QR code loads straight into the view.
     */
    public void getQRimg(final ImageView QRimg, AppShareBean appshare) {
        getQRimg(QRimg, appshare, null);
    }

    /**
     * done, when given, runs once the QR code has loaded or failed.
     */
    private void getQRimg(final ImageView QRimg, AppShareBean appshare, final Runnable done) {
        // POST whose scene is the user's share id followed by "-" and whose page is the share
        // path, with a token header read from preferences ("0" when absent).
        String urlstr = Constants.GETQR;
        RequestParams params = new RequestParams(urlstr);
        params.addBodyParameter("scene", userSession.getShareMessge().getShareId() + "-");
        params.addBodyParameter("appType", "WXMA_KXSC");
        params.addBodyParameter("page", appshare.getShareurl());
        params.addHeader("token", SharedPreferencesUtil.getString(PlayBackVideoAct.this, "mycookie", "0"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("cdj", "=====" + result);
                try {
                    qRbean = (QRbean) GsonUtil.getGson().fromJson(result
                            , new TypeToken<QRbean>() {
                            }.getType());

                    // Without a callback, Glide loads directly into the view; with one, it loads
                    // as a bitmap so the callback fires on both success and failure.
                    if (done == null) {
                        Glide.with(PlayBackVideoAct.this).load(qRbean.getData().getImageUrl()).fitCenter().into(QRimg);
                    } else {
                        Glide.with(PlayBackVideoAct.this).asBitmap().load(qRbean.getData().getImageUrl()).fitCenter().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                QRimg.setImageBitmap(resource);
                                done.run();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                done.run();
                            }
                        });
                    }

                } catch (Exception e) {
                    // A parse failure still calls done, so a waiting poster's counter keeps
                    // dropping.
                    e.printStackTrace();
                    if (done != null) {
                        done.run();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (done != null) {
                    done.run();
                }
            }

            // A cancelled request does not call done, leaving a poster's counter where it was.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onAudioFrameAvailable(byte[] rawData, int size, int sampleRate, int channels, int format, long pts) {
        // Any decoded audio or video frame hides the interruption overlay, clearing it once data
        // flows again.
        zhongduan.setVisibility(View.GONE);
    }

    @Override
    public void onVideoFrameAvailable(byte[] rawData, int width, int height, int format, int rotation, long pts) {
        zhongduan.setVisibility(View.GONE);
    }


    @Override
    public void closeRefresh() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__myvideoplay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the IM room needs its id from room info, hence the null check.
        if (infobean != null) QuitRoom(); //离开IM聊天室
        myplayvideo.stopPlayback();
        /*移除监听*/
        RongIMClient.setOnReceiveMessageListener(null);
    }


    /**
     * Single entry for Controller2 replies; the branches are chosen by the reply's class, so each
     * request type must map to a distinct bean class.
     */
    @Override
    public void onSuccess(Object object) {
        if (object instanceof ZhiboRoomInfoBean) {
            infobean = (ZhiboRoomInfoBean) object;
            Glide.with(PlayBackVideoAct.this).load(infobean.getData().getHeadimgurl()).into(hreadimage);
            Glide.with(PlayBackVideoAct.this).load(infobean.getData().getHeadimgurl()).into(userenduserimage);
            name.setText(infobean.getData().getNickname());
            count.setText("观众：" + infobean.getData().getVisitorNum());
            if (infobean.getData().isIfConcern()) {
                followflag = true;
                followtext.setVisibility(View.GONE);
            } else {
                followtext.setVisibility(View.VISIBLE);
                followflag = false;
            }
            userendusername.setText(ShowHaiBaoBean.getShopName());
            userendtime.setText("直播时长：00:19:14");
            // VISIBLE_COUNT is static, so this sets it for every MyPileAvertView to this room's
            // visitor count.
            MyPileAvertView.VISIBLE_COUNT = infobean.getData().getVisitors().size();
            // Avatars are fetched over the network on a background thread; the results are swapped
            // into drawables on the main thread through Myhandler.post, and then message 4 starts
            // the reveal.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Drawable> loaded = new ArrayList<>();
                    for (int a = 0; a < infobean.getData().getVisitors().size(); a++) {
                        loaded.add(DensityUtil.loadImageFromNetwork(infobean.getData().getVisitors().get(a)));
                    }
                    Myhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            drawables.clear();
                            drawables.addAll(loaded);
                            Myhandler.sendEmptyMessage(4);
                        }
                    });
                }
            }).start();

            // Joins chat only on the first reply; later refreshes only update the header.
            if (first) JoinRoom();
            first = false;
            // When the intent state is non-zero and the server says the live is over, playback
            // stops and the end panel shows the server's live time.
            if (ShowHaiBaoBean.getState() != 0 && infobean.getData().isIfOver()) {
                myplayvideo.stopPlayback();
                usershowend.setVisibility(View.VISIBLE);
                userendtime.setText("直播时长：" + infobean.getData().getLiveTime());
            }
        }
        if (object instanceof Zhibo_UserinfoBean) {
            userinfobean = (Zhibo_UserinfoBean) object;
            ShowuserInfo(userinfobean);
        }
        // A follow or unfollow reply flips the dialog buttons and followflag. Example: followflag
        // false, follow tapped; on reply unfollow shows, follow hides, followflag becomes true and
        // followtext is hidden. The reply's fields are not read here.
        if (object instanceof SipcMMBaseBean) {//取消关注 ，关注
            concelfollowbean = (SipcMMBaseBean) object;
            // follow stays null until ShowuserInfo has built a dialog; with no dialog, only the
            // flag and followtext change.
            if (follow != null && followflag) {
                unfollow.setVisibility(View.GONE);
                follow.setVisibility(View.VISIBLE);
            } else if (follow != null) {
                unfollow.setVisibility(View.VISIBLE);
                follow.setVisibility(View.GONE);
            }
            if (followflag) {
                followflag = false;
            } else {
                followflag = true;
            }
            if (followflag) {
                followtext.setVisibility(View.GONE);
            } else {
                followtext.setVisibility(View.VISIBLE);
            }
        }
        // Only a non-empty list replaces goodslists; an empty reply keeps the previous goods. Each
        // item is copied into a Goods with an empty bonus and flag "0".
        if (object instanceof ZhuBoOpenGoodBean2) {
            goodsbeanl = (ZhuBoOpenGoodBean2) object;
            if (goodsbeanl.getData().getList() != null && goodsbeanl.getData().getList().size() > 0) {
                goodslists.clear();
                for (int a = 0; a < goodsbeanl.getData().getList().size(); a++) {
                    Goods good = new Goods();
                    good.setBonus("");
                    good.setPrice(goodsbeanl.getData().getList().get(a).getPrice());
                    good.setSpuCode(goodsbeanl.getData().getList().get(a).getSpu());
                    good.setSpuImage(goodsbeanl.getData().getList().get(a).getSpuImage());
                    good.setSpuTitle(goodsbeanl.getData().getList().get(a).getSpuTitle());
                    good.setFlag("0");
                    goodslists.add(good);
                }
            }

        }
    }

    /**
     * Callback from the visitor show fragment: closes the visitor list opened by RoomPeople, then
     * fetches that user's info for the user sheet.
     */
    @Override
    public void Jump(int userId) {
        visiterFragment.dismiss();
        GetUserInfo(userId + "");
    }


    /**
     * On ACTION_DOWN outside the focused EditText, the keyboard and chat bar are hidden; the event
     * is still dispatched normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyBoardListener.hideSoftKeyboard(this, v);
                chat_L.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's window rectangle, using strict bounds
     * so its edges count as outside. Example: a field at (40,1800) sized 1000x120; a touch at
     * (500,1850) returns false, a touch at (500,300) returns true. A focus that is not an EditText
     * returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * On Done, the text is shown locally under the user's own nickname, sent to the chat room,
     * then cleared.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.message = send_edit.getText().toString();
            chatMessage.name = userSession.getNikename();
            messages.add(chatMessage);
            messageAdapter.SetData(PlayBackVideoAct.this, messages);
            list_message.setSelection(messageAdapter.getCount() - 1);
            chat_L.setVisibility(View.GONE);
            // Must run before the field is cleared, because ChatMessage reads send_edit's text.
            ChatMessage();
            send_edit.setText("");

            SoftKeyBoardListener.hideSoftKeyboard(this, getCurrentFocus());
        }
        // Returns true for every action, so no editor action reaches default handling.
        return true;
    }

    /**
     * Called by BackEditText; hides the keyboard and the chat bar.
     */
    @Override
    public void back(TextView et) {
        SoftKeyBoardListener.hideSoftKeyboard(this, getCurrentFocus());
        chat_L.setVisibility(View.GONE);
    }

    /**
     * On joining, sends the fixed notice welcome and then a nickname welcome; a failed join is
     * only logged, so chat stays silent.
     */
    public void JoinRoom() {
        /*加入聊天室*/
        RongIM.getInstance().joinChatRoom(infobean.getData().getImId(), 30, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                StartImRoomW();
                StartImRoom();
                // join chat room successfully.
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("TAG", "--onSuccess" + errorCode);
            }
        });
    }

    /**
     * The quit notice is sent only after leaving the room succeeds.
     */
    public void QuitRoom() {
        RongIM.getInstance().quitChatRoom(infobean.getData().getImId(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.d("TAG", "--onSuccess");
                QuitImRoom();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("TAG", "--onSuccess" + errorCode);
            }
        });
    }

    /**
     * Sends send_edit's text as a chat-room TextMessage whose extra carries infobean's nickname,
     * which receivers show as the sender name in ChatGetMessage. Each stage only shows a toast.
     */
    public void ChatMessage() {
        TextMessage textMessage = TextMessage.obtain(send_edit.getText().toString());
        textMessage.setExtra(infobean.getData().getNickname());
        //发送消息到融云

        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, infobean.getData().getImId(), textMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                ToastOut("存储");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                ToastOut("成功");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                ToastOut("失败");
            }
        });
    }

    /**
     * Sends a like message with the burst count and infobean's nickname; the local "我" row is
     * added only after the send succeeds.
     */
    public void SendZan(final int count) {
        ChatroomLike chatMessage = new ChatroomLike();
        chatMessage.setCounts(count);
        chatMessage.setExtra(infobean.getData().getNickname());

        io.rong.imlib.model.Message tttt = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatMessage);
        RongIMClient.getInstance().sendMessage(tttt, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                ToastOut("存储");
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.message = "点赞" + count + "次";
                chatMessage.name = "我";
                messages.add(chatMessage);
                messageAdapter.SetData(PlayBackVideoAct.this, messages);
                list_message.setSelection(messageAdapter.getCount() - 1);

                ToastOut("成功");
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                ToastOut("失败");
            }
        });
    }

    /**
     * Quit notice carrying infobean's nickname; its callbacks do nothing.
     */
    public void QuitImRoom() {
        ChatroomUserQuit chatMessage = new ChatroomUserQuit();
        chatMessage.setExtra(infobean.getData().getNickname());

        io.rong.imlib.model.Message tttt = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatMessage);
        RongIM.getInstance().sendMessage(tttt, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Welcome carrying the fixed notice text, which receivers match exactly in ChatGetMessage.
     */
    public void StartImRoomW() {
        ChatroomWelcome chatMessage = new ChatroomWelcome();
        chatMessage.setExtra("欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。");

        io.rong.imlib.model.Message tttt = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatMessage);
        RongIM.getInstance().sendMessage(tttt, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }
        });

    }


    /**
     * Welcome carrying infobean's nickname, shown by receivers as a room-entry row.
     */
    public void StartImRoom() {
        ChatroomWelcome chatMessage = new ChatroomWelcome();
        chatMessage.setExtra(infobean.getData().getNickname());

        io.rong.imlib.model.Message tttt = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, chatMessage);
        RongIM.getInstance().sendMessage(tttt, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Global listener that turns each incoming content type into a chat row: text with its extra
     * as name, likes with their count plus one bubble per like, welcomes and quits. Content of any
     * other type is ignored.
     */
    public void ChatGetMessage() {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = textMessage.getContent();
                    chatMessage.name = textMessage.getExtra();
                    messages.add(chatMessage);
                    messageAdapter.SetData(PlayBackVideoAct.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);

                }
                if (message.getContent() instanceof ChatroomLike) {
                    ChatroomLike chatroomLike = (ChatroomLike) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "点赞" + chatroomLike.getCounts() + "次";
                    chatMessage.name = chatroomLike.getExtra();
                    messages.add(chatMessage);
                    messageAdapter.SetData(PlayBackVideoAct.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);
                    for (int a = 0; a < chatroomLike.getCounts(); a++) {
                        bubbleView.onClick(zan);
                    }
                }
                if (message.getContent() instanceof ChatroomWelcome) {
                    ChatroomWelcome chatroomLike = (ChatroomWelcome) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    // Exact equality separates the notice welcome from nickname welcomes; for the
                    // notice, the list is only refreshed and scrolled, with no new row added.
                    if (chatroomLike.getExtra().equals("欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。")) {
                        chatMessage.message = chatroomLike.getExtra();
                        chatMessage.name = "";
                        messageAdapter.SetData(PlayBackVideoAct.this, messages);
                        list_message.setSelection(messageAdapter.getCount() - 1);
                    } else {
                        chatMessage.message = "进入房间准备剁手";
                        chatMessage.name = chatroomLike.getExtra();
                        messages.add(chatMessage);
                        messageAdapter.SetData(PlayBackVideoAct.this, messages);
                        list_message.setSelection(messageAdapter.getCount() - 1);
                    }
                }
                if (message.getContent() instanceof ChatroomUserQuit) {
                    ChatroomUserQuit chatroomLike = (ChatroomUserQuit) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "退出直播间";
                    chatMessage.name = chatroomLike.getExtra();
                    messages.add(chatMessage);
                    messageAdapter.SetData(PlayBackVideoAct.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);
                }
                // Returning false for every message.
                return false;
            }
        });
    }
}
