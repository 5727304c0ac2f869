/*
 * Runs a screen for editing an existing live-stream room's settings while showing a beautified
 * camera preview, then hands off to the goods step. The room id and a ZhuBoCreatBean come from the
 * intent extras and fill the title, start time, cover, public/private choice and category; the
 * category list is fetched from the server into a grid. A MediaStreamingManager prepared in init
 * runs the preview, a preview callback keeps the latest frame, and onDrawFrame feeds that frame
 * with the camera texture into the FURenderer. Picking a cover image fetches an upload token, and
 * the handler then uploads the file and writes the resulting URL into the bean. Submitting sends
 * the edited fields in a PUT request; on a 200 status it opens UpdateZhiBoGoodsAct, and that
 * screen's 2000 result is passed back to this screen's caller along with the bean.
 */
package com.cynemex.activity.shop.live;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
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
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.cynemex.R;
import com.cynemex.adapter.LiveCategoryAdapter;
import com.cynemex.adapter.ViewPagerViewAdapter;
import com.cynemex.base.Constants;
import com.cynemex.base.MessageEvent;
import com.cynemex.bean.LiveCategoryBean;
import com.cynemex.bean.ResultBean;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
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

import org.greenrobot.eventbus.EventBus;

/**
 * The streaming SDK interfaces let the MediaStreamingManager report state, stream status, audio
 * and session events here. The RetrofitListener side receives the category list requested in
 * InitView, and View.OnClickListener serves every clickable view wired up in InitView.
 */
public class UpdateZhiBoSettingAct extends LxBaseActivity implements StreamingStateChangedListener, StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener, View.OnClickListener, RetrofitListener {
    /**
     * Log tag used by the streaming callbacks and the camera switcher.
     */
    private String TAG = "StreamingByCameraActivity";
    private TextView tvCategory;
    private ImageView imvCategory;
    private ImageView photocamerasetting, colse, publicimage, privateimage, meiyanimage;
    private LinearLayout updatetext, meiyan, layCategory, timechoice_R, private_L, public_L;
    private GridView layCategoryList;
    /**
     * beauty tracks whether the beauty control panel is visible; it starts true and the meiyan
     * click flips it.
     */
    private boolean carmer = true, beauty = true;
    private FrameLayout addimage;
    private TextView title, time, next, meiyantext, agreement;
    private NiceImageView showimage;
    /**
     * Passed to the picker as the already-selected media, then replaced by the list the picker
     * returns.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The first picked image. Handler message 2 reads it, so it must be set before that message is
     * sent.
     */
    File uploadFile;
    /**
     * Upload token taken from bean.msg when the token request returns status 200; it stays empty
     * until then.
     */
    String qiniutoken = "";
    /**
     * Room id from the extras, 0 if absent. It is sent as "id" in the update request and passed on
     * to the goods screen.
     */
    private int id = 0;
    private CameraStreamingSetting camerasetting;
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    private CameraPreviewFrameView mCameraPreviewSurfaceView;
    /**
     * The starting value 1 matches setCameraId(1) in init; Switcher advances it on every switch.
     */
    private int mCurrentCamFacingIndex = 1; // 0 is back-camera, 1 is front-camera
    /**
     * A single instance, so removeCallbacks in onClick can cancel a switch already posted by an
     * earlier tap.
     */
    private Switcher mSwitcher = new Switcher();
    /**
     * Set to true when Switcher starts a camera switch.
     */
    private volatile boolean mIsSwitchingCamera;
    private boolean mIsPreviewMirror = false;
    private BeautyControlView mFaceunityControlView;
    private FURenderer mFURenderer;
    /**
     * mCameraNV21 holds the latest preview frame; the preview callback writes it, onDrawFrame
     * reads it, and onPause and onSurfaceCreated clear it.
     */
    private byte[] mCameraNV21Local, mCameraNV21;
    /**
     * Allocated at the length of the rendered frame, reallocated when that length changes, and
     * released in onSurfaceCreated.
     */
    private byte[] copyData;
    private byte[] mReadbackLocal;
    /**
     * The room being edited, read from the "boby" extra. Clicks, the category grid and the upload
     * callback modify it in place before it is submitted and returned.
     */
    ZhuBoCreatBean Openbean;
    /**
     * Filled once by onSuccess; each item's isSelect flag tells the adapter which category to
     * highlight.
     */
    private List<LiveCategoryBean.DataBean> liveCategoryList = new ArrayList<LiveCategoryBean.DataBean>();
    private LiveCategoryAdapter liveCategoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_setting;
    }

    @Override
    protected void initEventAndData() {
        // The translucent status bar flag exists only from API 19 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
// Translucent status bar
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // onDestroy removes this activity from the app manager again with finishActivity.
        AppManager.getAppManager().addActivity(this);
        // init reads the publish URL and builds the streaming pipeline; InitView then reads the
        // room data and binds the views.
        init();
        InitView();
    }

    /**
     * 控件初始化
     */
    private void InitView() {
        // getExtras() must be non-null here. The "boby" bean must also be present, because it is
        // dereferenced below without a check.
        id = getIntent().getExtras().getInt("id", 0);
        Openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("boby");
        DzqLogUtil.showLogE("dzq", JSON.toJSONString(Openbean));
        privateimage = findViewById(R.id.privateimage);
        publicimage = findViewById(R.id.publicimage);
        public_L = findViewById(R.id.public_L);
        public_L.setOnClickListener(this);
        private_L = findViewById(R.id.private_L);
        private_L.setOnClickListener(this);
        // isPublic 0 shows the private option as checked; any other value shows public as checked.
        if (Openbean.getIsPublic() == 0) {
            Glide.with(this).load(R.mipmap.zhibocheck).into(privateimage);
            Glide.with(this).load(R.mipmap.zhibouncheck).into(publicimage);
        } else {
            Glide.with(this).load(R.mipmap.zhibocheck).into(publicimage);
            Glide.with(this).load(R.mipmap.zhibouncheck).into(privateimage);
        }
        timechoice_R = findViewById(R.id.timechoice_R);
        updatetext = (LinearLayout) findViewById(R.id.updatetext);
        updatetext.setVisibility(View.VISIBLE);
        timechoice_R.setOnClickListener(this);
        time = (TextView) findViewById(R.id.time);
        // appointStart is epoch milliseconds, shown at minute precision in the device's time zone.
        time.setText(getDate2String(Openbean.getAppointStart()));
        title = (TextView) findViewById(R.id.title);
        title.setText(Openbean.getTitle());
        colse = (ImageView) findViewById(R.id.colse);
        colse.setOnClickListener(this);
        agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        photocamerasetting = (ImageView) findViewById(R.id.photocamerasetting);
        photocamerasetting.setOnClickListener(this);//镜头反转
        addimage = (FrameLayout) findViewById(R.id.addimage);
        addimage.setOnClickListener(this);
        next = (TextView) findViewById(R.id.next);//下一步
        next.setOnClickListener(this);
        meiyan = (LinearLayout) findViewById(R.id.meiyan); //美颜打开关闭
        meiyanimage = (ImageView) findViewById(R.id.meiyanimage);
        meiyantext = (TextView) findViewById(R.id.meiyantext);
        showimage = (NiceImageView) findViewById(R.id.showimage);
        showimage.setOnClickListener(this);
        Glide.with(this).load(Openbean.getCover()).into(showimage);
        meiyan.setOnClickListener(this);
        // The next button is relabeled as submit because this screen edits a room rather than
        // creating one.
        next.setText("提交");

        layCategory = findViewById(R.id.lay_category);
        layCategory.setOnClickListener(this);
        layCategoryList = findViewById(R.id.lay_category_list);
        imvCategory = findViewById(R.id.imv_category);
        tvCategory = findViewById(R.id.tv_category);
        liveCategoryAdapter = new LiveCategoryAdapter(this, liveCategoryList);
        layCategoryList.setAdapter(liveCategoryAdapter);
        // Stores the tapped category's key in the bean, shows its name, and marks only that item
        // as selected. performClick then runs the lay_category branch of onClick, which hides the
        // list again because imvCategory is selected while the list is open.
        layCategoryList.setOnItemClickListener((adapterView, view, i, l) -> {
            Openbean.category = liveCategoryList.get(i).key;
            tvCategory.setText(liveCategoryList.get(i).name);
            for (int index = 0; index < liveCategoryList.size(); index++) {
                liveCategoryList.get(index).isSelect = index == i;
            }
            liveCategoryAdapter.notifyDataSetChanged();
            layCategory.performClick();
        });

        // The response arrives in this activity's onSuccess or onError.
        Controller2.getMyData(this, Constants.getLiveCategory, null, LiveCategoryBean.class, this);
    }

    private void init() {
        // Defaults to an empty URL; only whether a URL was received is logged, never the URL
        // itself.
        final String publishUrl = getIntent().getExtras().getString("stream_publish_url", "");
        DzqLogUtil.showLogE("d-------------d", "publish url received: " + !TextUtils.isEmpty(publishUrl));
        mCameraPreviewSurfaceView = findViewById(R.id.cameraPreview_surfaceView);
        try {
            // Init profile
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(publishUrl);
            // Init CameraStreamingSetting
            camerasetting = new CameraStreamingSetting();
            // Camera id 1 matches the initial mCurrentCamFacingIndex. The beauty filter and face
            // beauty values apply to the SDK's own processing, and the preview is medium size at
            // 16:9.
            camerasetting.setContinuousFocusModeEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                    .setCameraId(1)
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            // Init MediaStreamingManager
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView,
                    AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);  // soft codec

            // Prepare with camera setting and profile
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

            mFaceunityControlView = (BeautyControlView) findViewById(R.id.faceunity_control);
            mFURenderer = new FURenderer.Builder(this)
                    .inputTextureType(1)
                    .build();
            // The control view passes beauty parameter changes straight to the renderer.
            mFaceunityControlView.setOnFaceUnityControlListener(mFURenderer);
            mMediaStreamingManager.setSurfaceTextureCallback(new SurfaceTextureCallback() {
                @Override
                public void onSurfaceCreated() {
                    if (mFURenderer != null) {
                        // The facing index is compared with the enum's ordinal to choose the
                        // Android camera constant the renderer expects, then the renderer's items
                        // are loaded.
                        mFURenderer.setCurrentCameraType(mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                        mFURenderer.loadItems();
                    }
                    // Buffers are dropped so a frame from an earlier surface is never drawn;
                    // onDrawFrame reallocates copyData at the next frame's length.
                    mCameraNV21Local = null;
                    mCameraNV21 = null;
                    copyData = null;
                    mReadbackLocal = null;
                }

                @Override
                public void onSurfaceDestroyed() {
                    if (mFURenderer != null) {
                        mFURenderer.destroyItems();
                    }
                }

                @Override
                public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformOM) {
                    // The field is read once into a local, so the null check, the allocation and
                    // the copy all use the same array even if the preview callback replaces it
                    // meanwhile.
                    byte[] frame = mCameraNV21;
                    if (frame != null && frame.length > 0 && mFURenderer != null) {
                        // Render from a copy of the latest preview frame together with the texture
                        if (copyData == null || copyData.length != frame.length) {
                            copyData = new byte[frame.length];
                        }
                        // The renderer gets a private copy because the preview callback can
                        // replace mCameraNV21 at any time from another thread. copyData follows
                        // the size of the frame being copied, and is also reset whenever a new
                        // surface is created.
                        System.arraycopy(frame, 0, copyData, 0, frame.length);
                        return mFURenderer.onDrawFrameDoubleInput(copyData, texId, texWidth, texHeight);
                    }
                    // With no stored frame or no renderer, the camera texture goes out unchanged,
                    // so the preview still draws without effects.
                    return texId;
                }

                @Override
                public void onSurfaceChanged(int width, int height) {

                }
            });

            // Only the reference is kept; onDrawFrame copies the frame before handing it to the
            // renderer.
            mMediaStreamingManager.setStreamingPreviewCallback((data, width, height, rotated, fmt, ts) -> {
                mCameraNV21 = data;
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The streaming manager is released after the superclass teardown.
        mMediaStreamingManager.destroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the default locale and time zone. ShowTime
     * parses text in the same pattern, so values written here can be read back.
     */
    public static String getDate2String(long timeStamp) {

        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }


    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        DzqLogUtil.showLogE(TAG, "streamingState = " + streamingState + "extra = " + extra);
        switch (streamingState) {
            case PREPARING:
                DzqLogUtil.showLogE(TAG, "PREPARING");
                break;
            case READY:
                DzqLogUtil.showLogE(TAG, "READY");
                new Thread(() -> {
                    MediaStreamingManager manager = mMediaStreamingManager;
                }).start();
                break;
            case CONNECTING:
                DzqLogUtil.showLogE(TAG, "连接中");
                break;
            case STREAMING:
                DzqLogUtil.showLogE(TAG, "推流中");
                break;
            case SHUTDOWN:
                DzqLogUtil.showLogE(TAG, "直播中断");
                break;
            case IOERROR:
                DzqLogUtil.showLogE(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                DzqLogUtil.showLogE(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                DzqLogUtil.showLogE(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                DzqLogUtil.showLogE(TAG, "开启闪光灯");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The control view and the preview surface are resumed only when the control view was
        // found during init.
        mMediaStreamingManager.resume();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onResume();
            mCameraPreviewSurfaceView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
        if (mFaceunityControlView != null) {
            mFaceunityControlView.onPause();
            mCameraPreviewSurfaceView.onPause();
            // The stored frame is cleared so that, after a resume, onDrawFrame returns the bare
            // texture until a new preview frame arrives.
            mCameraNV21 = null;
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
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        DzqLogUtil.showLogE(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(() -> {
            MediaStreamingManager manager = mMediaStreamingManager;
        }).start();
        return false;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * Posted on the UI thread from the camera-flip click. It advances the facing index modulo the
     * number of cameras. With 2 cameras, index 1 becomes (1+1)%2 = 0, which is back; with 3
     * cameras, index 2 maps to CAMERA_FACING_3RD.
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
            // The renderer is updated only if the SDK reports that the switch succeeded.
            final boolean done = mMediaStreamingManager.switchCamera(facingId);
            if (done) {
                CameraStreamingSetting.CAMERA_FACING_ID finalFacingId = facingId;
                // The renderer update is queued on the preview view instead of running on the UI
                // thread. A 3RD camera is reported to the renderer as front-facing, and its items
                // are destroyed after the camera change.
                mCameraPreviewSurfaceView.queueEvent(() -> {
                    if (mFURenderer != null) {
                        mFURenderer.onCameraChange(finalFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT, 0);
                        mFURenderer.destroyItems();
                    }
                });
            }
            // Mirroring is reset for the new camera.
            mIsPreviewMirror = false;
        }
    }

    /**
     * Opens the gallery for exactly one image, with camera capture allowed and no crop or
     * compression. The result comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void photo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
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
        // Only RESULT_OK is acted on; cancelled or other result codes change nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            Log.i("ddd", "压缩---->" + media.getCompressPath());
                            Log.i("ddd", "原图---->" + media.getPath());
                            Log.i("ddd", "裁剪---->" + media.getCutPath());
                            if (media.getPath() != null && media.getPath().startsWith("content://")) {
                                try {
                                    media.setPath(getPhotoFromPhotoAlbum.getRealPathFromUri(UpdateZhiBoSettingAct.this, Uri.parse(media.getPath())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DzqLogUtil.showLogE("ddd", "原图----2>" + media.getPath());
                            }
                        }
                        // Only the first selection is used: it is shown, kept as uploadFile, and a
                        // token is requested. The upload itself runs later in handler message 2.
                        if (selectList.size() > 0) {
                            Glide.with(this).load(selectList.get(0).getPath()).fitCenter().into(showimage);
                            uploadFile = new File(selectList.get(0).getPath());
                            GetIstoken();
                        }


                        break;
                    // Request code 2000 is the goods screen started from submit. This screen then
                    // ends and returns the bean to its caller with result code 2000.
                    case 2000:
                        Intent intent = new Intent();
                        intent.putExtra("bb", Openbean);
                        setResult(2000, intent);
                        finish();
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * Asks the server for an upload token. A 200 status stores the token and triggers the upload
     * through message 2; any other status goes to openLogin; a network error posts message 1.
     */
    public void GetIstoken() {
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean bean) {
                if (bean.status == ResultBean.CODE_200) {
                    qiniutoken = bean.msg;
                    myhandler.sendEmptyMessage(2);
                } else {
                    openLogin(bean);
                }
            }

            @Override
            public void onError(String str) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void closeRefresh() {

            }
        });
    }

    /**
     * Created during field initialisation on the activity's thread, so its messages run on the UI
     * thread. Message 1 shows the server-error toast, 2 uploads uploadFile with qiniutoken, and 3 shows
     * msg.obj as a toast.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(getString(R.string.server_error));
                    break;
                case 2:
                    // Files larger than the 1 MB threshold are uploaded in 512 KB chunks over
                    // HTTPS to the fixed zone0 region.
                    Configuration config = new Configuration.Builder()
                            .chunkSize(512 * 1024)  //分片上传时，每片的大小
                            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                            .connectTimeout(10) // 链接超时
                            .useHttps(true)  // 是否使用https上传域名
                            .responseTimeout(60) // 服务器响应超时
                            .zone(FixedZone.zone0)
                            .build();
                    UploadManager uploadManager = new UploadManager(config);
                    // The storage key is "AndroidZhibo/" plus the file name, so photo.jpg becomes
                    // AndroidZhibo/photo.jpg; two files with the same name get the same key.
                    String s = "AndroidZhibo/" + uploadFile.getName();
                    uploadManager.put(uploadFile, s, qiniutoken
                            , (key, info, res) -> {
                                if (info.isOK()) {
                                    // The bean's cover changes only once the upload finishes, to
                                    // IMG_DOMAIN + key. Submitting before then sends the previous
                                    // cover.
                                    Openbean.setCover(Constants.IMG_DOMAIN+key);
                                } else {
                                    showToast("失败");
                                }
                            }, null);
                    break;
                case 3:
                    showToast(msg.obj.toString());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timechoice_R:
                // The start time cannot be edited here; tapping the row only shows a toast.
                showToast("无法修改时间");
                break;
            case R.id.public_L:
                Glide.with(this).load(R.mipmap.zhibocheck).into(publicimage);
                Glide.with(this).load(R.mipmap.zhibouncheck).into(privateimage);
                // 1 marks the room public and 0 marks it private, the same mapping InitView uses
                // to check an option.
                Openbean.setIsPublic(1);
                break;
            case R.id.lay_category:
                // imvCategory's selected state doubles as the flag for whether the category grid
                // is open.
                if (imvCategory.isSelected()) {
                    layCategoryList.setVisibility(View.GONE);
                    imvCategory.setSelected(false);
                } else {
                    layCategoryList.setVisibility(View.VISIBLE);
                    imvCategory.setSelected(true);
                }
                break;
            case R.id.private_L:
                Glide.with(this).load(R.mipmap.zhibocheck).into(privateimage);
                Glide.with(this).load(R.mipmap.zhibouncheck).into(publicimage);
                Openbean.setIsPublic(0);
                break;
            case R.id.agreement:
                // The channel flag picks both the agreement URL and its page title.
                CommonUtils.goToWeb(mActivity, Constants.isYzxmChannel ? Constants.liveAgreement_yzxm : Constants.liveAgreement, Constants.isYzxmChannel ? "游在厦门主播入驻协议" : "全球时刻主播入驻协议");
                break;
            case R.id.photocamerasetting:
                // Any pending switch is cancelled before a new one is posted, so several taps
                // within 100 ms give a single camera switch.
                photocamerasetting.removeCallbacks(mSwitcher);//镜头反转
                photocamerasetting.postDelayed(mSwitcher, 100);
                break;
            case R.id.next://下一步
                // The title is copied into the bean before validation. An empty title or a missing
                // category stops submission before any request is sent.
                Openbean.setTitle(title.getText().toString());
                if (TextUtils.isEmpty(Openbean.getTitle())) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(Openbean.category)) {
                    showToast("请选择直播分类");
                    return;
                }
                Controller2.PutMyData(this, Constants.ZHIBO_ZHUBOUPDATEROOM, getquesinfoMap(), ResultBean.class, new RetrofitListener<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        if (bean.status == ResultBean.CODE_200) {
                            // Posts event code 17 with the bean as JSON. Beauty settings are saved
                            // before the goods screen opens with request code 2000.
                            EventBus.getDefault().post(new MessageEvent(17, GsonUtil.toJsonStr(Openbean)));
                            Intent intent = new Intent(mActivity, UpdateZhiBoGoodsAct.class);
                            intent.putExtra("bean", Openbean);
                            intent.putExtra("id", id);
                            SaveBeauty.saveBeauty(mActivity, mFaceunityControlView);
                            startActivityForResult(intent, 2000);
                        } else {
                            openLogin(bean);
                        }
                    }

                    @Override
                    public void onError(String str) {
                        showToast(str);
                    }

                    @Override
                    public void closeRefresh() {

                    }
                });
                break;
            case R.id.colse://关闭页面
                finish();
                break;
            case R.id.meiyan:

                if (beauty) {
                    beauty = false;
                    mFaceunityControlView.setVisibility(View.GONE);
                } else {
                    beauty = true;
                    mFaceunityControlView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addimage:
            case R.id.showimage:
                photo();
                break;
        }
    }

    /**
     * Builds the form fields for the update request from the bean and the title view, with numbers
     * turned into strings (id 0 becomes "0"). cover and category go in exactly as the bean holds
     * them, which may be null. The bean's title is also refreshed.
     */
    public Map<String, String> getquesinfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("cover", Openbean.getCover());
        map.put("title", title.getText().toString());
        map.put("isPublic", Openbean.getIsPublic() + "");
        map.put("category", Openbean.category);
        Openbean.setTitle(title.getText().toString());
        return map;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void ShowTime() {
        try {

            Dialog bottomDialog = CustomDialog.createDialog(this,
                    View.inflate(this, R.layout.dialog_timechoice, null), Gravity.BOTTOM, true);

            RelativeLayout time_line, data_line;
            ViewPager dataviewpager = (ViewPager) bottomDialog.findViewById(R.id.dataviewpager);// 内容
            TextView data = bottomDialog.findViewById(R.id.data);
            TextView time = bottomDialog.findViewById(R.id.time);
            TextView sure = bottomDialog.findViewById(R.id.sure);

            sure.setOnClickListener(view -> {
                UpdateZhiBoSettingAct.this.time.setText(data.getText().toString() + " " + time.getText().toString());
                bottomDialog.dismiss();
                // Same pattern as getDate2String. If parsing fails, date keeps the current time
                // set just above.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(data.getText().toString() + " " + time.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Openbean.setAppointStart(date.getTime());
            });

            // The date tab maps to page 0 and the time tab to page 1, matching the order pages are
            // added to viewList below.
            time_line = (RelativeLayout) bottomDialog.findViewById(R.id.time_line);
            data_line = (RelativeLayout) bottomDialog.findViewById(R.id.data_line);
            LinearLayout data_L, time_L;
            data_L = (LinearLayout) bottomDialog.findViewById(R.id.data_L);
            data_L.setOnClickListener(view -> {
                time_line.setVisibility(View.GONE);
                data_line.setVisibility(View.VISIBLE);
                dataviewpager.setCurrentItem(0);
            });
            time_L = (LinearLayout) bottomDialog.findViewById(R.id.time_L);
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
            //ViewPager 的页面
            List<View> viewList = new ArrayList<>();
            View datePage = getLayoutInflater().inflate(R.layout.dialog_timecarchoice, null);
            viewList.add(datePage);
            CalendarView calendarView;
            calendarView = (CalendarView) datePage.findViewById(R.id.data);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The date label starts at today's date.
            data.setText(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
                // The picker's year, month and day values are joined with dashes, without zero
                // padding.
                data.setText(year + "-" + month + "-" + dayOfMonth);
            });
            View timePage = getLayoutInflater().inflate(R.layout.dialog_timedatachoice, null);
            viewList.add(timePage);
            TimePicker timePicker;
            timePicker = (TimePicker) timePage.findViewById(R.id.time);
            // Minutes below 10 get a leading zero and hours are not padded, so 9 h 5 min shows as
            // "9:05".
            if (timePicker.getCurrentMinute() < 10) {
                time.setText(timePicker.getCurrentHour() + ":0" + timePicker.getCurrentMinute());
            } else {
                time.setText(timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
            }
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    if (minute < 10) {
                        time.setText(hourOfDay + ":0" + minute);
                    } else {
                        time.setText(hourOfDay + ":" + minute);
                    }
                }
            });
            ViewPagerViewAdapter viewPagerViewAdapter = new ViewPagerViewAdapter(viewList);
            dataviewpager.setAdapter(viewPagerViewAdapter);//设置到viewpager中
            TextView tv_cancel = bottomDialog.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(v -> bottomDialog.dismiss());
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof LiveCategoryBean) {
            LiveCategoryBean liveCategoryBean = (LiveCategoryBean) object;
            if (liveCategoryBean != null && liveCategoryBean.data != null) {
                // Items are appended rather than replacing the list; the category request is made
                // once, in InitView.
                liveCategoryList.addAll(liveCategoryBean.data);
                liveCategoryAdapter.notifyDataSetChanged();
                if (Openbean.category != null) {
                    for (int index = 0; index < liveCategoryList.size(); index++) {
                        LiveCategoryBean.DataBean dataBean = liveCategoryList.get(index);
                        if (dataBean.name.equals(Openbean.category) || dataBean.key.equals(Openbean.category)) {
                            dataBean.isSelect = true;
                            Openbean.category = dataBean.key;
                            tvCategory.setText(dataBean.name);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(String str) {
        // Request errors are shown to the user as a toast.
        showToast(str);
    }

    @Override
    public void closeRefresh() {

    }
}
