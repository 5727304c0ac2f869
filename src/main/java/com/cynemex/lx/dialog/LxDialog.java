/*
 * Shows a centered two-button confirmation dialog with an optional title, configured through
 * Builder. The setters only store text and listeners. onCreateView then inflates the layout, binds
 * it with ButterKnife and copies the stored text into the views, so setters called after that do
 * not change what is shown. Each button calls its listener, if one is set, and then dismisses the
 * dialog. show skips a fragment that is already added, and onDestroyView releases the bindings.
 */
package com.cynemex.lx.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynemex.R;

public class LxDialog extends DialogFragment {

    TextView tvDialogTitle;
    TextView tvContent;
    TextView btnCancel;
    TextView btnOk;
    private String title;
    private String content;
    private String cancleText;
    private String okText;
    private OnCancleClickListner cancleClickListner;
    private OnOkClickListner okClickListner;

    private Unbinder bind;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the look comes from the custom style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.payment_dialog_style);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog's window exists by then. The window is centered and
        // sized to its content, with a transparent background so only the inflated layout is
        // visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_payment_exit, container, false);
        // This fills the view fields through LxDialog_ViewBinding and wires both button clicks.
        bind = ButterKnife.bind(this, contentView);
        // The title view is shown only for a non-empty title; otherwise it keeps the visibility
        // set in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
            tvDialogTitle.setVisibility(View.VISIBLE);
        }
        tvContent.setText(content);
        btnCancel.setText(cancleText);
        btnOk.setText(okText);
        return contentView;
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still showing.
     */
    void cancle() {
        if (cancleClickListner != null) {
            cancleClickListner.onCancleClick(this);
        }
        dismiss();
    }

    void ok() {
        if (okClickListner != null) {
            okClickListner.onOkClick(this);
        }
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Runs queued transactions first, so isAdded also reflects a show that was committed but
        // not yet executed; this keeps the same fragment from being added twice.
        manager.executePendingTransactions();
        if (isAdded()) return;
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind stays null if the view was never created.
        if (bind != null) {
            bind.unbind();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancleText(String cancleText) {
        this.cancleText = cancleText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setOnCancleClickListner(OnCancleClickListner cancleClickListner) {
        this.cancleClickListner = cancleClickListner;
    }

    public void setOnOkClickListner(OnOkClickListner okClickListner) {
        this.okClickListner = okClickListner;
    }

    public static class Builder {


        /**
         * A Builder holds one dialog, and every create call returns that same instance.
         */
        private LxDialog dialog = new LxDialog();

        public Builder() {
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            dialog.setContent(content);
            return this;
        }

        public Builder setCancleText(String cancleText) {
            dialog.setCancleText(cancleText);
            return this;
        }

        public Builder setOkText(String okText) {
            dialog.setOkText(okText);
            return this;
        }

        public Builder setOnCancleClickListner(OnCancleClickListner listner) {
            dialog.setOnCancleClickListner(listner);
            return this;
        }

        public Builder setOnOkClickListner(OnOkClickListner listner) {
            dialog.setOnOkClickListner(listner);
            return this;
        }

        public LxDialog create() {
            return dialog;
        }
    }

    /**
     * Receives the dialog whose cancel button was tapped, before it is dismissed.
     */
    public interface OnCancleClickListner {
        void onCancleClick(LxDialog dialog);
    }

    public interface OnOkClickListner {
        void onOkClick(LxDialog dialog);
    }

}
