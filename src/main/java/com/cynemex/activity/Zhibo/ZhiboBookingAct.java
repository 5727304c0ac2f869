package com.cynemex.activity.Zhibo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.VisiterBookBean;
import com.cynemex.bean.ZhiboVisiterListBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.AppShareView;
import com.cynemex.view.CircleImageView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Shows one live stream's details from the "info" extra, lets the user book it once, and builds a
 * shareable poster for it.
 */
public class ZhiboBookingAct extends LxBaseActivity implements View.OnClickListener,RetrofitListener {
    private CircleImageView userimage;
    private TextView title;
    private TextView username;
    private TextView time;
    private TextView book_text;
    private ZhiboVisiterListBean.DataBean.ListBean showbean;
    private VisiterBookBean bean;
    private RelativeLayout show_R;
    private ImageView cover;
    private ImageView share;
    private UserSession userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhibobook;
    }
    /**
     * True only while the stream is not yet booked and no booking request is on its way. It gates
     * Book() so taps on an already booked stream, or repeated taps, send no request. A tap clears
     * it, and closeRefresh, which follows every answer or failure, sets it again unless onSuccess
     * has taken a booking answer.
     */
    private boolean canBook=false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_text:
                if(canBook) {
                    canBook=false;
                    Book();
                }
                break;
            case R.id.share:
                // The share button always passes type 0, so it always takes the mini-program
                // branch of sharePoster.
                sharePoster(showbean,0);
                break;
        }
    }

    //生成直播海报并分享
    private QRbean qRbean;
    /**
     * Inflates the poster layout without attaching it and fills it in. The bitmap is only captured
     * once the cover has loaded and the avatar and QR code have settled, so the cover is always
     * part of the shared image.
     */
    private void sharePoster(ZhiboVisiterListBean.DataBean.ListBean shareBean, int type) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int realWidth = dm.widthPixels;
        final int realHeight = dm.heightPixels;
        View shareView;
        shareView = LayoutInflater.from(this).inflate(R.layout.zhibo_haibaoto, null, false);
        TextView zhi_time= shareView.findViewById(R.id.zhi_time);
        zhi_time.setText("直播时间："+shareBean.getAppointStart());
        final ImageView goods_image = (ImageView) shareView.findViewById(R.id.goods_image);
        final int[] pending = {3};
        final Runnable shareWhenReady = new Runnable() {
            @Override
            public void run() {
                if (--pending[0] > 0) {
                    return;
                }
                // A detached, inflated view has no size, so it is laid out at the screen's
                // pixel size before being drawn into a bitmap.
                AppShareView.layoutView(shareView, realWidth, realHeight);
                if(type==0){
                    // Type 0 shares as a mini-program card pointing at the noLive page for
                    // this room. Any other type shares the plain poster image.
                    MacUtils.ZHI_NewShareSmallRoutine(ZhiboBookingAct.this, AppShareView.loadBitmapFromView(shareView),"","","pages/noLive/noLive?roomId="+showbean.getId(),2);
                }else {
                    MacUtils.sharePicture(ZhiboBookingAct.this, AppShareView.loadBitmapFromView(shareView), 1);
                }
            }
        };
        Glide.with(this)
                .asBitmap()
                .load(shareBean.getCover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        goods_image.setImageBitmap(resource);
                        shareWhenReady.run();
                    }
                });
        TextView  yhu_name= shareView.findViewById(R.id.usertile);
        yhu_name.setText(shareBean.getTitle());
        //头像
        final ImageView estimateUserHead = shareView.findViewById(R.id.userimage);
        RequestOptions headOption = new RequestOptions().placeholder(R.mipmap.defhouziimage);
        Glide.with(this).asBitmap().load(showbean.getHeadimgurl()).apply(headOption).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                estimateUserHead.setImageBitmap(resource);
                shareWhenReady.run();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                estimateUserHead.setImageDrawable(errorDrawable);
                shareWhenReady.run();
            }
        });
        TextView zhiboname=  shareView.findViewById(R.id.zhiboname);
        zhiboname.setText(showbean.getShopName());
        ImageView erweima=  shareView.findViewById(R.id.erweima);
        AppShareBean shareBeans = new AppShareBean();
        // The QR code points at the live page, while the share card points at noLive.
        shareBeans.setShareurl("pages/live/live?roomId="+shareBean.getId());
        getQRimg( erweima,shareBeans, shareWhenReady);
    }
    /**
     * Asks the server for a mini-program QR code and loads the returned image URL into imageView.
     * Network errors and parse failures are only logged, which leaves the QR slot empty. done runs
     * once the QR code has loaded or failed.
     */
    public void getQRimg(final ImageView imageView, AppShareBean shareBean, final Runnable done) {
        String urlTail = Constants.GETQR;
        RequestParams params = new RequestParams(urlTail);
        // The scene is the share id followed by a dash, e.g. share id "123" gives "123-".
        params.addBodyParameter("scene",userSession.getShareMessge().getShareId()+"-");
        params.addBodyParameter("appType","WXMA_KXSC");
        //page 跳转页面
        params.addBodyParameter("page",shareBean.getShareurl());
        // Without a stored cookie the token header is sent as "0".
        params.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", "0"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("cdj", "=====" + s);
                try {
                    // A malformed body, or a response without data, throws inside this try, so
                    // nothing is loaded.
                    qRbean = GsonUtil.getGson().fromJson(s, new TypeToken<QRbean>() {
                    }.getType());
                    RequestOptions options = new RequestOptions().fitCenter();
                    Glide.with(ZhiboBookingAct.this).asBitmap().load(qRbean.getData().getImageUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                            done.run();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            done.run();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    done.run();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                done.run();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        setTitle("预约直播");
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        time= (TextView) findViewById(R.id.time);
        show_R= (RelativeLayout) findViewById(R.id.show_R);
        cover= (ImageView) findViewById(R.id.cover);
        // The activity requires a Parcelable "info" extra. Without extras, getExtras() returns
        // null and this line throws.
        showbean= getIntent().getExtras().getParcelable("info");
        userimage= (CircleImageView) findViewById(R.id.userimage);
        title= (TextView) findViewById(R.id.title);
        username= (TextView) findViewById(R.id.username);
        book_text= (TextView) findViewById(R.id.book_text);
        book_text.setOnClickListener(this);
        share= (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);

        Glide.with(this).load(showbean.getCover()).into(cover);
        Glide.with(this).load(showbean.getHeadimgurl()).into(userimage);
        title.setText(showbean.getTitle());
        time.setText("开始时间："+showbean.getAppointStart());
        username.setText(showbean.getShopName());
        // A booked stream gets the booked background and disables booking. An unbooked one enables
        // it.
        if(showbean.isSubscribeStatus()){  //false是预约直播 true是已预约
            canBook=false;
            book_text.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuanbg30dp));
        }else {
            canBook=true;
            book_text.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuan30dp));
        }
    }
    /**
     * The stream id is appended to the booking URL, and no body parameters are sent.
     */
    private void Book() {
        Controller2.postMyData(this,Constants.ZHIBO_VISITERBOOK+showbean.getId(),null, VisiterBookBean.class,this);
    }

    @Override
    public void onSuccess(Object info) {
        // Only a booking response switches the button to the booked state. After that, canBook stays
        // false, so further taps do nothing.
        if(info instanceof VisiterBookBean){
            canBook=false;
            bean= (VisiterBookBean) info;
            book_text.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuanbg30dp));
        }
    }

    @Override
    public void onError(String data) {
        ToastOut(data);
    }

    @Override
    public void closeRefresh() {
        // UserCallback calls neither onSuccess nor onError on an empty body, a 401 or a non-JSON
        // error, so the button is armed again here rather than in onError.
        if(bean==null) {
            canBook=true;
        }
    }
}
