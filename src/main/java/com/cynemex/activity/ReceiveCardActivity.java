/*
 * Collects a real-name verification for an order: a name, an ID number and three photos, then
 * submits them. Tapping a photo slot records clickPosition and opens a camera or album chooser.
 * onActivityResult compresses the chosen image, previews it in that slot and uploads it with
 * xUtils. The upload reply is parsed into imgBean1, imgBean2 or imgBean3 by clickPosition, and a
 * Message carrying the file path goes to myHandler, which deletes the temp file and shows the
 * outcome. submitData checks the fields and the three stored upload results, then posts through
 * Controller2, which reports back through the RetrofitListener methods at the bottom.
 */
package com.cynemex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.TentcentCardBean;
import com.cynemex.bean.UploadImgBean;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.PicUtil;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.StringUtils;
import com.cynemex.utils.TDevice;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReceiveCardActivity extends BaseActivity implements View.OnClickListener, CustomDialog.DialogClick, RetrofitListener {
    private EditText userName;
    private EditText cardId;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private TextView submit;
    /**
     * Shared between the click handler, onActivityResult and the upload callback. The slot that
     * receives an upload reply is whichever value this holds when the reply arrives.
     */
    private int clickPosition;
    /**
     * Read from the launching Intent; submitData refuses to send when it is empty.
     */
    private String orderNo;
    private String numberType;
    /**
     * Parsed upload replies; submitData accepts a slot only when its bean has status CODE_200 and
     * a non-empty stored file name.
     */
    private UploadImgBean imgBean1;
    private UploadImgBean imgBean2;
    private UploadImgBean imgBean3;
    private FrameLayout loading;
    private TextView say;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_card);
        userName = findViewById(R.id.userName);
        cardId = findViewById(R.id.cardId);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        submit = findViewById(R.id.submit);
        loading = findViewById(R.id.loading);
        say = findViewById(R.id.say);
        // Colors the document reference inside the notice text that the layout already supplies.
        say.setText(matcherSearchText(getResources().getColor(R.color.color_red), say.getText().toString(), "工信部网安【2018】105号文件"));

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        submit.setOnClickListener(v -> submitData());

        orderNo = getIntent().getStringExtra("orderNo");
        numberType = getIntent().getStringExtra("numberType");
    }

    /**
     * Colors only the first occurrence of key. For example, text "abKEYc" with key "KEY" gives
     * index 2, and the span covers 2 to 5. When key is absent, an unstyled copy is returned.
     */
    public static CharSequence matcherSearchText(int color, String text, String key) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = text.indexOf(key);
        if (index != -1) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * 弹出提交成功 dialog，关闭时结束页面
     */
    public void okDialog(){
        View view = View.inflate(this, R.layout.dialog_receive_card, null);
        final Dialog dialog = CustomDialog.createDialog(this, view, Gravity.CENTER, true);
        // Closing the success dialog also finishes the activity, so a submitted form cannot be
        // sent twice from this screen.
        dialog.findViewById(R.id.okClose).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

    }

    /**
     * Checks run in order and stop at the first failure with a prompt. No request is sent unless
     * every check passes.
     */
    public void submitData(){
        if (StringUtils.isEmpty(orderNo)){
            new PromptDialog().showText(this,"数据有误，请返回上一页！");
            return;
        }
        if (TextUtils.isEmpty(userName.getText().toString())){
            new PromptDialog().showText(this,"请填写姓名！");
            return;
        }
        // Only IDs longer than 18 characters are rejected here; shorter input, including empty,
        // passes this check.
        if (cardId.getText().toString().length() > 18){
            new PromptDialog().showText(this,"身份证填写有误！");
            return;
        }
        if (imgBean1 == null || imgBean1.status != CODE_200 || StringUtils.isEmpty(imgBean1.getData().getName())){
            new PromptDialog().showText(this,"身份证正面照有误，请重新上传！");
            return;
        }
        if (imgBean2 == null || imgBean2.status != CODE_200 || StringUtils.isEmpty(imgBean2.getData().getName())){
            new PromptDialog().showText(this,"身份证反面照有误，请重新上传！");
            return;
        }
        if (imgBean3 == null || imgBean3.status != CODE_200 || StringUtils.isEmpty(imgBean3.getData().getName())){
            new PromptDialog().showText(this,"身份证半身面照有误，请重新上传！");
            return;
        }

        // The button is greyed and made unclickable while the request is in flight; closeRefresh
        // restores it to red and clickable.
        loading.setVisibility(View.VISIBLE);
        submit.setClickable(false);
        submit.setBackgroundColor(0xffd3d3d3);
        clearParams().setParams("orderNo",orderNo).setParams("realname",userName.getText().toString())
                .setParams("idCardNumber",cardId.getText().toString())
                .setParams("idCardFront",imgBean1.getData().getName())
                .setParams("idCardBack",imgBean2.getData().getName())
                .setParams("noType",numberType)
                .setParams("bareheadedPhoto",imgBean3.getData().getName());
        // The server receives the stored upload names, not the images themselves, so each photo
        // must have uploaded successfully beforehand.
        Controller2.postMyData1(ReceiveCardActivity.this, Constants.TENCENTCARD,getParams_2(),TentcentCardBean.class,this);

    }



    private void updataImg(File file) {
        // The Message is created before the request so every outcome that sends it also carries
        // the file path for deletion.
        Message message = new Message();
        message.obj = file.getPath();
        String url = "https://upload.example/Ajax/upload.ashx";
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addBodyParameter("myfile", file);//上传文件的路径
        params.addBodyParameter("Accept","*/*");
        params.addHeader("token", CommonUtils.getToken(this));
        params.addHeader("Client-Version", TDevice.getVersionName());
        params.addHeader("Client-Channel", "ANDROID_QQSK");
        params.addHeader("Shop-Id", CommonUtils.getShareId());
        params.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this));

        // xUtils delivers these callbacks on the main thread, which is why onFinished touches the
        // loading view directly.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (clickPosition == 1) {
                        imgBean1 = GsonUtil.getGson().fromJson(result, new TypeToken<UploadImgBean>() {
                        }.getType());
                    } else if (clickPosition == 2) {
                        imgBean2 = GsonUtil.getGson().fromJson(result, new TypeToken<UploadImgBean>() {
                        }.getType());
                    } else if (clickPosition == 3) {
                        imgBean3 = GsonUtil.getGson().fromJson(result, new TypeToken<UploadImgBean>() {
                        }.getType());
                    }
                    // Success only when the slot just parsed holds a 200 response.
                    if (clickPosition == 1 && imgBean1 != null && imgBean1.status == CODE_200
                            || clickPosition == 2 && imgBean2 != null && imgBean2.status == CODE_200
                            || clickPosition == 3 && imgBean3 != null && imgBean3.status == CODE_200
                            ) {
                        // The handler shows success for 1, failure for 2 and an error for 3; each
                        // case also hides the loading view and deletes the file.
                        message.what = 1;
                        myHandler.sendMessage(message);
                    }else{
                        message.what = 2;
                        myHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This message carries the path, so the file is deleted on this path too.
                    message.what = 3;
                    myHandler.sendMessage(message);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                message.what = 3;
                myHandler.sendMessage(message);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error and hides the overlay even if the handler has not
                // yet processed the message.
                loading.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img1:
                clickPosition = 1;
                // Both the camera and album choices come back through dialogClick with this
                // activity as the handler.
                CustomDialog.selectPhoto(this, this);
                break;
            case R.id.img2:
                clickPosition = 2;
                CustomDialog.selectPhoto(this, this);
                break;
            case R.id.img3:
                clickPosition = 3;
                CustomDialog.selectPhoto(this, this);
                break;
        }
    }


    @Override
    public void dialogClick(View view) {
        switch (view.getId()) {
            case R.id.photograph:
                //拍照
                PicUtil.openCamera(this);
                break;
            case R.id.album:
                PicUtil.openPhoto(this);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two PicUtil request codes with RESULT_OK are handled; a cancelled picker leaves
        // the slot and its stored bean unchanged.
        if ((requestCode == PicUtil.CODE_CAMERA_PIC || requestCode == PicUtil.CODE_SELECT_PIC) && resultCode == RESULT_OK) {
            // The compressed file's path is used for both the preview and the upload; the handler
            // deletes it once the upload result is processed.
            String imgPath = PicUtil.compressImage1(PicUtil.onActivityResult(this, requestCode, resultCode, data).toString(),1024);
            if (imgPath == null) {
                new PromptDialog().showText(this, "上传失败！");
                return;
            }
            if (clickPosition == 1) {
                img1.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            } else if (clickPosition == 2) {
                img2.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            }else if (clickPosition == 3) {
                img3.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            }

            // The overlay is shown before the upload starts and is hidden again by onFinished and
            // by the handler.
            loading.setVisibility(View.VISIBLE);
            updataImg(new File(imgPath));
        }

    }

    @Override
    public void onSuccess(Object obj) {
        // Only a submission reply is handled; a 200 status opens the success dialog, and any other
        // status shows the server's message.
        if(obj instanceof TentcentCardBean){
            TentcentCardBean bean = (TentcentCardBean) obj;
            if(bean.getStatus() == CODE_200){
                okDialog();
            }else {
                CustomDialog.TwoMessageOneBtnDialog(this,"提示",bean.getMsg());
            }
        }
    }

    @Override
    public void onError(String msg) {
        new PromptDialog().showText(this,msg);
    }

    @Override
    public void closeRefresh() {
        submit.setClickable(true);
        submit.setBackgroundColor(0xffff0000);
        loading.setVisibility(View.GONE);
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's Looper and can
     * update views and show dialogs.
     */
    Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String path = (String) msg.obj;
            // Deletion happens before the outcome prompt, on every message that carries a path,
            // whether the upload succeeded or not.
            if (path != null) {
                File file = new File(path);
                // 路径为文件且存在则进行删除
                if (file.exists() && file.isFile()) {
                    if (file.delete()) {
                        DzqLogUtil.showLogE("--文件删除--", "删除单个文件" + file.getPath() + "成功！");
                    } else {
                        DzqLogUtil.showLogE("--文件删除--", "删除单个文件" + file.getPath() + "失败！");
                    }
                } else {
                    DzqLogUtil.showLogE("--查询文件--", "未找到单个文件" + file.getPath() + "！");
                }
            }
            switch (msg.what) {
                case 1:
                    new PromptDialog().showText(ReceiveCardActivity.this, "上传成功！");
                    loading.setVisibility(View.GONE);
                    break;
                case 2:
                    loading.setVisibility(View.GONE);
                    new PromptDialog().showText(ReceiveCardActivity.this, "上传失败！");
                    break;
                case 3:
                    loading.setVisibility(View.GONE);
                    new PromptDialog().showText(ReceiveCardActivity.this, "上传异常！");
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // by default.
            return false;
        }
    });
}
