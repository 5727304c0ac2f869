/*
 * Shows a swipeable full-screen photo pager with a page counter, and saves the current big image
 * to the gallery when the save button is tapped. A tap starts two worker threads: GetPro ticks a
 * shared progress counter every 10 ms, and GetPictThread downloads and decodes the image. Both
 * post messages to the Handler built in init, which updates the circular progress bar, saves the
 * bitmap and bumps the saved-count label. The progress panel closes when the counter reaches 360,
 * whether or not the download has finished. init must run before any tap, since it creates the
 * handler and looks up the views that onClick and the threads use.
 */
package com.cynemex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.awen.photo.photopick.ui.PhotoPagerActivity;
import com.cynemex.R;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.view.CircleProgressBar;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShowPhotoActivity extends PhotoPagerActivity implements View.OnClickListener {
    /**
     * Message codes for the handler: a decoded bitmap to save, a failed download, and a progress
     * tick.
     */
    public static final int DOWNLOAD_CODE=10001;
    public static final int DOWNLOAD_FAIL=300;
    public static final int DOWNLOAD_SHOW = 400;
    /**
     * Progress in steps from 0 to 360, where 360 is 100%; it is written by the GetPro thread and
     * read on the handler's thread.
     */
    private int progress = 0;
    /**
     * Keeps the GetPro loop running; set by a save tap and cleared once progress passes 360.
     */
    private boolean isGo = false;
    /**
     * Number of bitmaps saved by this activity instance, shown in down_num.
     */
    private int downNum = 0;
    private TextView page_number,tv_saveImg,down_num;
    /**
     * Number of big image URLs, read once in init and used as the counter's denominator.
     */
    private int pageSize;
    @Override
    protected void setCustomView(int customLayout) {
        // The layout argument is ignored, so this screen always uses its own layout.
        super.setCustomView(R.layout.activity_show_photo);
    }

    @Override
    protected void init() {
        super.init();
        page_number = (TextView) findViewById(R.id.page_number);
        tv_saveImg = (TextView) findViewById(R.id.tv_saveImg);
        down_num = (TextView) findViewById(R.id.down_num);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
        no_close = (View) findViewById(R.id.no_close);
        pageSize=photoPagerBean.getBigImgUrls().size();
      // currentPosition is zero-based, so the first of five images shows "1/5".
      page_number.setText((currentPosition+1)+"/"+pageSize);
        setIndicatorVisibility(false);
        tv_saveImg.setOnClickListener(this);
        no_close.setOnClickListener(this);
        // A no-argument Handler binds to the looper of the thread calling init, so messages from
        // both worker threads are handled and touch views there.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(msg.what){
                    case DOWNLOAD_CODE:
                        // The bitmap is null when BitmapFactory could not decode the bytes;
                        // nothing is then saved or counted.
                        Bitmap bitmap= (Bitmap) msg.obj;

                        if (bitmap!=null) {
                            SaveImageUtils.saveImageToGallery(ShowPhotoActivity.this,bitmap,false);
                            downNum++;
                            down_num.setText(downNum+"");
                        }
                        break;
                    case DOWNLOAD_FAIL:
                        GlobalApp.showToast("下载失败");
                        break;
                    case DOWNLOAD_SHOW:
                        // Integer percent: progress 90 gives 90*100/360 = 25, shown as "25%".
                        circleProgressBar.update(progress, String.valueOf((progress * 100/360) + "%"));
                        // The last tick GetPro posts is 360, so this branch runs once per save and
                        // restores the save button and count.
                        if (progress>=360){
                            down_num.setVisibility(View.VISIBLE);
                            tv_saveImg.setVisibility(View.VISIBLE);
                            circleProgressBar.setVisibility(View.GONE);
                            no_close.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };

    }
    private Handler handler;
    private Bitmap mBitmap;
    private CircleProgressBar circleProgressBar;
    private View no_close;

    // 访问url（Get）
    public class GetPictThread implements Runnable{
        public String path;
        public Handler handler;
        public GetPictThread(Handler handler,String path) {
            this.handler=handler;
            this.path=path;
        }

        public void run()  {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(path);
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestMethod("GET");
                // Bounds only the connect phase at 30 seconds.
                connection.setConnectTimeout(30000);
                connection.connect();
                 int   responseCode = connection.getResponseCode();
                System.out.println(responseCode);

                // Only status 200 is decoded. Other codes are logged and DOWNLOAD_FAIL is sent,
                // so the failure toast appears.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    byte[] data = streamToArr(inputStream);//流转byte数组
                    // streamToArr returns null on a read error, and then DOWNLOAD_FAIL is posted.
                    if(data != null){
                        // Stores the decoded bitmap in the activity field as well as sending it.
                        mBitmap= BitmapFactory.decodeByteArray(data, 0, data.length);
                        Message msg=Message.obtain();
                        msg.what=DOWNLOAD_CODE;
                        msg.obj=mBitmap;
                        handler.sendMessage(msg);

                    } else {
                        handler.sendEmptyMessage(DOWNLOAD_FAIL);
                    }

                }else {

                    DzqLogUtil.showLogE("TAG", "run:error "+responseCode);
                    handler.sendEmptyMessage(DOWNLOAD_FAIL);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(DOWNLOAD_FAIL);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(DOWNLOAD_FAIL);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
    /** 输入流转byte数组 */
    public byte[] streamToArr(InputStream inputStream) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            } bos.close(); inputStream.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace(); return null;
        }

    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Keeps the counter in step with swipes, using the same 1-based form as init.
        page_number.setText((position+1)+"/"+pageSize);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_saveImg:
                // progress and isGo are reset before GetPro starts, otherwise its loop would exit
                // at once or resume from the last value.
                isGo=true;
                progress = 0;
                down_num.setVisibility(View.GONE);
                tv_saveImg.setVisibility(View.GONE);
                circleProgressBar.setVisibility(View.VISIBLE);
                no_close.setVisibility(View.VISIBLE);
                new Thread(new GetPro()).start();
                // Downloads the image at the current page, so the page shown when tapped is the
                // one saved.
                new Thread(new GetPictThread(handler, photoPagerBean.getBigImgUrls().get(currentPosition))).start();

                break;
        }
    }

    /**
     * Counts progress up by one every 10 ms, posting a tick for each value from 1 to 360, so the
     * panel closes after about 3.6 seconds. An interrupt is only printed and the loop continues.
     */
    public class GetPro implements Runnable {

        @Override
        public void run() {
            while (isGo) {
                try {
                    Thread.sleep(10);
                    progress++;

                    if (progress > 360) {
                        isGo = false;
                    } else {
                        Message msg = Message.obtain();
                        msg.what = DOWNLOAD_SHOW;
                        handler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
