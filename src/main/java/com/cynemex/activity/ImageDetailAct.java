/*
 * Shows a share card whose background and QR link are chosen by the "index" intent extra (1, 2 or
 * 3). The QR code is 200×200, carries the stored user id and uses the downloaded avatar as its
 * centre logo. initEventAndData reads the ids and starts getBitmap on a worker thread. That thread
 * posts what=1 to myhandler, which draws the background and QR code on the main thread.
 * GetImageSource fetches member details with OkHttp and can post the same what=1. The save button
 * captures the window and passes the capture to SaveImageUtils.
 */
package com.cynemex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.TDevice;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDetailAct extends LxBaseActivity implements View.OnClickListener {
    private ImageView bgimage, erweima;
    private TextView saveer;
    private RelativeLayout bac_R;

    /**
     * headimage is the avatar URL from the intent; imageave holds the link most recently encoded
     * into the QR code.
     */
    private String headimage,imageave;
    private Bitmap bm = null;//头像，作为二维码中间的logo
    private String userid,currentTime,memberExpiredTime,userRole;
    /**
     * Created as a field, so it is bound to the main thread's looper and may touch views; the
     * download thread and the OkHttp callback both reach the UI only through it.
     */
    Handler myhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // msg.obj is ignored: the logo comes from the field bm and the card from the intent,
            // so what=1 from either sender draws the same card.
            if (msg.what == 1) {

                // getInt gives 0 for a missing "index", and any value other than 1, 2 or 3 leaves
                // both images unset. Example: userid 42 makes the link's query end in
                // userid=42&shareUserid=42.
                if (ImageDetailAct.this.getIntent().getExtras().getInt("index") == 1) {//电子名片
                    Glide.with(ImageDetailAct.this).
                            load(R.mipmap.shopback).into(bgimage);
                    imageave = "http://mall.shop.example/v2/home?userid="+userid+"&shareUserid="+userid;
                    // 根据字符串生成二维码图片并显示在界面上，第二、三个参数为图片的大小（200*200）
                    Bitmap qrCode = CodeUtils.createImage(imageave, 200, 200, bm);
                    erweima.setImageBitmap(qrCode);

                } else if (ImageDetailAct.this.getIntent().getExtras().getInt("index") == 2) {//金卡会员
                    Glide.with(ImageDetailAct.this).
                            load(R.mipmap.goldback).into(bgimage);
                    imageave = "http://mall.shop.example/v2/myMenu/memberCenter?card=gold&userid="+userid+"&shareUserid="+userid;
                    // 根据字符串生成二维码图片并显示在界面上，第二、三个参数为图片的大小（200*200）
                    Bitmap qrCode = CodeUtils.createImage(imageave, 200, 200, bm);
                    erweima.setImageBitmap(qrCode);

                } else if (ImageDetailAct.this.getIntent().getExtras().getInt("index") == 3) {//黑卡会员
                    Glide.with(ImageDetailAct.this).
                            load(R.mipmap.blackback).into(bgimage);
                    imageave = "http://mall.shop.example/v2/myMenu/memberCenter?card=black&userid="+userid+"&shareUserid="+userid;
                    // 根据字符串生成二维码图片并显示在界面上，第二、三个参数为图片的大小（200*200）
                    Bitmap qrCode = CodeUtils.createImage(imageave, 200, 200, bm);
                    erweima.setImageBitmap(qrCode);
                }



            } else if (msg.what == 2) {

            }
            // Returning false lets Handler.handleMessage run afterwards, which does nothing by
            // default.
            return false;
        }
    });
    /**
     * Posts an empty form with the token and client headers. On status 200 it stores userRole,
     * currentTime and memberExpiredTime, then posts what=1 with type as obj, which the handler
     * does not read.
     */
    public void GetImageSource(final int type){
        String url = Constants.MINE_INFORMATION;
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("token",SharedPreferencesUtil.getString(this,"mycookie",""))
                .addHeader("Client-Version", TDevice.getVersionName())
                .addHeader("Client-Channel", "ANDROID_QQSK")
                .addHeader("Shop-Id", Constants.userSession.getShareMessge().getShareId())
                .addHeader("User-Agent",WebSettings.getDefaultUserAgent(this))
                .url(url)
                .post(formBody)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so views are reached only
        // through myhandler.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure posts no message, so only the avatar download draws the card.
                e.getMessage().toString();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body; an empty body or a non-200 status posts nothing,
                // and malformed JSON or a missing key is only logged.
                String data = response.body().string();
                try {
                    if(!TextUtils.isEmpty(data)){
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.getInt("status")==CODE_200) {
                        userRole = jsonObject.getJSONObject("data").getString("userRole");
                        currentTime = jsonObject.getJSONObject("data").getString("currentTime");
                        memberExpiredTime = jsonObject.getJSONObject("data").getString("memberExpiredTime");
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj=type;
                        myhandler.sendMessage(msg);
                    }
                }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initEventAndData() {

        bac_R = (RelativeLayout) findViewById(R.id.bac_R);
        bgimage = (ImageView) findViewById(R.id.bgimage);
        // An empty listener still makes the background clickable, so taps on it are consumed and
        // do nothing.
        bgimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // With no stored id, userid is empty and every QR link carries empty userid and
        // shareUserid values.
        userid = getSharedPreferences("userid", MODE_PRIVATE).getString("id", "");
        erweima = (ImageView) findViewById(R.id.erweima);
        saveer = (TextView) findViewById(R.id.saveertext);
       // The activity must be started with extras, since getExtras() is dereferenced here and in
       // the handler without a check.
       headimage = getIntent().getExtras().getString("headimage", "");
       // The background and QR code are drawn when this download posts what=1. If the URL
       // cannot be opened or read, what=1 is still posted and the QR code has no logo.
       getBitmap(headimage);
        saveer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = captureScreen(ImageDetailAct.this);
                // A null capture is not saved, and the toast says so.
                ToastOut(SaveImageUtils.saveImageBoolean(ImageDetailAct.this, bitmap) ? "保存成功" : "保存失败");
            }
        });
    }

    /**
     * Posts what=1 whether or not the download works. bm stays null when the URL is malformed, the
     * connection fails or BitmapFactory cannot decode the bytes.
     */
    public void getBitmap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    URL myFileUrl = new URL(url);
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    // getContentLength gives -1 when the length is unknown; a known length sizes
                    // the buffer to the whole image, e.g. 48000 bytes gives a 48000-byte buffer.
                    int length = conn.getContentLength();
                    conn.connect();//下载
                    //得到连接的输入流
                    inputStream = conn.getInputStream();
                    // 长度未知时使用默认缓冲区大小
                    BufferedInputStream bis = length > 0
                            ? new BufferedInputStream(inputStream, length)
                            : new BufferedInputStream(inputStream);
                    bm = BitmapFactory.decodeStream(bis);
                    bis.close();//关闭输入
                    inputStream.close();//关闭输入流
                    Message msg = new Message();
                    msg.obj = bm;
                    msg.what = 1;
                    // bm is assigned before sending, so the handler sees the decoded bitmap.
                    myhandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = bm;
                    msg.what = 1;
                    myhandler.sendMessage(msg);
                } finally {
                    // Runs after both paths, so the stream is closed and the connection released
                    // even after a failure.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /*
     * 截图
     */
    private Bitmap captureScreen(Activity context) {
        // Captures the whole window through the decor view's drawing cache, not just the card, and
        // leaves the cache enabled.
        View decorView = context.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        // getDrawingCache can return null, and the save button then reports failure.
        if (bmp == null) {
            return null;
        }
        // Dropping alpha makes the saved image opaque.
        bmp.setHasAlpha(false);
        bmp.prepareToDraw();
        return bmp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sharemaview;
    }

}
