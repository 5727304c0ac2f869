/*
 * Shows a set of image URLs as swipeable pages with a current/total counter, a close button and a
 * download button. The URLs arrive as the "image" list in the intent extras, along with a starting
 * "index". getPages builds one page per URL up front and loads each image with Glide. Images more
 * than three times taller than wide go to a SubsamplingScaleImageView, others to a PhotoView. The
 * index field follows the selected page; the download button fetches that URL on a background
 * thread and sends the bitmap to myHandler as message 12, which saves it and reports the result.
 */
package com.cynemex.activity.Find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/*
 * 图片放大展示界面
 * */
public class ShowImageDetailAct extends LxBaseActivity implements View.OnClickListener {
    private ImageViewAdapter adapter;
    private ArrayList<String> itemimageurl = new ArrayList<>();
    /**
     * pindex is the starting page from the intent; index tracks the page on screen and selects the
     * URL to download.
     */
    private int pindex, index;
    private TextView index_text, totle_text;
    private ViewPager myviewpager;
    private LinearLayout xiazai;
    /**
     * Shared by getInitImageScale and the download thread; bitmap holds whichever image was
     * decoded last.
     */
    private FileInputStream stream;
    private Bitmap bitmap;
    private ImageView colse;

    @Override
    protected void initEventAndData() {
        index_text = (TextView) findViewById(R.id.index_text);
        totle_text = (TextView) findViewById(R.id.totle_text);
        // Extras must be present and must contain "image", since its size is read without a check.
        pindex = getIntent().getExtras().getInt("index", 0);
        index = pindex;
        itemimageurl = getIntent().getExtras().getStringArrayList("image");
        totle_text.setText(itemimageurl.size() + "");
        myviewpager = (ViewPager) findViewById(R.id.myviewpager);
        adapter = new ImageViewAdapter(getPages());
        // The counter is 1-based, so page 0 shows 1.
        index_text.setText((pindex + 1) + "");
        myviewpager.setAdapter(adapter);
        // Called after setAdapter so the start page already exists.
        myviewpager.setCurrentItem(pindex);
        myviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                index_text.setText((position + 1) + "");
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        colse = (ImageView) findViewById(R.id.colse);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xiazai = (LinearLayout) findViewById(R.id.xiazai);
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the currently selected page, not the starting one.
                returnBitMap(itemimageurl.get(index));
            }
        });
    }

    /**
     * 根据图片的url路径获得Bitmap对象并保存到相册
     *
     * @param url
     */
    public void returnBitMap(final String url) {
        // Network access runs on a new thread, and the result goes to myHandler rather than to the
        // UI directly. A failed decode leaves bitmap null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    Message message = new Message();
                    message.what = 12;
                    message.obj = bitmap;
                    myHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 12) {
                // A picture that did not decode (null) is not saved, and the toast says so.
                ToastOut(SaveImageUtils.saveImageBoolean(ShowImageDetailAct.this, (Bitmap) msg.obj) ? "保存成功" : "保存失败");
            }
            return false;
        }
    });


    /**
     * 图片显示居中，按照宽度缩放，使得图片原比例缩放到当前手机宽度
     *
     * @param path 传入图片的全路径
     * @return 返回铺满手机屏幕宽度，图片原比例缩放的比例
     */
    public float getInitImageScale(String path) {
        try {
            // Example: on a 1080 by 1920 screen, a file decoded at half size to 540 by 800 takes
            // the second branch, giving 1080 / 540 = 2.0. Every matching branch returns screen
            // width over image width. Only image width equal to screen width with height not above
            // screen height, or width below with height equal, keeps 1.
            stream = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            ToastOut("无法读取文件");
            // A missing file returns a neutral scale of 1 after the toast.
            return 1;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;       // 图片的高度和宽度缩小到原先的1/2
        // The dimensions read below belong to this half-size decode, so the scale is relative to
        // half of the file's width.
        bitmap = BitmapFactory.decodeStream(stream, null, opts);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();// 获取屏幕宽度
        int hight = wm.getDefaultDisplay().getHeight();// 获取屏幕高度
        int imageWidth = bitmap.getWidth();            // 获取图片宽度
        int imageHight = bitmap.getHeight();           // 获取图片高度
        float scale = 1;
        if (imageWidth > width && imageHight > hight) {
            scale = (width * 1.0f) / imageWidth;
        } else if (imageWidth < width && imageHight < hight) {
            scale = (width * 1.0f) / imageWidth;
        } else if (imageWidth <= width && imageHight > hight) {
            scale = (width * 1.0f) / imageWidth;
        } else if (imageWidth > width && imageHight <= hight) {
            scale = (width * 1.0f) / imageWidth;
        }
        return scale;
    }

    private List<View> getPages() {
        List<View> list = new ArrayList<View>();
        for (int position = 0; position < itemimageurl.size(); position++) {
            // Captures the loop index for the asynchronous callbacks. All pages are inflated and
            // their loads started at once.
            final int finalPosition = position;
            final View contentView = LayoutInflater.from(this).inflate(R.layout.item__findimage, null, false);
            final PhotoView imageView = (PhotoView) contentView.findViewById(R.id.preview_image);
            final SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) contentView.findViewById(R.id.longImg);
            // This first load is used only to read the full bitmap size and classify the image.
            // The second load, disk-cached with DiskCacheStrategy.ALL, supplies the bitmap that is
            // shown.
            Glide.with(this).asBitmap().load(itemimageurl.get(position)).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            final int width = bitmap.getWidth();
                            final int height = bitmap.getHeight();
                            //DiskCacheStrategy.ALL 缓存所有数据
                            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(contentView.getContext()).asBitmap().load(itemimageurl.get(finalPosition)).apply(requestOptions).into(new SimpleTarget<Bitmap>(480, 800) {
                                //new SimpleTarget<Bitmap>(480, 800)代表我们期望的图片尺寸，但是最终的结果却不一定是我们期望的480 x 800，这是因为Glide会自动帮我们对图片的长宽比进行缩放
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    // Example: 400 by 1500 gives 1500 > 1200, so the long view is
                                    // used; 400 by 1000 goes to the PhotoView.
                                    if (height > width * 3) {
                                        //图片长宽比大于3:1，即长图
                                        displayLongPic(resource, longImg);
                                    } else {
                                        imageView.setImageBitmap(resource);
                                    }
                                }
                            });
                        }
                    });
            list.add(contentView);
        }
        return list;
    }

    private void displayLongPic(Bitmap bm, SubsamplingScaleImageView longImg) {
        //长图预览,显示前面一部分
        longImg.setQuickScaleEnabled(true);//快速放大设置
        longImg.setZoomEnabled(true);//启用缩放支持
        longImg.setPanEnabled(true);//启用平移支持
        longImg.setDoubleTapZoomDuration(100);//双击缩放动画时长
        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);//设置最小缩放类型为居中裁剪
        longImg.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);//设置双击放大的dpi
        // ORIENTATION_0 keeps the bitmap unrotated, and the state's centre at point (0, 0) anchors
        // the opening view at the image's top-left.
        longImg.setImage(ImageSource.cachedBitmap(bm), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));//设置图片
    }

    /**
     * Required by the interface; the close and download views use their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__showimagedetail;
    }
}
