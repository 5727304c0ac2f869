/*
 * Builds the content view for a share dialog in one of three layouts: goods, shop or spread.
 * getView picks the layout from whichever part of the ShareViewBean is set. Each layout is
 * inflated once per instance and cached in a field, with its child views and handlers bound on
 * that first call. The goods and shop builders refresh their content on every call. Each layout
 * shows a 140×140 QR code of the share link and can save its content area as an image. The goods
 * and spread layouts also share to WeChat from a background thread that downloads a thumbnail
 * first.
 */
package com.cynemex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cynemex.R;
import com.cynemex.base.Constants;
import com.cynemex.bean.ShareSaveDataBean;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.enums.ShareSaveEnum;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ShareDialogView {
    /**
     * Null until the first goods request. After that getQRView reuses it and only refreshes its
     * data.
     */
    private View qrView;
    private View ShopQrView;
    private View spreadQrView;
    /**
     * Replaced on each getView call and read only when a close button is tapped, so handlers bound
     * earlier still reach the latest callback.
     */
    private CloseDialog closeDialog;

    private ImageView goodsImg;
    private TextView goodsTitle, goodsPrice;
    private ImageView goodsQrImg;
    /**
     * 下载商品图片
     * 微商、
     */
    private TextView downloadImg, shareWx;
    //长按保存
    private LinearLayout content_box;
    /**
     * 店主二维码
     */
    private LinearLayout image_L;
    private TextView content;
    private ImageView colse;
    private ImageView heardimage;
    private TextView name;
    private ImageView erweima;
    private RelativeLayout bg_R;

    /*飞机推广*/
    private ImageView bgimage;
    private ImageView spacerClose;
    private RelativeLayout rll_box;

    /**
     * Inflation, view lookup and handler binding happen only while qrView is null. Every call,
     * including the first, then refreshes the shown data through setQRData.
     */
    private View getQRView(Context context, ShareViewBean shareViewBean) {
        if (qrView == null) {
            qrView = View.inflate(context, R.layout.dialog_qr_share_view, null);
            goodsImg = qrView.findViewById(R.id.goodsImg);
            goodsTitle = qrView.findViewById(R.id.goodsTitle);
            goodsPrice = qrView.findViewById(R.id.goodsPrice);
            goodsQrImg = qrView.findViewById(R.id.goodsQrImg);
            downloadImg = qrView.findViewById(R.id.downloadImg);
            shareWx = qrView.findViewById(R.id.shareWx);
            content_box = qrView.findViewById(R.id.content_box);
            // A long press captures the whole content box, so the saved image holds the picture,
            // title, price and QR code together.
            content_box.setOnLongClickListener(v -> {
                Bitmap bitmap = SaveImageUtils.createViewBitmap(content_box);
                SaveImageUtils.saveImageQr(context, bitmap);

                // Returning false leaves the long press unconsumed, so the view may still handle
                // it further.
                return false;
            });
            shareWx.setOnClickListener(v -> {
                // A new thread is used because netUrlPicToBmp does blocking network I/O, which
                // Android does not allow on the main thread.
                new Thread(() -> {
                    String traceId = CommonUtils.getTraceId();
                    String pagePath = CommonUtils.appendTraceId(shareViewBean.getCopyUrl(), traceId);
                    // Writes into the shared Constants.shareSaveDataBean object, not a copy,
                    // before calling CommonUtils.shareSave. Each tap gets a fresh trace id, and
                    // that id is also carried in the shared page path.
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId;
                    Constants.shareSaveDataBean.pagePath = pagePath;
                    CommonUtils.shareSave(context);
                    // The thumbnail is the 200×200 bitmap from netUrlPicToBmp, which is null if
                    // the download fails. The completion callback does nothing.
                    MacUtils.newshareOhter(context, pagePath, netUrlPicToBmp(shareViewBean.getShareImg()), shareViewBean.getShareContent(), Wechat.NAME, () -> {});
                }).start();
            });
            downloadImg.setOnClickListener(v -> {
                // Same capture as the long press, but saved through saveImageToGallery instead of
                // saveImageQr.
                Bitmap bitmap = SaveImageUtils.createViewBitmap(content_box);
                SaveImageUtils.saveImageToGallery(context, bitmap);

            });
            qrView.findViewById(R.id.close).setOnClickListener((v) -> {
                if (closeDialog != null) {
                    closeDialog.close();
                }
            });
        }

        // Runs on reuse too, so a cached view shows the bean passed in the current call.
        setQRData(context, shareViewBean);
        return qrView;
    }

    /**
     * 获取网络地址bitmap
     */
    public static Bitmap netUrlPicToBmp(String netUrl) {
        // Downloads and decodes the image on the calling thread. It returns null when the image
        // cannot be decoded or the download throws an IOException. Other exceptions propagate to
        // the caller.
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(netUrl); //网络地址
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            inputStream = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 设置想要的大小
                int newWidth = 200;
                int newHeight = 200;
                // 计算缩放比例
                float scaleWidth = ((float) newWidth) / width;
                // Each axis is scaled on its own, so the aspect ratio is not kept. For example, a
                // 400×100 image gives factors 0.5 and 2.0 and still ends as 200×200.
                float scaleHeight = ((float) newHeight) / height;
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // 得到新的图片
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad URL also ends here with null.
            return null;
        } finally {
            // The finally block runs on every path, including the early returns, so the stream is
            // closed and the connection released each time.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Glide loads the goods image asynchronously, while the QR code is encoded here synchronously.
     * The QR holds the raw copy URL, with no trace id appended.
     */
    private void setQRData(Context context, ShareViewBean shareViewBean) {
        Glide.with(context).load(shareViewBean.getShareGoods().getGoodsImg()).fitCenter().into(goodsImg);
        Bitmap bitmap = generateBitmap(shareViewBean.getCopyUrl(), 140, 140);
        goodsQrImg.setImageBitmap(bitmap);
        goodsTitle.setText(shareViewBean.getShareGoods().getGoodsContent());
        // The price is shown as given, with only a "¥" prefix and no formatting.
        goodsPrice.setText("¥" + shareViewBean.getShareGoods().getGoodsPrice());
    }

    /**
     * 生成二维码
     */
    public Bitmap generateBitmap(String content, int widthPix, int heightPix) {
        // The UTF-8 hint lets non-ASCII text in the link be encoded. Returns null if encode throws
        // WriterException.
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> map = new HashMap<>();
        map.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, map);
            // Pixels are row-major: (x, y) sits at y * widthPix + x. For 140×140 the array holds
            // 19,600 entries, and (3, 2) maps to index 283.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        // RGB_565 has no alpha channel, so 0x00000000 shows as black for dark
                        // modules and 0xffffffff as white for light ones.
                        pixels[y * widthPix + x] = 0x00000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ShopQrView holds only the shop view; the spread view is kept apart in spreadQrView.
     */
    private View getShopQrView(Context context, ShareViewBean shareViewBean) {
        // Cached like qrView. Only the first call inflates the layout and binds the long-press and
        // close handlers.
        if (ShopQrView == null) {
            ShopQrView = View.inflate(context, R.layout.fast_trade_viewerma, null);
            erweima = ShopQrView.findViewById(R.id.erweima);
            name = ShopQrView.findViewById(R.id.name);
            heardimage = ShopQrView.findViewById(R.id.heardimage);
            colse = ShopQrView.findViewById(R.id.colse);
            content = ShopQrView.findViewById(R.id.content);
            image_L = ShopQrView.findViewById(R.id.image_L);
            bg_R = ShopQrView.findViewById(R.id.bg_R);
            // Only image_L is captured, so anything outside it in the layout is left out of the
            // saved image.
            image_L.setOnLongClickListener(v -> {
                Bitmap bitmap = SaveImageUtils.createViewBitmap(image_L);
                SaveImageUtils.saveImageQr(context, bitmap);

                return false;
            });
            colse.setOnClickListener((v) -> {
                if (closeDialog != null) {
                    closeDialog.close();
                }
            });
        }
        // Refreshes the name, avatar, text, background and QR code on every call, including reuse.
        setShopQrData(context, shareViewBean);
        return ShopQrView;
    }

    private void setShopQrData(Context context, ShareViewBean shareViewBean) {
        // The background comes from the bean's drawable resource id. getDrawable throws
        // Resources.NotFoundException if that id does not resolve.
        name.setText(shareViewBean.getShareShopBeans().getTitleName());
        Glide.with(context).load(shareViewBean.getShareShopBeans().getHeadImg()).into(heardimage);
        content.setText(shareViewBean.getShareShopBeans().getTypeContent());
        bg_R.setBackground(context.getResources().getDrawable(shareViewBean.getShareShopBeans().getBgImgId()));
        Bitmap bitmap = generateBitmap(shareViewBean.getCopyUrl(), 140, 140);
        erweima.setImageBitmap(bitmap);
    }

    private View getShopFeiJiQrView(Context context, ShareViewBean shareViewBean) {
        // Everything here is set up only on the first call, using that call's bean: the trace id,
        // the QR code, the save record and the handlers. Later calls return the cached view
        // unchanged.
        if (spreadQrView == null) {
            spreadQrView = View.inflate(context, R.layout.dialog_shop_feiji_qr_share_view, null);
            // This is a local variable. The erweima field keeps pointing at the shop layout's QR
            // view.
            ImageView erweima = spreadQrView.findViewById(R.id.erweima);
            bgimage = spreadQrView.findViewById(R.id.bgimage);
            spacerClose = spreadQrView.findViewById(R.id.spacerClose);
            rll_box = spreadQrView.findViewById(R.id.rll_box);
            shareWx = spreadQrView.findViewById(R.id.shareWx);
            downloadImg = spreadQrView.findViewById(R.id.downloadImg);
            // Unlike the goods layout, this QR encodes the copy URL with a trace id appended, the
            // same path that is recorded when the image is saved.
            String traceId = CommonUtils.getTraceId();
            String pagePath = CommonUtils.appendTraceId(shareViewBean.getCopyUrl(), traceId);
            // A local record that is published to Constants.shareSaveDataBean only when the user
            // long-presses the box.
            ShareSaveDataBean shareSaveDataBean = new ShareSaveDataBean();
            shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
            shareSaveDataBean.traceId = traceId;
            shareSaveDataBean.pagePath = pagePath;
            Bitmap bitmap = generateBitmap(pagePath, 140, 140);
            erweima.setImageBitmap(bitmap);
            rll_box.setOnLongClickListener(v -> {
                Bitmap boxBitmap = SaveImageUtils.createViewBitmap(rll_box);
                SaveImageUtils.saveImageToGallery(context, boxBitmap);
                // The fields are reassigned on every long press because a WeChat tap may have
                // changed this same object after an earlier long press made it the shared one.
                // This puts back savePhoto and the first trace id.
                shareSaveDataBean.shareSaveEnum = ShareSaveEnum.savePhoto;
                shareSaveDataBean.traceId = traceId;
                shareSaveDataBean.pagePath = pagePath;
                // From here on, the WeChat handlers in either layout change this local object,
                // since they write into whatever Constants.shareSaveDataBean currently refers to.
                Constants.shareSaveDataBean = shareSaveDataBean;
                CommonUtils.shareSave(context);
                return false;
            });
            shareWx.setOnClickListener(v -> {
                new Thread(() -> {
                    // A new trace id is made per tap, so the shared page path differs from the one
                    // encoded in the QR code on screen.
                    String traceId2 = CommonUtils.getTraceId();
                    String pagePath2 = CommonUtils.appendTraceId(shareViewBean.getCopyUrl(), traceId2);
                    Constants.shareSaveDataBean.shareSaveEnum = ShareSaveEnum.WXFriend;
                    Constants.shareSaveDataBean.traceId = traceId2;
                    Constants.shareSaveDataBean.pagePath = pagePath2;
                    CommonUtils.shareSave(context);
                    MacUtils.newshareOhter(context, pagePath2, netUrlPicToBmp(shareViewBean.getShareImg()), shareViewBean.getShareContent(), Wechat.NAME, () -> {});
                }).start();
            });
            // Saves the same capture as the long press, but records nothing through
            // CommonUtils.shareSave.
            downloadImg.setOnClickListener(v -> {
                Bitmap boxBitmap = SaveImageUtils.createViewBitmap(rll_box);
                SaveImageUtils.saveImageToGallery(context, boxBitmap);
            });
            spacerClose.setOnClickListener((v) -> {
                if (closeDialog != null) {
                    closeDialog.close();
                }
            });
        }
        return spreadQrView;
    }

    private void setFeiJiQrData(Context context, ShareViewBean shareViewBean) {
        DzqLogUtil.showLogE("cdj", "=======" + shareViewBean.getShareSpreadBeans().getQRimg());
        Bitmap bitmap = generateBitmap(shareViewBean.getCopyUrl(), 140, 140);
        erweima.setImageBitmap(bitmap);
    }

    /**
     * The checks run in a fixed order: goods, then shop, then spread. A bean with more than one
     * part set always gets the first matching layout.
     */
    public View getView(Context context, ShareViewBean shareViewBean, CloseDialog closeDialog) {
        this.closeDialog = closeDialog;
        if (shareViewBean.getShareGoods() != null) {
            return getQRView(context, shareViewBean);
        } else if (shareViewBean.getShareShopBeans() != null) {
            return getShopQrView(context, shareViewBean);
        } else if (shareViewBean.getShareSpreadBeans() != null) {
            return getShopFeiJiQrView(context, shareViewBean);
        }
        // Returns null when none of the three parts is set, so callers must handle a null view.
        return null;
    }

    /**
     * A callback for the close buttons, so the dialog that hosts the view can dismiss itself.
     */
    public interface CloseDialog {
        void close();
    }
}
