/*
 * Sets up a live room before broadcasting. It shows a camera preview through the streaming
 * manager, with beauty rendering, and collects the cover, title, start time, visibility and
 * category into one ZhuBoCreatBean. Type 0 validates that bean and hands it to ZhiBoGoodsAct; type
 * 1 sends an update for an existing room. Data moves along three chains. The last-info request
 * fills the form and then fetches categories. The picker result fetches an upload token, the
 * handler uploads the file and the upload callback sets the cover. Each preview callback stores a
 * frame that onDrawFrame copies into the beauty renderer.
 */
package com.cynemex.activity.shop.live;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.FURenderer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.cynemex.R;
import com.cynemex.adapter.LiveCategoryAdapter;
import com.cynemex.adapter.ViewPagerViewAdapter;
import com.cynemex.base.Constants;
import com.cynemex.bean.LastInfoBean;
import com.cynemex.bean.LiveCategoryBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.SipcMMBaseBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.SaveBeauty;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.cynemex.view.CameraPreviewFrameView;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One onSuccess/onError pair serves three requests (last info, category list, room update), and
 * onSuccess tells them apart by the runtime class of the result.
 */
public class ZhiBoSettingAct extends LxBaseActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, View.OnClickListener, RetrofitListener {
    private String TAG = "ZhiBoSettingAct";

    private NiceImageView showimage;
    private TextView time;
    private ImageView privateimage;
    private ImageView publicimage;
    private LinearLayout timechoice_R;
    private LinearLayout private_L;
    private LinearLayout public_L;
    private ImageView colse;
    private TextView agreement;
    private ImageView photocamerasetting;
    private FrameLayout addimage;
    private TextView next;
    /**
     * Holds the values the form submits. InitView makes it public and sets the start time to now;
     * the cover is set only by the last-info response or a finished upload.
     */
    ZhuBoCreatBean Openbean;
    private Intent intent;
    private TextView title;
    private LinearLayout meiyan;
    private ImageView meiyanimage;
    private TextView meiyantext;
    private boolean carmer = true;
    /**
     * Whether the beauty panel is showing; the beauty button flips it together with the panel's
     * visibility.
     */
    private boolean beauty = false;
    /**
     * Passed back to the picker as the preselection and replaced by each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Filled from the token response's msg just before the handler is asked to upload, so the
     * upload reads the new token.
     */
    String qiniutoken = "";
    private LiveCategoryAdapter liveCategoryAdapter;
    /**
     * Set from the first picked image before the token is requested; the handler uses this file
     * and its name for the upload key.
     */
    File uploadFile;
    /**
     * Room id from the intent extras; it is sent only in the type 1 update map.
     */
    private int id = 0;
    /**
     * 0 runs the create flow; 1 relabels the button, blocks time changes and sends an update
     * instead of opening the goods screen.
     */
    private int type;
    /**
     * Kept after the last-info response so the category response can match the previous category
     * by name.
     */
    private LastInfoBean lbean;
    //直播配置
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    private CameraStreamingSetting camerasetting;
    private CameraPreviewFrameView mCameraPreviewSurfaceView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_setting;
    }

    /**
     * init runs before InitView: the streaming setup needs only the preview view and the extras,
     * while InitView starts the network chain that fills the form.
     */
    @Override
    protected void initEventAndData() {
        AppManager.getAppManager().addActivity(this);
        init();//直播配置
        InitView();
    }

    private void InitView() {
        // The translucent status bar flag is applied only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The launching intent must carry extras; getExtras returns null when there are none, and
        // this call would then throw.
        type = getIntent().getExtras().getInt("type", 0);
        id = getIntent().getExtras().getInt("id", 0);
        Openbean = new ZhuBoCreatBean();
        Openbean.setIsPublic(1);
        Openbean.setAppointStart(System.currentTimeMillis());
        timechoice_R = (LinearLayout) findViewById(R.id.timechoice_R);
        timechoice_R.setOnClickListener(this);
        privateimage = (ImageView) findViewById(R.id.privateimage);
        publicimage = (ImageView) findViewById(R.id.publicimage);
        public_L = (LinearLayout) findViewById(R.id.public_L);
        public_L.setOnClickListener(this);
        private_L = (LinearLayout) findViewById(R.id.private_L);
        private_L.setOnClickListener(this);
        time = (TextView) findViewById(R.id.time);
        // The initial label includes seconds, while a time chosen in ShowTime is written without
        // seconds.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Openbean.getAppointStart()));
        time.setText(timeStamp);
        title = (TextView) findViewById(R.id.title);
        colse = (ImageView) findViewById(R.id.colse);
        colse.setOnClickListener(this);
        agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        // The channel flag swaps the agreement label here and the agreement link and title in
        // onClick.
        if (Constants.isYzxmChannel) {
            agreement.setText(R.string.create_live_p2_yzxm);
        }
        photocamerasetting = (ImageView) findViewById(R.id.photocamerasetting);
        photocamerasetting.setOnClickListener(this);
        addimage = (FrameLayout) findViewById(R.id.addimage);
        addimage.setOnClickListener(this);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(this);
        meiyan = (LinearLayout) findViewById(R.id.meiyan);
        meiyanimage = (ImageView) findViewById(R.id.meiyanimage);
        meiyantext = (TextView) findViewById(R.id.meiyantext);
        showimage = (NiceImageView) findViewById(R.id.showimage);
        showimage.setOnClickListener(this);
        meiyan.setOnClickListener(this);
        layCategory = (LinearLayout) findViewById(R.id.lay_category);
        layCategory.setOnClickListener(this);
        layCategoryList = (GridView) findViewById(R.id.lay_category_list);
        imvCategory = (ImageView) findViewById(R.id.imv_category);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        // The adapter shares liveCategoryList, which stays empty until the category response
        // appends to it and calls notifyDataSetChanged.
        liveCategoryAdapter = new LiveCategoryAdapter(this, liveCategoryList);
        layCategoryList.setAdapter(liveCategoryAdapter);
        // Picking a category stores its key in the bean and shows its name. It clears every other
        // isSelect flag, so with five items and position 2 only index 2 stays selected.
        // performClick on the header then collapses the list, because the arrow is still in its
        // selected state.
        layCategoryList.setOnItemClickListener((parent, view, position, id) -> {
            Openbean.category = liveCategoryList.get(position).key;
            tvCategory.setText(liveCategoryList.get(position).name);
            for (int i = 0; i < liveCategoryList.size(); i++) {
                liveCategoryList.get(i).isSelect = (position == i);
            }
            liveCategoryAdapter.notifyDataSetChanged();
            layCategory.performClick();
        });
        // In edit mode the button submits the update instead of moving to the next step.
        if (type == 1) {
            next.setText("提交");
        }

        // Starts the request chain; its response triggers the category request in onSuccess.
        GetLast();
    }

    /**
     * Builds the publish profile, the camera settings, the streaming manager and the beauty
     * renderer. Any exception anywhere in this block is only printed.
     */
    private void init() {
        // The publish URL comes from the intent; without it, the empty default is passed to the
        // profile.
        String url = getIntent().getExtras().getString("stream_publish_url", "");
        DzqLogUtil.showLogE("d-------------d", url);
        mCameraPreviewSurfaceView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        try {
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(url);

            camerasetting = new CameraStreamingSetting();
            // Front camera, continuous focus, built-in beauty filter and a medium 16:9 preview.
            camerasetting.setContinuousFocusModeEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                    .setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);//软编

            // prepare receives the camera setting and the profile built above, so both must be
            // fully configured before this call.
            mMediaStreamingManager.prepare(camerasetting, mProfile);

            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

            //FaceUnity
            mFaceunityControlView = findViewById(R.id.faceunity_control);
            // The renderer is handed to the beauty panel so that adjustments made there reach the
            // same renderer that onDrawFrame uses.
            mFURenderer = new FURenderer.Builder(this)
                    .inputTextureType(1)
                    .build();
            mFaceunityControlView.setOnFaceUnityControlListener(mFURenderer);
            // Every preview texture passes through this callback, which is where the beauty effect
            // is applied before display and publishing.
            mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
                @Override
                public void onSurfaceCreated() {
                    // Tells the renderer which camera feeds it, based on mCurrentCamFacingIndex,
                    // which Switcher updates, and then loads the renderer's items for the new
                    // surface.
                    if (mFURenderer != null) {
                        mFURenderer.setCurrentCameraType(
                                mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                        mFURenderer.loadItems();
                    }
                    // Clearing the buffers on each new surface makes onDrawFrame wait for a fresh
                    // preview frame. It also drops copyData, which is then allocated again from that
                    // frame.
                    mCameraNV21 = null;
                    mCameraNV21Local = null;
                    mReadbackLocal = null;
                    copyData = null;
                }

                @Override
                public void onSurfaceChanged(int width, int height) {

                }

                @Override
                public void onSurfaceDestroyed() {
                    // Items are released with the surface; the next onSurfaceCreated loads them
                    // again.
                    if (mFURenderer != null) {
                        mFURenderer.destroyItems();
                    }
                }

                @Override
                public int onDrawFrame(int texId, int width, int height, float[] transformMatrix) {
                    byte[] frame = mCameraNV21;
                    // With no frame yet (after a new surface or onPause) or no renderer, the
                    // camera texture is returned unchanged, so the preview still shows without
                    // beauty.
                    if ((frame != null) && (frame.length > 0) && mFURenderer != null) {
                        if (copyData == null || copyData.length != frame.length)//复制一份数据进行美颜
                        {
                            copyData = new byte[frame.length];
                        }
                        // The frame is read once, because onPause or the preview callback can
                        // replace mCameraNV21 at any time. copyData follows the length of the frame
                        // being copied, and is also reset whenever a new surface is created.
                        System.arraycopy(frame, 0, copyData,0,frame.length);

                        // The renderer takes both the NV21 copy and the texture and returns the
                        // texture id to draw.
                        return mFURenderer.onDrawFrameDoubleInput(copyData, texId, width, height);
                    } else {
                        return texId;
                    }
                }
            });

            // Stores each preview frame for onDrawFrame to pick up; returning true is this
            // callback's only other action.
            mMediaStreamingManager.setStreamingPreviewCallback(new StreamingPreviewCallback() {
                @Override
                public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
                    // Only the reference is stored; onDrawFrame makes the copy it renders from.
                    mCameraNV21 = data;
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        // Every state change is logged; none of the cases changes the screen or the bean.
        DzqLogUtil.showLogE(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                DzqLogUtil.showLogE(TAG, "PREPARING");
                break;
            case READY:
                DzqLogUtil.showLogE(TAG, "READY");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
                break;
            case CONNECTING:
                DzqLogUtil.showLogE(TAG, "连接中");
                break;
            case STREAMING:
                DzqLogUtil.showLogE(TAG, "推流中");
                // The av packet had been sent.
                break;
            case SHUTDOWN:
                DzqLogUtil.showLogE(TAG, "直播中断");
                // The streaming had been finished.
                break;
            case IOERROR:
                // Network connect error.
                DzqLogUtil.showLogE(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                // Failed to open camera.
                DzqLogUtil.showLogE(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                // The socket is broken while streaming
                DzqLogUtil.showLogE(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                DzqLogUtil.showLogE(TAG, "开启闪光灯");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The streaming manager resumes on every resume. The beauty panel and the preview view
        // resume only when the panel exists, which init sets up.
        mMediaStreamingManager.resume();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onResume();
            mCameraPreviewSurfaceView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the streaming manager and then removes this activity from AppManager's
        // tracking.
        mMediaStreamingManager.destroy();//销毁直播模块
        AppManager.getAppManager().finishActivity(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses streaming. Clearing mCameraNV21 makes onDrawFrame pass raw textures through until
        // a new preview frame arrives.
        mMediaStreamingManager.pause();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onPause();
            mCameraPreviewSurfaceView.onPause();
            mCameraNV21 = null;
        }
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        // Stream status is only logged.
        DzqLogUtil.showLogE(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        // Logs and returns false; the thread started here has an empty body.
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
        return false;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        // Returns -1 instead of an index from the offered list.
        return -1;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns null instead of picking one of the offered sizes.
        return null;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {
    }

    /**
     * Opens the image picker for exactly one image, with the camera allowed and no crop or
     * compression. selectList is preselected, and the result comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void photo() {
        PictureSelector.create(ZhiBoSettingAct.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true).enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                for (LocalMedia media : selectList) {
                    Log.i("ddd", "压缩---->" + media.getCompressPath());
                    Log.i("ddd", "原图---->" + media.getPath());
                    Log.i("ddd", "裁剪---->" + media.getCutPath());
                    // Content URIs are turned into file paths so that File can open them for
                    // upload. If that lookup throws, the path stays a content URI.
                    if (media.getPath() != null && media.getPath().startsWith("content://")) {
                        try {
                            media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(ZhiBoSettingAct.this, Uri.parse(media.getPath())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                    }
                }

                // Only the first picked image is used. It is shown at once, although the bean's
                // cover changes only after the upload succeeds.
                if (selectList.size() > 0) {
                    Glide.with(this).load(selectList.get(0).getPath()).fitCenter().into(showimage);
                    uploadFile = new File(selectList.get(0).getPath());
                    GetIstoken();
                }
            }
        }
    }

    /**
     * Asks for an upload token. On status 200 the token is saved and message 2 makes the handler
     * upload uploadFile. Other statuses go to openLogin, and a request error sends message 1,
     * which shows the cover-upload failure toast.
     */
    public void GetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(ZhiBoSettingAct.this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean data) {
                if (data.status == ResultBean.CODE_200) {
                    qiniutoken = data.msg;
                    myhandler.sendEmptyMessage(2);
                } else {
                    openLogin(data);
                }
            }

            @Override
            public void onError(String msg) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty add frame and the shown cover both open the picker.
            case R.id.addimage:
            case R.id.showimage:
                photo();
                break;
            case R.id.agreement://协议
                CommonUtils.goToWeb(mActivity, Constants.isYzxmChannel ? Constants.liveAgreement_yzxm : Constants.liveAgreement, Constants.isYzxmChannel ? "星河主播入驻协议" : "云帆主播入驻协议");
                break;
            case R.id.colse://关闭
                finish();
                break;
            case R.id.lay_category: //选择直播分类
                // The arrow's selected state serves as the expanded flag: a selected arrow hides
                // the list and clears the flag, otherwise the list is shown.
                if (imvCategory.isSelected()) {
                    layCategoryList.setVisibility(View.GONE);
                    imvCategory.setSelected(false);
                } else {
                    layCategoryList.setVisibility(View.VISIBLE);
                    imvCategory.setSelected(true);
                }
                break;
            case R.id.meiyan://美颜
                // Shows or hides the beauty panel; rendering continues either way.
                if (beauty) {
                    beauty = false;
                    mFaceunityControlView.setVisibility(View.GONE);
                } else {
                    beauty = true;
                    mFaceunityControlView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.next://下一步
                // Create mode copies the typed title first and then checks cover, time, title and
                // category in that order. The first missing value shows its toast and stops. The
                // cover stays empty until an upload finishes or the last-info response supplies
                // one.
                if (type == 0) {
                    Openbean.setTitle(title.getText().toString());
                    if (TextUtils.isEmpty(Openbean.getCover())) {
                        showToast("请选择封面");
                        return;
                    }
                    if (Openbean.getAppointStart() == 0) {
                        showToast("请选择时间");
                        return;
                    }
                    if (TextUtils.isEmpty(Openbean.getTitle())) {
                        showToast("请填写标题");
                        return;
                    }
                    if (TextUtils.isEmpty(Openbean.category)) {
                        showToast("请选择直播分类");
                        return;
                    }
                    intent = new Intent(this, ZhiBoGoodsAct.class);
                    intent.putExtra("open", Openbean);
                    // Beauty panel settings are saved before the goods screen opens.
                    SaveBeauty.saveBeauty(this,mFaceunityControlView);

                    startActivity(intent);
                } else {
                    // Edit mode sends only id, cover and title; a successful response arrives as
                    // SipcMMBaseBean and finishes this screen.
                    Openbean.setTitle(title.getText().toString());
                    Controller2.PutMyData(this, Constants.ZHIBO_ZHUBOUPDATEROOM, getquesinfoMap(), SipcMMBaseBean.class, this);
                }
                break;
            case R.id.photocamerasetting:
                // 切换前后摄像头
                photocamerasetting.removeCallbacks(mSwitcher);
                photocamerasetting.postDelayed(mSwitcher, 100);

                break;
            case R.id.private_L://私密
                // Swaps the check icons and stores 0 for private; the public case stores 1, the
                // value that InitView also sets by default.
                Glide.with(this).load(R.mipmap.zhibocheck).into(privateimage);
                Glide.with(this).load(R.mipmap.zhibouncheck).into(publicimage);
                Openbean.setIsPublic(0);
                break;
            case R.id.public_L://公开
                Glide.with(this).load(R.mipmap.zhibocheck).into(publicimage);
                Glide.with(this).load(R.mipmap.zhibouncheck).into(privateimage);
                Openbean.setIsPublic(1);
                break;
            case R.id.timechoice_R:
                // In edit mode the start time cannot be changed, so the dialog is not opened.
                if (type == 1) {
                    showToast("无法修改时间");
                    return;
                }
                ShowTime();
                break;
        }
    }

    /**
     * Builds the update body; id is turned into a string, and cover or title go in as whatever the
     * bean holds, which may be unset.
     */
    public Map<String, String> getquesinfoMap() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("cover", Openbean.getCover());
        params.put("title", Openbean.getTitle());
        return params;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void ShowTime() {
        try {
            View dialogView = View.inflate(this, R.layout.dialog_timechoice, null);
            Dialog bottomDialog = CustomDialog.createDialog(this, dialogView, Gravity.BOTTOM, true);
            ViewPager dataviewpager = bottomDialog.findViewById(R.id.dataviewpager);
            TextView data = bottomDialog.findViewById(R.id.data);
            TextView time = bottomDialog.findViewById(R.id.time);
            TextView sure = bottomDialog.findViewById(R.id.sure);
            sure.setOnClickListener(view -> {
                // Inside these lambdas, time is the dialog's label and this.time is the screen's
                // label; both names are needed.
                this.time.setText(data.getText().toString() + " " + time.getText().toString());
                bottomDialog.dismiss();
                // Date and time labels are joined with a space and parsed with minute precision.
                // If parsing fails, date keeps its initial value, the current time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(data.getText().toString() + " " + time.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Openbean.setAppointStart(date.getTime());
            });
            // The tab headers, their underlines and the pager are kept in sync in three places:
            // tab clicks, page swipes and the initial state.
            RelativeLayout time_line = bottomDialog.findViewById(R.id.time_line);
            RelativeLayout data_line = bottomDialog.findViewById(R.id.data_line);

            LinearLayout data_L = bottomDialog.findViewById(R.id.data_L);
            LinearLayout time_L = bottomDialog.findViewById(R.id.time_L);
            data_L.setOnClickListener(view -> {
                time_line.setVisibility(View.GONE);
                data_line.setVisibility(View.VISIBLE);
                dataviewpager.setCurrentItem(0);
            });
            time_L.setOnClickListener(view -> {
                time_line.setVisibility(View.VISIBLE);
                data_line.setVisibility(View.GONE);
                dataviewpager.setCurrentItem(1);
            });
            dataviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Page 0 underlines the date tab and every other page underlines the time tab,
                    // matching the page order added below.
                    if (i == 0) {
                        time_line.setVisibility(View.GONE);
                        data_line.setVisibility(View.VISIBLE);
                    } else {
                        time_line.setVisibility(View.VISIBLE);
                        data_line.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            View datePage = getLayoutInflater().inflate(R.layout.dialog_timecarchoice, null);
            CalendarView calendar = datePage.findViewById(R.id.data);
            // The date label starts at today's date, zero-padded by the pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            data.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            calendar.setOnDateChangeListener((calendarView, i, i1, i2) -> {
                // CalendarView gives a zero-based month, hence the +1: a month index of 0 is
                // written as 1. Values are not zero-padded.
                data.setText(i + "-" + (i1 + 1) + "-" + i2);
            });

            View timePage = getLayoutInflater().inflate(R.layout.dialog_timedatachoice, null);
            TimePicker timeB = timePage.findViewById(R.id.time);
            // Only the minute is padded below 10, so hour 9 and minute 5 display as "9:05".
            if (timeB.getCurrentMinute() < 10) {
                time.setText(timeB.getCurrentHour() + ":0" + timeB.getCurrentMinute());
            } else {
                time.setText(timeB.getCurrentHour() + ":" + timeB.getCurrentMinute());
            }
            timeB.setOnTimeChangedListener((timePicker, i, i1) -> {
                if (i1 < 10) {
                    time.setText(i + ":0" + i1);
                } else {
                    time.setText(i + ":" + i1);
                }
            });
            // Page order sets the indices the tabs use: the date page is 0 and the time page is 1.
            List<View> pageview = new ArrayList<>();
            pageview.add(datePage);
            pageview.add(timePage);
            dataviewpager.setAdapter(new ViewPagerViewAdapter(pageview));
            TextView cancle = bottomDialog.findViewById(R.id.tv_cancel);
            cancle.setOnClickListener(view -> {
                bottomDialog.dismiss();
            });
        } catch (Exception e) {

        }
    }

    /**
     * First request of the chain; its result arrives in onSuccess as LastInfoBean, and only then
     * are categories requested.
     */
    private void GetLast() {
        Controller2.getMyData(this, Constants.ZHIBO_LASTINFO, null, LastInfoBean.class, this);
    }

    @Override
    public void closeRefresh() {

    }

    ///////////////////////////////////////////摄像
    private volatile boolean mIsSwitchingCamera;
    /**
     * Starts at the front camera's ordinal; Switcher advances it, and onSurfaceCreated reads it to
     * tell the renderer which camera is active.
     */
    private int mCurrentCamFacingIndex = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal();
    /**
     * The handler belongs to the thread that builds the activity, so uploads start and toasts show
     * on that thread. Message 2 uploads uploadFile with the token, using 512 KB chunks above a 1
     * MB threshold; message 1 only shows a toast.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 2) {
                Configuration config = new Configuration.Builder()
                        .chunkSize(512 * 1024)        //分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                        .connectTimeout(10)           // 链接超时（秒）
                        .useHttps(true)               // 是否使用https上传域名
                        .responseTimeout(60)          // 服务器响应超时（秒）
                        .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                // The key depends only on the file name: a file named a.jpg gets the key
                // AndroidZhibo/a.jpg and the cover Constants.IMG_DOMAIN plus that key, so two
                // files with the same name share a key.
                String key = "AndroidZhibo/" + uploadFile.getName();
                uploadManager.put(uploadFile, key, qiniutoken,
                        (key1, info, response) -> {
                            // The cover becomes available only here, so pressing next earlier in
                            // create mode still fails with the select-cover toast.
                            if (info.isOK()) {
                                Openbean.setCover(Constants.IMG_DOMAIN+key1);
                            } else {
                                showToast("失败");
                            }
                        }, null);
            } else if (msg.what == 1) {
                showToast("封面上传失败");
            }
            return false;
        }
    });

    private Switcher mSwitcher = new Switcher();

    /**
     * Moves to the next camera index modulo the number of cameras; with two cameras the index
     * alternates between them. The index maps to a facing id by comparing against the enum
     * ordinals, and any other index becomes the third camera.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            mIsSwitchingCamera = true;

            // Only after a successful switch is the renderer told the new facing. That call is
            // queued on the preview's GL thread, and the renderer's items are then destroyed
            // there.
            if (mMediaStreamingManager.switchCamera(facingId)) {
                mCameraPreviewSurfaceView.queueEvent(() -> {
                    if (mFURenderer != null) {
                        mFURenderer.onCameraChange(facingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
                        mFURenderer.destroyItems();
                    }
                });
            }

            mIsPreviewMirror = false;
        }
    }

    private boolean mIsPreviewMirror = false;
    /**
     * The beauty panel, bound to mFURenderer in init and shown or hidden by the beauty button.
     */
    private BeautyControlView mFaceunityControlView;
    private FURenderer mFURenderer;
    /**
     * Latest preview frame, written by the preview callback and read once per onDrawFrame; null
     * means no frame is available to render.
     */
    private byte[] mCameraNV21;
    private byte[] mCameraNV21Local;
    private byte[] mReadbackLocal;
    /**
     * Reused render buffer, reallocated when the frame length changes or after a new surface.
     */
    private byte[] copyData;
    private LinearLayout layCategory;
    private GridView layCategoryList;
    private ImageView imvCategory;
    private TextView tvCategory;
    /**
     * Shared with the grid adapter; the category response appends to it and the item click changes
     * its isSelect flags.
     */
    private List<LiveCategoryBean.DataBean> liveCategoryList = new ArrayList<>();

    @Override
    public void onSuccess(Object object) {
        // The update request is the only one answered with SipcMMBaseBean; its success closes the
        // screen.
        if (object instanceof SipcMMBaseBean) {
            finish();
        } else if (object instanceof LastInfoBean) {
            // Fills the cover, title and visibility from the previous room. The category name is
            // only displayed here; the bean's category key is set later, when a category with that
            // exact name arrives.
            lbean = (LastInfoBean) object;
            if (lbean.getData() != null) {
                Glide.with(this).load(lbean.getData().getCover()).into(showimage);
                title.setText(lbean.getData().getTitle());
                Openbean.setTitle(lbean.getData().getTitle());
                Openbean.setCover(lbean.getData().getCover());
                if (lbean.getData().getIsPublic() == 1) {
                    Glide.with(this).load(R.mipmap.zhibocheck).into(publicimage);
                    Glide.with(this).load(R.mipmap.zhibouncheck).into(privateimage);
                    Openbean.setIsPublic(1);
                } else {
                    Glide.with(this).load(R.mipmap.zhibocheck).into(privateimage);
                    Glide.with(this).load(R.mipmap.zhibouncheck).into(publicimage);
                    Openbean.setIsPublic(0);
                }
                tvCategory.setText(lbean.getData().category);
            }


            // Requested after every last-info response, even one without data.
            Controller2.getMyData(this, Constants.getLiveCategory, null, LiveCategoryBean.class, this);
        } else if (object instanceof LiveCategoryBean) {
            LiveCategoryBean liveCategoryBean = (LiveCategoryBean) object;
            if (liveCategoryBean != null && liveCategoryBean.data != null) {
                // Items are appended, so a second category response would add them to the list
                // again.
                liveCategoryList.addAll(liveCategoryBean.data);

                // The first category whose name equals the previous one is marked, and its key
                // fills the bean. With no match, the bean's category stays empty until the user
                // picks one.
                if (lbean.getData() != null && lbean.getData().category != null) {
                    for (int i = 0; i < liveCategoryList.size(); i++) {
                        if (liveCategoryList.get(i).name.equals(lbean.getData().category)) {
                            liveCategoryList.get(i).isSelect = true;

                            Openbean.category = liveCategoryList.get(i).key;
                            tvCategory.setText(liveCategoryList.get(i).name);
                            break;
                        }
                    }
                }
                liveCategoryAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onError(String msg) {
        // A failure of any of the three shared requests only shows its message.
        showToast(msg);
    }


}
