/*
 * Runs the host side of a live-selling broadcast: the camera preview goes through a beauty
 * renderer and is pushed to a streaming URL, while the screen also handles a chat room and the
 * host's goods panel. initEventAndData builds the streamer and binds views, then installs the chat
 * listeners. It then either fetches room info at once or first fetches a chat token and logs in;
 * the first room-info success joins the chat room and starts a repeating room-info poll. When the
 * streamer reports READY, a countdown posted through Myhandler starts streaming and a per-second
 * live timer. Chat, stream and banner events become numbered Myhandler messages, so the UI changes
 * on the main thread. Goods sit in shared lists that the dialog adapters show and that the add,
 * remove and explain actions edit in place.
 */
package com.cynemex.activity.shop.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.FURenderer;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.cynemex.R;
import com.cynemex.adapter.MessageAdapter;
import com.cynemex.adapter.ZhiboExplainAdapter;
import com.cynemex.adapter.ZhiboSettingAddAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.ChatMessage;
import com.cynemex.bean.CloseRoomBaseBean;
import com.cynemex.bean.GetImTokenBean;
import com.cynemex.bean.Goods;
import com.cynemex.bean.NewGoodBean;
import com.cynemex.bean.RequestGoodsBean;
import com.cynemex.bean.ShowGoodsListBean;
import com.cynemex.bean.SipcMMBaseBean1;
import com.cynemex.bean.TimeLiveShowRoomBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboRoomInfoBean;
import com.cynemex.bean.Zhibo_UserinfoBean;
import com.cynemex.bean.ZhuBoOpenGoodBean1;
import com.cynemex.bean.ZhuBoUpAndDownGood;
import com.cynemex.bean.rcMessage.ChatroomBuy;
import com.cynemex.bean.rcMessage.ChatroomFollow;
import com.cynemex.bean.rcMessage.ChatroomLike;
import com.cynemex.bean.rcMessage.ChatroomShare;
import com.cynemex.bean.rcMessage.ChatroomThanks;
import com.cynemex.bean.rcMessage.ChatroomUserQuit;
import com.cynemex.bean.rcMessage.ChatroomWatch;
import com.cynemex.bean.rcMessage.ChatroomWelcome;
import com.cynemex.enums.GoodsShowStateEnum;
import com.cynemex.enums.SalesChannelEnum;
import com.cynemex.fragment.ZhiBoSettingAddFragment;
import com.cynemex.fragment.ZhiBo_VisiterFragment;
import com.cynemex.fragment.ZhiBo_VisiterShowFragment;
import com.cynemex.jstojava.SoftKeyBoardListener;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.LiveUtils;
import com.cynemex.utils.RongIMUtils;
import com.cynemex.utils.SaveBeauty;
import com.cynemex.utils.TimeUtlis;
import com.cynemex.view.BackEditText;
import com.cynemex.view.CameraPreviewFrameView;
import com.cynemex.view.CardDialogFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Implements the streamer's state, status, audio and session callbacks as well as view, network,
 * editor and dialog callbacks, so one instance receives every event; network results without their
 * own listener all reach onSuccess or onError and are told apart by result type.
 */
public class S2Act extends LiveBaseActivity implements StreamingStateChangedListener,
        StreamStatusCallback, AudioSourceCallback, StreamingSessionListener,
        View.OnClickListener, RetrofitListener, TextView.OnEditorActionListener, BackEditText.BackListener, ZhiboSettingAddAdapter.AddGoods,
        ZhiBo_VisiterShowFragment.SendMessageVisiterJump, DialogInterface.OnDismissListener, CameraPreviewFrameView.Listener {
    /**
     * Wall-clock milliseconds when initEventAndData ran; follow and buy chat messages sent before
     * this moment are not announced in the floating banner.
     */
    private long activityStartTime;

    private UserSession userSession;

    private LinearLayout chat_L;
    private ImageView share;
    private TextView tvChat;
    private ListView list_message;
    private ListView list_explain;

    private TextView daotime;

    private TextView name;
    private TextView followtext;
    private TextView cout;
    private TextView goodcout;
    private ImageView hreadimage;
    private FrameLayout layQuit;


    private LinearLayout userinfo;
    private FrameLayout goods;

    private ImageView endquit;
    private ImageView enduserimage;
    private TextView endtime;
    private TextView endusername;

    /**
     * Static, so it outlives the instance; InitView overwrites it with the room bean's id each
     * time it runs.
     */
    public static int roomId;


    /**
     * Null until a room-info response with status CODE_200 and data arrives, and set back to null
     * on any other response; JoinRoom, QuitRoom and every chat send do nothing while it is null.
     */
    private ZhiboRoomInfoBean RoominfoBean;

    private GetImTokenBean Imbean;
    private CloseRoomBaseBean closeRoomBaseBean;
    private SipcMMBaseBean1 concelfollowbean1;
    private Zhibo_UserinfoBean userinfobean;
    private NewGoodBean mybean;

    private ImageView become;
    private ImageView photo;

    private TextView showtimetext;
    private RelativeLayout zhongduan;

    private RelativeLayout showend;
    private CardDialogFragment cardDialog;
    private ZhiBo_VisiterFragment visiterFragment;

    private TimerTask task;

    private byte[] mCameraNV21Local;
    private byte[] mReadbackLocal;
    private String TAG = "S2Act";
    private ArrayList<ChatMessage> messages;
    private MessageAdapter messageAdapter;
    private BackEditText send_edit;

    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting camerasetting;
    private StreamingProfile mProfile;


    // Faceunity 相关 byte
    private byte[] mCameraNV21;
    /**
     * Renderer output for the last drawn frame, the same length as mCameraNV21; onDrawFrame
     * creates it and the preview callback copies it over each outgoing camera frame before
     * returning.
     */
    private byte[] mReadback;

    private FURenderer mFURenderer;

    /**
     * Index compared against CAMERA_FACING_ID ordinals; it starts at 1 and Switcher steps it
     * modulo the camera count, e.g. with two cameras 1 → 0 → 1.
     */
    private int mCurrentCamFacingIndex = 1; //默认前置
    /**
     * Chooses which of the two mirror flags the mirror button and Switcher apply.
     */
    private volatile boolean mIsFrontCamera;
    /**
     * Both mirror flags are loaded from CommonUtils preferences in initEventAndData and written
     * back whenever the mirror button toggles them.
     */
    private boolean mIsFrontMirror = false; //前置预览镜像
    private boolean mIsBackMirror = false;  //后置预览镜像
    /**
     * One reusable Runnable, so the photo button can cancel a pending switch with removeCallbacks
     * before posting a new one.
     */
    private Switcher mSwitcher = new Switcher();
    /**
     * Nulled after cancel in message 12 and in onDestroy.
     */
    private Timer timer = new Timer();

    /**
     * Appointed start time from the room bean, parsed with the pattern yyyy-MM-dd HH:mm:ss by
     * GetShowendTime.
     */
    private String opentime;
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    /**
     * True until the host confirms ending the live in Colse; once false, stream-loss message 13 no
     * longer offers reconnection and onRestart no longer restarts streaming.
     */
    private  boolean iscolse=true;
    private  boolean carmerflag=true;
    /**
     * Tracks whether the beauty control panel is shown; toggled by the become button and forced
     * false when the room closes.
     */
    private  boolean beautyflag=false;
    private  boolean followflag=true;
    /**
     * Guards JoinRoom so the chat room is joined only on the first successful room-info response;
     * later responses, such as the one after a dialog dismiss, skip it.
     */
    private boolean first=true;
    /**
     * Both welcome strings are compared with incoming ChatroomWelcome extras; a welcome whose
     * extra equals either one is not shown as a user entering.
     */
    private String imWelcome0;
    private String imWelcome;

    /**
     * Countdown value shared by the DAOJISHI thread, which lowers it once a second, and message 5,
     * which reads it; starting at 3 the screen shows 3, 2, GO, streaming starts at 0, and the loop
     * leaves it at -1.
     */
    private int totletime=3;
    /**
     * Only displayed by message 10; nothing in this class changes it.
     */
    private int totletime1=10;
    /**
     * Created once by PushConnect and reused, so repeated stream failures reshow the same dialog
     * instead of stacking new ones.
     */
    private Dialog pushConnectDialog;
    private BeautyControlView mFaceunityControlView;



    /**
     * These accessors return the live adapter and list fields, not copies, so callers see and
     * change the same objects that ShowgoodsInfo, goodsadd and goodscut use.
     */
    public ZhiboSettingselectAdapter getFollowAdapter(){
        return selectadapter;
    }
    public ArrayList<Goods> getselectList(){
        return selectlist;
    }
    public ZhiboSettingAddAdapter getNotFollowAdapter(){
        return addadapter;
    }
    public ArrayList<Goods> getgoodList(){
        return beanlist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives EventBus events on the main thread while registered, from initEventAndData until
     * onDestroy; business type 7 aimed at this screen is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessType == 7 && Constants.tempClassName.equals(classSimpleName)) {
            DzqLogUtil.showLogE("cdj", "分享回调 " + classSimpleName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_streaming2;
    }

    @Override
    protected void initEventAndData() {
        // Fills the @BindView fields, such as layYzxm used just below, from the inflated layout.
        ButterKnife.bind(this);

        // The mirror preferences are read before init, which passes the front flag into the camera
        // settings.
        mIsFrontMirror = CommonUtils.getFrontMirror(this);
        mIsBackMirror = CommonUtils.getBackMirror(this);
        DzqLogUtil.showLogE("dzq", "mIsFrontMirror = " + mIsFrontMirror + "  mIsBackMirror =  " + mIsBackMirror);

        //仅在 Yzxm 渠道下显示
        layYzxm.setVisibility(Constants.isYzxmChannel ? View.VISIBLE : View.GONE);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        activityStartTime = System.currentTimeMillis();

        // init runs first because it creates mMediaStreamingManager and mHandler, which onResume
        // and the room-info flow use; InitView then reads the room bean and may finish the
        // activity when the bean is absent.
        init();
        InitView();
        // Installs the chat receive and connection listeners before any login or join happens.
        ChatGetMessage();
        // Already connected: fetch room info now. Otherwise the flag makes ChatLogin's success
        // fetch it after GetIM has obtained a token.
        if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            DzqLogUtil.showLogE(TAG, "RongIMClient 已登录 ");
            GetRoomInfo();

        } else {
            DzqLogUtil.showLogE(TAG, "RongIMClient wei 登录 ");
            rongIMClientNotLogin = true;
            GetIM();
        }


        // The catalogue goods are fetched independently of the chat login; the response is
        // appended to beanlist in onSuccess.
        GetChoiceGoodData();
    }


    /**
     * Resumes the streamer, and also the beauty panel and preview view when init found the panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMediaStreamingManager.resume();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onResume();
            mCameraPreviewSurfaceView.onResume();
        }
    }


    /**
     * Pausing also drops both NV21 buffers, so after resume the preview callback and onDrawFrame
     * allocate fresh ones sized to whatever the camera then delivers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onPause();
            mCameraPreviewSurfaceView.onPause();
            mCameraNV21 = null;
            mReadback = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the countdown has started the stream, and until the host ends the live,
        // startStreaming is called off the main thread when the activity comes back to the
        // foreground.
        if (totletime >= 0 || !iscolse) {
            // E.g. with totletime at 2 the countdown is still running and will start streaming on
            // its own; after Colse is confirmed iscolse is false and the stream stays stopped.
            return;
        }
        new Thread(() -> {
            if (mMediaStreamingManager != null) {
                mMediaStreamingManager.startStreaming();
            }
        }).start();
    }

    /**
     * Tears down in this order: event bus, timer, chat room, both handlers, streamer, chat
     * listeners. Every step after the timer sits in one try block, so an exception in one step
     * silently skips the rest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            DzqLogUtil.showLogE(TAG, "---onDestroy");
            QuitRoom();
            // Removing message 0 and nulling mHandler ends the room-info poll, because
            // delayedRefresh checks for null before posting again.
            if (mHandler != null) {
                mHandler.removeMessages(0);
                mHandler = null;
            }
            if (Myhandler != null) {
                // Clears pending messages 1 to 18, including the self-reposting live timer 15;
                // with Myhandler null every sendHandleMessage overload becomes a no-op, including
                // posts from chat callbacks that still arrive.
                for (int i = 1; i < 19; i++) {
                    Myhandler.removeMessages(i);
                }
                Myhandler = null;
            }
            mMediaStreamingManager.destroy();
            RongIMClient.setOnReceiveMessageListener(null);
            RongIMClient.setConnectionStatusListener(null);
        } catch (Exception ignored) {
        }
    }


    /**
     * Builds the capture and push pipeline: a StreamingProfile for encoding and the publish URL, a
     * CameraStreamingSetting for the front camera, a MediaStreamingManager tying both to the
     * preview view, and then the beauty renderer hooks. Any exception is printed and swallowed,
     * which leaves the remaining setup undone.
     */
    private void init() {
        // The handler holds the activity only through weak references, so a pending poll message
        // does not by itself keep a finished activity reachable.
        mHandler = new StaticHandler(this,this);

        // 防锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置透明状态栏,这样才能让 ContentView 向上延伸设置了透明状态栏后布局会超过状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // A missing publish URL extra yields the empty default instead of null.
        String publishUrl = getIntent().getExtras().getString("stream_publish_url", "");
        DzqLogUtil.showLogE("d-------------d", publishUrl);

        mCameraPreviewSurfaceView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);


        try {

            mProfile = new StreamingProfile();
            //音频参数
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
            //                视频参数
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1200 * 1000, 60, StreamingProfile.H264Profile.MAIN);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            // Chains the audio and video profiles with quality-priority rate control, automatic
            // bitrate adjustment and the publish URL taken from the intent.
            mProfile.setAVProfile(avProfile)
                    .setVideoQuality(20)
                    .setAudioQuality(20)
                    .setEncodingSizeLevel(2)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
                    .setPublishUrl(publishUrl);


            //摄像头参数
            mIsFrontCamera = true;
            // mIsFrontCamera was just set true, so the front camera id is the one chosen here.
            camerasetting = new CameraStreamingSetting();
            camerasetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                    .setContinuousFocusModeEnabled(true).setCameraId(mIsFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setFocusMode("continuous-video")
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);     //设置摄像头的一些属性


            // The saved front mirror preference applies to both the encoded stream and the
            // preview; the back preference is only applied after a camera switch.
            if (mIsFrontCamera) {
                camerasetting.setFrontCameraMirror(mIsFrontMirror); //是否前置镜像
                camerasetting.setFrontCameraPreviewMirror(mIsFrontMirror); //是否前置预览镜像
            }


            // Software codecs for both video and audio; prepare receives the camera settings and
            // profile before onResume calls resume.
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

            mFaceunityControlView = findViewById(R.id.faceunity_control);

            SaveBeauty.setBeauty(S2Act.this,mFaceunityControlView);

            // The renderer is also the panel's listener, so panel changes reach it directly.
            mFURenderer = new FURenderer.Builder(this).inputTextureType(1).build();//构造美颜拦截器
            mFaceunityControlView.setOnFaceUnityControlListener(mFURenderer);  //美颜事件的处理接口
            // The renderer loads its items when the preview surface is created and frees them when
            // the surface is destroyed.
            mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
                @Override
                public void onSurfaceCreated() {
                    if (mFURenderer != null) {
                        // Reports the camera facing from the current index, so a recreated surface
                        // matches the camera Switcher last selected.
                        mFURenderer.setCurrentCameraType(mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                        mFURenderer.loadItems();
                    }
                    // Nulling the buffers forces both frame callbacks to reallocate at the next
                    // frame.
                    mCameraNV21 = null;
                    mCameraNV21Local = null;
                    mReadback = null;
                    mReadbackLocal = null;
                }

                @Override
                public void onSurfaceChanged(int width, int height) {

                }

                @Override
                public void onSurfaceDestroyed() {
                    if (mFURenderer != null) {
                        mFURenderer.destroyItems();
                    }
                }

                @Override
                public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix) {
                    // Each buffer is read once, because onPause can null them at any time from the
                    // main thread.
                    byte[] frame = mCameraNV21;
                    if (frame == null || mFURenderer == null) {
                        return texId;
                    }
                    byte[] readback = mReadback;
                    // The readback array is created at the camera frame's length; e.g. a 1280×720
                    // NV21 frame is 1280 × 720 × 3 / 2 = 1,382,400 bytes, and the preview callback
                    // later copies exactly that many back.
                    if (readback == null) {
                        mReadback = readback = new byte[frame.length];
                    }
                    // Passes the NV21 frame and the texture together; the returned texture id
                    // replaces the camera texture, and the renderer's CPU-side output is written
                    // into readback.
                    return mFURenderer.onDrawFrameDoubleInput(frame, texId, texWidth, texHeight, readback, texWidth, texHeight);
                }
            });
            // Runs for each camera frame: stores a copy for the renderer, then overwrites the
            // frame with the most recent readback when one exists, so the data handed on is the
            // renderer's output rather than the raw camera image.
            mMediaStreamingManager.setStreamingPreviewCallback((data, width, height, rotation, fmt, timestamp) -> {
                byte[] frame = mCameraNV21;
                if (frame == null) {
                    mCameraNV21 = frame = new byte[data.length];
                }
                System.arraycopy(data, 0, frame, 0, data.length);
                byte[] readback = mReadback;
                if (readback != null) {
                    System.arraycopy(readback, 0, data, 0, readback.length);
                }
                return true;
            });

            // Registers this activity for the preview view's listener callbacks, which all return
            // false or null here.
            mCameraPreviewSurfaceView.setListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets up the mirror button, reads the room bean (finishing when it is absent, before any
     * later view is bound), then binds views, click handlers, the chat input and the two list
     * adapters.
     */
    private void InitView() {
        Button mBtnPreviewMirror = findViewById(R.id.btn_PreviewMirror);
        mBtnPreviewMirror.setText("PreviewMirror-" + mIsFrontMirror);
        // Toggles only the mirror of the camera in use, applies it to both preview and encoding,
        // and stores it through CommonUtils so initEventAndData loads it next time.
        mBtnPreviewMirror.setOnClickListener(v -> {
            if (mIsFrontCamera) {
                mIsFrontMirror = !mIsFrontMirror;
                mMediaStreamingManager.setPreviewMirror(mIsFrontMirror); //设置预览镜像
                mMediaStreamingManager.setEncodingMirror(mIsFrontMirror);//设置编码镜像
                CommonUtils.setFrontMirror(S2Act.this, mIsFrontMirror);
            } else {
                mIsBackMirror = !mIsBackMirror;
                mMediaStreamingManager.setPreviewMirror(mIsBackMirror);
                mMediaStreamingManager.setEncodingMirror(mIsBackMirror);
                CommonUtils.setBackMirror(S2Act.this, mIsBackMirror);
            }
        });


        userSession = CommonUtils.getUserSession(this);
        ShowHaiBaoBean = getIntent().getExtras().getParcelable("roomboby");
        if (ShowHaiBaoBean == null) {
            finish();
            return;
        }
        // The request maps build their roomId from ShowHaiBaoBean directly; this static copy and
        // opentime are taken from the same bean.
        roomId = ShowHaiBaoBean.getId();
        opentime =ShowHaiBaoBean.appointStart;
        showtimetext = (TextView) findViewById(R.id.showtimetext);

        tvShowTime=(TextView)findViewById(R.id.tv_show_time);
        // 关播界面
        showend = (RelativeLayout) findViewById(R.id.showend);
        // 显示中断界面
        zhongduan = (RelativeLayout) findViewById(R.id.zhongduan);
        photo = (ImageView) findViewById(R.id.photo);
        layQuit = (FrameLayout) findViewById(R.id.lay_quit);
        layQuit.setOnClickListener(this);
        endquit = (ImageView) findViewById(R.id.endquit);
        photo.setOnClickListener(this);
        endquit.setOnClickListener(this);

        become = (ImageView) findViewById(R.id.become);
        become.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        daotime = (TextView) findViewById(R.id.daotime);
        name = (TextView) findViewById(R.id.name);
        cout = (TextView) findViewById(R.id.count);
        goodcout = (TextView) findViewById(R.id.goodcount);
        followtext = (TextView) findViewById(R.id.followtext);
        userinfo = (LinearLayout) findViewById(R.id.lay_userinfo);
        userinfo.setOnClickListener(this);
        hreadimage = (ImageView) findViewById(R.id.hreadimage);
        goods = (FrameLayout) findViewById(R.id.goods_bag);
        goods.setOnClickListener(this);
        enduserimage = (ImageView) findViewById(R.id.enduserimage);
        endtime = (TextView) findViewById(R.id.endtime);
        endusername = (TextView) findViewById(R.id.endusername);
        share.setOnClickListener(this);
        messages = new ArrayList<>();
        list_message = (ListView) findViewById(R.id.list_message);
        list_explain = (ListView) findViewById(R.id.list_explain);
        send_edit = (BackEditText) findViewById(R.id.send_edit);
        send_edit.setBackListener(this);
        send_edit.setOnEditorActionListener(this);
        tvChat = (TextView) findViewById(R.id.tv_chat);
        tvChat.setOnClickListener(this);
        chat_L = (LinearLayout) findViewById(R.id.chat_L);
        // Both welcome strings are loaded once; the channel flag picks which welcome text this
        // host sends and filters out.
        imWelcome0 = getString(R.string.im_welcome0);
        imWelcome = getString(Constants.isYzxmChannel ? R.string.im_welcome_yzxm : R.string.im_welcome);
        messageAdapter = new MessageAdapter(this, messages);
        list_message.setAdapter(messageAdapter);

        zhiboExplainAdapter = new ZhiboExplainAdapter(this, explainList);
        list_explain.setAdapter(zhiboExplainAdapter);
        list_explain.setOnItemClickListener((parent, view, position, id) -> {
        });
    }


    /**
     * Classifies the time left until two hours after the appointed start: 0 when at least five
     * minutes remain, 1 when at least ten seconds remain, 2 otherwise. E.g. 30 minutes left gives
     * 0, one minute gives 1, and five seconds or any time already past gives 2; an unparseable
     * start time also gives 0.
     */
    private int GetShowendTime() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if ((inputFormat.parse(opentime).getTime() + 2 * 60 * 60 * 1000) - System.currentTimeMillis() >= 5 * 60 * 1000)
                return 0;
            else if ((inputFormat.parse(opentime).getTime() + 2 * 60 * 60 * 1000) - System.currentTimeMillis() >= 10 * 1000)
                return 1;
            else
                return 2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts a thread that posts message 5 once a second while totletime is 0 or more, lowering it
     * after each sleep; message 5 reads the field, not msg.obj. With the initial 3, it posts four
     * ticks over about three seconds and ends with totletime at -1.
     */
    private void DAOJISHI() {
        new Thread(() -> {
            while (totletime >= 0) {
                try {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = totletime;
                    sendHandleMessage(message);
                    Thread.sleep(1000);
                    // An interrupt skips the decrement, so the same value is posted again on the
                    // next pass.
                    totletime--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 底边浮动提示
     *
     * @param status 1:关注，2:购买
     */
    private void showPiaoPing(int status, String userName) {
        // Only one banner at a time: while it is visible, new follow or buy notices are dropped,
        // not queued.
        if (TextUtils.isEmpty(userName) || layPiaoping.getVisibility() == View.VISIBLE) {
            return;
        }

        layPiaoping.setVisibility(View.VISIBLE);
        imvPiaoping.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        if (status == 1)
        {
            layPiaoping.setBackgroundResource(R.drawable.bg_b3ff6705_radius3_shape);
            //用户名截取前5
            String showName = userName.length() > 5 ? userName.substring(0, 5) + "..." : userName;

            // E.g. "abcdefgh" becomes "abcde..."; names of five characters or fewer are shown
            // whole.
            tvPiaoping.setText(showName + " 关注了主播");
        } else if (status == 2)
        {
            layPiaoping.setBackgroundResource(R.drawable.bg_p70_ff2f63_radius3_shape);

            //用户名保留首尾各一个字符，中间用****代替
            String showName = userName.substring(0, 1) + "****" + userName.substring(userName.length() - 1);

            // E.g. "abcd" becomes "a****d"; a one-character name "a" becomes "a****a", since both
            // substrings take that one character.
            tvPiaoping.setText(showName + " 正在去买");
        }
        // Message 20 hides the banner two seconds later, after which the next notice can show.
        sendHandleMessage(20, 2000);
    }

    /**
     * All three overloads check Myhandler for null, so posts after onDestroy nulls it are dropped;
     * Myhandler was created with the main looper when the activity was constructed, so callers on
     * any thread reach the main thread.
     */
    private void sendHandleMessage(int what) {
        if (Myhandler != null) {
            Myhandler.sendEmptyMessage(what);
        }
    }

    private void sendHandleMessage(int what, long delayMillis) {
        if (Myhandler != null) {
            Myhandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    private void sendHandleMessage(Message message) {
        if (Myhandler != null) {
            Myhandler.sendMessage(message);
        }
    }


    /**
     * 延迟刷新数据
     * */
    private void delayedRefresh(){
        // Posts message 0 to the weak-reference handler after Constants.DELAY_MILLIS;
        // StaticHandler answers by calling getTimeRoomInfo(true), which posts again, forming a
        // poll loop that ends when onDestroy nulls mHandler.
        if(mHandler!=null){
            mHandler.sendEmptyMessageDelayed(0, Constants.DELAY_MILLIS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.become:
                // Shows or hides the beauty control panel and keeps beautyflag in step with it.
                if (beautyflag) {
                    beautyflag = false;
                    mFaceunityControlView.setVisibility(View.GONE);
                } else {
                    beautyflag = true;
                    mFaceunityControlView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_userinfo:
                // The host info lookup is skipped on the Yzxm channel and until room info has
                // loaded.
                if(!Constants.isYzxmChannel&&RoominfoBean != null && RoominfoBean.getData() != null) {
                    GetUserInfo(RoominfoBean.getData().getLiveUserId() + "");
                }
                break;
            case R.id.photo:
                // Removing the pending switch first means taps within 100 ms collapse into a
                // single camera switch.
                photo.removeCallbacks(mSwitcher);
                photo.postDelayed(mSwitcher, 100);
                break;
            case R.id.share:
                shareModel("");
                break;
            case R.id.tv_chat:
                chat_L.setVisibility(View.VISIBLE);
                // Shows the input bar and raises the keyboard; dispatchTouchEvent or the input's
                // back listener hides both again.
                SoftKeyBoardListener.showSoftKeyboard(this, send_edit);
                break;
            case R.id.endquit:
                finish();
                break;
            case R.id.goods_bag:
                // Fetches the host's goods for this room; the goods dialog opens only when that
                // response arrives.
                GetMyGoodsData();
                break;
            case R.id.lay_quit:
                // Asks for confirmation before ending the live.
                Colse();
                break;

        }

    }


    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        DzqLogUtil.showLogE(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {


        DzqLogUtil.showLogE(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                DzqLogUtil.showLogE(TAG, "PREPARING");
                break;
            // When the streamer is ready, streaming starts at once if the countdown already stands
            // at 0; otherwise the countdown begins and its tick at 0 calls startStreaming.
            case READY:
                DzqLogUtil.showLogE(TAG, "READY");
                if(totletime ==0){
                    DzqLogUtil.showLogE(TAG, "直播");
                    mMediaStreamingManager.startStreaming();
                }else {
                    new Thread(() -> {
                        if (mMediaStreamingManager != null) {
                            DAOJISHI();
                        }
                    }).start();
                }


                break;
            case CONNECTING:
                DzqLogUtil.showLogE(TAG, "连接中");
                break;
            case STREAMING:
                DzqLogUtil.showLogE(TAG, "推流中");
                break;
            // Shutdown, I/O error and disconnect all post message 13, which offers reconnection
            // unless the host has chosen to end the live.
            case SHUTDOWN:
                DzqLogUtil.showLogE(TAG, "直播中断");
                sendHandleMessage(13);
                break;
            case IOERROR:
                DzqLogUtil.showLogE(TAG, "网络连接失败");
                sendHandleMessage(13);
                break;
            case OPEN_CAMERA_FAIL:
                DzqLogUtil.showLogE(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                DzqLogUtil.showLogE(TAG, "已经断开连接");
                sendHandleMessage(13);
                break;
            case TORCH_INFO:
                DzqLogUtil.showLogE(TAG, "开启闪光灯");
                break;
            default:
                break;
        }


    }


    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        // Restarts streaming on a new thread so this callback returns at once.
        new Thread(() -> {
            if (mMediaStreamingManager != null) {
                mMediaStreamingManager.startStreaming();
            }
        }).start();
        return false;
    }


    /**
     * Runs on the main thread, posted from the photo button. It advances the camera index modulo
     * the camera count and maps it to a facing id by enum ordinal, with any index other than back
     * or front being the third camera, then switches. On success the renderer learns the new
     * facing on the preview's queue, and 900 ms later the new camera's mirror flag is applied to
     * preview and encoding.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            // E.g. with two cameras, index 1 becomes (1 + 1) % 2 = 0, and the next tap gives 1
            // again; with three cameras the cycle is 1, 2, 0.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                mIsFrontCamera = false;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                mIsFrontCamera = true;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
                mIsFrontCamera = false;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            if (mMediaStreamingManager.switchCamera(facingId)) {
                final CameraStreamingSetting.CAMERA_FACING_ID fFacingId = facingId;
                // queueEvent runs this on the preview view's own thread rather than on the main
                // thread.
                mCameraPreviewSurfaceView.queueEvent(() -> {
                    if (mFURenderer != null) {
                        // Any facing other than back, including the third camera, is reported to
                        // the renderer as front.
                        mFURenderer.onCameraChange(fFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK ?
                                Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
                        mFURenderer.destroyItems();
                    }
                });

                mCameraPreviewSurfaceView.postDelayed(() -> {

                    DzqLogUtil.showLogE("dzq", "mIsFrontMirror = " + mIsFrontMirror + "  mIsBackMirror =  " + mIsBackMirror);

                    mMediaStreamingManager.setPreviewMirror(mIsFrontCamera ? mIsFrontMirror : mIsBackMirror);
                    mMediaStreamingManager.setEncodingMirror(mIsFrontCamera ? mIsFrontMirror : mIsBackMirror);
                }, 900);
            }

        }
    }


    /**
     * Confirmation dialog: cancel does nothing; confirm clears iscolse before sending the close
     * request, so any later stream-loss message no longer brings up the reconnect dialog.
     */
    private void Colse() {

        CustomDialog.showDialog(this, "您确定要结束直播？", null, getResources().getString(R.string.cancel), getResources().getString(R.string.conmit0), v -> {
        }, v -> {
            iscolse = false;
            ColseRoom();
        });
    }

    /**
     * Builds the goods dialog from the freshly fetched itemlist. selectlist becomes that same list
     * object, and each catalogue good in beanlist whose spuCode appears in it is flagged "1". New
     * adapters are then made over beanlist and selectlist. Nothing here resets a flag to "0", so
     * goods flagged earlier stay flagged.
     */
    private void ShowgoodsInfo() {
        cardDialog = new CardDialogFragment();
        cardDialog.setInter(this);
        cardDialog.type = 2;
        // The dialog's list, selectlist and itemlist now share one ArrayList, so an edit through
        // any of them is seen by all three.
        selectlist =cardDialog.list = itemlist;

        // E.g. selected spuCodes A and C against catalogue A, B, C flag A and C; the inner loop
        // stops at the first match.
        for (int i = 0; i < getselectList().size(); i++) {
            Goods goods1 = getselectList().get(i);
            for (int j = 0; j < getgoodList().size(); j++) {
                Goods goods2 = getgoodList().get(j);
                if (goods1.getSpuCode().equals(goods2.getSpuCode())) {
                    goods2.setFlag("1");
                    break;
                }
            }
        }
        addadapter = new ZhiboSettingAddAdapter(this, beanlist, this, 2, 0);
        selectadapter = new ZhiboSettingselectAdapter(this, selectlist, 2, 0);
        // Tapping the action button of a selected good: for a good not yet shown, with two goods
        // already explained or waiting, the user must confirm first, because putting it up bumps
        // the currently explained good; otherwise the toggle request goes straight out.
        selectadapter.setCusClickListener(new ZhiboSettingselectAdapter.CusClickListener() {
            @Override
            public void clickBtn(int position) {
                // Guards against a stale position after the list has shrunk.
                if (selectlist == null || position >= selectlist.size()) {
                    return;
                }

                Goods goods = selectlist.get(position);

                //未在讲解的商品
                if (goods.showState == GoodsShowStateEnum.NONE.getCode()) {
                    //正在讲解的商品
                    int explainCount = 0;
                    for (Goods good : selectlist) {
                        if (good.showState != GoodsShowStateEnum.NONE.getCode()) {
                            explainCount++;
                        }
                    }

                    //讲解已满
                    if (explainCount >= 2) {
                        showUpPop(goods);
                    } else {
                        //操作
                        upAndDownGood(goods);
                    }
                } else {
                    //操作
                    upAndDownGood(goods);
                }
            }

            @Override
            public void clickBuyBtn(int position) {

            }
        });
        cardDialog.show(getSupportFragmentManager(), "lose");
    }

    /**
     * Opens the visitor list for this room; Jump later dismisses the fragment created here.
     */
    private void RoomPeople() {
        visiterFragment = new ZhiBo_VisiterFragment();
        visiterFragment.zhibo_id = ShowHaiBaoBean.getId();
        visiterFragment.show(getSupportFragmentManager(), "lose");
    }


    /**
     * Fills a bottom dialog with the user's avatar, name, fan count and like count; the marker
     * view shows only when the user is the logged-in one. Any exception, such as missing data, is
     * swallowed.
     */
    private void ShowuserInfo(Zhibo_UserinfoBean info) {
        try {
            View view = View.inflate(this, R.layout.zhiboshowuserinfo, null);
            Dialog dialog = CustomDialog.createDialog(this, view, Gravity.BOTTOM, true);
            ImageView imageView = (ImageView) view.findViewById(R.id.userimage);
            TextView textView = (TextView) view.findViewById(R.id.username);
            final TextView shenfen = (TextView) view.findViewById(R.id.shenfen);
            TextView fans = (TextView) view.findViewById(R.id.fans);
            TextView zan = (TextView) view.findViewById(R.id.zan);
            Glide.with(this).load(info.getData().getHeadimgurl()).placeholder(R.mipmap.defhouziimage).into(imageView);
            textView.setText(info.getData().getNickname());
            fans.setText(info.getData().getFans() + "");
            zan.setText(info.getData().getPraises() + "");
            if ((info.getData().getToUserId() + "").equals(CommonUtils.getUserId(userSession)))
                shenfen.setVisibility(View.VISIBLE);
            else shenfen.setVisibility(View.GONE);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        } catch (Exception e) {
        }
    }

    /**
     * Shows the reconnect dialog on the UI thread; the dialog is built once, and later calls
     * reshow it only if it is hidden. Cancel closes the activity and reconnect calls
     * startStreaming; exceptions are only logged.
     */
    private void PushConnect() {
        runOnUiThread(() -> {
            try {
                if (pushConnectDialog == null) {
                    pushConnectDialog = CustomDialog.showDialog(mActivity, "开播异常，是否重新连接？", null, "取消退出", "重新连接", v -> {
                        pushConnectDialog.dismiss();
                        finish();
                    }, v -> {
                        pushConnectDialog.dismiss();
                        mMediaStreamingManager.startStreaming();
                    });
                } else {
                    if (!pushConnectDialog.isShowing()) pushConnectDialog.show();
                }
            } catch (Exception e) {
                DzqLogUtil.showLogE(TAG, "PushConnect -------" + e.getMessage());
            }
        });

    }

    /**
     * Called after another client logged this account out: a new token leads to ChatLogin, and
     * because rongIMClientNotLogin is false by then, room info is not fetched again.
     */
    private void PushConnect1() {
        GetIM();
    }

    /**
     * The result reaches onSuccess as ZhiboRoomInfoBean; called at start-up, after chat login when
     * needed, and on every dialog dismiss.
     */
    public void GetRoomInfo() {
        if (ShowHaiBaoBean != null) {
            Controller2.getMyData(this, Constants.ZHIBO_ROOMINFO, getquesinfoMap(), ZhiboRoomInfoBean.class, this);
        }
    }


    /**
     * 单次刷新，不安排下一次刷新
     * */
    private void getTimeRoomInfoOnly(){
        getTimeRoomInfo(false);
    }

    private void getTimeRoomInfo() {
        getTimeRoomInfo(true);
    }

    /**
     * Polls live counts and the explain list with its own listener, so results bypass onSuccess
     * and failures are ignored. With isRefresh, the next poll is scheduled right after sending, so
     * the interval does not wait for the response.
     */
    private void getTimeRoomInfo(boolean isRefresh) {
        if (ShowHaiBaoBean != null) {
            Controller2.getMyData(this, Constants.ZHIBO_TIMEROOMINFO, getquesinfoMap(), TimeLiveShowRoomBean.class,new RetrofitListener<TimeLiveShowRoomBean>() {
                @Override
                public void onSuccess(TimeLiveShowRoomBean liveShowRoomBaseBean) {

                    //讲解banner
                    updataExplain(liveShowRoomBaseBean.data != null ? liveShowRoomBaseBean.data.showGoodsList : null);

                    //顶部ui
                    if (liveShowRoomBaseBean.data != null) {
                        updataUI(liveShowRoomBaseBean.data.visitorNum, liveShowRoomBaseBean.data.visitors, liveShowRoomBaseBean.data.goodsCount);
                    }

                }

                @Override
                public void closeRefresh() {

                }

                @Override
                public void onError(String status) {

                }
            });
            if (isRefresh){
                delayedRefresh();
            }

        }
    }

    /**
     * The result reaches onSuccess as Zhibo_UserinfoBean and is shown by ShowuserInfo.
     */
    public void GetUserInfo(String id) {
        Controller2.getMyData(this, Constants.ZHIBO_GETUSERINFO, getquesUserinfoMap(id), Zhibo_UserinfoBean.class, this);
    }

    /**
     * Handled in onSuccess as NewGoodBean, whose list is appended to beanlist.
     */
    private void GetChoiceGoodData() {
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOOPENCHOICEGOODLIST, null, NewGoodBean.class, this);
    }


    /**
     * False while a goods request is in flight, so repeated taps on the goods bag send only one
     * request; every callback sets it back to true.
     */
    private boolean isGetMyGoodsData = true;

    private void GetMyGoodsData() {

        if (!isGetMyGoodsData) return;
        showProcess();
        isGetMyGoodsData = false;
        // The room id is appended to the path rather than sent as a parameter.
        Controller2.getMyData(this, Constants.ZHIBO_GETZHUBOGOODSLIST + ShowHaiBaoBean.getId(), null, ZhuBoOpenGoodBean1.class,
                new RetrofitListener<ZhuBoOpenGoodBean1>() {
                    @Override
                    public void onSuccess(ZhuBoOpenGoodBean1 bean) {

                        isGetMyGoodsData = true;

                        if (bean == null) {
                            return;
                        }

                        //获取商品列表成功
                        goodsbeanl = bean;

                        // Cleared in place, not replaced; after an earlier ShowgoodsInfo this same
                        // object is also selectlist.
                        itemlist.clear();

                        if (goodsbeanl.getData() != null && goodsbeanl.getData().size() > 0) {
                            for (RequestGoodsBean requestGoodsBean : goodsbeanl.getData()) {
                                // Each entry starts with flag "0"; isPopSpu goods get the G_7805
                                // sales channel instead of the server's value.
                                Goods goods = new Goods(requestGoodsBean.getBonus(), "0", requestGoodsBean.getPrice(), requestGoodsBean.getSpuCode(),
                                        requestGoodsBean.getSpuImage(), requestGoodsBean.getSpuTitle(), requestGoodsBean.showState, requestGoodsBean.isPopSpu);
                                goods.salesChannel = requestGoodsBean.isPopSpu ? SalesChannelEnum.G_7805.getCode() : requestGoodsBean.salesChannel;
                                itemlist.add(goods);
                            }
                        }

                        ShowgoodsInfo();
                    }

                    @Override
                    public void onError(String status) {
                        isGetMyGoodsData = true;
                        //获取失败
                    }

                    @Override
                    public void closeRefresh() {
                        // closeRefresh also hides the progress indicator shown before the request.
                        isGetMyGoodsData = true;
                        closeProcess();
                    }
                });

    }


    /**
     * Blocks a second explain toggle until the current request finishes; every callback resets it.
     */
    private boolean isUp = true;

    /**
     * 商品上下屏讲解
     */
    private void upAndDownGood(Goods targetGoods) {

        if (!isUp) {
            return;
        }

        isUp = false;
        Map map = new HashMap();
        map.put("roomId", "" + ShowHaiBaoBean.getId());
        map.put("spuCode", targetGoods.getSpuCode());
        // Type "1" puts a good that is not shown up; any other state sends "0" to take it down.
        map.put("type", targetGoods.showState == GoodsShowStateEnum.NONE.getCode() ? "1" : "0");


        Controller2.postMyData3(this, Constants.upAndDownGood, map, ZhuBoUpAndDownGood.class,
                new RetrofitListener<ZhuBoUpAndDownGood>() {
                    @Override
                    public void onSuccess(ZhuBoUpAndDownGood bean) {
                        isUp = true;

                        // Local states change only after the server accepts, and the count below
                        // is taken before the target's own state changes.
                        if (bean != null && bean.status == CODE_200) {
                            //顶部讲解banner
                            updataExplain(bean.data != null ? bean.data.showGoodsList : null);

                            boolean isUpOperation = targetGoods.showState == GoodsShowStateEnum.NONE.getCode();

                            //正在讲解的商品数量
                            int explainCount = 0;
                            for (Goods good : selectlist) {
                                if (good.showState != GoodsShowStateEnum.NONE.getCode()) {
                                    explainCount++;
                                }
                            }

                            //讲解中没有商品
                            if (explainCount == 0) {
                                // Nothing explained yet: the good goes straight to EXPLAIN.
                                targetGoods.showState = GoodsShowStateEnum.EXPLAIN.getCode();
                            }
                            //讲解中有1件商品
                            else if (explainCount == 1) {
                                // One good shown: a new good waits behind it, and taking the shown
                                // one down returns it to NONE.
                                targetGoods.showState = isUpOperation ? GoodsShowStateEnum.WAIT.getCode() : GoodsShowStateEnum.NONE.getCode();
                            }
                            //讲解中有2件商品
                            else if (explainCount == 2) {
                                //上架
                                if (isUpOperation) {
                                    // Two shown and a new one goes up: the explained good drops to
                                    // NONE, the waiting one becomes explained and the new one
                                    // waits. E.g. A EXPLAIN, B WAIT, then putting up C gives A
                                    // NONE, B EXPLAIN, C WAIT.
                                    for (Goods good : selectlist) {
                                        if (good.showState == GoodsShowStateEnum.EXPLAIN.getCode()) {
                                            good.showState = GoodsShowStateEnum.NONE.getCode();
                                        } else if (good.showState == GoodsShowStateEnum.WAIT.getCode()) {
                                            good.showState = GoodsShowStateEnum.EXPLAIN.getCode();
                                        }
                                    }

                                    targetGoods.showState = GoodsShowStateEnum.WAIT.getCode();
                                } else {
                                    //下架
                                    for (Goods good : selectlist) {
                                        // Two shown and one comes down: the other waiting good is
                                        // promoted. E.g. taking down A (EXPLAIN) with B waiting
                                        // gives B EXPLAIN and A NONE; taking down B leaves A
                                        // explained.
                                        if (good.showState == GoodsShowStateEnum.WAIT.getCode()
                                                && !targetGoods.getSpuCode().equals(good.getSpuCode())) {
                                            good.showState = GoodsShowStateEnum.EXPLAIN.getCode();
                                        }
                                    }

                                    targetGoods.showState = GoodsShowStateEnum.NONE.getCode();
                                }

                            }

                            // Only the selected-list adapter is refreshed.
                            selectadapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String status) {
                        isUp = true;
                    }

                    @Override
                    public void closeRefresh() {
                        isUp = true;
                    }
                });
    }

    private void AddItem(String spuCode) {
        // Results reach onSuccess as SipcMMBaseBean1 and are only stored, for this add and for
        // DelateItem below.
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBOADDGOODSROOM, getMMMap(spuCode), SipcMMBaseBean1.class, this);
    }

    private void DelateItem(String spuCode) {
        Controller2.postMyData(this, Constants.ZHIBO_ZHUBODELATEGOODSROOM, getMMMap(spuCode), SipcMMBaseBean1.class, this);
    }

    public void ColseRoom() {
        if (ShowHaiBaoBean != null) {
            // Success reaches onSuccess as CloseRoomBaseBean, which stops streaming and shows the
            // end panel.
            Controller2.postMyData3(this, Constants.ZHIBO_ZHUBOCOLSEROOM, getquesinfoMap(), CloseRoomBaseBean.class, this);
        }
    }

    public void GetIM() {
        // The token response reaches onSuccess, which calls ChatLogin.
        Controller2.getMyData(this, Constants.ZHIBO_GETIMTOKEN, null, GetImTokenBean.class, this);
    }

    /**
     * Request parameter builders; each roomId is the room bean's id as a string, so these need
     * ShowHaiBaoBean set.
     */
    public Map<String, String> getMMMap(String spuCode) {
        Map m = new HashMap();
        m.put("roomId", "" + ShowHaiBaoBean.getId());
        m.put("spuCode", spuCode);
        return m;
    }

    public Map<String, String> concelfollowMap(String info) {
        Map m = new HashMap();
        m.put("followUserId", info);
        return m;
    }

    public Map<String, String> getquesUserinfoMap(String id) {
        Map m = new HashMap();
        m.put("toUserId", id);
        return m;
    }


    public Map<String, String> getquesinfoMap() {
        Map m = new HashMap();
        m.put("roomId", "" + ShowHaiBaoBean.getId());
        return m;
    }

    private void updataUI(int visitorNum, List<String> visitors, int goodsCount) {
        // Shows the visitor count as formatted by LiveUtils and the goods count as plain text.
        this.cout.setText("人气：" + LiveUtils.getVisitorNum(visitorNum));
        this.goodcout.setText(goodsCount + "");
    }

    /**
     * Shared result handler for requests made with this activity as listener, dispatched by result
     * type; the time poll, the goods fetch and the explain toggle use their own listeners instead.
     */
    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof GetImTokenBean) {
            Imbean = (GetImTokenBean) obj;
            // Login follows the token; its success fetches room info only when start-up found the
            // chat client disconnected.
            ChatLogin();
        } else if (obj instanceof ZhiboRoomInfoBean) {
            RoominfoBean = (ZhiboRoomInfoBean) obj;
            // The explain banner is refreshed before the status check, so even a failed response
            // clears or updates it.
            updataExplain(RoominfoBean.getData() != null ? RoominfoBean.getData().showGoodsList : null);
            // A non-200 status or missing data sets RoominfoBean back to null, which disables
            // joining, quitting and chat sends.
            if (RoominfoBean.getStatus() == CODE_200 && RoominfoBean.getData() != null) {
                Glide.with(this).load(RoominfoBean.getData().getHeadimgurl()).into(hreadimage);
                Glide.with(this).load(RoominfoBean.getData().getHeadimgurl()).into(enduserimage);
                name.setText(RoominfoBean.getData().getNickname());
                if (RoominfoBean.getData().isIfConcern()) {
                    followflag = true;
                    followtext.setVisibility(View.GONE);
                } else {
                    followtext.setVisibility(View.GONE);
                    followflag = false;

                }
                endusername.setText(userSession.getNikename());
                endtime.setText("");

                // First success only: join the chat room. onDismiss fetches room info again but
                // never rejoins.
                if (first) {
                    JoinRoom();
                    first = false;
                }
                updataUI(RoominfoBean.getData().getVisitorNum(), RoominfoBean.getData().getVisitors(), RoominfoBean.getData().getGoodsCount());

                // Only the first success starts the poll loop, so later fetches do not start
                // parallel loops.
                if (isFirst) {
                    isFirst = false;
                    delayedRefresh();
                }
            } else RoominfoBean = null;
        } else if (obj instanceof Zhibo_UserinfoBean) {
            userinfobean = (Zhibo_UserinfoBean) obj;
            ShowuserInfo(userinfobean);
        } else if (obj instanceof NewGoodBean) {
            // Goods are appended without clearing beanlist; each is flagged "0", and isPopSpu ones
            // get the G_7805 channel.
            mybean = (NewGoodBean) obj;
            if (mybean.getData() != null && mybean.getData().getList() != null && mybean.getData().getList().size() > 0) {
                for (int i = 0; i < mybean.getData().getList().size(); i++) {
                    Goods goods = new Goods();
                    RequestGoodsBean requestGoodsBean = mybean.getData().getList().get(i);
                    goods.setBonus(requestGoodsBean.getBonus());
                    goods.setPrice(requestGoodsBean.getPrice());
                    goods.setSpuCode(requestGoodsBean.getSpuCode());
                    goods.setSpuImage(requestGoodsBean.getSpuImage());
                    goods.setSpuTitle(requestGoodsBean.getSpuTitle());
                    goods.setFlag("0");
                    goods.isPopSpu = requestGoodsBean.isPopSpu;
                    goods.salesChannel = requestGoodsBean.isPopSpu ? SalesChannelEnum.G_7805.getCode() : requestGoodsBean.salesChannel;
                    beanlist.add(goods);
                }
            }
        } else if (obj instanceof SipcMMBaseBean1) {
            concelfollowbean1 = (SipcMMBaseBean1) obj;
        } else if (obj instanceof CloseRoomBaseBean) {
            // Close confirmed by the server: stop pushing, show the end panel with the duration
            // the server sent, and hide the beauty panel.
            closeRoomBaseBean = (CloseRoomBaseBean) obj;
            mMediaStreamingManager.stopStreaming();
            showend.setVisibility(View.VISIBLE);
            endtime.setText("直播时长：" + closeRoomBaseBean.getData());
            beautyflag = false;

            mFaceunityControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String str) {
        // Errors from every shared-listener request surface only as a toast.
        showToast(str);
    }


    /**
     * On joining, sends two welcome messages, one carrying the welcome text and one the host's
     * nickname, and one second later message 17 adds the local welcome lines. In ChatGetMessage
     * the text one is never shown, and either one is skipped when this user sent it.
     */
    public void JoinRoom() {
        if (RoominfoBean != null) {
            RongIM.getInstance().joinChatRoom(RoominfoBean.getData().getImId(), 30, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    DzqLogUtil.showLogE(TAG, "RongIM.joinChatRoom--onSuccess");
                    StartImRoomW();
                    StartImRoom();
                    sendHandleMessage(17, 1000);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    DzqLogUtil.showLogE("TAG", "RongIM.joinChatRoom--errorCode " + errorCode);
                }
            });
        }
    }

    public void QuitRoom() {
        // Called from onDestroy; does nothing when room info never loaded.
        DzqLogUtil.showLogE(TAG, "---QuitRoom");
        if (RoominfoBean != null) {
            DzqLogUtil.showLogE(TAG, "---QuitRoom2222");
            RongIM.getInstance().quitChatRoom(RoominfoBean.getData().getImId(), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    DzqLogUtil.showLogE(TAG, "-quitChatRoom-onSuccess");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    DzqLogUtil.showLogE(TAG, "-quitChatRoom-onError" + errorCode);
                }
            });

        }
    }

    /**
     * Sends text with the host's nickname as extra, which ChatGetMessage shows as the sender's
     * name.
     */
    public void ChatMessage(String info) {
        if (RoominfoBean != null) {
            TextMessage textMessage = TextMessage.obtain(info);
            textMessage.setExtra(userSession.getNikename());
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(RoominfoBean.getData().getImId(), Conversation.ConversationType.CHATROOM, textMessage));
        }
    }

    public void QuitImRoom() {
        if (RoominfoBean != null) {
            // Sends a leave notice carrying the nickname, which ChatGetMessage shows as a user
            // leaving.
            ChatroomUserQuit c = new ChatroomUserQuit();
            c.setExtra(userSession.getNikename());
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(RoominfoBean.getData().getImId(), Conversation.ConversationType.CHATROOM, c));
        }
    }

    public void StartImRoomW() {
        if (RoominfoBean != null) {
            DzqLogUtil.showLogE(TAG, "StartImRoomW------");
            ChatroomWelcome c = new ChatroomWelcome();
            c.setExtra(imWelcome);
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(RoominfoBean.getData().getImId(), Conversation.ConversationType.CHATROOM, c));
        }
    }

    public void StartImRoom() {
        if (RoominfoBean != null) {
            DzqLogUtil.showLogE(TAG, "StartImRoom------");
            ChatroomWelcome c = new ChatroomWelcome();
            c.setExtra(userSession.getNikename());
            RongIMUtils.sendMessage(io.rong.imlib.model.Message.obtain(RoominfoBean.getData().getImId(), Conversation.ConversationType.CHATROOM, c));
        }
    }

    public void ChatGetMessage() {
        // Converts each incoming chat-room message to a ChatMessage and posts it as message 16, so
        // the list changes on the main thread. Type codes: 1 text, 2 like, 3 follow, 4 watch
        // reward, 5 share, 6 thanks; welcome and leave entries keep the default type. Follow and
        // buy notices also raise the banner (messages 18 and 19), but only when they were sent
        // after this screen opened.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage content = (TextMessage) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = content.getContent();
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 1;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomLike) {
                    ChatroomLike content = (ChatroomLike) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "给主播点了" + content.getCounts() + "个赞";
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 2;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);

                } else if (message.getContent() instanceof ChatroomWelcome) {
                    ChatroomWelcome content = (ChatroomWelcome) message.getContent();
                    // A welcome becomes an entry only if its extra matches neither welcome text
                    // and this user did not send it; e.g. the host's own nickname welcome is
                    // skipped here and added locally by message 17.
                    if (!content.getExtra().equals(imWelcome) && !content.getExtra().equals(imWelcome0) && !message.getSenderUserId().equals(CommonUtils.getUserId(userSession))) {
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.message = "进入直播间";
                        chatMessage.name = content.getExtra();
                        Message msg = new Message();
                        msg.what = 16;
                        msg.obj = chatMessage;
                        sendHandleMessage(msg);
                    }
                } else if (message.getContent() instanceof ChatroomUserQuit) {
                    ChatroomUserQuit content = (ChatroomUserQuit) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "退出直播间";
                    chatMessage.name = content.getExtra();
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomWatch) {
                    ChatroomWatch content = (ChatroomWatch) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "谢谢主播的“观看有礼”奖励，么么哒～";
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 4;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomShare) {
                    ChatroomShare content = (ChatroomShare) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "分享了该直播间到";
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 5;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomThanks) {
                    ChatroomThanks content = (ChatroomThanks) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "谢谢主播给的“分享有礼”奖励";
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 6;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);
                } else if (message.getContent() instanceof ChatroomFollow) {
                    ChatroomFollow content = (ChatroomFollow) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "关注了主播";
                    chatMessage.name = content.getExtra();
                    chatMessage.type = 3;
                    chatMessage.ifConcern = true;
                    Message msg = new Message();
                    msg.what = 16;
                    msg.obj = chatMessage;
                    sendHandleMessage(msg);

                    //如果是关注消息(需要判断消息发送时间是否大于进入页面的时间)
                    if (message.getSentTime() > activityStartTime) {
                        Message msg2= new Message();
                        msg2.what = 18;
                        msg2.obj = content.getExtra();
                        sendHandleMessage(msg2);
                    }
                } else if (message.getContent() instanceof ChatroomBuy) {
                    ChatroomBuy content = (ChatroomBuy) message.getContent();

                    //只处理进入页面之后发送的消息
                    if (message.getSentTime() > activityStartTime) {
                        Message msg = new Message();
                        msg.what = 19;
                        msg.obj = content.getExtra();
                        sendHandleMessage(msg);
                    }

                }
                return false;
            }
        });
        // 融云连接状态监听器
        RongIMClient.setConnectionStatusListener(connectionStatus -> {
            DzqLogUtil.showLogE(TAG, "RongIMClient  connectionStatus = " + connectionStatus.getMessage());
            switch (connectionStatus) {
                // Being logged out by another device posts message 14, which fetches a new token
                // and logs in again.
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    DzqLogUtil.showLogE(TAG, "用户账户在其他设备登录");
                    if (Myhandler != null) {
                        sendHandleMessage(14);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Needs Imbean from a token response; an incorrect token and connection errors are only
     * logged.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so leaving goes through the on-screen controls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the focused input hides the keyboard and the input bar and is consumed,
        // so it does not also click whatever lies under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyBoardListener.hideSoftKeyboard(this, v);
                chat_L.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the focus is an EditText and the press lies outside its window rectangle, using
     * getX horizontally and getRawY vertically; a press exactly on an edge counts as outside. E.g.
     * with the input at left 0, top 1500, size 1080×120, a press at y 1400 returns true and one at
     * (500, 1550) returns false. A focus that is not an EditText, or no focus, returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getRawY() > top) || !(event.getRawY() < bottom);
        }
        return false;
    }


    /**
     * True while start-up waits for chat login; ChatLogin's success then fetches room info and
     * clears the flag.
     */
    private boolean rongIMClientNotLogin = false;//融云是否未登录

    /**
     * Only the Done action sends. The message is added to the local list before ChatMessage sends
     * it, and the input is cleared. The method returns true for every action, consuming the others
     * too.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String msg = send_edit.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                showToast(R.string.im_empty);
            } else {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.message = msg;
                chatMessage.name = userSession.getNikename();
                chatMessage.type = 1;
                messages.add(chatMessage);
                messageAdapter.SetData(this, messages);
                list_message.setSelection(messageAdapter.getCount() - 1);
                chat_L.setVisibility(View.GONE);
                ChatMessage(msg);
                send_edit.setText("");
                SoftKeyBoardListener.hideSoftKeyboard(this, chat_L);
            }
        }
        return true;
    }

    @Override
    public void back(TextView v) {
        SoftKeyBoardListener.hideSoftKeyboard(this, getCurrentFocus());
        chat_L.setVisibility(View.GONE);
    }

    @Override
    public void goodsadd(int position) {
        if(this.selectlist.size() >= 100) {
            this.showToast(this.getString(R.string.no_more_30));
        } else {
            if(ZhiBoSettingAddFragment.listshow) {
                this.beanlist.get(position).setFlag("1");
                this.addadapter.notifyDataSetChanged();
                this.selectlist.add(0, this.beanlist.get(position));
                // Right after an add the list cannot be empty, so this always hides the empty
                // view.
                byte emptyVisibility;
                if(this.selectlist.size() == 0) {
                    emptyVisibility = View.VISIBLE;
                } else {
                    emptyVisibility = View.GONE;
                }

                this.cardDialog.frag.one.err_L.setVisibility(emptyVisibility);
                this.selectadapter.notifyDataSetChanged();
                this.AddItem(this.beanlist.get(position).getSpuCode());
            } else {
                ZhiBoSettingAddFragment.searchlist.get(position).setFlag("1");
                ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
                this.selectlist.add(0, ZhiBoSettingAddFragment.searchlist.get(position));
                byte emptyVisibility;
                if(this.selectlist.size() == 0) {
                    emptyVisibility = View.VISIBLE;
                } else {
                    emptyVisibility = View.GONE;
                }

                this.cardDialog.frag.one.err_L.setVisibility(emptyVisibility);
                this.selectadapter.notifyDataSetChanged();
                this.AddItem(ZhiBoSettingAddFragment.searchlist.get(position).getSpuCode());
            }
        }
    }

    @Override
    public void goodscut(int position) {
        if(ZhiBoSettingAddFragment.listshow) {
            Goods item = this.beanlist.get(position);

            for(int i = 0; i < this.selectlist.size(); ++i) {
                Goods select =this.selectlist.get(i);

                if(select.getSpuCode().equals(item.getSpuCode())) {
                    // A shown good must be taken down first; the loop stops at the match either
                    // way.
                    if(select.showState != GoodsShowStateEnum.NONE.getCode()) {
                        this.showToast(R.string.zhibo_goods_delete);
                        break;
                    }

                    item.setFlag("0");
                    this.selectlist.remove(select);
                    // As in goodsadd, VISIBLE shows and GONE hides the empty view, which appears once
                    // the last good is removed.
                    short emptyVisibility;
                    if(this.selectlist.size() == 0) {
                        emptyVisibility = View.VISIBLE;
                    } else {
                        emptyVisibility = View.GONE;
                    }

                    this.cardDialog.frag.one.err_L.setVisibility(emptyVisibility);
                    this.addadapter.notifyDataSetChanged();
                    this.selectadapter.notifyDataSetChanged();
                    this.DelateItem(item.getSpuCode());
                    break;
                }
            }
        } else {
            Goods searchItem = ZhiBoSettingAddFragment.searchlist.get(position);

            for(int i = 0; i < this.selectlist.size(); ++i) {
                Goods select = this.selectlist.get(i);
                if(select.getSpuCode().equals(searchItem.getSpuCode())) {
                    if(select.showState != GoodsShowStateEnum.NONE.getCode()) {
                        this.showToast(R.string.zhibo_goods_delete);
                        break;
                    }

                    searchItem.setFlag("0");
                    this.selectlist.remove(select);
                    short emptyVisibility;
                    if(this.selectlist.size() == 0) {
                        emptyVisibility = View.VISIBLE;
                    } else {
                        emptyVisibility = View.GONE;
                    }

                    this.cardDialog.frag.one.err_L.setVisibility(emptyVisibility);
                    ZhiBoSettingAddFragment.addadapter.notifyDataSetChanged();
                    this.selectadapter.notifyDataSetChanged();
                    this.DelateItem(searchItem.getSpuCode());
                    break;
                }
            }
        }
    }

    @Override
    public void Jump(int userId) {
        visiterFragment.dismiss();
        GetUserInfo(userId + "");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GetRoomInfo();
    }

    /**
     * Confirmation before putting up a third good; confirming sends the toggle and cancelling does
     * nothing.
     */
    private void showUpPop(Goods goods) {
        CustomDialog.showDialog(this, null, getString(R.string.zhibo_goods_up), "我再想想", "确定上屏", v -> {
        }, v -> upAndDownGood(goods));
    }

    /**
     * itemlist holds the goods fetched for this room, beanlist the catalogue goods appended from
     * GetChoiceGoodData and flagged "1" when selected, and selectlist the selected goods, which
     * ShowgoodsInfo points at itemlist.
     */
    private ArrayList<Goods> itemlist = new ArrayList<>();
    private ZhuBoOpenGoodBean1 goodsbeanl;
    private ArrayList<Goods> beanlist = new ArrayList<>();
    private ArrayList<Goods> selectlist = new ArrayList<>();

    private ZhiboSettingAddAdapter addadapter;
    private ZhiboSettingselectAdapter selectadapter;
    private ZhiboExplainAdapter zhiboExplainAdapter;

    /**
     * Incremented by message 15 once a second after streaming starts and formatted by TimeUtlis
     * into tvShowTime.
     */
    private int zhiboTime;//以秒计时

    /**
     * Handles only message 0, the poll tick; both references point at the same activity, and once
     * either is cleared the message is ignored.
     */
    private static class StaticHandler extends Handler {
        private final WeakReference<Context> weakContext;  //弱引用
        private final WeakReference<S2Act> mParent;

        public StaticHandler(Context context,S2Act act) {
            this.weakContext = new WeakReference<>(context);
            this.mParent = new WeakReference<>(act);
        }

        @Override//handleMessage() 定义处理消息的方法
        public void handleMessage(Message msg) {
            Context context = weakContext.get();  //上下文
            S2Act act = mParent.get();  //Activity
            if(context!=null&&act!=null){
                switch (msg.what) {
                    case 0:
                        act.getTimeRoomInfo();
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }


    /**
     * Replaces explainList's contents, treating null as empty, and hides the banner list when
     * nothing is being explained.
     */
    private void updataExplain(List<ShowGoodsListBean> list) {
        explainList.clear();

        if (list != null) {
            explainList.addAll(list);
        }

        zhiboExplainAdapter.SetDataNo(explainList);
        list_explain.setVisibility(explainList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private List<ShowGoodsListBean> explainList = new ArrayList<>();
    private Handler mHandler; //弱引用定时器
    /**
     * Makes only the first successful room-info response start the poll loop.
     */
    private boolean isFirst = true;

    @Override
    public void closeRefresh() {
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean isEof) {
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
    }

    /**
     * Main-thread dispatcher for numbered UI events posted by the countdown, the streamer, chat
     * and the banner through sendHandleMessage; returning false lets the Handler's own
     * handleMessage run after each case.
     */
    Handler Myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Messages 1 to 3 switch between the live view, the end panel and the interrupted
                // panel.
                case 1:
                    zhongduan.setVisibility(View.GONE);
                    showend.setVisibility(View.GONE);
                    break;
                case 2:
                    zhongduan.setVisibility(View.GONE);
                    showend.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    zhongduan.setVisibility(View.VISIBLE);
                    showend.setVisibility(View.GONE);
                    break;

                // Countdown tick: shows the shared totletime, with 1 shown as "GO"; at 0 the text
                // hides, streaming starts and the live timer (15) begins.
                case 5:

                    showtimetext.setVisibility(View.VISIBLE);
                    if(totletime==1){
                        showtimetext.setText( "GO");
                    }else {
                        showtimetext.setText( totletime+"");
                    }

                    if(totletime==0){
                        showtimetext.setVisibility(View.GONE);
                        mMediaStreamingManager.startStreaming();
                        //计时开始
                        sendHandleMessage(15);
                    }

                    break;

                // Restarts the countdown thread, which ticks only while totletime is still 0 or
                // more.
                case 6:
                    DAOJISHI();
                    break;
                case 9:
                    try {
                        DzqLogUtil.showLogE("sdf", "show");
                        timer.cancel();
                        Thread.sleep(1000);
                        sendHandleMessage(9);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows totletime1 and hides the text when it reaches 0.
                case 10:

                    DzqLogUtil.showLogE("sdf", "daoshowcount"+"---"+totletime1);
                    showtimetext.setVisibility(View.VISIBLE);
                    showtimetext.setText(totletime1+"");
                    if(totletime1==0){
                        showtimetext.setVisibility(View.GONE);
                    }


                    break;
                case 11:
                    DzqLogUtil.showLogE("sdf", "unshow");
                    daotime.setVisibility(View.GONE);
                    break;
                // Cancels the timer and task and hides the countdown label; both are nulled so
                // onDestroy and later posts skip them.
                case 12:
                    DzqLogUtil.showLogE("sdf", "daoshow");
                    if (timer != null) {
                        timer.cancel();
                        timer=null;

                    }
                    if (task != null) {
                        task.cancel();
                        task=null;

                    }
                    if(Myhandler!=null){
                        Myhandler.removeMessages(12);
                    }
                    daotime.setVisibility(View.GONE);
                    break;
                // Stream lost: offer reconnection unless the host has ended the live.
                case 13:
                    DzqLogUtil.showLogE(TAG, iscolse + "");
                    if (iscolse) {
                        PushConnect();
                    }
                    break;
                case 14:
                    PushConnect1();
                    break;
                // Live timer: adds one second, shows it, and posts itself again a second later
                // until onDestroy removes it and nulls Myhandler.
                case 15:
                    ++zhiboTime;
                    tvShowTime.setText(TimeUtlis.getTimeString(zhiboTime));

                    sendHandleMessage(15,1000);
                    break;
                // Chat entry from ChatGetMessage: append it, rebind the adapter and scroll to the
                // last row.
                case 16:
                    try {
                        ChatMessage chatMessage = (ChatMessage) msg.obj;
                        if (chatMessage != null) {
                            messages.add(chatMessage);
                            messageAdapter.SetData(S2Act.this, messages);
                            list_message.setSelection(messageAdapter.getCount() - 1);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;

                // After joining, adds the welcome text with no name and the host's own entry line
                // to the local list.
                case 17:

                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = imWelcome;
                    chatMessage.name = "";
                    messages.add(chatMessage);

                    ChatMessage chatMessage1 = new ChatMessage();
                    chatMessage1.message = "进入直播间";
                    chatMessage1.name = userSession.getNikename();
                    messages.add(chatMessage1);

                    messageAdapter.SetData(S2Act.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);
                    break;

                // 18 shows the follow banner, 19 the buy banner, and 20 hides the banner two
                // seconds after it appears.
                case 18:
                    showPiaoPing(1, (String) msg.obj);
                    break;

                case 19:
                    showPiaoPing(2, (String) msg.obj);
                    break;

                case 20:
                    layPiaoping.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });
    /**
     * Bound by ButterKnife in initEventAndData; the banner views are used only by showPiaoPing and
     * message 20.
     */
    @BindView(R.id.lay_piaoping)
    LinearLayout layPiaoping;
    @BindView(R.id.imv_piaoping)
    ImageView imvPiaoping;
    @BindView(R.id.tv_piaoping)
    TextView tvPiaoping;
    @BindView(R.id.lay_yzxm)
    FrameLayout layYzxm;
    private TextView tvShowTime;
}
