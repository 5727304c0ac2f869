/*
 * Shows one full-screen image chosen by the type intent extra: one of two bundled images for types
 * 9 and 10, or, for type 11, an image downloaded from the imageurl extra into a zoomable
 * large-image view. For the downloaded file, getInitImageScale decodes it at half resolution to
 * get its real size. It then derives a zoom from the screen width, which sets both the maximum
 * zoom and the starting zoom.
 */
package com.cynemex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class NewsDetailAct extends LxBaseActivity {
    private ImageView detailimage;
    private View title;
    /**
     * Kept in fields after getInitImageScale returns. The stream is closed there, and the bitmap
     * is used for its dimensions.
     */
    private FileInputStream stream;
    private Bitmap bitmap;
    private SubsamplingScaleImageView imageview;
    private AVLoadingIndicatorView lodingview;
    /**
     * A missing type extra counts as 9. Any type other than 9, 10 or 11 loads no image and leaves
     * the loading indicator visible.
     */
    @Override
    protected void initEventAndData() {
        title = findViewById(R.id.title);
        detailimage = (ImageView) findViewById(R.id.news_detailimage);
        imageview = (SubsamplingScaleImageView)findViewById( R.id.longimageviewimage);
        lodingview = (AVLoadingIndicatorView)findViewById( R.id.lodingview);
        /**
         * type为9：升级旗舰店图片
         * type为10：升级大客户经理图片
         * type为11：实体店申请，加载传入的网络图片
         */
        if (getIntent().getIntExtra("type",9)== 9){
            setTitle("升级旗舰店");

            Glide.with(this).load( R.mipmap.qijiandian).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(detailimage);
            lodingview.setVisibility(View.GONE);
        }else if (getIntent().getIntExtra("type",9) == 10){
            setTitle("升级大客户经理");
            Glide.with(this).load(R.mipmap.dakehu).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(detailimage );
            lodingview.setVisibility(View.GONE);
        }else if (getIntent().getIntExtra("type",9) == 11){

            // Type 11 uses the zoomable view instead of the plain ImageView.
            detailimage.setVisibility(View.GONE);
            setTitle("实体店申请");

            String imageUrl  = getIntent().getExtras().getString("imageurl","");
            // downloadOnly fetches the URL into a local file, so its path can be decoded for
            // sizing and given to the zoomable view as a file URI.
            Glide.with(NewsDetailAct.this).load(imageUrl).downloadOnly(new SimpleTarget<File>() {
                @Override

                public void onResourceReady (File resource, Transition<? super File> transition){
                    float initImageScale = getInitImageScale(resource.getPath() );
                    imageview.setMaxScale(initImageScale);
                    imageview.setZoomEnabled(true);
                    // Starts 0.4 below the maximum zoom, with orientation 0; for example, a
                    // maximum of 1.5 starts at 1.1. The user can zoom in up to that maximum.
                    imageview.setImage( ImageSource.uri(Uri.fromFile(resource)),new ImageViewState((initImageScale-0.4f), new PointF(0, 0), 0));
                    lodingview.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Returns screenWidth divided by the image's width. Only width equal to the screen with height
     * at most the screen, or width below the screen with height equal to it, keep the default of
     * 1.
     */
    public float getInitImageScale(String newpath){
        // A file that cannot be opened only shows a toast; the method still goes on to the decode.
        try {
            stream = new FileInputStream(new File(newpath));
        } catch (FileNotFoundException e) {
            showToast("无法读取文件" );
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize=2 即按二分之一的宽高采样解码
        options.inSampleSize = 2;
        // The decode is at half size, so its dimensions are scaled back up below: a 2160 px wide
        // file decodes to 1080 and, on a 1080 px screen, gives a scale of 0.5.
        bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // A file that cannot be decoded keeps the scale at 1.
        if (bitmap == null) {
            return 1f;
        }
        // Screen size in pixels, from the default display.
        WindowManager windowManager = getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        float initImageScale = 1f;
        // 按屏幕宽度计算初始缩放比例
        int imageHeight = bitmap.getHeight() * options.inSampleSize;
        int imageWidth = bitmap.getWidth() * options.inSampleSize;
        // All three branches compute the same width ratio. For example, a 720 x 5000 px image on a
        // 1080 x 1920 screen takes the second branch and gets 1080 / 720 = 1.5.
        if ((imageWidth > screenWidth && imageHeight > screenHeight)||(imageWidth < screenWidth && imageHeight < screenHeight)) {
            float scaleX = screenWidth * 1.0f / imageWidth;
            initImageScale = scaleX;
        }else if (imageWidth <= screenWidth && imageHeight > screenHeight) {
            float scaleX = screenWidth * 1.0f / imageWidth;
            initImageScale = scaleX;
        }else if (imageWidth > screenWidth && imageHeight <= screenHeight){
            float scaleX = screenWidth * 1.0f / imageWidth;
            initImageScale = scaleX;
        }
        return initImageScale;
    }
    /**
     * Layout that supplies the title, both image views and the loading indicator.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsdetail;
    }
}
