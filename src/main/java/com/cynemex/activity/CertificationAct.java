/*
 * Lets the user enter a name and ID number, attach front and back ID card photos, and submit them
 * for real-name verification. Each photo comes from the camera or the gallery through a bottom
 * popup. The photo is shown in the tapped slot, an upload token is requested, the file is
 * uploaded, and the resulting image URL is stored in idCardFrontUrl or idCardBackUrl. The submit
 * button is disabled from the moment a photo returns until its token request fails or its upload
 * finishes. The token success and the submission replies are routed through myhandler as message
 * codes; a successful submit returns the data to the caller and closes the screen.
 */
package com.cynemex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ResultBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MultipleRequestsUtil;
import com.cynemex.utils.TDevice;
import com.cynemex.utils.getPhotoFromPhotoAlbum;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import android.util.Log;

/**
 * 新增实名认证信息
 */
public class CertificationAct extends LxBaseActivity implements View.OnClickListener {
    /**
     * Separately inflated copy of the layout, used only as the anchor view passed to
     * ShowPopwindow.
     */
    private View myview;
    private ImageView fan_R, zheng_R;
    /**
     * True means the next picked image is for the front slot (zheng_R), false means the back slot
     * (fan_R). It is set on tap and read again when the picker returns and when the token request
     * starts, so it also decides which URL field receives the uploaded key.
     */
    boolean ImageFlag = true;
    private String photoPath;    //经过解析一系列操作后得到的图片的真实路径
    private File cameraSavePath;//拍照照片路径
    /**
     * Output URI handed to the camera; below Android 7.0 it is a file URI whose path becomes
     * photoPath after capture.
     */
    private Uri uri;
    /**
     * The image file to upload, set after each pick and read when the upload message is handled; a
     * newer pick before that replaces it.
     */
    File files;

    @Override
    protected void initEventAndData() {
        setTitle("新增实名认证信息");

        lodingview = findViewById(R.id.lodingview);
        lodingview.setVisibility(View.GONE);
        name_edit = findViewById(R.id.name_edit);
        card_edit = findViewById(R.id.card_edit);
        zheng_R = findViewById(R.id.zheng_R);
        zheng_R.setOnClickListener(this);
        fan_R = findViewById(R.id.fan_R);
        fan_R.setOnClickListener(this);

        tv_check_idcard_submit = findViewById(R.id.tv_check_idcard_submit);
        tv_check_idcard_submit.setOnClickListener(this);

        // Type 2 opens the screen to edit an existing record: fields that arrive non-empty are
        // prefilled, and the image URLs are stored so a resubmit keeps them even if no new photo
        // is taken.
        if (getIntent().getExtras().getInt("type") == 2) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("name", ""))) {
                name_edit.setText(getIntent().getExtras().getString("name", ""));
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("card", ""))) {
                card_edit.setText(getIntent().getExtras().getString("card", ""));
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("furl", ""))) {
                Glide.with(this)
                        .load(getIntent().getExtras().getString("furl", ""))
                        .centerCrop()
                        .into(zheng_R);
                idCardFrontUrl = getIntent().getExtras().getString("furl", "");
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("burl", ""))) {
                Glide.with(this)
                        .load(getIntent().getExtras().getString("burl", ""))
                        .centerCrop()
                        .into(fan_R);
                idCardBackUrl = getIntent().getExtras().getString("burl", "");
            }
        }

    }

    AVLoadingIndicatorView lodingview;
    TextView tv_check_idcard_submit;
    EditText name_edit, card_edit;

    @Override
    protected int getLayoutId() {
        // The layout is inflated again here only to obtain myview for anchoring the popup; the
        // base class uses the returned id for the real content view.
        LayoutInflater inflater = LayoutInflater.from(this);
        myview = inflater.inflate(R.layout.activity_certification, null, false);
        return R.layout.activity_certification;
    }


    @Override
    public void onClick(View v) {
        // ImageFlag must be set before the chooser opens because onActivityResult and GetIstoken
        // read it after the picker returns.
        switch (v.getId()) {
            case R.id.zheng_R:
                ImageFlag = true;
                ShowPopwindow(myview, this);
                break;
            case R.id.fan_R:
                ImageFlag = false;
                ShowPopwindow(myview, this);
                break;
            case R.id.tv_check_idcard_submit:
                GetSubmit();
                break;
        }
    }

    /**
     * popwindow
     *
     * @param vview
     * @param mActivity
     */
    public void ShowPopwindow(View vview, Activity mActivity) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.showpoptwo, null, false);
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight below is the content's
        // natural height; the popup is exactly that tall and as wide as the display.
        contentView.measure(0, 0);
        //进入照片界面
        final TextView popMessage = (TextView) contentView.findViewById(R.id.popmessage);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);


        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);  // 获取屏幕
        PopupWindow popupWindow = new PopupWindow(contentView, windowManager.getDefaultDisplay().getWidth(), contentView.getMeasuredHeight(), false);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());//点击外部popueWindow消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);//是否能够和popuWindow里面的控件交互[比如在popwindow中如果有个按钮，是否可以点击]
        popupWindow.setFocusable(true);//设置焦点
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mActivity.getWindow().setAttributes(params);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")

            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击PopupWindow外部不能dismiss
            }
        });
        // 设置好参数之后再show
        popupWindow.showAtLocation(vview, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变透明
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.7f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(params);
        // Camera choice: on Android 6.0 and later a denied camera permission triggers a request
        // with code 7878 plus a toast, and the camera is not opened on this tap, so the user must
        // choose again after granting.
        popMessage.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 7878);
                    showToast(R.string.open_permission);
                } else {
                    goCamera();
                }
            } else {
                goCamera();
            }

            popupWindow.dismiss();
        });
        // Gallery choice only checks storage permission; if it is denied a toast is shown and no
        // permission request is made.
        tvCancel.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED) {
                    showToast(R.string.open_permission);
                } else {
                    goPhotoAlbum();
                }
            } else {
                goPhotoAlbum();
            }

            popupWindow.dismiss();
        });
        quxiao.setOnClickListener(v -> popupWindow.dismiss());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the camera started by goCamera, 2 the gallery from goPhotoAlbum;
        // cancelled results match neither branch, so the previous image and URL stay in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 判断手机系统版本号
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android7.0以上直接使用拍照文件的路径
                photoPath = String.valueOf(cameraSavePath);

            } else {
                // A file URI from Uri.fromFile carries the file's path, so this names the file the
                // camera wrote to cameraSavePath.
                photoPath = uri.getEncodedPath();

            }
            if (ImageFlag) {
                Glide.with(this)
                        .load(photoPath)
                        .centerCrop()
                        .into(zheng_R);
            } else {
                Glide.with(this)
                        .load(photoPath)
                        .centerCrop()
                        .into(fan_R);
            }
            // files must be set before GetIstoken, since the upload step reads it when the token
            // arrives.
            files = new File(photoPath);

            lodingview.setVisibility(View.VISIBLE);

            //获取上传凭证后上传图片
            GetIstoken();
            // Submit is greyed and disabled while the upload is pending so this side's URL is not
            // sent before it exists; GetIstoken's failure paths and the upload callback re-enable
            // it.
            tv_check_idcard_submit.setBackgroundColor(getResources().getColor(R.color.bg));
            tv_check_idcard_submit.setClickable(false);
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The gallery returns a content URI; the helper's result is used as a file path for
            // both Glide and the File below.
            photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            //获取到本地图片地址
            if (ImageFlag) {
                Glide.with(this)
                        .load(photoPath)
                        .centerCrop()
                        .into(zheng_R);
            } else {
                Glide.with(this)
                        .load(photoPath)
                        .centerCrop()
                        .into(fan_R);
            }
            files = new File(photoPath);
            lodingview.setVisibility(View.VISIBLE);

            //获取上传凭证后上传图片
            GetIstoken();
            tv_check_idcard_submit.setBackgroundColor(getResources().getColor(R.color.bg));
            tv_check_idcard_submit.setClickable(false);
        }
    }


    private void goCamera() {
        // Each capture gets a new file named by the current millisecond in the external storage
        // root, so earlier captures are not overwritten.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(this, "com.cynemex.fileprovider", cameraSavePath);
            // Grants the camera app access to the content URI it must write into.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // EXTRA_OUTPUT makes the camera write the image to uri, which is why the code 1 branch of
        // onActivityResult never reads data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    private void goPhotoAlbum() {
        Intent intent = new Intent();
        // Request code 2 routes the chosen image to the gallery branch of onActivityResult.
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Upload token from the last successful token request; message 2 reads it, so it is set before
     * that message is sent.
     */
    String qiniutoken = "";

    public void GetIstoken() {
        // The slot is copied now so a tap on the other slot while the request runs does not
        // redirect this upload; it travels as arg1, 1 for front and 0 for back.
        final boolean front = ImageFlag;
        MultipleRequestsUtil.getAppUploadToken(this, new RetrofitListener<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                // A status other than CODE_200 goes to openLogin and re-enables submit; the photo
                // stays on screen but no URL is stored for it.
                if (result.status == CODE_200) {
                    qiniutoken = result.msg;

                    myhandler.sendMessage(myhandler.obtainMessage(2, front ? 1 : 0, 0));
                } else {
                    openLogin(result);
                    lodingview.setVisibility(View.GONE);
                    tv_check_idcard_submit.setClickable(true);
                    tv_check_idcard_submit.setBackgroundColor(getResources().getColor(R.color.color_red));
                }
            }


            @Override
            public void onError(String e) {
                showToast(e);
                lodingview.setVisibility(View.GONE);
                tv_check_idcard_submit.setClickable(true);
                tv_check_idcard_submit.setBackgroundColor(getResources().getColor(R.color.color_red));
            }

            @Override
            public void closeRefresh() {

            }
        });
    }


    /**
     * Dispatches by msg.what: 2 uploads files with the token, 1 shows a server error, 3 shows the
     * server text from obj, 4 returns the entered data to the caller and finishes. Built in a
     * field initializer, it binds to the looper of the thread that constructs the activity.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    //上传图片
                    Configuration config = new Configuration.Builder()
                            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                            .connectTimeout(10)           // 链接超时，单位秒
                            .useHttps(true)               // 是否https上传域名
                            .responseTimeout(60)          // 服务器响应超时，单位秒
                            .zone(FixedZone.zone0)
                            .build();
                    UploadManager uploadManager = new UploadManager(config);
                    // Key is the fixed folder plus the file name: 123.jpg becomes
                    // AndroidIdCard/123.jpg, stored later as IMG_DOMAIN + AndroidIdCard/123.jpg;
                    // picking the same gallery file twice yields the same key.
                    String qiniukey = "AndroidIdCard/" + files.getName();
                    final boolean front = msg.arg1 == 1;
                    uploadManager.put(files, qiniukey, qiniutoken,
                            (key, info, response) -> {
                                if (info.isOK()) {
                                    showToast("上传成功");
                                } else {
                                    showToast("上传失败");
                                }
                                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                lodingview.setVisibility(View.GONE);
                                // The slot was captured when the token request started, and the
                                // URL is only stored when the upload succeeded.
                                if (info.isOK()) {
                                    if (front) {
                                        idCardFrontUrl = Constants.IMG_DOMAIN + key;
                                    } else {
                                        idCardBackUrl = Constants.IMG_DOMAIN + key;
                                    }
                                }
                                // Submit is re-enabled on both outcomes; after a failure the slot
                                // keeps whatever URL it held before.
                                tv_check_idcard_submit.setClickable(true);
                                tv_check_idcard_submit.setBackgroundColor(getResources().getColor(R.color.color_red));
                            }, null);
                    break;
                case 1:
                    showToast(R.string.server_error);
                    break;

                case 3:
                    showToast(msg.obj.toString());
                    break;

                case 4:

                    // The caller receives the data under fimage and bimage, not the furl and burl
                    // keys read on entry.
                    Intent intent = new Intent();
                    intent.putExtra("name", name_edit.getText().toString());
                    intent.putExtra("card", card_edit.getText().toString());
                    intent.putExtra("fimage", idCardFrontUrl);
                    intent.putExtra("bimage", idCardBackUrl);
                    setResult(RESULT_OK, intent);
                    finish();

                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    /**
     * Empty until an upload succeeds or type 2 supplies burl; GetSubmit sends whatever value is
     * here.
     */
    String idCardBackUrl = "";
    String idCardFrontUrl = "";

    /***
     * 提交实名认证
     */
    public void GetSubmit() {
        // Sends the current field texts and both URLs; status CODE_200 posts message 4, any other
        // status posts 3 with the server msg, and a network error posts 1.
        String url = Constants.zfhttp + "/member/user/realNameAuth";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("name", name_edit.getText().toString());
        params.addBodyParameter("idCard", card_edit.getText().toString());
        params.addBodyParameter("idCardBackUrl", idCardBackUrl);
        params.addBodyParameter("idCardFrontUrl", idCardFrontUrl);
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Shop-Id", CommonUtils.getShareId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == CODE_200) {

                        myhandler.sendEmptyMessage(4);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        message.obj = jsonObject.getString("msg");
                        myhandler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or lacks status or msg is only logged, so no toast
                    // appears and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                myhandler.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
