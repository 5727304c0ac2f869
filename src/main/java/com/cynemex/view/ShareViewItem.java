/*
 * A compound view that shows one share option, an icon above a label, and carries out that option
 * when showShare is called. The option comes from an integer read from XML attributes, or defaults
 * to TYPE_LINK, and setShareType picks the icon and text from it. showShare then either copies the
 * link to the clipboard and shows a prompt, shows a QR-code dialog built by ShareDialogView, or
 * hands the share to MacUtils for WeChat friends or moments. The dialog is created on first use
 * and reused afterwards, and ShareDialogView dismisses it through the close() callback.
 */
package com.cynemex.view;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynemex.R;
import com.cynemex.bean.ShareViewBean;
import com.cynemex.utils.MacUtils;
import com.cynemex.utils.PromptDialog;
import com.cynemex.utils.ShareDialogView;

//分享View的Item
public class ShareViewItem extends RelativeLayout implements ShareDialogView.CloseDialog {

    /**
     * Set only when the constructing context is an Activity; it owns the dialog and the prompt.
     */
    private Activity mActivity;

    /**
     * showShare acts only on these four values, while setShareType shows the moments icon and text
     * for any value other than 1, 2 or 3.
     */
    public static final int TYPE_LINK = 1;   //复制链接
    public static final int TYPE_QR_CODE = 2;//二维码
    public static final int TYPE_FRIEND = 3; //微信好友
    public static final int TYPE_SPACE = 4;  //朋友圈

    private TextView shareItem;
    /**
     * Kept for the one-argument constructor, which reads no attributes.
     */
    private int shareType = TYPE_LINK;
    /**
     * Created on the first QR-code request, then reused with new content.
     */
    private Dialog myDialog;
    private ShareDialogView dialogView;
    private ClipboardManager clip;

    public ShareViewItem(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        initLayoutView();
        setShareType(shareType);
    }

    public ShareViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShareViewItem);
        // Reads attribute index 0 of the ShareViewItem styleable, falling back to 1 (TYPE_LINK)
        // when it is unset; the TypedArray is recycled only after this read.
        shareType = mTypedArray.getInt(0, 1);
        mTypedArray.recycle();

        // Inflation has to come first, because setShareType writes into shareItem.
        initLayoutView();
        setShareType(shareType);
    }

    public ShareViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShareViewItem, defStyleAttr, 0);
        shareType = mTypedArray.getInt(0, 1);
        mTypedArray.recycle();

        initLayoutView();
        setShareType(shareType);
    }

    private void initLayoutView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout.
        View itemView = View.inflate(getContext(), R.layout.view_share_item, this);
        shareItem = itemView.findViewById(R.id.shareItem);

        // The clipboard is fetched through the view's context, which may be any Context.
        clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void setShareType(int shareType) {
        this.shareType = shareType;

        Drawable shareIcon;
        String shareText;
        if (shareType == TYPE_LINK) {
            shareIcon = getResources().getDrawable(R.mipmap.share_lj);
            shareText = "复制链接";
        } else if (shareType == TYPE_QR_CODE) {
            shareIcon = getResources().getDrawable(R.mipmap.share_ewm);
            shareText = "商品二维码";
        } else if (shareType == TYPE_FRIEND) {
            shareIcon = getResources().getDrawable(R.mipmap.share_wxhy);
            shareText = "微信好友";
        } else {
            shareIcon = getResources().getDrawable(R.mipmap.share_pyq);
            shareText = "朋友圈";
        }

        // setCompoundDrawables draws nothing without bounds; using the minimum size shows the icon
        // at its intrinsic size above the text.
        shareIcon.setBounds(0, 0, shareIcon.getMinimumWidth(), shareIcon.getMinimumHeight());
        shareItem.setCompoundDrawables(null, shareIcon, null, null);
        shareItem.setText(shareText);
    }


    /**
     * Replaces only the label; the icon and the share type stay as they are.
     */
    public void setShowText(String shareText) {
        shareItem.setText(shareText);
    }


    /**
     * The first call centres the window at full width and wrapped height; later calls only swap
     * the content view, so that window setup is kept.
     */
    private void showDialog(View dialogView) {
        if (myDialog == null) {
            myDialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
            myDialog.setContentView(dialogView);
            Window dialogWindow = myDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            myDialog.show();
        } else {

            myDialog.setContentView(dialogView);
            myDialog.show();
        }
    }


    /**
     * A fresh ShareDialogView is built on every call; any exception is printed and swallowed, so
     * the caller never sees a failure.
     */
    public void showShare(final ShareViewBean shareBean) {
        try {
            dialogView = new ShareDialogView();

            if (shareType == TYPE_LINK) {//复制链接
                ClipData mClipData = ClipData.newPlainText("Label", shareBean.getCopyUrl());
                clip.setPrimaryClip(mClipData);
                new PromptDialog().showText(mActivity, "复制成功");

            } else if (shareType == TYPE_QR_CODE) {
                // Passing this view lets the dialog content call close() to dismiss it.
                showDialog(dialogView.getView(getContext(),shareBean,this));
            } else if (shareType == TYPE_FRIEND) {
                // 图片需从网络加载，放到子线程中执行
                new Thread(new Runnable() {

                            @Override

                            public void run() {
                                // The image URL is downloaded into a bitmap on this worker thread
                                // before the WeChat friends share is issued.
                                MacUtils.newshareOhter(getContext(), shareBean.getCopyUrl(), ShareDialogView.netUrlPicToBmp(shareBean.getShareImg()), shareBean.getShareContent(), Wechat.NAME, null);
                            }
                }).start();

            } else if (shareType == TYPE_SPACE) {
                // Passes the image URL itself rather than a bitmap, and runs on the calling
                // thread.
                MacUtils.shareOhter(getContext(), shareBean.getCopyUrl(), shareBean.getShareImg(), shareBean.getShareContent(), WechatMoments.NAME, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back from the dialog view; it does nothing if no dialog has been shown yet.
     */
    @Override
    public void close() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }
}
