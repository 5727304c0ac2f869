/*
 * Shows a non-cancelable loading dialog that is built once and then reused, with an optional
 * message line. showProcess creates the dialog and finds its text view on the first call. Each
 * later call dismisses any showing copy through closeProcess, sets the message and shows the
 * dialog again. closeProcess hides it.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.R;

import java.lang.ref.WeakReference;

public class LoadAnimationUtils {
    private Context mContext;
    public Dialog processDialog;
    private ImageView view;
    private TextView tv;
    /**
     * The context is read back from the weak reference at once and kept in mContext. If it is
     * null, showProcess returns null without building anything.
     */
    public LoadAnimationUtils(Context context){
        WeakReference<Context> reference = new WeakReference<Context>(context);
        this.mContext=reference.get();
    }
    public Dialog showProcess(String msg) {
        if (mContext == null) return null;
        if (processDialog == null) {
            processDialog = new Dialog(mContext, R.style.progress_dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_loading_view, null);
            tv = (TextView) view.findViewById(R.id.custom_toast_tv);
            processDialog.setContentView(view);
            processDialog.setCancelable(false);
            // Back still dismisses the dialog even though setCancelable(false) blocks normal
            // cancelling. Returning false leaves the key event unconsumed.
            processDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    processDialog.dismiss();
                }
                return false;
            });
        }
        closeProcess();
        // A null or empty message hides the text view completely instead of showing blank text.
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        processDialog.show();
        return processDialog;
    }

    public void showProcess() {
        showProcess(null);
    }
    /**
     * Does nothing when no dialog exists or it is not showing. The animation is stopped only when
     * view is set.
     */
    public void closeProcess() {
        if (view != null) {
            AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
            drawable.stop();
        }
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }
}
