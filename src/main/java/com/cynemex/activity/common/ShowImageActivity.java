/*
 * Shows a list of image URLs from the launching Intent as swipeable full-screen pages, starting at
 * the page given by the "index" extra, with a 1-based page counter and total count. getPages
 * builds one view per URL and loads it with Glide, choosing a scrollable long-image view or a
 * zoomable photo view by aspect ratio. The field index follows the visible page, so the download
 * button fetches that page's URL on a worker thread and hands the bitmap through myHandler to be
 * saved to the gallery.
 */
package com.cynemex.activity.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.cynemex.R;
import com.cynemex.adapter.ImageViewAdapter;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.utils.BitmapUtils;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.SaveImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页面
 */

public class ShowImageActivity extends LxBaseActivity {
    private ViewPager myviewpager;
    private ImageView colse;
    private FileInputStream stream;
    private Bitmap bitmap;
    private TextView xiazai,totle_text,index_text;
    /**
     * index is updated on every page change and read by the download button; pindex is the
     * starting page taken from the Intent.
     */
    private int index,pindex;//当前页的索引
    private ArrayList<String> itemimageurl = new ArrayList<>();
    private ImageViewAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initEventAndData() {
        index_text=(TextView) findViewById(R.id.index_text);
        totle_text=(TextView) findViewById(R.id.totle_text);
        Bundle extras = getIntent().getExtras();
        // Missing "index" defaults to page 0; extras itself is not null-checked, so the Intent
        // must carry extras.
        pindex=extras.getInt("index",0);
        itemimageurl=extras.getStringArrayList("image");
        DzqLogUtil.showLogE("dzq",GsonUtil.toJsonStr(itemimageurl));
        totle_text.setText(itemimageurl.size()+"");
        myviewpager = (ViewPager) findViewById(R.id.myviewpager);
        // The pages are built here, so every URL's Glide load starts when the screen opens, not
        // when the page is swiped to.
        adapter = new ImageViewAdapter(getPages());
        index=pindex;
        // The counter is 1-based: starting at pindex 2 shows "3".
        index_text.setText((pindex+1)+"");
        myviewpager.setAdapter(adapter);
        // setCurrentItem runs after setAdapter so the pager has pages to select; the listener set
        // below is not yet attached, which is why index and the counter are set by hand above.
        myviewpager.setCurrentItem(pindex);
        myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ShowImageActivity.this.index=position;
                index_text.setText((position+1)+"");
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        colse = (ImageView) findViewById(R.id.colse);
        colse.setOnClickListener(v->{
            this.finish();
        });
        xiazai = (TextView) findViewById(R.id.xiazai);
        xiazai.setOnClickListener(v->{
            // Downloads whichever page is visible now, using index as kept by onPageSelected.
            returnBitMap(itemimageurl.get(index));
        });
    }
    /**
     * Built in a field initializer during construction, so it is bound to the main thread's looper
     * and the save runs there even though the bitmap comes from a worker thread. Only messages
     * with what 12 are acted on.
     */
    public Handler myHandler = new Handler(msg -> {
        if (msg.what == 12) {//下载图片
            SaveImageUtils.saveImageToGallery(mActivity, (Bitmap) msg.obj);
        }
        return false;
    });
    /**
     * 将网址拼成Bitmap
     */
    public void  returnBitMap(final String url) {
        /**
         * 开启了新的线程
         */
        new Thread(() -> {
            // The network fetch runs off the main thread; the result, possibly whatever
            // getHttpBitmap returns on failure, is passed on unchecked.
            Bitmap httpBitmap = BitmapUtils.getHttpBitmap(url);
            Message msg = new Message();
            msg.what = 12;
            msg.obj = httpBitmap;
            myHandler.sendMessage(msg);
        }).start();
    }
    /**
     * 获取初始缩放比例使得长or宽填满屏幕
     */
    public float getInitImageScale(String path) {
        try {
            // If the file cannot be opened a toast is shown and decoding still goes ahead with the
            // current stream value.
            stream = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            showToast("无法读取文件");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        //按一半尺寸解码图片
        options.inSampleSize = 2;
        // inSampleSize 2 means the measured bitmap is half the file's width and height, so the
        // scale below is computed against the halved size.
        bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            // Cleared so the field holds no closed stream between calls.
            stream = null;
        }
        //获取手机屏幕宽高
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Stays 1.0 when decoding failed or no branch below matches, e.g. an image exactly as wide
        // as the screen and not taller.
        float initSacle = 1.0f;
        if (bitmap == null) {
            return initSacle;
        }
        //图片宽和高都大于或小于屏幕宽和高
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Every matching branch scales to fill the screen width: on a 1080-wide screen a 540-wide
        // decoded bitmap gives 1080 / 540 = 2.0.
        if (imageWidth > width && imageHeight > height) {
            initSacle = width * 1.0f / imageWidth;
        } else if (imageWidth < width && imageHeight < height) {
            initSacle = width * 1.0f / imageWidth;
        } else if (imageWidth <= width && imageHeight > height) {
            initSacle = width * 1.0f / imageWidth;
        } else if (imageWidth > width && imageHeight <= height) {
            initSacle = width * 1.0f / imageWidth;
        }
        return initSacle;
    }

    private List<View> getPages() {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < itemimageurl.size(); i++) {
            final int pageIndex=i;
            // Each page layout holds both a PhotoView and a SubsamplingScaleImageView; only one of
            // them gets the bitmap.
            final View contentView = LayoutInflater.from(this).inflate(R.layout.item__findimage, null, false);//拿到每一个视图
            final PhotoView imageView=contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImg = contentView.findViewById(R.id.longImg);
            // This first load is used only to read the image's own size for the long-image test.
            Glide.with(this).asBitmap().load(itemimageurl.get(i)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int bitmapWidth = resource.getWidth();//这张图片的宽。
                    int bitmapHeight = resource.getHeight();//这张图片的高。
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The second load is capped to a 480x800 target and cached on disk in all
                    // forms; the shape test still uses the first load's width and height.
                    Glide.with(contentView.getContext()).asBitmap().load(itemimageurl.get(pageIndex)).apply(options).into(new SimpleTarget<Bitmap>(480, 800) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // An image counts as long when its height exceeds three times its
                            // width: 1000x3500 is long since 3500 > 3000, 1000x3000 is not.
                            if (bitmapHeight > bitmapWidth * 3) {//先判断长宽比 判断是否是长图
                                displayLongPic(resource, longImg);
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    });
                }
            });
            pages.add(contentView);
        }
        return pages;
    }
    private void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        longImg.setQuickScaleEnabled(true);//快速放缩开关
        longImg.setZoomEnabled(true);//是否支持缩放
        longImg.setPanEnabled(true);//是否支持拖动
        longImg.setDoubleTapZoomDuration(100);//双击缩放动画时长
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);//设置默认的缩放方式
        longImg.setDoubleTapZoomDpi(2);//设置双击放大的dpi
        // Starts at scale 0 centred on the top-left point, and the bitmap is handed over as an
        // already cached bitmap.
        longImg.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0, new PointF(0, 0), 0));
    }
}
