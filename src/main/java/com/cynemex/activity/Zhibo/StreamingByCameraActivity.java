/*
 * Runs a host's live broadcast. It pushes camera video to a publish URL through a
 * MediaStreamingManager, runs a chat room for the same broadcast, and lets the host share a poster
 * and manage the goods shown in the room. onCreate reads the room bean and publish URL from the
 * intent, builds the encoder and camera, wires the views, then requests room info and candidate
 * goods and installs the chat listener. Replies to the Controller2 requests all arrive in
 * onSuccess, which branches on the reply type and updates shared fields such as infobean,
 * startRoomBaseBean and closeRoomBaseBean. Worker threads and IM callbacks do not touch views
 * directly; they post numbered messages to Myhandler, which runs on the main looper.
 */
package com.cynemex.activity.Zhibo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.bean.rcMessage.ChatroomLike;
import com.cynemex.bean.rcMessage.ChatroomUserQuit;
import com.cynemex.bean.rcMessage.ChatroomWelcome;
import com.cynemex.adapter.MessageAdapter;
import com.cynemex.adapter.ZhiboSettingAddAdapter;
import com.cynemex.adapter.ZhiboSettingselectAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.ChatMessage;
import com.cynemex.bean.CloseRoomBaseBean;
import com.cynemex.bean.Goods;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.StartRoomBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboRoomInfoBean;
import com.cynemex.bean.Zhibo_UserinfoBean;
import com.cynemex.bean.ZhuBoOpenGoodBean;
import com.cynemex.bean.ZhuBoOpenGoodBean1;
import com.cynemex.bean.ZhuBoSelflistBean;
import com.cynemex.fragment.ZhiBo_VisiterFragment;
import com.cynemex.fragment.ZhiBo_VisiterShowFragment;
import com.cynemex.jstojava.SoftKeyBoardListener;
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
import com.cynemex.view.CameraPreviewFrameView;
import com.cynemex.view.CardDialogFragment;
import com.cynemex.view.ChristmasView;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.MyPileAvertView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 主播推流
 */
public class StreamingByCameraActivity extends FragmentActivity implements StreamingStateChangedListener, StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener, View.OnClickListener, TextView.OnEditorActionListener, RetrofitListener, BackEditText.BackListener, ZhiBo_VisiterShowFragment.SendMessageVisiterJump, ZhiboSettingAddAdapter.AddGoods {
    /**
     * Logged-in user loaded from shared preferences in onCreate. It supplies the nickname, avatar,
     * role and share id used by chat, posters and QR requests.
     */
    private UserSession userSession;
    private MediaStreamingManager mMediaStreamingManager;
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    private StreamingProfile mProfile;
    private ImageView photo;
    private ImageView goods;
    private ImageView become;
    private ImageView share;
    private CircleImageView hreadimage;
    private RelativeLayout showend;
    private ListView list_message;
    private MessageAdapter messageAdapter;
    private ArrayList<ChatMessage> messages;
    private RelativeLayout chat;
    private LinearLayout chat_L;
    private BackEditText send_edit;
    private RelativeLayout zhongduan;
    private TextView endusername;
    private TextView addfans;
    private TextView endtime;
    private TextView peoplecount;
    private CircleImageView enduserimage;
    /**
     * Set by the start-room reply. READY and onRestart treat the room as open, and resume
     * streaming, when this is non-null and closeRoomBaseBean is still null.
     */
    private StartRoomBaseBean startRoomBaseBean;
    /**
     * Room info reply. The start-room reply, JoinRoom, QuitRoom and every chat send read its
     * nickname and IM id, so they depend on it having arrived; the start-room reply overwrites its
     * IM id.
     */
    private ZhiboRoomInfoBean infobean;
    private TextView name;
    private TextView count;
    private ImageView zan;
    private TextView followtext;
    /**
     * Makes JoinRoom run only for the first start-room reply, even if StartRoom succeeds more than
     * once.
     */
    private boolean first = true;
    /**
     * True while the front camera is meant to be active; the photo button flips it and switches to
     * the other camera.
     */
    private boolean carmer = true;
    /**
     * Mirrors the built-in face beauty switch, which init turns on; the become button toggles both
     * together.
     */
    private boolean beauty = true;
    private String TAG = "StreamingByCameraActivity";
    private CameraStreamingSetting camerasetting;
    /**
     * Next visitor avatar index for the mHandler animation. It starts at 1 and is never reset, so
     * index 0 is never added by that animation.
     */
    private int drawableIndex = 1;
    /**
     * Whether the current user follows the person shown in the user card; each follow or unfollow
     * reply flips it.
     */
    private boolean followflag = false;
    private Zhibo_UserinfoBean userinfobean;
    private TextView follow, unfollow;
    private SipcMMBaseBean concelfollowbean;
    private CardDialogFragment cardDialog;
    private ZhiBo_VisiterFragment visiterFragment;
    private CloseRoomBaseBean closeRoomBaseBean;
    private ZhuBoOpenGoodBean1 goodsbeanl;
    private ZhuBoOpenGoodBean mybean;
    private ChristmasView bubbleView;
    private QRbean qRbean;
    private Bitmap savebitmap;
    private ImageView endquit;

    private MyPileAvertView myPileAvertView;
    private List<Drawable> drawables = new ArrayList<>();
    private Handler mHandler;
    /**
     * Static, so it is shared by every instance and outlives this one. onCreate overwrites it from
     * the roomboby extra, and all room-id requests, posters and the start-time check read it.
     */
    public static ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean ShowHaiBaoBean;
    /**
     * Countdown seconds before the room is started. DAOJISHI lowers it from a worker thread and
     * Myhandler case 5 reads it. It is not reset, so once it reaches 0 a later countdown sends no
     * ticks.
     */
    private int totletime = 10;
    private ImageView quit;
    private TextView showtimetext;
    /**
     * Count from the latest like message. The IM listener writes it and Myhandler case 8 reads it
     * to float that many bubbles.
     */
    private int likecount = 0;
    private long showtime = 0;

    /**
     * Goods already in the room, rebuilt from each ZhuBoOpenGoodBean1 reply; this is the list the
     * goods dialog shows.
     */
    private ArrayList<Goods> itemlist = new ArrayList<>();
    /**
     * Candidate goods the host can add, appended from each ZhuBoOpenGoodBean reply. goodsadd sets
     * an item's flag to "1" and goodscut and loading set it to "0".
     */
    private ArrayList<Goods> beanlist = new ArrayList<>();
    /**
     * Starts as its own empty list; ShowgoodsInfo points it at itemlist.
     */
    private ArrayList<Goods> selectlist = new ArrayList<>();
    private ZhiboSettingAddAdapter addadapter;
    private ZhiboSettingselectAdapter selectadapter;

    /**
     * These four getters hand out the activity's own list and adapter objects, so a caller that
     * changes them changes this activity's state.
     */
    public ZhiboSettingselectAdapter getFollowAdapter() {
        return selectadapter;
    }

    public ArrayList<Goods> getselectList() {
        return selectlist;
    }

    public ZhiboSettingAddAdapter getNotFollowAdapter() {
        return addadapter;
    }

    public ArrayList<Goods> getgoodList() {
        return beanlist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_streaming);
        // On API 23 and above, camera and storage are requested at runtime; the answer comes back
        // to onRequestPermissionsResult with request code 1000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }
        // A further request for the camera alone, code 0, is made whenever the system reports that
        // no rationale is needed. That is the case both before the first prompt and once the
        // permission is granted.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // The room bean is read before the requests below, because getquesinfoMap, getMMMap and
        // the start-time check all read ShowHaiBaoBean.
        ShowHaiBaoBean = getIntent().getExtras().getParcelable("roomboby");
        CheckNet();
        init();
        InitView();
        GetRoomInfo();

        GetChoiceGoodData();
        // Installed after InitView, so that messages and the views Myhandler updates exist before
        // any incoming chat is appended.
        ChatGetMessage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == -1) {

                    break;
                }
            }
        }
    }

    /**
     * Any network type other than the exact string "WIFI" from TDevice, including mobile data,
     * shows the shownet dialog. The setup in onCreate continues while that dialog is shown.
     */
    private void CheckNet() {
        if (!TDevice.GetNetworkType(this).equals("WIFI")) {
            shownet();
        }
    }

    /**
     * Binds the views and click targets, builds the avatar-pile animation handler, and seeds the
     * chat list with the room notice, which Myhandler case 7 then displays.
     */
    private void InitView() {
        bubbleView = findViewById(R.id.bubbleView);
        showtimetext = findViewById(R.id.showtimetext);
        zan = findViewById(R.id.zan);
        zan.setVisibility(View.GONE);
        goods = findViewById(R.id.goods);
        goods.setOnClickListener(this);
        become = findViewById(R.id.become);
        become.setOnClickListener(this);
        photo = findViewById(R.id.photo);
        photo.setOnClickListener(this);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        hreadimage = findViewById(R.id.hreadimage);
        showend = findViewById(R.id.showend);

        messages = new ArrayList<>();
        list_message = findViewById(R.id.list_message);
        messageAdapter = new MessageAdapter(this, messages);
        list_message.setAdapter(messageAdapter);

        chat = findViewById(R.id.chat);
        chat.setOnClickListener(this);
        chat_L = findViewById(R.id.chat_L);
        send_edit = findViewById(R.id.send_edit);
        send_edit.setBackListener(this);
        send_edit.setOnEditorActionListener(this);
        zhongduan = findViewById(R.id.zhongduan);

        endusername = findViewById(R.id.endusername);
        addfans = findViewById(R.id.addfans);
        endtime = findViewById(R.id.endtime);
        peoplecount = findViewById(R.id.peoplecount);
        enduserimage = findViewById(R.id.enduserimage);
        name = findViewById(R.id.name);
        count = findViewById(R.id.count);
        followtext = findViewById(R.id.followtext);
        quit = findViewById(R.id.quit);
        quit.setOnClickListener(this);
        endquit = findViewById(R.id.endquit);
        endquit.setOnClickListener(this);
        myPileAvertView = findViewById(R.id.myPileAvertView);
        myPileAvertView.setOnClickListener(this);
        // Created on the main thread, so it runs there. Case 1 schedules case 2 for the current
        // index after 800 ms and advances the index; case 2 adds that avatar and schedules case 1
        // after 200 ms. With three drawables, index 1 appears about 800 ms after the first case 1
        // and index 2 about 1000 ms later. The next case 1 then finds drawableIndex equal to 3 and
        // stops.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (drawableIndex < drawables.size()) {
                            Message m = Message.obtain();
                            m.what = 2;
                            Bundle b = new Bundle();
                            b.putInt("index", drawableIndex);
                            m.setData(b);
                            m.what = 2;
                            sendMessageDelayed(m, 800);
                            drawableIndex++;
                        }
                        break;
                    case 2:
                        int index = msg.getData().getInt("index");
                        myPileAvertView.addAvertImage(drawables.get(index));
                        sendEmptyMessageDelayed(1, 200);
                        break;
                }
            }
        };
        // The notice is added locally. The IM listener refreshes the list for a received copy of
        // this exact text but does not append it, so the notice shows once.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.message = "欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。";
        chatMessage.name = "";
        messages.add(chatMessage);
        // Case 7 pushes messages into the adapter and scrolls to the last entry.
        Myhandler.sendEmptyMessage(7);
    }

    /**
     * Builds the encoder profile and camera setting and prepares the streaming manager with the
     * preview view. Nothing is published until startStreaming is called from READY, the start-room
     * reply, onRestart or onRestartStreamingHandled.
     */
    private void init() {
        String publishUrl = getIntent().getExtras().getString("stream_publish_url", "");
        mCameraPreviewSurfaceView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        try {
            mProfile = new StreamingProfile();
            //视频质量
            mProfile.setVideoQuality(20)
                    //音频质量
                    .setAudioQuality(11)
                    //尺寸大小
                    .setEncodingSizeLevel(1)
                    //码率模式
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    //推流的Url
                    .setPublishUrl(publishUrl);
            camerasetting = new CameraStreamingSetting();
            // The later setCameraId(1) replaces the first value. 1 is the value of
            // CAMERA_FACING_FRONT, which matches carmer starting as true.
            camerasetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)//默认是后置摄像头
                    .setContinuousFocusModeEnabled(true)//自动聚焦
                    .setCameraId(1).setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)//摄像头的采集清晰度
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)//比例
            ;
            camerasetting.setBuiltInFaceBeautyEnabled(true);
            // Software video and audio codecs are chosen, and the manager draws its preview into
            // mCameraPreviewSurfaceView.
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC); // soft codec
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            // All four listeners are this activity, so state changes, stream status, audio data
            // and session events all come back to the methods below.
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the appointed start is at most 10 seconds away or already past. The start
     * is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. For a start of 20:00:00
     * and a clock of 19:59:52 the gap is 8000 ms, so the result is true; at 19:59:40 the gap is
     * 20000 ms and the result is false. A start string that fails to parse gives false.
     */
    private boolean GetShowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long starttime = format.parse(ShowHaiBaoBean.getAppointStart()).getTime();
            long nowtime = System.currentTimeMillis();
            if (starttime - nowtime <= 10000) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * UI changes go through Myhandler so they run on the main looper. READY restarts streaming for
     * an open room, otherwise it starts the countdown or the start-time wait from a new thread.
     * STREAMING hides both overlays, SHUTDOWN and
     * IOERROR show zhongduan, and DISCONNECTED shows showend.
     */
    @Override
    public void onStateChanged(final StreamingState streamingState, Object extra) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // start streaming when READY
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            // Open here means the start-room reply has arrived and no close reply
                            // has.
                            if (startRoomBaseBean != null && closeRoomBaseBean == null) {
                                mMediaStreamingManager.startStreaming();
                            } else if (GetShowTime()) {
                                DAOJISHI();
                            } else {
                                Myhandler.sendEmptyMessage(6);
                            }
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                Myhandler.sendEmptyMessage(1);

                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                //退出推流
                Myhandler.sendEmptyMessage(3);
                break;
            case IOERROR:
                //网络连接失败
                Log.e(TAG, "网络连接失败");
                Myhandler.sendEmptyMessage(3);

                break;
            case OPEN_CAMERA_FAIL:
                //摄像头打开失败
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                //连接断开
                Log.e(TAG, "已经断开连接");
                Myhandler.sendEmptyMessage(2);

                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
        }
    }

    /**
     * Restarts streaming for an open room when the activity returns from stopped; onResume then
     * resumes the manager and ignores any exception.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (startRoomBaseBean != null && closeRoomBaseBean == null) {
            mMediaStreamingManager.startStreaming();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any failure here, including a null manager, is ignored.
        try {
            mMediaStreamingManager.resume();
        } catch (Exception e) {
        }

    }

    /**
     * The three calls share one try, so an exception in destroy or QuitRoom skips the steps after
     * it, including clearing the receive listener. QuitRoom reads infobean, so it is skipped while
     * the room-info reply has not arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            mMediaStreamingManager.destroy();
            if (infobean != null) {
                QuitRoom();
            }
            RongIMClient.setOnReceiveMessageListener(null);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mMediaStreamingManager.pause();
        } catch (Exception e) {
        }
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
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    /**
     * The restart runs on a new thread, and the method returns false whatever i is.
     */
    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * After the default back handling, MainActivity is started; onDestroy later quits the chat
     * room.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Bottom sheet with poster, direct-share and moments-share actions. A money value that is
     * null, empty or the text "null", or any value for a GUEST user, hides the earning text and
     * shows title_T instead. For "12" and a non-guest user the title reads 赚¥12. The share button
     * passes an empty string, so from there the earning text stays hidden. Any exception while
     * building the sheet is ignored.
     */
    private void shareModel(String money) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.showquanfenxiang, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            // 保证按钮可以水平满屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView title_T = (TextView) dialog.findViewById(R.id.title_T);
            title_T.setVisibility(View.GONE);
            TextView dtitle = (TextView) dialog.findViewById(R.id.dtitle);
            TextView dcontent = (TextView) dialog.findViewById(R.id.dcontent);
            dtitle.setVisibility(View.VISIBLE);
            dcontent.setVisibility(View.VISIBLE);
            TextView haibaoname = (TextView) dialog.findViewById(R.id.haibaoname);

            if (money == null || TextUtils.isEmpty(money) || "null".equals(money) || "GUEST".equals(userSession.getUserrole())) {
                dtitle.setVisibility(View.GONE);
                dcontent.setVisibility(View.GONE);
                title_T.setVisibility(View.VISIBLE);
            } else {
                dtitle.setText("赚¥" + money);
                dcontent.setText("只要你的好友通过你的链接购买此商品，你就能赚到￥" + money + "元利润");
            }


            // The link row is hidden, and its click handler does nothing.
            RelativeLayout findlianjie = (RelativeLayout) dialog.findViewById(R.id.findlianjie);
            findlianjie.setVisibility(View.GONE);
            //海报
            dialog.findViewById(R.id.findhaibao).setOnClickListener(new View.OnClickListener() {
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
            //分享微信好友
            dialog.findViewById(R.id.findwechatfriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePoster(ShowHaiBaoBean, 0);
                }
            });
            //分享朋友圈
            dialog.findViewById(R.id.findwechatquan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePoster(ShowHaiBaoBean, 1);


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
     * Shows the poster in a centred dialog: cover, title, the user's avatar and nickname, the
     * appointed start, and a QR code that getQRimg fills in later. Long-pressing the QR code or
     * tapping the download row renders detail_L to a bitmap and saves it to the gallery; the
     * wechat_L row goes through sharePoster with type 0.
     */
    private void HaiBao(final ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean bean) {
        View ss = LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View view = LayoutInflater.from(this).inflate(R.layout.zhibo_haibao, null, false);
        final Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(view);
        Window window = myDialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.show();
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

            }
        });
        ImageView goods_image = (ImageView) view.findViewById(R.id.goods_image);
        Glide.with(this)
                .load(bean.getCover())
                .into(goods_image);
        TextView usertile = (TextView) view.findViewById(R.id.usertile);
        usertile.setText(bean.getTitle());
        ImageView imageView = (ImageView) view.findViewById(R.id.userimage);
        Glide.with(this)
                .load(userSession.getHeadImgUrl())
                .placeholder(R.mipmap.defhouziimage)
                .into(imageView);
        TextView zhiboname = (TextView) view.findViewById(R.id.zhiboname);
        zhiboname.setText(userSession.getNikename());
        TextView zhi_time = (TextView) view.findViewById(R.id.zhi_time);
        zhi_time.setText("直播时间：" + bean.getAppointStart());
        LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);
        ImageView erweima = (ImageView) view.findViewById(R.id.erweima);
        AppShareBean appShareBean = new AppShareBean();
        // The QR page is the live page with the room id, while sharePoster's type 0 share passes
        // the noLive page.
        appShareBean.setShareurl("pages/live/live?roomId=" + bean.getId());
        getQRimg(erweima, appShareBean);
        // savebitmap takes whatever drawing cache detail_L holds at this point, before the QR
        // request has answered; the save handlers below render a fresh bitmap instead.
        savebitmap = detail_L.getDrawingCache();
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The bitmap that is saved is a second render of detail_L, not savebitmap.
                // Returning false reports the long click as not consumed.
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(StreamingByCameraActivity.this, SaveImageUtils.createViewBitmap(detail_L));
                return false;

            }
        });


        LinearLayout wechat_L = (LinearLayout) view.findViewById(R.id.wechat_L);
        wechat_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePoster(ShowHaiBaoBean, 0);
            }
        });
        LinearLayout xiazai_L = (LinearLayout) view.findViewById(R.id.xiazai_L);
        xiazai_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(StreamingByCameraActivity.this, SaveImageUtils.createViewBitmap(detail_L));

            }
        });
    }

    /**
     * Builds an off-screen poster and, once the cover bitmap loads and the avatar and QR image have
     * settled, lays it out at screen size and renders it to a bitmap for sharing. Type 0 goes
     * through ZHI_NewShareSmallRoutine, any other value through sharePicture.
     */
    private void sharePoster(ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean bean, final int type) {
        // The screen size in pixels is the size the off-screen poster is laid out at before
        // rendering.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;


        final View view = LayoutInflater.from(this).inflate(R.layout.zhibo_haibaoto, null, false);
        TextView zhi_time = (TextView) view.findViewById(R.id.zhi_time);
        zhi_time.setText("直播时间：" + bean.getAppointStart());


        final ImageView goods_image = (ImageView) view.findViewById(R.id.goods_image);
        // One count each for the cover, avatar and QR callbacks. Each callback runs
        // shareWhenReady, and only the call that brings the count to 0 renders and shares. If the
        // avatar arrives first, then the QR code, then the cover, the count goes 2, 1, 0 and the
        // cover callback does the share.
        final int[] pending = {3};
        final Runnable shareWhenReady = new Runnable() {
            @Override
            public void run() {
                if (--pending[0] > 0) {
                    return;
                }
                AppShareView.layoutView(view, width, height);
                Bitmap shareBitmap = AppShareView.loadBitmapFromView(view);
                if (type == 0) {
                    //分享微信
                    MacUtils.ZHI_NewShareSmallRoutine(StreamingByCameraActivity.this, shareBitmap, "", "", "pages/noLive/noLive?roomId=" + ShowHaiBaoBean.getId(), 2);
                } else {
                    //朋友圈
                    MacUtils.sharePicture(StreamingByCameraActivity.this, shareBitmap, 1);
                }

            }
        };
        Glide.with(this).asBitmap()
                .load(bean.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        goods_image.setImageBitmap(resource);
                        shareWhenReady.run();
                    }
                });
        TextView usertile = (TextView) view.findViewById(R.id.usertile);
        usertile.setText(bean.getTitle());
        final ImageView imageView = (ImageView) view.findViewById(R.id.userimage);
        // The avatar target also handles a failed load, so a missing avatar still counts toward
        // the three.
        Glide.with(this).asBitmap()
                .load(userSession.getHeadImgUrl())
                .placeholder(R.mipmap.defhouziimage)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        shareWhenReady.run();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                        shareWhenReady.run();
                    }
                });
        TextView zhiboname = (TextView) view.findViewById(R.id.zhiboname);
        zhiboname.setText(userSession.getNikename());
        LinearLayout detail_L = (LinearLayout) view.findViewById(R.id.detail_L);
        ImageView erweima = (ImageView) view.findViewById(R.id.erweima);


        AppShareBean appShareBean = new AppShareBean();
        appShareBean.setShareurl("pages/live/live?roomId=" + bean.getId());
        // The three-argument form is used so that the QR result, loaded or failed, also counts
        // down.
        getQRimg(erweima, appShareBean, shareWhenReady);
    }

    /**
     * The QR scene is the user's shareId followed by "-", and the page comes from appShareBean.
     * The token header falls back to "0" when no mycookie is stored. A reply that fails to parse
     * leaves imageView as it was. done, when given, runs once the QR code has loaded or failed.
     */
    public void getQRimg(final ImageView imageView, AppShareBean appShareBean) {
        getQRimg(imageView, appShareBean, null);
    }

    private void getQRimg(final ImageView imageView, AppShareBean appShareBean, final Runnable done) {

        String url = Constants.GETQR;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("scene", userSession.getShareMessge().getShareId() + "-");
        params.addBodyParameter("appType", "WXMA_KXSC");
        params.addBodyParameter("page", appShareBean.getShareurl());
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", "0"));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("cdj", "=====" + result);
                try {
                    qRbean = GsonUtil.getGson().fromJson(result, new TypeToken<QRbean>() {
                    }.getType());
                    // Without done, the URL is loaded straight into the view. With done, a bitmap
                    // target is used so that both a loaded and a failed image can report
                    // completion.
                    if (done == null) {
                        Glide.with(StreamingByCameraActivity.this)
                                .load(qRbean.getData().getImageUrl())
                                .fitCenter()
                                .into(imageView);
                    } else {
                        Glide.with(StreamingByCameraActivity.this).asBitmap()
                                .load(qRbean.getData().getImageUrl())
                                .fitCenter()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        imageView.setImageBitmap(resource);
                                        done.run();
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        done.run();
                                    }
                                });
                    }


                } catch (Exception e) {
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

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks whether to continue off Wi-Fi. Cancel dismisses the dialog and finishes the activity;
     * confirm only dismisses it. An exception while building the dialog is ignored and leaves the
     * activity running.
     */
    private void shownet() {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.showbackview, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setVisibility(View.GONE);
            TextView contents = (TextView) dialog.findViewById(R.id.contents);

            contents.setText("当前为非Wi-Fi环境 是否继续观看");
            TextView concel = (TextView) view.findViewById(R.id.concel);
            concel.setText("取消");
            TextView sure = (TextView) view.findViewById(R.id.sure);
            sure.setText("确定");
            concel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // This finds the same concel view as above, so its listener replaces the earlier one
            // with the same dismiss-and-finish action.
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
     * Confirmation before ending the broadcast. Confirm calls ColseRoom, whose reply stops
     * streaming and shows the end overlay with the server's duration.
     */
    private void Colse() {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.showbackview, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setVisibility(View.GONE);
            TextView contents = (TextView) dialog.findViewById(R.id.contents);

            contents.setText("您确定要结束直播？");
            TextView concel = (TextView) view.findViewById(R.id.concel);
            concel.setText("取消");
            TextView sure = (TextView) view.findViewById(R.id.sure);
            sure.setText("确定");
            concel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ColseRoom();
                }
            });
            // Same concel view as above; this listener replaces the first with the same dismiss
            // action.
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {

        }
    }

    private void ShowgoodsInfo() {
        cardDialog = new CardDialogFragment();
        cardDialog.type = 2;
        cardDialog.list = itemlist;
        // selectlist, cardDialog.list and itemlist become one list object, so goodsadd and goodscut change
        // the dialog's list directly. Both adapters are rebuilt on every call; the adapter getters
        // return null until the first call.
        selectlist = itemlist;
        addadapter = new ZhiboSettingAddAdapter(StreamingByCameraActivity.this, beanlist, this, 2, 0);
        selectadapter = new ZhiboSettingselectAdapter(StreamingByCameraActivity.this, selectlist, 2, 0);
        cardDialog.show(getSupportFragmentManager(), "lose");
    }

    /**
     * Opens the visitor list for this room. Picking a visitor comes back through Jump, which
     * dismisses visiterFragment, so the field must be set here first.
     */
    private void RoomPeople() {
        visiterFragment = new ZhiBo_VisiterFragment();
        visiterFragment.zhibo_id = ShowHaiBaoBean.getId();
        visiterFragment.show(getSupportFragmentManager(), "lose");
    }

    /**
     * Confirmation before unfollowing. Confirm sends the unfollow request for the shown user, and
     * the SipcMMBaseBean reply swaps the card's buttons and flips followflag.
     */
    private void Unfollow(final Zhibo_UserinfoBean userinfobean) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.showbackview, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView title = (TextView) dialog.findViewById(R.id.title);
            title.setVisibility(View.GONE);
            TextView contents = (TextView) dialog.findViewById(R.id.contents);

            contents.setText("确定不再关注了吗？");
            TextView concel = (TextView) view.findViewById(R.id.concel);
            concel.setText("取消");
            TextView sure = (TextView) view.findViewById(R.id.sure);
            sure.setText("确定");
            concel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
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
     * User card shown at the bottom of the screen. follow and unfollow are kept in fields so that
     * the follow reply can swap them later; only one is visible, chosen from the user's
     * isIfConcern. Both click handlers read the field userinfobean, which onSuccess sets to this
     * same object before calling.
     */
    private void ShowuserInfo(Zhibo_UserinfoBean userinfobean) {
        try {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View view = View.inflate(this, R.layout.zhiboshowuserinfo, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // 设置显示动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            // 保证按钮可以水平满屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();

            ImageView imageView = (ImageView) view.findViewById(R.id.userimage);
            TextView name = (TextView) view.findViewById(R.id.username);
            TextView shenfen = (TextView) view.findViewById(R.id.shenfen);
            TextView fans = (TextView) view.findViewById(R.id.fans);
            TextView zan = (TextView) view.findViewById(R.id.zan);
            follow = (TextView) view.findViewById(R.id.follow);
            unfollow = (TextView) view.findViewById(R.id.unfollow);

            Glide.with(this)
                    .load(userinfobean.getData().getHeadimgurl())
                    .placeholder(R.mipmap.defhouziimage)
                    .into(imageView);
            name.setText(userinfobean.getData().getNickname());
            fans.setText("" + userinfobean.getData().getFans());
            zan.setText("" + userinfobean.getData().getPraises());
            if (userinfobean.getData().isIfConcern()) {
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
                    Unfollow(StreamingByCameraActivity.this.userinfobean);
                }
            });
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    follow("" + StreamingByCameraActivity.this.userinfobean.getData().getUserId());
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
     * Lowers totletime by one each second on a worker thread and posts case 5 after each step.
     * Starting from 10, this posts ten ticks showing 9 down to 0, and Myhandler calls StartRoom on
     * the tick that reads 0. The case 5 handler shows the field, not msg.obj.
     */
    private void DAOJISHI() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (totletime > 0) {
                    totletime--;
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = totletime;
                    Myhandler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
                // carmer starts true with the front camera set by init, so the first tap switches
                // to the back camera and the next tap returns to the front.
                if (carmer) {
                    carmer = false;
                    camerasetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);

                    mMediaStreamingManager.switchCamera(camerasetting.getCameraFacingId());
                } else {
                    carmer = true;
                    camerasetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    mMediaStreamingManager.switchCamera(camerasetting.getCameraFacingId());
                }
                break;
            // The face beauty switch is held in camerasetting; the manager sees the change only
            // through updateFaceBeautySetting.
            case R.id.become:
                if (beauty) {
                    beauty = false;
                    become.setImageDrawable(getResources().getDrawable(R.mipmap.unzhibomeiimage));
                    camerasetting.setBuiltInFaceBeautyEnabled(false);
                    mMediaStreamingManager.updateFaceBeautySetting(camerasetting.getFaceBeautySetting());
                } else {
                    beauty = true;
                    become.setImageDrawable(getResources().getDrawable(R.mipmap.zhibomeiimage));
                    camerasetting.setBuiltInFaceBeautyEnabled(true);
                    mMediaStreamingManager.updateFaceBeautySetting(camerasetting.getFaceBeautySetting());
                }
                break;
            case R.id.goods:
                GetMyGoodsData();
                break;
            case R.id.share:
                shareModel("");
                break;
            case R.id.chat:
                // The chat bar stays visible until a press outside the field, the back key in the
                // field, or a Done action hides it.
                chat_L.setVisibility(View.VISIBLE);
                SoftKeyBoardListener.showSoftKeyboard(this, send_edit);
                break;
            case R.id.endquit:
                finish();
                break;
            case R.id.myPileAvertView:
                RoomPeople();
                break;
            case R.id.quit:
                Colse();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; a press outside the focused EditText hides the keyboard and
        // the chat bar. The event is always passed on, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                SoftKeyBoardListener.hideSoftKeyboard(this, v);
                chat_L.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the press lies outside its
     * bounds. The event comes from the activity's dispatchTouchEvent, so its coordinates are
     * window-relative and match getLocationInWindow. For a field at left 0, top 1500, 1080 wide
     * and 120 high, a press at y 1550 is inside and gives false, and one at y 800 gives true. The
     * comparisons are strict, so a press exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
//判定当前是否有焦点并且是否为EditText
        if (v != null && (v instanceof EditText)) {
//设置一个数组存放控件的左上角坐标
            int[] leftTop = {0, 0};
//获取控件左上角的坐标
            v.getLocationInWindow(leftTop);
//左边界
            int left = leftTop[0];
//上边界
            int top = leftTop[1];
//下边界
            int bottom = top + v.getHeight();
//右边界
            int right = left + v.getWidth();
            boolean isEdit = false;
//点击位置在输入框内
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                isEdit = true;
            }
            return !isEdit;
        }
//返回默认情况
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. The message is shown locally first and then sent by
        // ChatMessage, which reads send_edit, so the field is cleared only after that call. Every
        // action returns true, so each editor event counts as handled.
        if (actionId == 6) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.message = send_edit.getText().toString();
            chatMessage.name = userSession.getNikename();
            messages.add(chatMessage);
            messageAdapter.SetData(StreamingByCameraActivity.this, messages);
            list_message.setSelection(messageAdapter.getCount() - 1);
            chat_L.setVisibility(View.GONE);
            ChatMessage();
            send_edit.setText("");
            SoftKeyBoardListener.hideSoftKeyboard(this, this.getCurrentFocus());
        }
        return true;
    }

    /**
     * Created without an explicit looper while the activity is constructed, so it runs on the main
     * thread. 1 hides both overlays, 2 shows showend, 3 shows zhongduan, 4 fills the avatar pile
     * and starts mHandler's animation, 5 is a countdown tick, 6 waits for the start time, 7
     * refreshes the chat list and 8 floats like bubbles.
     */
    Handler Myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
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
                case 4:
                    myPileAvertView.setAvertImages(drawables);
                    mHandler.sendEmptyMessageDelayed(1, 200);
                    break;
                case 5:
                    showtimetext.setVisibility(View.VISIBLE);
                    showtimetext.setText("" + totletime);
                    // When the tick reads 0, the countdown text is hidden and StartRoom is
                    // requested; its reply starts streaming.
                    if (totletime == 0) {
                        showtimetext.setVisibility(View.GONE);
                        StartRoom();
                    }
                    break;
                case 6:
                    // Until the start time is within 10 seconds, this case re-posts itself with no
                    // delay; the first true result starts the countdown.
                    if (GetShowTime()) {
                        DAOJISHI();
                    } else {
                        Myhandler.sendEmptyMessage(6);
                    }
                    break;
                case 7:
                    messageAdapter.SetData(StreamingByCameraActivity.this, messages);
                    list_message.setSelection(messageAdapter.getCount() - 1);
                    break;
                case 8:
                    // One bubble per like in the latest like message; with likecount 3,
                    // bubbleView.onClick runs three times.
                    for (int i = 0; i < likecount; i++) {
                        bubbleView.onClick(zan);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    public void onSuccess(Object object) {
        if (object instanceof ZhiboRoomInfoBean) {
            infobean = (ZhiboRoomInfoBean) object;
            Glide.with(this)
                    .load(infobean.getData().getHeadimgurl())
                    .into(hreadimage);
            Glide.with(this)
                    .load(infobean.getData().getHeadimgurl())
                    .into(this.enduserimage);
            name.setText(infobean.getData().getNickname());
            count.setText("观众：" + infobean.getData().getVisitorNum());
            // followtext is hidden in both cases; only followflag records the result.
            if (infobean.getData().isIfConcern()) {
                followflag = true;
                followtext.setVisibility(View.GONE);
            } else {
                followtext.setVisibility(View.GONE);

                followflag = false;
            }
            endusername.setText(infobean.getData().getNickname());
            // This duration text is replaced with the server's value when the close reply arrives.
            endtime.setText("直播时长：00:19:14");
            peoplecount.setText("" + infobean.getData().getVisitorNum());
            addfans.setText("" + infobean.getData().getLiveCountDown());

            // VISIBLE_COUNT is static and is set to the number of visitors in this reply.
            MyPileAvertView.VISIBLE_COUNT = infobean.getData().getVisitors().size();
            drawables.clear();
            // Avatars are downloaded one after another on a worker thread into drawables. Case 4
            // is posted only after all of them have been added, so the pile starts with the full
            // list.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    for (int i = 0; i < infobean.getData().getVisitors().size(); i++) {
                        drawables.add(DensityUtil.loadImageFromNetwork(infobean.getData().getVisitors().get(i)));
                    }
                    Myhandler.sendEmptyMessage(4);
                }
            }).start();
        }

        // AddItem and DelateItem also parse their replies as ZhuBoOpenGoodBean1. Every add or
        // remove reply therefore comes through this branch too and rebuilds itemlist; while the
        // goods dialog is open it is only refreshed, otherwise ShowgoodsInfo is called. A null or
        // empty data list leaves itemlist as it was but still reaches that step.
        if (object instanceof ZhuBoOpenGoodBean1) {
            goodsbeanl = (ZhuBoOpenGoodBean1) object;
            if (goodsbeanl.getData() != null && goodsbeanl.getData().size() > 0) {
                // itemlist is cleared in place, so the open dialog, which holds the same list
                // object, sees the new contents.
                itemlist.clear();
                for (int i = 0; i < goodsbeanl.getData().size(); i++) {
                    Goods bean1 = new Goods();
                    bean1.setBonus(goodsbeanl.getData().get(i).getBonus());
                    bean1.setPrice(goodsbeanl.getData().get(i).getPrice());
                    bean1.setSpuCode(goodsbeanl.getData().get(i).getSpuCode());
                    bean1.setSpuImage(goodsbeanl.getData().get(i).getSpuImage());
                    bean1.setSpuTitle(goodsbeanl.getData().get(i).getSpuTitle());
                    bean1.setFlag("0");
                    itemlist.add(bean1);
                }

            }
            if (cardDialog != null && cardDialog.isAdded()) {
                selectadapter.notifyDataSetChanged();
            } else {
                ShowgoodsInfo();
            }
        }
        // Streaming starts on this reply. The stored bean is what READY and onRestart test, and
        // its data replaces infobean's IM id, so infobean must already be set. The chat room is
        // joined only for the first such reply.
        if (object instanceof StartRoomBaseBean) {
            mMediaStreamingManager.startStreaming();
            startRoomBaseBean = (StartRoomBaseBean) object;
            infobean.getData().setImId(startRoomBaseBean.getData());
            if (first) {
                JoinRoom();
                first = false;
            }
        }
        // Once the close reply is stored, READY and onRestart no longer restart the stream.
        if (object instanceof CloseRoomBaseBean) {
            closeRoomBaseBean = (CloseRoomBaseBean) object;
            mMediaStreamingManager.stopStreaming();
            showend.setVisibility(View.VISIBLE);
            endtime.setText("直播时长：" + closeRoomBaseBean.getData());
        }
        // A user-info reply, requested through Jump, opens the user card.
        if (object instanceof Zhibo_UserinfoBean) {
            userinfobean = (Zhibo_UserinfoBean) object;
            ShowuserInfo(userinfobean);
        }
        // Follow and unfollow replies share this type, so the buttons are swapped using followflag
        // before it is flipped. With followflag true (following), an unfollow reply shows follow,
        // hides unfollow, sets followflag to false and makes followtext visible.
        if (object instanceof SipcMMBaseBean) {
            concelfollowbean = (SipcMMBaseBean) object;
            if (followflag) {
                unfollow.setVisibility(View.GONE);
                follow.setVisibility(View.VISIBLE);
            } else {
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
        // Each reply that has data appends to beanlist rather than replacing it; onCreate requests
        // it once.
        if (object instanceof ZhuBoOpenGoodBean) {
            mybean = (ZhuBoOpenGoodBean) object;
            if (mybean.getData() != null && mybean.getData().size() > 0) {
                ArrayList<Goods> newGoods = new ArrayList<>();
                for (int i = 0; i < mybean.getData().size(); i++) {
                    Goods bean1 = new Goods();
                    bean1.setBonus(mybean.getData().get(i).getBonus());
                    bean1.setPrice(mybean.getData().get(i).getPrice());
                    bean1.setSpuCode(mybean.getData().get(i).getSpuCode());
                    bean1.setSpuImage(mybean.getData().get(i).getSpuImage());
                    bean1.setSpuTitle(mybean.getData().get(i).getSpuTitle());
                    bean1.setFlag("0");
                    newGoods.add(bean1);
                }
                beanlist.addAll(newGoods);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Each failed Controller2 request shows its message as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unfollow and follow use different endpoints but the same followUserId body and the same
     * reply type. onSuccess therefore cannot tell them apart and relies on followflag.
     */
    public void concelfollow(String userId) {
        Controller2.postMyData(StreamingByCameraActivity.this, Constants.ZHIBO_CONCELFOLLOW, concelfollowMap(userId), SipcMMBaseBean.class, this);
    }

    public void follow(String userId) {
        Controller2.postMyData(StreamingByCameraActivity.this, Constants.ZHIBO_FOLLOW, concelfollowMap(userId), SipcMMBaseBean.class, this);
    }

    public void GetRoomInfo() {
        Controller2.getMyData(StreamingByCameraActivity.this, Constants.ZHIBO_ROOMINFO, getquesinfoMap(), ZhiboRoomInfoBean.class, this);
    }

    /**
     * PUT with the room id appended to the path and also sent as roomId in the body.
     */
    public void StartRoom() {
        Controller2.PutMyData(StreamingByCameraActivity.this, Constants.ZHIBO_ZHUBOCHASTARTOPENSHOW + ShowHaiBaoBean.getId(), getquesinfoMap(), StartRoomBaseBean.class, this);
    }

    /**
     * Sent through postMyData1, unlike the other posts. The CloseRoomBaseBean reply carries the
     * broadcast duration shown on the end overlay.
     */
    public void ColseRoom() {
        Controller2.postMyData1(StreamingByCameraActivity.this, Constants.ZHIBO_ZHUBOCOLSEROOM, getquesinfoMap(), CloseRoomBaseBean.class, this);
    }

    /**
     * Sends no parameters; the reply fills beanlist with the goods the host can add.
     */
    private void GetChoiceGoodData() {
        Controller2.getMyData(StreamingByCameraActivity.this, Constants.ZHIBO_ZHUBOOPENCHOICEGOODLIST, null, ZhuBoOpenGoodBean.class, this);
    }

    /**
     * Requests the goods for this room; the reply goes through the ZhuBoOpenGoodBean1 branch and
     * opens the goods dialog.
     */
    private void GetMyGoodsData() {
        Controller2.getMyData(StreamingByCameraActivity.this, Constants.ZHIBO_GETZHUBOGOODSLIST + ShowHaiBaoBean.getId(), null, ZhuBoOpenGoodBean1.class, this);
    }

    public void GetUserInfo(String userID) {
        Controller2.getMyData(StreamingByCameraActivity.this, Constants.ZHIBO_GETUSERINFO, getquesUserinfoMap(userID), Zhibo_UserinfoBean.class, this);
    }

    private void AddItem(String spuCode) {
        Controller2.postMyData(StreamingByCameraActivity.this, Constants.ZHIBO_ZHUBOADDGOODSROOM, getMMMap(spuCode), ZhuBoOpenGoodBean1.class, this);
    }

    private void DelateItem(String spuCode) {
        Controller2.postMyData(StreamingByCameraActivity.this, Constants.ZHIBO_ZHUBODELATEGOODSROOM, getMMMap(spuCode), ZhuBoOpenGoodBean1.class, this);
    }

    /**
     * Body for adding or removing one good: the room id and that good's spuCode.
     */
    public Map<String, String> getMMMap(String spuCode) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", "" + ShowHaiBaoBean.getId());
        map.put("spuCode", spuCode);
        return map;
    }

    public Map<String, String> concelfollowMap(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("followUserId", userId);

        return map;
    }

    /**
     * toUserId carries the id passed to GetUserInfo, which Jump builds from its position argument.
     */
    public Map<String, String> getquesUserinfoMap(String string) {
        Map<String, String> map = new HashMap<>();
        map.put("toUserId", string);
        return map;
    }

    public Map<String, String> getquesinfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", "" + ShowHaiBaoBean.getId());
        return map;
    }

    /**
     * 加入聊天室
     */
    public void JoinRoom() {
        // Uses the IM id from the start-room reply. After joining, the room notice is sent first
        // and then this host's arrival message; a failed join is only logged and sends nothing.
        RongIM.getInstance().joinChatRoom(infobean.getData().getImId(), 30, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                StartImRoomW();
                StartImRoom();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.d("TAG", "--onSuccess" + e);
            }
        });
    }

    /**
     * 退出聊天室
     */
    public void QuitRoom() {
        // The quit notice is sent only from the success callback of the quit call.
        RongIM.getInstance().quitChatRoom(infobean.getData().getImId(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.d("TAG", "--onSuccess");
                QuitImRoom();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.d("TAG", "--onSuccess" + e);
            }
        });
    }

    /**
     * 发送聊天消息
     */
    public void ChatMessage() {
        // Receivers use the extra as the sender name, so each sent message is labelled with
        // infobean's nickname, while the local copy in onEditorAction uses userSession's nickname.
        TextMessage messageContent = TextMessage.obtain(send_edit.getText().toString());
        messageContent.setExtra(infobean.getData().getNickname());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, infobean.getData().getImId(), messageContent, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                        //消息成功存到本地数据库的回调
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        //消息发送成功的回调
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        //消息发送失败的回调
                    }
                });
    }

    /**
     * Sends a like count with the nickname as extra. Receivers show it as a chat entry and float
     * that many bubbles.
     */
    public void SendZan(int zancount) {
        ChatroomLike like = new ChatroomLike();
        like.setCounts(zancount);
        like.setExtra(infobean.getData().getNickname());
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, like);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                //消息成功存到本地数据库的回调
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息发送成功的回调
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });
    }

    /**
     * 发送退出聊天室消息
     */
    public void QuitImRoom() {
        // Leave notice carrying the nickname; receivers show it as a leave entry under that name.
        ChatroomUserQuit quit = new ChatroomUserQuit();
        quit.setExtra(infobean.getData().getNickname());
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, quit);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                //消息成功存到本地数据库的回调
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息发送成功的回调
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });
    }

    /**
     * 提示句
     */
    public void StartImRoomW() {
        // The notice travels as a ChatroomWelcome whose extra is the notice text. The listener
        // tells it apart from an arrival message only by comparing the extra with this exact
        // string, so this text, the copy in the listener and the one in InitView must stay
        // identical.
        ChatroomWelcome welcome = new ChatroomWelcome();
        welcome.setExtra("欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。");
        io.rong.imlib.model.Message message1 = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, welcome);
        RongIM.getInstance().sendMessage(message1, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                //消息成功存到本地数据库的回调
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息发送成功的回调
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });
    }

    /**
     * 发送进入聊天室消息
     */
    public void StartImRoom() {
        // Arrival message. Any extra other than the notice text is shown as that name entering the
        // room.
        ChatroomWelcome wel = new ChatroomWelcome();
        wel.setExtra(infobean.getData().getNickname());
        io.rong.imlib.model.Message s = io.rong.imlib.model.Message.obtain(infobean.getData().getImId(), Conversation.ConversationType.CHATROOM, wel);
        RongIM.getInstance().sendMessage(s, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                //消息成功存到本地数据库的回调
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                //消息发送成功的回调
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败的回调
            }
        });
    }

    /**
     * Replaces any earlier receive listener for the whole client; onDestroy sets it back to null.
     * Each branch posts its append to messages and then posts 7, so both the list change and the
     * adapter refresh happen on the main looper.
     */
    public void ChatGetMessage() {

        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage messageContent1 = (TextMessage) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = messageContent1.getContent();
                    chatMessage.name = messageContent1.getExtra();
                    postMessage(chatMessage);
                    Myhandler.sendEmptyMessage(7);
                }
                // likecount is written here on the IM callback's thread and read when case 8 runs;
                // a second like message that arrives before then replaces the count.
                if (message.getContent() instanceof ChatroomLike) {
                    ChatroomLike msg = (ChatroomLike) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "点赞" + msg.getCounts() + "次";
                    chatMessage.name = msg.getExtra();
                    postMessage(chatMessage);
                    likecount = msg.getCounts();
                    Myhandler.sendEmptyMessage(7);
                    Myhandler.sendEmptyMessage(8);

                }

                // The notice only triggers a refresh and is not appended; any other extra is
                // appended as an arrival entry with that name.
                if (message.getContent() instanceof ChatroomWelcome) {
                    ChatroomWelcome chat = (ChatroomWelcome) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    if (chat.getExtra().equals("欢迎来到直播间！全球时刻倡导绿色健康直播，不提倡未成年人进行充值，直播内容和评论严禁包含政治、低俗色情、吸烟酗酒等内容，若有违反，将视情节严重程度给予禁播、永久封停或停封账户。")) {
                        chatMessage.message = chat.getExtra();
                        chatMessage.name = "";
                        Myhandler.sendEmptyMessage(7);

                    } else {
                        chatMessage.message = "进入房间准备剁手";
                        chatMessage.name = chat.getExtra();
                        postMessage(chatMessage);
                        Myhandler.sendEmptyMessage(7);
                    }
                }
                if (message.getContent() instanceof ChatroomUserQuit) {
                    ChatroomUserQuit chatroomUserQuit = (ChatroomUserQuit) message.getContent();
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.message = "退出直播间";
                    chatMessage.name = chatroomUserQuit.getExtra();
                    postMessage(chatMessage);
                    Myhandler.sendEmptyMessage(7);
                }
                return false;
            }
        });
    }

    private void postMessage(final ChatMessage chatMessage) {
        Myhandler.post(new Runnable() {
            @Override
            public void run() {
                messages.add(chatMessage);
            }
        });
    }

    /**
     * Called by BackEditText on the back key. It closes the keyboard and the chat bar without
     * sending.
     */
    @Override
    public void back(TextView text) {
        SoftKeyBoardListener.hideSoftKeyboard(this, this.getCurrentFocus());
        chat_L.setVisibility(View.GONE);
    }

    /**
     * position is sent to GetUserInfo as the user id, not used as a list index. visiterFragment is the fragment
     * opened by RoomPeople.
     */
    @Override
    public void Jump(int position) {
        visiterFragment.dismiss();
        GetUserInfo("" + position);
    }

    /**
     * postions indexes beanlist. cardDialog and both adapters are created in ShowgoodsInfo, so that must
     * have run first. The local lists change first and the server request is sent last; its reply
     * passes through the ZhuBoOpenGoodBean1 branch and refreshes the open goods dialog.
     */
    @Override
    public void goodsadd(int postions) {
        beanlist.get(postions).setFlag("1");
        addadapter.notifyDataSetChanged();
        selectlist.add(beanlist.get(postions));
        if (selectlist.size() == 0) {
            cardDialog.frag.one.err_L.setVisibility(View.VISIBLE);
        } else {
            cardDialog.frag.one.err_L.setVisibility(View.GONE);
        }
        selectadapter.notifyDataSetChanged();
        AddItem(beanlist.get(postions).getSpuCode());
    }

    /**
     * Reverses goodsadd: the flag returns to "0", the item is removed from selectlist by equals,
     * and then the remove request is sent. If this leaves selectlist empty, err_L is shown; as
     * with goodsadd, ShowgoodsInfo must have run first.
     */
    @Override
    public void goodscut(int postions) {
        beanlist.get(postions).setFlag("0");
        selectlist.remove(beanlist.get(postions));
        if (selectlist.size() == 0) {
            cardDialog.frag.one.err_L.setVisibility(View.VISIBLE);
        } else {
            cardDialog.frag.one.err_L.setVisibility(View.GONE);
        }
        addadapter.notifyDataSetChanged();
        selectadapter.notifyDataSetChanged();
        DelateItem(beanlist.get(postions).getSpuCode());
    }

    @Override
    public void closeRefresh() {

    }


}
