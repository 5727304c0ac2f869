/*
 * Builds the bottom share sheet and the poster and QR dialogs it opens, and sends shares to WeChat
 * friends or Moments using ShareSDK's Wechat and WechatMoments platform names. GetDiaLog reads the
 * bean's share location to decide which buttons show, which analytics event each tap records and
 * which of HaiBao, ErMashow or ShopMashow the poster button opens; WeChat taps in the sheet and in
 * the dialogs all go through Share. Link shares, link copies and image saves draw a trace id from
 * CommonUtils.getTraceId, usually append it to the link, and put it in Constants.shareSaveDataBean
 * before CommonUtils.shareSave is called. QR images come either from local encoding or from a
 * server request in getQRimg, which needs the static shopId that GetDiaLog sets.
 */
package com.cynemex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.AppShareBean;
import com.cynemex.bean.QRbean;
import com.cynemex.bean.ShareSaveDataBean;
import com.cynemex.enums.ShareSaveEnum;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.CustomDialog;
import com.cynemex.utils.DzqLogUtil;
import com.cynemex.utils.GsonUtil;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.SaveImageUtils;
import com.cynemex.utils.ShareDialogView;
import com.cynemex.utils.UmengUtils;
import com.shehuan.niv.NiceImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All members are static, so the two fields below are shared by every dialog this class opens.
 */
public class AppShareView {
    /**
     * Holds the last QR response parsed by getQRimg; each response overwrites it, so it reflects
     * only the most recent request.
     */
    private static QRbean qRbean;
    /**
     * Set from CommonUtils.getShareId on every GetDiaLog call and read by getQRimg to build the
     * scene parameter, so GetDiaLog must have run before a server QR is requested.
     */
    private static String shopId;

    /**
     * getSharelocation must be non-null, because every tap handler and the visibility checks below
     * call equals on it. The bean is mutated: shareto is set to "1" for a friend or "0" for
     * Moments just before Share reads it.
     */
    public static void GetDiaLog(Context context,AppShareBean appShareBean){
        shopId = CommonUtils.getShareId();
        View view= LayoutInflater.from(context).inflate(R.layout.showquanfenxiang,null,false);
        Dialog dialog = CustomDialog.createDialog(context, view, Gravity.BOTTOM,true);
        RelativeLayout findwechatfriend = view.findViewById(R.id.findwechatfriend);
        // Share runs before dismiss, then the location picks a _wcf analytics event; for card,
        // cardindex 1 selects the gold event and any other value the black one.
        findwechatfriend.setOnClickListener(v -> {
            appShareBean.setShareto("1");
            Share(context,appShareBean);
            dialog.dismiss();

            if (appShareBean.getSharelocation().equals("home")){
                UmengUtils.umPoint(context,"home_share_wcf");
            }
            if (appShareBean.getSharelocation().equals("list")){
                UmengUtils.umPoint(context,"list_share_wcf");
            }
            if (appShareBean.getSharelocation().equals("shop")){
                UmengUtils.umPoint(context,"shop_share_wcf");
            }

            if (appShareBean.getSharelocation().equals("card")){

                if (appShareBean.getCardindex() == 1){
                    UmengUtils.umPoint(context,"goldcard_share_wcf");
                }else {
                    UmengUtils.umPoint(context,"blackcard_share_wcf");
                }

            }


        });
        RelativeLayout findwechatquan = view.findViewById(R.id.findwechatquan);
        // Mirrors the friend button with shareto "0" and the _cof events.
        findwechatquan.setOnClickListener(view1 -> {
            appShareBean.setShareto("0");
            Share(context,appShareBean);
            dialog.dismiss();
            if (appShareBean.getSharelocation().equals("home")){
                UmengUtils.umPoint(context,"home_share_cof");
            }
            if (appShareBean.getSharelocation().equals("list")){
                UmengUtils.umPoint(context,"list_share_cof");
            }
            if (appShareBean.getSharelocation().equals("shop")){
                UmengUtils.umPoint(context,"shop_share_cof");
            }

            if (appShareBean.getSharelocation().equals("card")){

                if (appShareBean.getCardindex() == 1){
                    UmengUtils.umPoint(context,"goldcard_share_cof");
                }else {
                    UmengUtils.umPoint(context,"blackcard_share_cof");
                }

            }
        });


        RelativeLayout findhaibao = view.findViewById(R.id.findhaibao);
        // Opens a second dialog by location: find opens HaiBao, card opens ErMashow, shop opens
        // ShopMashow. For any other location nothing opens, but the sheet is still dismissed. Only
        // shop and card record a poster event here.
        findhaibao.setOnClickListener(view1 -> {
            if (appShareBean.getSharelocation().equals("find")){
                HaiBao(context, appShareBean);

            }
            if (appShareBean.getSharelocation().equals("card")){
                ErMashow(context,appShareBean);
            }
            if (appShareBean.getSharelocation().equals("shop")){
                ShopMashow(context,appShareBean);

            }
            if (appShareBean.getSharelocation().equals("shop")){
                UmengUtils.umPoint(context,"shop_share_poster");
            }

            if (appShareBean.getSharelocation().equals("card")){

                if (appShareBean.getCardindex() == 1){
                    UmengUtils.umPoint(context,"goldcard_share_post");
                }else {
                    UmengUtils.umPoint(context,"blackcard_share_post");
                }

            }

            dialog.dismiss();
        });



        RelativeLayout findlianjie = view.findViewById(R.id.findlianjie);
        // Copy link keeps the sheet open. The fresh trace id is appended to sharecptycontent
        // rather than shareurl, and that same string is stored as pagePath and copied, so the
        // recorded path matches the clipboard.
        findlianjie.setOnClickListener(view1 -> {
            String traceId = CommonUtils.getTraceId();
            String appendTraceId = CommonUtils.appendTraceId(appShareBean.getSharecptycontent(), traceId);
            // The shared bean's fields are changed in place, not replaced, and all three are set
            // before CommonUtils.shareSave is called.
            Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.copyLink;
            Constants.shareSaveDataBean.traceId = traceId;
            Constants.shareSaveDataBean.pagePath = appendTraceId;
            CommonUtils.shareSave(context);
            CommonUtils.copyToClipboard(context, appendTraceId, context.getString(R.string.link_copy_succ));

            if (appShareBean.getSharelocation().equals("home")){
                UmengUtils.umPoint(context,"home_share_cl");
            }
            if (appShareBean.getSharelocation().equals("list")){
                UmengUtils.umPoint(context,"list_share_cl");
            }
            if (appShareBean.getSharelocation().equals("shop")){
                UmengUtils.umPoint(context,"shop_share_cl");
            }

            if (appShareBean.getSharelocation().equals("card")){

                if (appShareBean.getCardindex() == 1){
                    UmengUtils.umPoint(context,"goldcard_share_copylink");
                }else {
                    UmengUtils.umPoint(context,"blackcard_share_copylink");
                }

            }



        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });


        // Poster button visibility is hidden for home, list and fukaCenter, and follows isShow for
        // find; for card, shop and any other location the layout's own visibility is kept.
        if (appShareBean.getSharelocation().equals("home")){
            findhaibao.setVisibility(View.GONE);
        }

        if (appShareBean.getSharelocation().equals("list")){
            findhaibao.setVisibility(View.GONE);
        }
        if (appShareBean.getSharelocation().equals("fukaCenter")){
            findhaibao.setVisibility(View.GONE);
        }

        if (appShareBean.getSharelocation().equals("find")){
            if (appShareBean.isShow()) {
                findhaibao.setVisibility(View.VISIBLE);
            }else {
                findhaibao.setVisibility(View.GONE);
            }
        }

    }


    /**分享到海报*/
    private static void HaiBao(Context context,AppShareBean appShareBean) {
        // Shows the shop name, or the nickname when the shop name is empty, with the avatar, the
        // item image, price and title, and a QR of shareurl carrying a trace id.
        View view = LayoutInflater.from(context).inflate(R.layout.find_haibao, null, false);
        Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER,true);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());


        NiceImageView userimage = view.findViewById(R.id.userimage);
        TextView username = view.findViewById(R.id.username);
        if (TextUtils.isEmpty(Constants.userSession.getShopName())) {
            username.setText(Constants.userSession.getNikename());
        } else {
            username.setText(Constants.userSession.getShopName());
        }
        Glide.with(context).load(Constants.userSession.getHeadImgUrl()).fitCenter().into(userimage);

         //商品图片、价格 、、商品详细
        ImageView goods_image = view.findViewById(R.id.goods_image);
        Glide.with(context).load(appShareBean.getShareimage()).into(goods_image);



        TextView price = view.findViewById(R.id.price);
        price.setText(appShareBean.getShareprice());

        TextView goods_title = view.findViewById(R.id.goods_title);
          // Concatenating with an empty string turns a null title into the text "null" instead of
          // throwing.
          goods_title.setText(""+appShareBean.getSharetitle());

        LinearLayout detail_L = view.findViewById(R.id.detail_L);
        // 二维码
        ImageView erweima = view.findViewById(R.id.erweima);
        // One trace id per dialog opening: the QR image, the long-press save and the download
        // button all reuse it through the bean built here.
        String traceId = CommonUtils.getTraceId();
        String appendTraceId = CommonUtils.appendTraceId(appShareBean.getShareurl(), traceId);
        ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
        shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
        shareSaveDataBean.traceId = traceId;
        shareSaveDataBean.pagePath = appendTraceId;
        // A 500 by 500 pixel QR of the traced URL, so the encoded link equals the pagePath that
        // gets recorded.
        erweima.setImageBitmap(ZXingUtils.createQRImage(appendTraceId, 500, 500));
        // Long-press saves a snapshot of the whole detail_L layout, not just the QR, through
        // saveImageQr, then installs the prepared bean as the shared one before shareSave.
        // Returning false leaves the long click unconsumed.
        erweima.setOnLongClickListener(v -> {
        Bitmap bitmap = SaveImageUtils.createViewBitmap(detail_L);
            SaveImageUtils.saveImageQr(context, bitmap);
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
            return false;
        });


        LinearLayout wechat_L = view.findViewById(R.id.wechat_L);
        // The friend share is started on a new thread; Share itself starts further threads for
        // link shares.
        wechat_L.setOnClickListener(v -> new Thread(() -> {
            appShareBean.setShareto("1");
            Share(context,appShareBean);
            dialog.dismiss();
        }).start());
        LinearLayout xiazai_L = view.findViewById(R.id.xiazai_L);
        // Saves the same detail_L snapshot to the gallery and records it with the same bean and
        // trace id as the long press.
        xiazai_L.setOnClickListener(v -> {
            Bitmap bitmap = SaveImageUtils.createViewBitmap(detail_L);
            SaveImageUtils.saveImageToGallery(context, bitmap);
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
        });
    }

    /**开卡二维码*/
    public static void ErMashow(Context context,AppShareBean appShareBean){
        // cardindex 1 selects the gold text and background, any other value the black ones. With
        // sharetotype "0" the traced sharecptycontent is encoded locally at 212 pixels; otherwise
        // getQRimg fetches the image with cardIndex 1, and pagePath stays unset in the bean.
        View view = LayoutInflater.from(context).inflate(R.layout.fast_trade_viewerma, null);
        Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER,true);
        String traceId = CommonUtils.getTraceId();
        ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
        shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
        shareSaveDataBean.traceId = traceId;



        ImageView erweima = view.findViewById(R.id.erweima);
        TextView name=view.findViewById(R.id.name);
        ImageView heardimage=view.findViewById(R.id.heardimage);
        ImageView colse = view.findViewById(R.id.colse);

        TextView content = view.findViewById(R.id.content);

        LinearLayout image_L = view.findViewById(R.id.image_L);
        // Long-press saves image_L through getViewBitmap's drawing-cache copy and records the bean
        // prepared above, so every save from one dialog shares a trace id.
        image_L.setOnLongClickListener(v -> {
            Bitmap bitmap = getViewBitmap(image_L);
            SaveImageUtils.saveImageToGallery(context, bitmap);
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
            return false;
        });

        RelativeLayout bg_R = view.findViewById(R.id.bg_R);

        name.setText(appShareBean.getShopname());

        Glide.with(context).load(appShareBean.getShareimage()).into(heardimage);

        if (appShareBean.getCardindex() == 1){
            content.setText("使用微信扫描二维码开金卡");
            bg_R.setBackground(context.getResources().getDrawable(R.mipmap.shopsharemagoldbg));

            if (appShareBean.getSharetotype().equals("0")){
                String appendTraceId = CommonUtils.appendTraceId(appShareBean.getSharecptycontent(), traceId);
                shareSaveDataBean.pagePath = appendTraceId;
                erweima.setImageBitmap(CodeUtils.createImage(appendTraceId, 212, 212, null));
            } else {
                getQRimg(context,erweima,appShareBean,1);

            }
        }else{
            content.setText("使用微信扫描二维码开黑卡");
            bg_R.setBackground(context.getResources().getDrawable(R.mipmap.shopsharemablackbg));
            if (appShareBean.getSharetotype().equals("0")){
                String appendTraceId = CommonUtils.appendTraceId(appShareBean.getSharecptycontent(), traceId);
                shareSaveDataBean.pagePath = appendTraceId;
                erweima.setImageBitmap(CodeUtils.createImage(appendTraceId, 212, 212, null));
            } else {
                getQRimg(context,erweima,appShareBean,1);
            }
        }
        colse.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**店铺二维码*/
    public static void ShopMashow(Context context,AppShareBean appShareBean) {
        // With sharetotype "0" the traced sharecptycontent is encoded locally at 140 pixels;
        // otherwise getQRimg with cardIndex 0 requests a server image.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_feiji_qr_share_view, null);
        Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER,true);
        RelativeLayout rll_box = view.findViewById(R.id.rll_box);
        ImageView spacerClose = view.findViewById(R.id.spacerClose);
        spacerClose.setOnClickListener(view1->{
            dialog.dismiss();
        });
        Bitmap bitmap = null;
        ImageView erweima = view.findViewById(R.id.erweima);
        String traceId = CommonUtils.getTraceId();
        ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
        shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
        shareSaveDataBean.traceId = traceId;
        if (appShareBean.getSharetotype().equals("0")){
            String appendTraceId = CommonUtils.appendTraceId(appShareBean.getSharecptycontent(), traceId);
            shareSaveDataBean.pagePath = appendTraceId;
             bitmap = generateBitmap(appendTraceId, 140,  140);
        }else {
            getQRimg(context,erweima,appShareBean,0);
        }

        // In the server branch bitmap is still null here, which clears the view; the request is
        // asynchronous, so the Glide load from its callback arrives later and fills the image.
        erweima.setImageBitmap(bitmap);

        TextView downloadImg = view.findViewById(R.id.downloadImg);
        downloadImg.setOnClickListener(v -> {
            // Saves the whole rll_box layout, not only the QR.
            Bitmap boxBitmap = SaveImageUtils.createViewBitmap(rll_box);
            SaveImageUtils.saveImageToGallery(context, boxBitmap);
            Constants.shareSaveDataBean = shareSaveDataBean;
            CommonUtils.shareSave(context);
        });

        TextView shareWx = view.findViewById(R.id.shareWx);
        // Sets shareto to "1" so Share sends to a WeChat friend.
        shareWx.setOnClickListener(v -> {
            appShareBean.setShareto("1");
            Share(context,appShareBean);
            dialog.dismiss();
        });
    }

    /**用于截屏*/
    private static Bitmap getViewBitmap(View view) {
        // Clearing focus and pressed state keeps highlight states out of the capture. The view's
        // cache flag and cache background color are saved, set to caching with a 0 (transparent)
        // background, and restored after the copy; a cache built with a non-zero background is
        // destroyed first so it is rebuilt.
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCacheDrawing=view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color=view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        if(color!=0){
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        // Returns null when no cache could be built.
        Bitmap cacheBitmap=view.getDrawingCache();
        if(cacheBitmap==null){
            return null;
        }
        // The cache is copied because destroyDrawingCache below recycles the cached bitmap.
        Bitmap bitmap=Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(color);
        return  bitmap;
    }

    /**生成二维码*/
    public  static Bitmap generateBitmap(String content, int widthPix, int heightPix) {
        // Encodes content as a QR code with the UTF-8 character set hint, then copies the
        // BitMatrix row by row into a pixel array at index y * widthPix + x; for example x=3, y=2
        // at width 140 lands at index 283.
        QRCodeWriter writer = new QRCodeWriter();
        HashMap<EncodeHintType, String> map = new HashMap<EncodeHintType, String>();
        map.put(EncodeHintType.CHARACTER_SET,"utf-8");
        try {
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, map);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (encode.get(x, y)) {
                        // 0x00000000 has zero alpha, but RGB_565 stores no alpha, so set modules
                        // come out black and clear ones white.
                        pixels[y * widthPix + x] =0x00000000;
                    }else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                    
                }
            }

            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // On WriterException the method returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Posts to Constants.GETQR with the static shopId, the page and a token header, then loads the
     * returned image URL into imageView with Glide. cardIndex 1 sends scene shopId + "-" with
     * appType WXMA_KXSC; cardIndex 0 sends WXMA_JXSC with "-1" for a gold-card bean and "-3"
     * otherwise, so shop id 88 with a black card gives "88-3". Any other cardIndex sends neither
     * field.
     */
    public static void getQRimg(Context mContext, ImageView imageView, AppShareBean appShareBean,int cardIndex) {
        RequestParams params = new RequestParams(Constants.GETQR);

        if (cardIndex == 1){
            params.addBodyParameter("scene", shopId + "-");
            params.addBodyParameter("appType", "WXMA_KXSC");
        }else if (cardIndex == 0){
            if (appShareBean.getCardindex()==1){
                params.addBodyParameter("scene", shopId + "-1");
                params.addBodyParameter("appType", "WXMA_JXSC");
            }else {
                //经销商开黑卡
                params.addBodyParameter("scene", shopId + "-3");
                params.addBodyParameter("appType", "WXMA_JXSC");
            }

        }

        params.addBodyParameter("page", appShareBean.getShareurl());
        params.addHeader("token", CommonUtils.getToken(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DzqLogUtil.showLogE("cdj", "=====" + result);
                // Parse or load failures, including a response without data, are only printed, and
                // the ImageView keeps what it showed.
                try{
                    qRbean = GsonUtil.getGson().fromJson(result, new TypeToken<QRbean>() {
                    }.getType());
                    Glide.with(mContext).load(qRbean.getData().getImageUrl()).fitCenter().into(imageView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only printed; no fallback image is set.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Routes by sharetotype, then shareto. Type "0" shares the traced shareurl as a link to
     * Moments ("0") or a friend ("1"). Type "1" sends a friend a mini program page without a trace
     * id, while any other shareto falls back to the traced link on Moments. Other type values do
     * nothing. Link shares run on a new thread and fill the shared bean before sharing.
     */
    public static void Share(Context context,AppShareBean appShareBean){
        DzqLogUtil.showLogE("dzq","bean.getShareurl() = "+appShareBean.getShareurl());
        if (appShareBean.getSharetotype().equals("0")){
            if (appShareBean.getShareto().equals("0")){//分享到微信朋友圈
                new Thread(() -> {
                    String traceId = CommonUtils.getTraceId();
                    String appendTraceId = CommonUtils.appendTraceId(appShareBean.getShareurl(), traceId);
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFrindCircle;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = appendTraceId;
                    CommonUtils.shareSave(context);
                    // Moments gets a bitmap built from shareimage, while the friend share below
                    // passes the image URL and the sharecontent text.
                    MacUtils.newshareOhter(context, appendTraceId , ShareDialogView.netUrlPicToBmp(appShareBean.getShareimage()),""+appShareBean.getSharetitle(), WechatMoments.NAME, () -> {});
                }).start();
            }else if (appShareBean.getShareto().equals("1")){//分享到微信好友
                new Thread(() -> {
                    String traceId = CommonUtils.getTraceId();
                    String appendTraceId = CommonUtils.appendTraceId(appShareBean.getShareurl(), traceId);
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = appendTraceId;
                    CommonUtils.shareSave(context);
                    MacUtils.newshareOhter2(context, appendTraceId , appShareBean.getShareimage(),null,""+appShareBean.getSharetitle(),appShareBean.getSharecontent(), Wechat.NAME, () -> {});
                }).start();
            }
        }else if (appShareBean.getSharetotype().equals("1")){
            if (appShareBean.getShareto().equals("1")){//分享到微信好友
                if (appShareBean.getSharelocation().equals("YOU")){
                    // The YOU location passes the fixed trailing arguments 0, 0, 1 instead of the
                    // bean's smalltype followed by 0, 0.
                    MacUtils.You_NewShareSmallRoutine(context, "", appShareBean.getSharetitle(), "", appShareBean.getSharepage(), 0, 0, 1);
                }else{
                    MacUtils.You_NewShareSmallRoutine(context, "", appShareBean.getSharetitle(), "", appShareBean.getSharepage(), appShareBean.getSmalltype(), 0, 0);
                }

            }else {//分享到微信朋友圈
                new Thread(() -> {
                    String traceId = CommonUtils.getTraceId();
                    String appendTraceId = CommonUtils.appendTraceId(appShareBean.getShareurl(), traceId);
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFrindCircle;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = appendTraceId;
                    CommonUtils.shareSave(context);
                    MacUtils.newshareOhter(context, appendTraceId , ShareDialogView.netUrlPicToBmp(appShareBean.getShareimage()),""+appShareBean.getSharetitle(), WechatMoments.NAME, () -> {});
                }).start();
            }
        }


    }

    /**按给定宽高测量并布局 View*/
    public static void layoutView(View v, int width, int height) {

        // Lays v out at width by height first, then measures it with an exact width and a height
        // of at most height, and lays it out again at the measured size. For example, with width
        // 720 and height 1280, a wrap-content view whose content needs 900 ends at 720 by 900. The
        // log lines record the size before and after each step.
        DzqLogUtil.showLogE("dzq","1-- v.getWidth() = "+v.getWidth()+"  v.getHeight() = "+v.getHeight());
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);

        DzqLogUtil.showLogE("dzq","2-- v.getWidth() = "+v.getWidth()+"  v.getHeight() = "+v.getHeight());

        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);

        // 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。

        v.measure(measuredWidth, measuredHeight);


        DzqLogUtil.showLogE("dzq","3-- v.getMeasuredWidth() = "+v.getMeasuredWidth()+"  v.getMeasuredHeight() = "+v.getMeasuredHeight());

        // 要调用layout方法才能其效果
        // 参数是左上角 和右下角的坐标
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        DzqLogUtil.showLogE("dzq","4-- v.getMeasuredWidth() = "+v.getMeasuredWidth()+"  v.getMeasuredHeight() = "+v.getMeasuredHeight());
    }

    /**
     * Flattens a bitmap onto white: each pixel is blended over a white background by its alpha and
     * written opaque, so the result has no transparency. Pixels are read left to right within each
     * row, matching the row-major index k.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        int col; // 像素点

        if (oldBitmap == null) {
            return null;
        }
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组
        int k = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                //获得Bitmap 图片中每一个点的color颜色值
                col = oldBitmap.getPixel(j, i);
                //将颜色值存在一个数组中 方便后面修改
                pixels[k] = getMixtureWhite(col);
                k++;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
    /**
     * Color.rgb sets alpha to 255, so the returned color is always opaque.
     */
    private static int getMixtureWhite(int pixColor) {


        int a = Color.alpha(pixColor);
        int r = Color.red(pixColor);
        int g = Color.green(pixColor);
        int b = Color.blue(pixColor);

        int newR = getSingleMixtureWhite(r, a);
        int newG = getSingleMixtureWhite(g, a);
        int newB = getSingleMixtureWhite(b, a);
        return Color.rgb(newR, newG, newB);
    }

    /**
     * Blends one channel over white in integer math as value * alpha / 255 + (255 - alpha). For
     * value 100 and alpha 128, 12800 / 255 gives 50, and adding 127 gives 177. Alpha 255 keeps the
     * value and alpha 0 gives 255. The result is capped at 255.
     */
    private static int getSingleMixtureWhite(int colorValue, int alpha) {
        //底色是白色 255
        int newColorValue = (colorValue * alpha) / 255 + 255 - alpha;
        return newColorValue > 255 ? 255 : newColorValue;
    }

}
