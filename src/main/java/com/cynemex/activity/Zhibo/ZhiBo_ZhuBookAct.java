/*
 * Shows a booked live broadcast to its host and lets them start it, edit it or share it.
 * initEventAndData reads the room from the "roomboby" extra and the saved user session, fills the
 * header, and starts a one-second tick. Each tick calls ShowTime, which sets the countdown text
 * and the canStart flag that onClick checks. Editing opens a screen for result 2000, and
 * onActivityResult copies the edited cover, title and time back into ShowBean, so later ticks and
 * shares use them. Sharing opens a bottom sheet whose options either show a poster dialog or build
 * an off-screen poster, and getQRimg fills each with a QR code fetched from the server.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.SharedPreferencesUtil;
import com.cynemex.view.AppShareView;
import com.cynemex.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhiBo_ZhuBookAct extends LxBaseActivity implements View.OnClickListener {

    private Intent intent;
    private String publishURL = "rtmp://publish.test.example/imc-test/stream";
    private CircleImageView userimage;
    private TextView name;
    private TextView start;
    private TextView update;
    /**
     * Edit payload: built from ShowBean when update is tapped, then replaced by the edited bean
     * returned to onActivityResult.
     */
    private ZhuBoCreatBean openbean;
    /**
     * The room on screen, taken from the "roomboby" extra. ShowTime reads it on every tick, the
     * start, update and share paths read it, and onActivityResult overwrites its title, cover and
     * appointment.
     */
    private ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean ShowBean;
    private UserSession userSession;
    private TextView time;
    /**
     * Written only by ShowTime and read only by the start branch of onClick; false until the first
     * ShowTime call that finds the appointment five minutes away or less.
     */
    private boolean canStart = false;
    private ImageView back;
    private TextView share;
    /**
     * Holds the last parsed QR response; each successful getQRimg call overwrites it.
     */
    private QRbean qRbean;
    /**
     * Takes the latest capture of the poster's detail_L area in HaiBao.
     */
    private Bitmap savebitmap;
    /**
     * Set in onDestroy and checked at the top of each tick, so the tick chain ends even when a
     * message arrives after the queue was cleared.
     */
    private boolean tickStopped = false;

    /**
     * Self-rescheduling one-second tick. Each message refreshes the countdown, then a short-lived
     * thread posts the next message after 1000 ms. The chain is started once from
     * initEventAndData, and each further start adds another parallel chain. Every chain ends once
     * the screen is destroyed.
     */
    Handler Myhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A worker thread asleep during onDestroy still posts its message after
            // removeCallbacksAndMessages has run. This check makes that late message end the chain
            // instead of touching the views.
            if (tickStopped) {
                return true;
            }
            ShowTime();
            // The sleep runs off the main thread so the UI is not blocked. The handler was created
            // on the main thread, so the message it posts is handled there.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Thread.sleep(1000);
                        Myhandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Returning false lets the Handler's own handleMessage run after the callback; it is
            // not overridden here.
            return false;
        }
    });
    @Override
    public void onClick(View view) {
        // Back, share, start and update are the views registered to this listener in
        // initEventAndData.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The empty price makes shareModel take the branch that hides the earnings title
                // and text.
                shareModel("");
                break;
            case R.id.start:
                // canStart is only set by ShowTime, so start does nothing until the appointment is at
                // most five minutes away.
                if (canStart) {
                    intent = new Intent(this, StreamingByCameraActivity.class);
                    // The camera screen gets this room's own stream URL and the whole room bean
                    // under the same "roomboby" key this screen reads.
                    intent.putExtra("stream_publish_url", ShowBean.getStreamUrl());
                    intent.putExtra("roomboby", ShowBean);
                    startActivity(intent);
                }
                break;
            case R.id.update:
                intent = new Intent(this, UpdateZhiBoSettingAct.class);
                // Repackages the current room for editing. The appointment text becomes epoch
                // milliseconds through getString2Date, and request code 2000 is the one
                // onActivityResult accepts.
                openbean = new ZhuBoCreatBean();
                openbean.setTitle(ShowBean.getTitle());
                openbean.setAppointStart(getString2Date(ShowBean.getAppointStart()));
                openbean.setCover(ShowBean.getCover());
                // Unlike the start branch, this passes the fixed publishURL field, not the room's
                // stream URL.
                intent.putExtra("stream_publish_url", publishURL);
                intent.putExtra("boby", openbean);
                intent.putExtra("id",ShowBean.getId());
                startActivityForResult(intent, 2000);
                break;
            default:
                break;
        }
    }
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default locale and time zone and returns epoch
     * milliseconds.
     */
    public long getString2Date(String date1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        // Starts as the current time, so text that fails to parse yields "now" instead of failing
        // the caller.
        Date parse = new Date();
        try {
            parse = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse.getTime();
    }
    private void shareModel(String price) {
        try {

            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            View inflate = View.inflate(this, R.layout.showquanfenxiang, null);
            dialog.setContentView(inflate);
            Window dialogWindow = dialog.getWindow();
            // Pinned to the bottom, full width (-1, MATCH_PARENT) and content height (-2,
            // WRAP_CONTENT).
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
            dialogWindow.setLayout(-1, -2);
            dialog.show();
            TextView title_T = dialog.findViewById(R.id.title_T);
            title_T.setVisibility(View.GONE);
            TextView dtitle = dialog.findViewById(R.id.dtitle);
            TextView dcontent = dialog.findViewById(R.id.dcontent);
            dtitle.setVisibility(View.VISIBLE);
            dcontent.setVisibility(View.VISIBLE);
            TextView haibaoName=dialog.findViewById(R.id.haibaoname);
            // The earnings lines need a price that is non-empty and not the text "null", and a
            // user role other than "GUEST". Otherwise they are hidden and the plain title_T
            // heading is shown. For example, onClick passes "" and so gets the plain heading.
            if (price != null && !TextUtils.isEmpty(price) && !"null".equals(price) && !"GUEST".equals(userSession.getUserrole())) {
                dtitle.setText("赚¥" + price);
                dcontent.setText("只要你的好友通过你的链接购买此商品，你就能赚到￥" + price + "元利润");
            } else {
                dtitle.setVisibility(View.GONE);
                dcontent.setVisibility(View.GONE);
                title_T.setVisibility(View.VISIBLE);
            }
            // The link option is hidden from the sheet.
            RelativeLayout findlianjie = dialog.findViewById(R.id.findlianjie);
            findlianjie.setVisibility(View.GONE);
            //海报
            dialog.findViewById(R.id.findhaibao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the on-screen poster dialog for the current room.
                    HaiBao(ShowBean);

                }
            });
            findlianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            //微信好友
            dialog.findViewById(R.id.findwechatfriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 sends a mini-program card and type 1 sends the poster as a picture;
                    // see the branch in sharePoster.
                    sharePoster(ShowBean,0);
                }
            });
            dialog.findViewById(R.id.findwechatquan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharePoster(ShowBean,1);
                }
            });
            dialog.findViewById(R.id.concel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }
    //海报点击
    private void HaiBao(ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean bean) {
        LayoutInflater.from(this).inflate(R.layout.activity_shopdetailfind, null, false);
        // Builds a centered dialog showing the poster. Unlike sharePoster, this view is attached
        // and shown, so its images fill in as they load.
        View haiBaoView = LayoutInflater.from(this).inflate(R.layout.zhibo_haibao, null, false);
        final Dialog myDialog = new Dialog(this, R.style.DialogTheme);
        myDialog.setContentView(haiBaoView);
        Window dialogWindow = myDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(-1, -2);
        myDialog.show();
        ImageView close = (ImageView) haiBaoView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        final ImageView goods_image = (ImageView) haiBaoView.findViewById(R.id.goods_image);
        Glide.with(ZhiBo_ZhuBookAct.this).load(bean.getCover()).into(goods_image);

        //直播名字
        TextView usertile = (TextView) haiBaoView.findViewById(R.id.usertile);
        usertile.setText(bean.getTitle());

        ImageView userimage = (ImageView) haiBaoView.findViewById(R.id.userimage);
        // The avatar slot shows the room cover here, with the default image as placeholder.
        // sharePoster uses the user's head image instead.
        Glide.with(ZhiBo_ZhuBookAct.this).load(bean.getCover()).placeholder(R.mipmap.defhouziimage).into(userimage);

        //直播间名字
        TextView zhiboname = (TextView) haiBaoView.findViewById(R.id.zhiboname);
        zhiboname.setText(bean.getTitle());

        //开播时间
        TextView zhi_time = (TextView) haiBaoView.findViewById(R.id.zhi_time);
        zhi_time.setText("直播时间：" + bean.getAppointStart());

        final LinearLayout detail_L = haiBaoView.findViewById(R.id.detail_L);

        ImageView erweima = haiBaoView.findViewById(R.id.erweima);
        AppShareBean appShareBean=new AppShareBean();
        // The QR page path carries the room id. The two-argument getQRimg loads the code into
        // erweima with no completion signal.
        appShareBean.setShareurl("pages/live/live?roomId="+bean.getId());
        getQRimg(erweima,appShareBean);
        savebitmap = detail_L.getDrawingCache();

        // Long-pressing the QR code and tapping the download row do the same thing: render
        // detail_L to a fresh bitmap and save it to the gallery.
        erweima.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(ZhiBo_ZhuBookAct.this, SaveImageUtils.createViewBitmap(detail_L));
                return false;
            }
        });
        LinearLayout wechat_L = haiBaoView.findViewById(R.id.wechat_L);
        wechat_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes ShowBean, which is the same object HaiBao was given from the share sheet.
                sharePoster(ShowBean,0);
            }
        });
        LinearLayout xiazai_L = haiBaoView.findViewById(R.id.xiazai_L);
        xiazai_L.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存图片
                savebitmap = SaveImageUtils.createViewBitmap(detail_L);
                SaveImageUtils.saveImageToGallerys(ZhiBo_ZhuBookAct.this, SaveImageUtils.createViewBitmap(detail_L));
            }
        });
    }

    /**
     * Builds an off-screen poster sized to the screen and shares it. The share happens once the
     * cover, avatar and QR code have settled, so if the cover never loads, nothing is shared.
     */
    private void sharePoster(final ZhuBoSelflistBean.DataBean.PageInfoBean.ListBean bean, final int type) {

        // The detached poster is laid out at the full screen size in pixels before its bitmap is
        // taken.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int width = dm.widthPixels;// 屏幕宽度（像素）
        final int height = dm.heightPixels;// 屏幕高度（像素）
        final View shareView = LayoutInflater.from(this).inflate(R.layout.zhibo_haibaoto, null, false);
        //开播时间
        TextView zhi_time = (TextView) shareView.findViewById(R.id.zhi_time);
        zhi_time.setText("直播时间：" + bean.getAppointStart());
        final ImageView goods_image = (ImageView) shareView.findViewById(R.id.goods_image);
        // Counts three completions: the cover load, the avatar load settling and the QR load
        // settling. Each calls shareWhenReady once, so the count goes 3 to 2 to 1 to 0 and only
        // the third call shares.
        final int[] pending = {3};
        final Runnable shareWhenReady = new Runnable() {
            @Override
            public void run() {
                // The pre-decrement means the first two calls return early and the third, reaching
                // 0, continues.
                if (--pending[0] > 0) {
                    return;
                }
                // The inflated view was never attached to a window, so it is sized here before
                // loadBitmapFromView captures it.
                AppShareView.layoutView(shareView, width, height);
                if (type==0){
                    // The card opens "pages/noLive/noLive" with the room id, while the QR on the
                    // poster encodes "pages/live/live".
                    MacUtils.ZHI_NewShareSmallRoutine(ZhiBo_ZhuBookAct.this, AppShareView.loadBitmapFromView(shareView), "", "", "pages/noLive/noLive?roomId=" + ShowBean.getId(), 2);
                }else {
                    MacUtils.sharePicture(ZhiBo_ZhuBookAct.this, AppShareView.loadBitmapFromView(shareView),1);
                }
            }
        };
        Glide.with(this).asBitmap().load(bean.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                goods_image.setImageBitmap(resource);
                shareWhenReady.run();
            }
        });
        //直播名字
        TextView usertile = (TextView) shareView.findViewById(R.id.usertile);
        usertile.setText(bean.getTitle());
        final ImageView userimage = (ImageView) shareView.findViewById(R.id.userimage);
        // The default avatar is set first, so a failed head-image load still leaves an image in
        // the poster.
        userimage.setImageResource(R.mipmap.defhouziimage);
        Glide.with(this).asBitmap().load(userSession.getHeadImgUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                userimage.setImageBitmap(resource);
                shareWhenReady.run();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                shareWhenReady.run();
            }
        });
        TextView zhiboname = (TextView) shareView.findViewById(R.id.zhiboname);
        // The name line shows the user's nickname, whereas HaiBao shows the room title there.
        zhiboname.setText(userSession.getNikename());
        ImageView erweima = shareView.findViewById(R.id.erweima);
        AppShareBean appShareBean=new AppShareBean();
        appShareBean.setShareurl("pages/live/live?roomId="+bean.getId());
        // The shared bitmap is captured only after the QR request and image load have settled.
        getQRimg(erweima, appShareBean, shareWhenReady);

    }
    /**
     * Display-only form: the QR image goes straight into the view and nothing is told when it
     * finishes.
     */
    public void getQRimg(final ImageView iv,AppShareBean appShareBean) {
        getQRimg(iv, appShareBean, null);
    }

    /**
     * Posts a form to Constants.GETQR with a scene made of the user's share id plus "-", a fixed
     * app type and the page path. The token header comes from the "mycookie" preference,
     * defaulting to "0".
     */
    private void getQRimg(final ImageView iv, AppShareBean appShareBean, final Runnable done) {
        String url = Constants.GETQR;
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("scene", userSession.getShareMessge().getShareId() + "-");
        requestParams.addBodyParameter("appType", "WXMA_KXSC");
        requestParams.addBodyParameter("page", appShareBean.getShareurl());
        requestParams.addHeader("token", SharedPreferencesUtil.getString(this, "mycookie", "0"));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("cdj", "=====" + s);
                try {
                    qRbean = GsonUtil.getGson().fromJson(s,
                            new TypeToken<QRbean>() {
                            }.getType());

                    // With no callback, Glide loads straight into the view. With one, it loads a
                    // bitmap so the callback can run on both success and failure.
                    if (done == null) {
                        Glide.with(ZhiBo_ZhuBookAct.this).load(qRbean.getData().getImageUrl()).fitCenter().into(iv);
                    } else {
                        Glide.with(ZhiBo_ZhuBookAct.this).asBitmap().load(qRbean.getData().getImageUrl()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                iv.setImageBitmap(resource);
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
                    // A reply that fails to parse, or lacks data, still counts as settled, so a
                    // poster waiting on the QR can reach its final count.
                    if (done != null) {
                        done.run();
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                // A network error also counts as settled for a waiting poster, which is then
                // shared without a QR image.
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {

            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity__zhibobooksucess;
    }

    @Override
    protected void initEventAndData() {

        // The session saved under "userSession" supplies the role, head image, nickname and share
        // id used by the share paths and getQRimg.
        userSession = (UserSession) SharedPreferencesUtil.getBean(this, "userSession");
        // The launching intent must carry extras with a parcelable room under "roomboby"; every
        // other path reads ShowBean.
        ShowBean = getIntent().getExtras().getParcelable("roomboby");
        update = (TextView) findViewById(R.id.update);
        update.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);
        share = (TextView) findViewById(R.id.share);
        start = (TextView) findViewById(R.id.start);
        share.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        start.setOnClickListener(this);
        userimage = (CircleImageView) findViewById(R.id.userimage);
        Glide.with(this).load(ShowBean.getCover()).into(userimage);
        name.setText(ShowBean.getTitle());
        // Runs once right away so the time text and button state show before the first one-second
        // tick.
        ShowTime();
        // Starts the tick chain: after one second this thread posts the first message, and each
        // handled message schedules the next.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Myhandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Both steps are needed: the removal drops a tick already queued, and the flag stops a
        // tick posted later by a thread that is still sleeping.
        tickStopped = true;
        Myhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2000 counts. The header and ShowBean take the edited cover, title
        // and time, so the countdown, the start button and the shares follow the edit.
        if (requestCode == 2000 && resultCode == 2000) {
            // The edited bean comes back as a serializable "bb" extra. Its appointment is epoch
            // milliseconds, formatted below into the same pattern ShowTime parses.
            openbean = (ZhuBoCreatBean) data.getExtras().getSerializable("bb");
            Glide.with(ZhiBo_ZhuBookAct.this).load(openbean.getCover()).placeholder(R.mipmap.defhouziimage).into(userimage);
            name.setText(openbean.getTitle());
            ShowBean.setTitle(openbean.getTitle());
            ShowBean.setCover(openbean.getCover());
            ShowBean.setAppointStart(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(openbean.getAppointStart())));
        }
    }

    /**
     * Compares the appointment with now and picks one of three states. More than five minutes
     * away: show the appointment, set the first button background and clear canStart. Between zero
     * and five minutes: show a countdown and set canStart. At or past the start: hide the time and
     * set canStart.
     */
    public void ShowTime() {
        time.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // If the appointment text does not parse, ParseException is caught and canStart keeps its
            // previous value, which is initially false.
            if (sdf.parse(ShowBean.getAppointStart()).getTime() - System.currentTimeMillis() > 5 * 60 * 1000) {
                time.setText("直播时间：" + ShowBean.getAppointStart());
                canStart = false;
                start.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuan4c30dp));
            } else if (sdf.parse(ShowBean.getAppointStart()).getTime() - System.currentTimeMillis() > 0) {
                start.setBackground(getResources().getDrawable(R.drawable.yuanjiaoyuan30dp));
                new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat countdownFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                // 按 UTC 格式化，把剩余毫秒数显示为时分秒
                countdownFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                canStart = true;
                // The remaining milliseconds are treated as a time after the epoch and printed in
                // UTC. For example, 125000 ms becomes Date(125000), which prints "00:02:05". Under
                // five minutes, the hours always read 00.
                time.setText("直播时间：" + countdownFormat.format(new Date(sdf.parse(ShowBean.getAppointStart()).getTime() - System.currentTimeMillis())));
            } else {
                // At or after the appointment the button stays enabled and keeps whatever
                // background the last tick set.
                canStart = true;
                time.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
