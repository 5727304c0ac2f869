/*
 * Prepares a just-created live room before broadcast: it shows the host's avatar and shop name,
 * opens a front-camera preview through the Qiniu MediaStreamingManager, fetches the room's details
 * and counts down to the appointed start. The room-info reply sets dataBean and starts ShowTime,
 * which reschedules itself through myHandler once a second. The start button or a countdown
 * reaching zero sends one start request, guarded by isRequest. A successful reply closes the
 * activity stack and opens the live room. EventBus events refresh the share data, and the settings
 * screen returns an edited room bean through onActivityResult.
 */
package com.cynemex.activity.shop.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.FindUserRoomInfoBean;
import com.cynemex.bean.StartRoomBaseBean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.view.CameraPreviewFrameView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播创建后的封面页--包括设置摄像头
 */

public class ZhiBoBookSucessAct extends LiveBaseActivity implements View.OnClickListener, RetrofitListener {


    private Intent intent;
    private Bitmap bitmap;
    private boolean jump = false;//  界面跳转状态 : true 界面中跳转手动开启直播  false 未跳转时间自动进入直播间


    private TextView update;
    private ImageView back;
    private ImageView userimage;
    private TextView name, time;
    private UserSession userSession;
    private TextView share;
    private TextView start;
    private ZhuBoCreatBean openbean;
    /**
     * Room id from the launching intent's "id" extra, defaulting to 0; it is appended to both
     * server URLs and passed to the settings screen.
     */
    private int roomid;
    private int totletime = 10;
    private String publishURL = "rtmp://live-publish.test.example/imc-test/wyxtext";
    private CameraStreamingSetting camerasetting;
    private StreamingProfile mProfile;
    private CameraPreviewFrameView mCameraPreviewSurfaceView;
    private MediaStreamingManager mMediaStreamingManager;  //七牛摄像云服务
    private boolean fromLiveList;
    /**
     * Set only by ShowTime: false while more than 600 seconds remain, true once the countdown is
     * in its final stretch or over. Both the start button and the start reply check it.
     */
    private boolean canStart = false;
    /**
     * Room details from the server, with the countdown seconds, times, cover and stream URLs. It
     * stays null until the room-info request succeeds, so until then the start button does
     * nothing.
     */
    FindUserRoomInfoBean.DataBean dataBean;
    /**
     * Single-flight guard for the start request. It is cleared before sending and set back to true
     * only by a non-200 reply or onError, so after a success neither taps nor the zero tick send
     * again.
     */
    private boolean isRequest = true;

    /**
     * Runs on the main thread. Type 7 only logs when Constants.tempClassName matches this screen;
     * type 17 carries a JSON room bean in the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        if (event == null) {
            return;
        }

        if (event.businessType == 7) {
            if (Constants.tempClassName.equals(classSimpleName)) {
                DzqLogUtil.showLogE("cdj", "分享回调 " + classSimpleName);
            }
        } else if (event.businessType == 17) {

            if (!TextUtils.isEmpty(event.message)) {
                // An empty message or a failed parse keeps the current openbean. Otherwise the
                // share data is rebuilt from the new bean with the current roomid.
                openbean = GsonUtil.toObj(event.message, ZhuBoCreatBean.class);
                if (openbean != null) {
                    initShareData(openbean, roomid);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                if(fromLiveList){
                    finish();
                }else {
                    CommonUtils.goToMain(this);
                }
                break;
            case R.id.update:

                // Marks that the host left for the settings screen, so a start reply arriving
                // meanwhile does not navigate; onResume clears it.
                jump = true;
                intent = new Intent(this, UpdateZhiBoSettingAct.class);
                intent.putExtra("stream_publish_url", publishURL);
                intent.putExtra("boby", openbean);
                intent.putExtra("id", roomid);
                // Request code 2000 is the one onActivityResult checks, together with a result
                // code of 2000.
                startActivityForResult(intent, 2000);
                break;
            case R.id.share:
                shareModel("");
                break;
            case R.id.start:

                if (dataBean != null) {
                    if (canStart) {   //  进入时间必须到达才能点击按钮
                        // Clearing the flag before the call stops repeated taps from sending
                        // duplicate start requests while one is in flight.
                        if (isRequest) {
                            isRequest = false;
                            StartRoom();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Clears the jump flag set when the settings screen was opened, since the host is back on
        // this screen.
        jump = false;
        super.onResume();
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mMediaStreamingManager.destroy();
        if (myHandler != null) {
            // Each tick schedules the next, so removing pending what-1 messages ends the countdown
            // chain before the handler is dropped.
            myHandler.removeMessages(1);
        }
        myHandler = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(fromLiveList){
                finish();
            }else {
                CommonUtils.goToMain(this);
            }
            // Returning true consumes the back key so the default finish does not also run.
            // Routing follows the same fromLiveList rule as the back button.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == 2000) {
            // data is read without a null check, so the settings screen must return an intent
            // carrying the "bb" extra along with result code 2000.
            Bundle extras = data.getExtras();
            openbean = (ZhuBoCreatBean) extras.getSerializable("bb");
            Glide.with(this).load(userSession.getHeadImgUrl()).placeholder(R.mipmap.defhouziimage).into(userimage);
            name.setText(userSession.getShopName());
        }
    }

    /**
     * 开启直播 (点击开启直播 通知后台并关闭创建该页面的栈Activity)
     */
    private void StartRoom() {
        if (dataBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("roomId", "" + roomid);
            // PUT request with the room id both in the path and as the "roomId" parameter. The
            // reply reaches onSuccess as StartRoomBaseBean, or onError.
            Controller2.PutMyData(this, Constants.ZHIBO_ZHUBOCHASTARTOPENSHOW + roomid, params, StartRoomBaseBean.class, this);
        }
    }


    /**
     * 获取该条roomid的封面信息
     */
    private void findUserRoomInfo() {
        Controller2.getMyData(this, Constants.findUserRoomInfo + roomid, null, FindUserRoomInfoBean.class, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibo_book_sucess;
    }


    @Override
    protected void initEventAndData() {
        // Registered first so events can arrive at once; onDestroy checks isRegistered before
        // unregistering.
        EventBus.getDefault().register(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        update = findViewById(R.id.update);
        update.setOnClickListener(this);
        userimage = findViewById(R.id.userimage);
        name = findViewById(R.id.name);
        time = findViewById(R.id.time);
        userSession = CommonUtils.getUserSession(ZhiBoBookSucessAct.this);
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        start = findViewById(R.id.start);
        start.setOnClickListener(this);
        // Reads three extras: "open" for the room bean, "id" for the room, and "fromLiveList" to
        // decide where back goes.
        openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("open");
        Glide.with(this).load(userSession.getHeadImgUrl()).into(userimage);
        name.setText(userSession.getShopName());
        roomid = getIntent().getExtras().getInt("id", 0);
        fromLiveList=getIntent().getExtras().getBoolean("fromLiveList",false);
        initShareData(openbean, roomid);
        DzqLogUtil.showLogE("dzq", "openbean = " + GsonUtil.toJsonStr(openbean));

        // The room info arrives asynchronously and its reply starts the countdown, while init()
        // sets up the camera at once.
        findUserRoomInfo();//获取封面
        init(); //摄像头
    }

    private void init() {
        String publishUrl = publishURL;
        mCameraPreviewSurfaceView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        // 自定义配置
        try {
            mProfile = new StreamingProfile();
            // Software-encoded stream sent to publishURL, with encoder rate control set to favour
            // quality.
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(publishUrl);

            camerasetting = new CameraStreamingSetting();
            camerasetting.setContinuousFocusModeEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                    .setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            // Software codecs are used for both video and audio. prepare() applies the camera and
            // profile settings built above.
            mMediaStreamingManager =new MediaStreamingManager(ZhiBoBookSucessAct.this,mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);// soft codec
            mMediaStreamingManager.prepare(camerasetting,mProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    //每秒更新
    public void ShowTime(boolean first) {
        // Called once with first=true from the room-info reply, then with false from each handler
        // tick. It needs dataBean to be set.
        time.setVisibility(View.VISIBLE);
        // Countdown rule: more than 600 seconds left shows the appointed start time with the start
        // button greyed out and disabled (canStart false). Each tick subtracts one second and
        // schedules the next tick after 1000 ms.
        if (dataBean.countDownSecond > 600) {
            time.setText("直播时间：" + dataBean.appointStart);
            canStart = false;
            start.setBackground(getResources().getDrawable(R.drawable.bg_4c4c4c_radius30_shape));
            // Example: 601 seconds on load shows the appointed time and drops to 600. The next
            // tick, no longer above 600, moves to the enabled branch and shows "00:10:00".
            dataBean.countDownSecond -= 1;
            myHandler.sendEmptyMessageDelayed(1, 1000);

        } else if (first && dataBean.countDownSecond >= 1 || (!first && dataBean.countDownSecond >= 0) ) {
            start.setBackground(getResources().getDrawable(R.drawable.bg_red_radius30_shape));
            canStart = true;
            time.setText("直播时间：" + formatCountdown(dataBean.countDownSecond));
            if (dataBean.countDownSecond > 0) {
                dataBean.countDownSecond -= 1;
                myHandler.sendEmptyMessageDelayed(1, 1000);
            } else if (isRequest) {
                isRequest = false;
                StartRoom();
            }
        } else {
            // Reached when the first call finds 0 or fewer seconds, or a tick sees a negative
            // count. The button is enabled, the timer hidden and no tick is scheduled.
            canStart = true;
            start.setBackground(getResources().getDrawable(R.drawable.bg_red_radius30_shape));
            time.setVisibility(View.GONE);
        }
    }

    //显示时间
    private String formatCountdown(long secondsLeft) {
        // Splits seconds into days, hours, minutes and seconds, zero-padding the last three.
        // Example: 90061 gives 1 day and 3661 s, so 1 hour, 1 minute and 1 second, producing "1天
        // 01:01:01". ShowTime only passes values of 0 or more.
        String countdown = "";
        long day = secondsLeft / (86400);
        long hour = (secondsLeft % (86400)) / 3600;
        long miniute = (secondsLeft % 3600) / 60;
        long second = secondsLeft % 60;
        if (day > 0) {
            countdown = countdown + day + "天 ";
        }

        // The three branches pad hours to two digits: 5 gives "05:", 12 gives "12:" and 0 gives
        // "00:". Minutes and seconds below follow the same pattern.
        if (hour > 0 && hour < 10) {
            countdown = countdown + "0" + hour + ":";
        } else if (hour >= 10) {
            countdown = countdown + "" + hour + ":";
        } else if (hour == 0) {
            countdown = countdown + "00:";
        }


        if (miniute > 0 && miniute < 10) {
            countdown = countdown + "0" + miniute + ":";
        } else if (miniute >= 10) {
            countdown = countdown + "" + miniute + ":";
        } else if (miniute == 0) {
            countdown = countdown + "00:";

        }

        if (second > 0 && second < 10) {
            countdown = countdown + "0" + second;
        } else if (second >= 10) {
            countdown = countdown + "" + second;
        } else if (second == 0) {
            countdown = countdown + "00";
        }
        return countdown;
    }

    /**
     * Created on the thread that builds the activity. Every message, whatever its what value,
     * triggers one countdown tick.
     */
    Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ShowTime(false);
            // Returning false lets Handler.handleMessage run as well, after the tick.
            return false;
        }
    });

    @Override
    public void onSuccess(Object obj) {
        if (obj instanceof FindUserRoomInfoBean) {
            FindUserRoomInfoBean findUserRoomInfoBean = (FindUserRoomInfoBean) obj;
            // Any non-200 status goes to openLogin, and the countdown never starts.
            if (findUserRoomInfoBean.status == CODE_200) {
                    dataBean = findUserRoomInfoBean.data;
                if (dataBean != null) {
                    // Copies the appointed start into a static field on ShowHaiBaoBean, where
                    // other screens can read it.
                    ShowHaiBaoBean.appointStart = dataBean.appointStart;
                    ShowTime(true);
                }
            } else {
                openLogin(findUserRoomInfoBean);
            }
        } else if (obj instanceof StartRoomBaseBean) {//关闭倒计时 开启直播。结束页面并进行跳转
            StartRoomBaseBean startRoomBean = (StartRoomBaseBean) obj;
            if (startRoomBean.getStatus() == CODE_200) {
                // Navigation happens only when starting is allowed and the host has not gone to
                // the settings screen.
                if (canStart) {
                    if (!jump) {
                        // Closes every tracked activity before opening the live room, including
                        // this screen and the ones that created the room.
                        AppManager.getAppManager().finishAllActivity();
                        ZhiboVisiterListBean.DataBean.ListBean listBean=new ZhiboVisiterListBean.DataBean.ListBean();
                        listBean.setAppointStart(dataBean.appointStart);
                        listBean.setCover(dataBean.cover);
                        listBean.setId(dataBean.id);
                        listBean.setImId(startRoomBean.getData());
                        listBean.setTitle(dataBean.title);
                        listBean.setState(2);//直播中
                        listBean.setHeadimgurl(userSession.getHeadImgUrl());
                        // The user id string from the session must parse as an int, or parseInt
                        // throws.
                        listBean.setLiveUserId(Integer.parseInt(CommonUtils.getUserId(userSession)));
                        listBean.setStreamBackUrl(dataBean.streamBackUrl);
                        listBean.setShopName(userSession.getShopName());
                        CommonUtils.goLiveRoom(this,listBean,dataBean.streamUrl);
                    }
                }
            } else {
                openLogin(startRoomBean);
                // A failed start re-arms the guard so the host can tap start again.
                isRequest = true;
            }

        }
    }

    @Override
    public void onError(String json) {
        showToast(json);
        // Runs for either request, so a failed room-info fetch also re-arms the start guard.
        isRequest = true;
    }

    @Override
    public void closeRefresh() {

    }

}
