/*
 * Inflates a dialog with a QR-style image and text and shows it centered; type chooses the
 * content. Type 0 shows the home image, hides the title and sets its own text. Type 1 shows the
 * other image with a different text. Type 2 highlights a phrase inside its text, hides the first
 * save button and reveals the lay_btn container. Any other type keeps the layout's own title and
 * text with the non-home image. Both save buttons close the dialog and save the image to the
 * gallery; the third only closes it.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;

public class EnterpriseWechatUtils {
    public static void showEnterpriseWechat(final Context context, int type) {

        if (context == null)
            return;

        View view = LayoutInflater.from(context).inflate(R.layout.lay_enterprise_wechat_dialog, null, false);

        final Dialog dialog = CustomDialog.createDialog(context, view, Gravity.CENTER, true);

        final ImageView imv_pic = view.findViewById(R.id.imv_wx);
        view.findViewById(R.id.tv_save_img).setOnClickListener(v -> {
            dialog.dismiss();
            // The bitmap is drawn from the ImageView as laid out, so it matches what the user saw
            // even after dismissal.
            Bitmap bitmap = SaveImageUtils.createViewBitmap(imv_pic);
            SaveImageUtils.saveImageToGallery(context, bitmap);
        });
        view.findViewById(R.id.tv_save_img1).setOnClickListener(v -> {
            dialog.dismiss();
            Bitmap bitmap = SaveImageUtils.createViewBitmap(imv_pic);
            SaveImageUtils.saveImageToGallery(context, bitmap);
        });
        view.findViewById(R.id.tv_save_img2).setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tv_text = view.findViewById(R.id.tv_text);
        // Any nonzero type, not just 1 or 2, selects the non-home image.
        imv_pic.setImageResource(type!= 0 ? R.mipmap.ic_enterprise_wechat : R.mipmap.ic_enterprise_wechat_home);

        if (type == 0) {
            view.findViewById(R.id.tv_title).setVisibility(View.GONE);
            tv_text.setText(R.string.str_wx_h0);
        } else if (type == 1) {
            tv_text.setText(R.string.str_wx_h);
        } else if (type == 2) {
            String str = context.getResources().getString(R.string.str_wx_h2);
            // getSpanned colors the given phrase within str using the given color string.
            tv_text.setText(StringDesignUtil.getSpanned(str, "下单立减！", "#F02326"));
            view.findViewById(R.id.tv_save_img).setVisibility(View.GONE);
            view.findViewById(R.id.lay_btn).setVisibility(View.VISIBLE);
        }
    }
}
