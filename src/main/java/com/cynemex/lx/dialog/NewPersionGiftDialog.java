/*
 * A dialog in the GiftDialog style that shows a remote image, a get-gift button and a close
 * button. Call setImageUrl before the dialog is first shown, because onCreate inflates the layout
 * and loads the stored URL into the background image with Glide. The get-gift button runs the
 * listener from setYesOnclickListener and does not dismiss the dialog itself. The close button
 * only dismisses.
 */
package com.cynemex.lx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynemex.R;

public class NewPersionGiftDialog extends Dialog {
    private Context mContext;
    private String imageUrlStr;

    @Override
    protected void onStart() {
        super.onStart();
    }

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private ImageView gift_dialog_bac;
    private Button btnGetGift;
    private Button btnClose;

    public NewPersionGiftDialog(@NonNull Context context) {
        super(context, R.style.GiftDialog);
        mContext = context;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * Can be set before or after showing, since the click handler reads the field on each click
     * and does nothing while it is null.
     */
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.gift_dialog, null);
        setContentView(view);
        gift_dialog_bac = view.findViewById(R.id.gift_dialog_bac);
        btnGetGift = view.findViewById(R.id.btn_get_gift);
        btnClose = view.findViewById(R.id.btn_close);
        initData();
        initEvent();
    }

    private void initEvent() {
        btnClose.setOnClickListener(
                view -> dismiss()
        );
        btnGetGift.setOnClickListener(view -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
    }

    private void initData() {
        Glide.with(mContext).load(imageUrlStr).into(gift_dialog_bac);
    }

    public void setImageUrl(String imageUrlStr) {
        this.imageUrlStr = imageUrlStr;
    }

}
