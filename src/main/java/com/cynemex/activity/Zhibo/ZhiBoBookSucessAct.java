/*
 * Shows a booked live broadcast's cover, title and start time, and lets the host edit the booking,
 * share it or start streaming. initEventAndData reads the booking from the launching intent,
 * renders the time through ShowTime, starts a refresh chain that runs about once a second through
 * myHandler, and requests the host's room list, whose first entry becomes ShowBean. Once the start
 * is five minutes away or less, ShowTime switches from a calendar date to a countdown and flags
 * canStart; the start button needs both canStart and ShowBean. Sharing goes through a bottom
 * dialog that opens either an on-screen poster or an off-screen one, and both ask the server for a
 * QR code image. The back button and the back key finish every activity tracked by AppManager.
 */
package com.cynemex.activity.Zhibo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.cynemex.R;
import com.cynemex.activity.shop.live.UpdateZhiBoSettingAct;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.UserSession;
import com.cynemex.bean.ZhuBoCreatBean;
import com.cynemex.bean.ZhuBoSelflistBean;
import com.cynemex.lx.base.LxBaseActivity;
import com.cynemex.okhttputil.Controller2;
import com.cynemex.okhttputil.RetrofitListener;
import com.cynemex.utils.AppManager;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.AppShareView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xutils.x;

/**
 * 直播预定成功
 */
public class ZhiBoBookSucessAct extends LxBaseActivity implements View.OnClickListener, RetrofitListener {
    private ImageView back;
    private TextView start;
    private TextView update;
    private ImageView userimage;
    private TextView name;
    private TextView share;
    private Intent intent;
    private UserSession userSession;
    /**
     * Booking shown on screen: cover, title and appointed start time. It is set from the "open"
     * extra, replaced when the edit screen returns, and read again by ShowTime on each tick.
     */
    private ZhuBoCreatBean openbean;
    private Handler mHandler;
    private TextView time;
    private SimpleDateFormat sdf;
    private QRbean qRbean;
    private Bitmap bitmap;
    private Bitmap savebitmap;
    /**
     * Ticks left for the time-label thread in onClick. It is shared across clicks and never reset,
     * so once it reaches 0, later clicks start a thread that exits at once.
     */
    private int totletime = 10;
    /**
     * Room id from the "id" extra, or 0 when that extra is absent. It is passed to the edit screen
     * and built into the QR and mini program page paths.
     */
    private int roomid;
    private ZhuBoSelflistBean zhiboRoomInfoBean;

    private String publishURL = "rtmp://live-publish.example/imc-test/stream";


    @Override
    protected int getLayoutId() {
        return R.layout.activity__zhibobooksucess;
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the four views registered in initEventAndData.
        switch (v.getId()) {
            case R.id.back:
                // Finishes every activity registered with AppManager, this one included, because
                // initEventAndData adds it.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.share:
                // The empty price makes shareModel hide the earnings lines and show the plain
                // title instead.
                shareModel("");
                break;
            case R.id.start:
                // Both conditions must hold: canStart is set by message 1 once the start is near,
                // and ShowBean stays null until the room list request succeeds. A tap before then
                // does nothing.
                if (canStart && ShowBean != null) {

                    intent = new Intent(ZhiBoBookSucessAct.this, StreamingByCameraActivity.class);
                    // The stream URL comes from the server's room entry, not from publishURL, and
                    // the whole entry goes along as "roomboby".
                    intent.putExtra("stream_publish_url", ShowBean.getStreamUrl());//播放连接
                    intent.putExtra("roomboby", ShowBean);
                    startActivity(intent);
                }

                break;
            case R.id.time:
                // Background thread that posts message 1 once a second while totletime lasts. From
                // the default of 10 it posts 10 messages, with totletime carried as 9 down to 0,
                // and each one sets canStart.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (totletime > 0) {
                            totletime--;
                            //直接发送Message
                            Message message = new Message();
                            message.what = 1;
                            message.obj = totletime;
                            myHandler.sendMessage(message);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
                break;
            case R.id.update:
                intent = new Intent(ZhiBoBookSucessAct.this, UpdateZhiBoSettingAct.class);
                // The edit screen receives the fixed publishURL, the current booking as "boby" and
                // the room id.
                intent.putExtra("stream_publish_url", publishURL);//播放连接
                intent.putExtra("boby", openbean);
                intent.putExtra("id", roomid);
                // Request code 2000 is matched in onActivityResult.
                startActivityForResult(intent, 2000);
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default finish does not also run.
        // AppManager finishes the tracked activities instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回到首页
            AppManager.getAppManager().finishAllActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 2000; any other result, such as a cancel,
        // leaves the screen unchanged.
        if (requestCode == 2000 && resultCode == 2000) {
            // Replacing the field is enough for the countdown, because the refresh chain calls
            // ShowTime, which reads openbean on every tick.
            openbean = (ZhuBoCreatBean) data.getExtras().getSerializable("bb");
            Glide.with(this)
                    .load(openbean.getCover())
                    .placeholder(R.mipmap.defhouziimage)
                    .into(userimage);
            name.setText(openbean.getTitle());

        }
    }

    /**
     * Results arrive asynchronously in onSuccess or onError, since this activity is the listener.
     */
    public void GetRoomInfo() {
        Controller2.getMyData(this, Constants.ZHIBO_ZHUBOSELFLIST, getquesMap(), ZhuBoSelflistBean.class, this);
    }

    /**
     * Asks for the first page of up to 10 rooms. onSuccess keeps only the first entry.
     */
    public Map<String, String> getquesMap() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "10");

        return paramsMap;
    }

    /**
     * Room entry that the start button hands to the streaming screen. It is null until onSuccess
     * runs.
     */
    public ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean ShowBean;

    @Override
    protected void initEventAndData() {
        // Registers with AppManager so the back handling can finish this screen together with the
        // others.
        AppManager.getAppManager().addActivity(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        update = findViewById(R.id.update);
        update.setOnClickListener(this);
        userimage = findViewById(R.id.userimage);
        name = findViewById(R.id.name);
        time = findViewById(R.id.time);
        // The session is read here and used later for the role check, avatar, nickname, share id
        // and QR request.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        start = findViewById(R.id.start);
        start.setOnClickListener(this);
        // The launching intent must carry extras with an "open" booking; its cover, title and
        // start time drive the whole screen.
        openbean = (ZhuBoCreatBean) getIntent().getExtras().getSerializable("open");
        Glide.with(this).load(openbean.getCover()).into(userimage);
        name.setText(openbean.getTitle());
        roomid = getIntent().getExtras().getInt("id", 0);
        // First render happens right away, and the delayed message 2 below begins the per-second
        // refresh.
        ShowTime();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    //直接发送Message
                    myHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {

                }
            }
        }).start();

        // Runs last, so the room entry may arrive after the first countdown tick.
        GetRoomInfo();
    }

    private void ShowTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // More than 5 × 60 × 1000 = 300000 ms ahead shows the date and time. Anything at or under
        // that shows a countdown and enables starting.
        if (openbean.getAppointStart() - currentTimeMillis > 5 * 60 * 1000) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            time.setText("直播时间：" + sdf.format(openbean.getAppointStart()));
        } else {
            // Clamps to 0 once the start has passed, so the label stops at 00:00 instead of going
            // negative.
            long remain = Math.max(0, openbean.getAppointStart() - currentTimeMillis);
            //离开播需要多少分钟
            long minutes = remain / (60 * 1000) - 0 * 24;
            //距开播还剩多少秒
            long secons = remain % (60 * 1000) / 1000;
            // Worked example: 185000 ms left gives minutes = 3 whole minutes and secons = 5000
            // / 1000 = 5, displayed as "03:05". Each part gets a leading zero only when it is
            // below 10.
            String minutesPart = "";
            String countdown = "";
            if (minutes < 10) {
                minutesPart = minutesPart + "0";
            } else {
                minutesPart = minutesPart + "";
            }
            minutesPart = minutesPart + minutes + ":";
            if (secons < 10) {
                countdown = minutesPart + "0";
            } else {
                countdown = minutesPart;
            }
            countdown += secons;
            time.setText("距离开播还剩：" + countdown);
            // Sent on every countdown tick; handling message 1 again only re-sets the same flag
            // and background.
            myHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Set only by message 1 from myHandler and never cleared.
     */
    private boolean canStart = false;

    /**
     * Set in onDestroy; message 2 handling checks it to stop the refresh chain.
     */
    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        // The flag must be set first: a worker thread already asleep can still post message 2
        // after removeMessages, and the flag makes the handler ignore it.
        destroyed = true;
        // Drops a pending refresh so ShowTime does not touch views after the screen is gone.
        myHandler.removeMessages(2);
        super.onDestroy();
    }
    //在主线程里面处理消息并更新UI界面

    Handler myHandler = new Handler(new Handler.Callback() {
        // Runs on the main thread, so the view changes here are allowed. Message 1 sets canStart,
        // which is never set back to false. Message 2 is the once-a-second refresh of the start
        // time.
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                canStart = true;
                start.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuan30dp));
            }
            // Each message 2 starts a thread that sleeps 1 s and posts message 2 again, so
            // ShowTime repeats about once per second. The chain ends once the screen is destroyed.
            if (msg.what == 2 && !destroyed) {
                ShowTime();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            //直接发送Message
                            myHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {

                        }
                    }
                }).start();
            }
            return false;
        }
    });

    /**
     * Builds the bottom share dialog. Any exception thrown while building it is caught and
     * ignored, so no dialog appears.
     */
    private void shareModel(String price) {
        try {
            Dialog dialog = new Dialog(this, R.style.DialogTheme);
            dialog.setContentView(View.inflate(this, R.layout.showquanfenxiang, null));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            TextView title = dialog.findViewById(R.id.title_T);
            title.setVisibility(View.GONE);
            TextView dtitle = dialog.findViewById(R.id.dtitle);
            TextView dcontent = dialog.findViewById(R.id.dcontent);
            dtitle.setVisibility(View.VISIBLE);
            dcontent.setVisibility(View.VISIBLE);
            TextView haibaoname = dialog.findViewById(R.id.haibaoname);
            // Guest users and missing prices, whether null, empty or the text "null", get the
            // plain title; otherwise the two earnings lines show the price.
            if (price == null || TextUtils.isEmpty(price) || "null".equals(price) || "GUEST".equals(userSession.getUserrole())) {
                dtitle.setVisibility(View.GONE);
                dcontent.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            } else {
                dtitle.setText("赚" + "¥" + price);
                dcontent.setText("只要你的好友通过你的链接购买此商品，你就能赚到￥" + price + "元利润");
            }
            RelativeLayout findlianjie = dialog.findViewById(R.id.findlianjie);
            // The link option is hidden, and its click handler below is empty.
            findlianjie.setVisibility(View.GONE);
            dialog.findViewById(R.id.findhaibao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the on-screen poster dialog on top of the share dialog.
                    HaiBao();
                }
            });
            findlianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            dialog.findViewById(R.id.findwechatfriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 selects the WeChat friend branch in sharePoster and type 1 selects
                    // Moments.
                    sharePoster(openbean, 0);
                }
            });
            dialog.findViewById(R.id.findwechatquan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePoster(openbean, 1);
                }
            });
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Shows the booking as a centered poster with cover, title, time and QR code. The QR code uses
     * the version of getQRimg without a callback, so it loads straight into the view.
     */
    private void HaiBao() {
        View page = LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        View haibao = LayoutInflater.from(this).inflate(R.layout.zhibo_haibao, null, false);
        Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(haibao);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        myDialog.show();
        ImageView close = haibao.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        ImageView goods_image = haibao.findViewById(R.id.goods_image);//封面
        Glide.with(this).load(openbean.getCover()).into(goods_image);
        TextView usertile = haibao.findViewById(R.id.usertile);//房间标题
        usertile.setText(openbean.getTitle());
        ImageView userimage = haibao.findViewById(R.id.userimage);//封面小图
        Glide.with(this).load(openbean.getCover()).placeholder(R.mipmap.defhouziimage).into(userimage);
        TextView zhiboname = haibao.findViewById(R.id.zhiboname);//直播间昵称
        zhiboname.setText(openbean.getTitle());
        TextView zhi_time = haibao.findViewById(R.id.zhi_time);//直播时间
        zhi_time.setText("直播时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(openbean.getAppointStart()));
        LinearLayout detail_L = haibao.findViewById(R.id.detail_L);
        ImageView erweima = haibao.findViewById(R.id.erweima);
        AppShareBean appShareBean = new AppShareBean();
        // The QR code points to the live page for this room; sharePoster's friend card uses the
        // noLive page instead.
        appShareBean.setShareurl("pages/live/live?roomId=" + roomid);
        getQRimg(erweima, appShareBean);//二维码
        savebitmap = detail_L.getDrawingCache();
        // Long-pressing the QR code renders the detail_L section to a bitmap and saves it to the
        // gallery. Returning false leaves the long press unconsumed.
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(ZhiBoBookSucessAct.this, SaveImageUtils.createViewBitmap(detail_L));
                return false;
            }
        });
        LinearLayout wechat_L = haibao.findViewById(R.id.wechat_L);
        wechat_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePoster(openbean, 0);
            }
        });
        LinearLayout xiazai_L = haibao.findViewById(R.id.xiazai_L);
        // The download button saves the same detail_L rendering as the long press.
        xiazai_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(ZhiBoBookSucessAct.this, SaveImageUtils.createViewBitmap(detail_L));
            }
        });
    }

    /**
     * Builds an off-screen poster and shares it once the cover bitmap has arrived and the avatar
     * and QR code have settled. type 0 sends a mini program card to a WeChat friend with the
     * noLive page. Any other value posts the picture to Moments.
     */
    private void sharePoster(ZhuBoCreatBean openbean, int type) {
        // The screen size is used to lay out the off-screen poster before it is drawn to a bitmap.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;// 屏幕宽（像素）
        int screenHeight = dm.heightPixels;// 屏幕高（像素）
        View show = LayoutInflater.from(this).inflate(R.layout.zhibo_haibaoto, null, false);

        TextView zhi_time = show.findViewById(R.id.zhi_time);//直播时间
        zhi_time.setText("直播时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(openbean.getAppointStart()));
        ImageView goods_image = show.findViewById(R.id.goods_image);//封面
        // Counts the three asynchronous parts still pending: cover, avatar and QR code. A
        // one-element array is used because the anonymous classes can only capture effectively
        // final variables.
        int[] pending = {3};
        Runnable shareWhenReady = new Runnable() {
            @Override
            public void run() {
                // With 3 pending, the first callback leaves 2 and returns, the second leaves 1 and
                // returns, and the third reaches 0 and shares. Each part must call run exactly
                // once for the share to fire once.
                if (--pending[0] > 0) {
                    return;
                }
                // The inflated view has no parent and has never been measured, so it is laid out
                // at screen size before it is drawn.
                AppShareView.layoutView(show, screenWidth, screenHeight);
                if (type == 0) {//微信好友
                    MacUtils.ZHI_NewShareSmallRoutine(ZhiBoBookSucessAct.this, AppShareView.loadBitmapFromView(show), "", "", "pages/noLive/noLive?roomId=" + roomid, 2);
                } else {//微信朋友圈
                    MacUtils.sharePicture(ZhiBoBookSucessAct.this, AppShareView.loadBitmapFromView(show), 1);
                }
            }
        };
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                goods_image.setImageBitmap(resource);
                shareWhenReady.run();
            }
        };
        // The cover is loaded as a Bitmap so the callback fires only after the image is set; this
        // target reports success only.
        Glide.with(this).asBitmap().load(openbean.getCover()).into(target);


        TextView usertile = show.findViewById(R.id.usertile);//房间标题
        usertile.setText(openbean.getTitle());
        ImageView userimage = show.findViewById(R.id.userimage);//用户头像
        // The avatar counts as done on success or failure, so a missing avatar still lets the
        // share go ahead with the error drawable.
        Glide.with(this).asBitmap().load(userSession.getHeadImgUrl()).placeholder(R.mipmap.defhouziimage).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                userimage.setImageBitmap(resource);
                shareWhenReady.run();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                userimage.setImageDrawable(errorDrawable);
                shareWhenReady.run();
            }
        });
        TextView zhiboname = show.findViewById(R.id.zhiboname);//直播间昵称
        zhiboname.setText(userSession.getNikename());


        ImageView erweima = show.findViewById(R.id.erweima);
        AppShareBean appShareBean = new AppShareBean();

        appShareBean.setShareurl("pages/live/live?roomId=" + roomid);



        // Passing shareWhenReady makes the QR callback part of the count, whether the code loads
        // or not.
        getQRimg(erweima, appShareBean, shareWhenReady);//二维码
    }

    /**
     * Plain form used by HaiBao: the QR code loads straight into the view and nothing waits for
     * it.
     */
    public void getQRimg(ImageView erweima, AppShareBean appShareBean) {
        getQRimg(erweima, appShareBean, null);
    }

    /**
     * done, when given, runs once the QR code has loaded or failed.
     */
    private void getQRimg(ImageView erweima, AppShareBean appShareBean, Runnable done) {
        String url = Constants.GETQR;
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        // The scene value is the session's share id followed by "-"; the page is the mini program
        // path to open.
        params.addBodyParameter("scene", userSession.getShareMessge().getShareId() + "-");
        params.addBodyParameter("appType", "WXMA_KXSC");
        params.addBodyParameter("page", appShareBean.getShareurl()); //这里传递分享的address为页面的地址
        // Sends the token stored under "mycookie", or "0" when none is stored.
        params.addHeader("token", SharedPreferencesUtil.getString(ZhiBoBookSucessAct.this, "mycookie", "0"));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("zhibo", "=====" + result);
                try {
                    // The parsed response is also kept in the qRbean field.
                    qRbean = GsonUtil.getGson().fromJson(result, new TypeToken<QRbean>() {
                    }.getType());
                    // Without a callback, a plain load into the view is enough; with one, a Bitmap
                    // target is needed so done runs after the image is set.
                    if (done == null) {
                        Glide.with(ZhiBoBookSucessAct.this).load(qRbean.getData().getImageUrl()).
                                fitCenter().into(erweima);
                    } else {
                        // done runs on both load success and load failure, so a waiting share is
                        // never left one short because of the QR image.
                        Glide.with(ZhiBoBookSucessAct.this).asBitmap().load(qRbean.getData().getImageUrl()).
                                fitCenter().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                erweima.setImageBitmap(resource);
                                done.run();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                done.run();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure or a missing data field also counts as done, so
                    // sharePoster's counter still goes down.
                    if (done != null) {
                        done.run();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Network errors run done as well. A cancelled request does not, because
                // onCancelled below is empty.
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private ArrayList<ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean> list = new ArrayList<>();

    @Override
    public void onSuccess(Object o) {
        if (o instanceof ZhuBoSelflistBean) {
            zhiboRoomInfoBean = (ZhuBoSelflistBean) o;
            // Keeps the first room of the first page; this is what enables the start button
            // together with canStart.
            ShowBean = zhiboRoomInfoBean.getData().getPageInfo().getList().get(0);
        }

    }

    @Override
    public void onError(String e) {
        // Shows the request's error text as a toast; ShowBean stays as it was.
        ToastOut(e);
    }


    @Override
    public void closeRefresh() {

    }
}
