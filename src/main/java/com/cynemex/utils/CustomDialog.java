/*
 * Builds and shows Android Dialogs for the app. The createDialog overloads fill in defaults one
 * step at a time (close on outside touch, cancelable, shown at once) and end in one builder. That
 * builder applies a themed window of full width and content height, shows the dialog, and makes
 * any tv_cancel view dismiss it. The other methods inflate a layout, pass it through createDialog,
 * and set texts and click handlers. Most of those handlers dismiss the dialog and then forward the
 * clicked View to a DialogClick, or two ints to a DialogSubmit. Several of them do nothing at all
 * while the callback is null.
 */
package com.cynemex.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.base.GlobalApp;

/**
 * 自定义 对话框
 *
 */
public class CustomDialog {
    /**
     * Sample type values a caller can hand to TwoMessageDialog so its DialogSubmit can tell which
     * action was confirmed.
     */
    public static final int DEL_ORDER = 1;    // 删除订单
    public static final int CONFIRM_RECIPT = 2;    // 确认收货

    /**
     * Called only by the ok button of TwoMessageDialog, with the two ints given to that method.
     */
    public interface DialogSubmit {    // 对话框的确定事件
        void dSubmit(int type, int position);    // type 对应上面的确认事件的标记，position 进行的操作位置
    }

    /**
     * The clicked View is passed so that one callback can tell buttons apart by id, such as
     * R.id.album and R.id.photograph in selectPhoto.
     */
    public interface DialogClick {    // 对话框的确定事件
        void dialogClick(View v);
    }

    /**
     * @param context      上下文对象
     * @param contentView  布局文件的View
     * @param gravity      显示的位置
     * @param isAnimation  是否使用带动画的主题
     */
    public static Dialog createDialog(Context context, View contentView, int gravity, boolean isAnimation) {
        // Defaults canceledOnTouchOutside to true.
        return createDialog(context, contentView, gravity, isAnimation, true);
    }

    /**
     * @param context                上下文对象
     * @param contentView            布局文件的View
     * @param gravity                显示的位置
     * @param isAnimation            是否使用带动画的主题
     * @param canceledOnTouchOutside true 点击外部关闭，false 点击外部不会关闭
     */
    public static Dialog createDialog(Context context, View contentView, int gravity, boolean isAnimation, boolean canceledOnTouchOutside) {
        // Defaults cancelable to true, so the back key can close the dialog.
        return createDialog(context, contentView, gravity, isAnimation, canceledOnTouchOutside, true);
    }

    /**
     * @param context                上下文对象
     * @param contentView            布局文件的View
     * @param gravity                显示的位置
     * @param isAnimation            是否使用带动画的主题
     * @param canceledOnTouchOutside true 点击外部关闭，false 点击外部不会关闭
     * @param cancelable             是否可以取消
     */
    public static Dialog createDialog(Context context, View contentView, int gravity, boolean isAnimation, boolean canceledOnTouchOutside, boolean cancelable) {
        // Defaults isShow to true, so the dialog is on screen when it is returned.
        return createDialog(context, contentView, gravity, isAnimation, canceledOnTouchOutside, cancelable, true);
    }

    /**
     * @param context                上下文对象
     * @param contentView            布局文件的View
     * @param gravity                显示的位置
     * @param isAnimation            是否使用带动画的主题
     * @param canceledOnTouchOutside true 点击外部关闭，false 点击外部不会关闭
     * @param cancelable             是否可以取消
     * @param isShow                 true 直接弹出对话框，false store Dialog
     */
    public static Dialog createDialog(Context context, View contentView, int gravity, boolean isAnimation, boolean canceledOnTouchOutside, boolean cancelable, boolean isShow) {
        // isAnimation only chooses between the two themes.
        Dialog dialog = new Dialog(context, isAnimation ? R.style.DialogTheme_Anim : R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // With cancelable false, neither back nor an outside touch closes the dialog, whatever
        // canceledOnTouchOutside says.
        dialog.setCancelable(cancelable);
        // With a null contentView no content is set, so the tv_cancel lookup below finds nothing.
        if (contentView != null)
            dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        // A gravity of 0 keeps the placement from the theme.
        if (gravity != 0)
            window.setGravity(gravity);
        // The layout is applied after setContentView, giving full width and a height that fits the
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // With isShow false the caller gets an unshown dialog and must call show itself.
        if (isShow)
            dialog.show();

        // Any layout holding a tv_cancel gets a plain dismiss handler here; showDialog later
        // replaces it with its own listener.
        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        if (tvCancel != null)
            tvCancel.setOnClickListener(v -> dialog.dismiss());

        return dialog;
    }

    /**
     * 显示只有两个按钮的"确认"和"取消"对话框
     */
    public static Dialog showDialog(Context context, CharSequence title, CharSequence content
            , final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // A null context falls back to the app context both for the label strings and for the
        // dialog.
        if (context == null) {
            context = GlobalApp.getContext();
        }
        return showDialog(context, title, content,
                context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.conmit), cancelListener, okListener);
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence content
            , CharSequence cancelBtn, CharSequence okBtn, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        return showDialog(context, title, content, cancelBtn, okBtn, cancelListener, okListener, true);
    }

    /**
     * 显示只有两个按钮的"确认"和"取消"对话框
     *
     * @param context        上下文对象
     * @param title          对话框的标题
     * @param content        对话框的内容
     * @param cancelBtn      取消按钮，如果为null，则隐藏该按钮
     * @param okBtn          确认按钮，如果为null，则隐藏该按钮
     * @param cancelListener 监听取消按钮
     * @param okListener     监听确定按钮
     * @param cancelable     是否可以取消（点击外部或返回键）
     * @return 返回Dialog对话框
     */
    public static Dialog showDialog(Context context, CharSequence title, CharSequence content
            , CharSequence cancelBtn, CharSequence okBtn, final View.OnClickListener cancelListener, final View.OnClickListener okListener, boolean cancelable) {
        if (context == null)
            context = GlobalApp.getContext();

        // The layout must hold tv_title, tv_content, tv_cancel, tv_ok and hLine; if one is
        // missing, its first use below throws NullPointerException.
        View contentView = View.inflate(context, R.layout.dialog_twomessage_content, null);
        // The flag is passed as both canceledOnTouchOutside and cancelable, and the dialog is always
        // shown: callers pass false for one that outside touch and back can't close.
        Dialog dialog = createDialog(context, contentView, Gravity.CENTER, false, cancelable, cancelable);
        TextView mTvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView mTvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView mTvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        View horizontalLine = dialog.findViewById(R.id.hLine); // 分割线 true 只有确认按钮，false 取消、确定按钮都有
        // The divider shows only when both buttons do: cancelBtn null with okBtn "OK" leaves a
        // lone ok button and no line.
        horizontalLine.setVisibility((TextUtils.isEmpty(cancelBtn) || TextUtils.isEmpty(okBtn)) ? View.GONE : View.VISIBLE);

        // An empty title or content hides its view instead of leaving a blank row.
        if (TextUtils.isEmpty(title))
            mTvTitle.setVisibility(View.GONE);
        else
            mTvTitle.setText(title);

        if (TextUtils.isEmpty(content))
            mTvContent.setVisibility(View.GONE);
        else
            mTvContent.setText(content);

        if (TextUtils.isEmpty(cancelBtn))
            mTvCancel.setVisibility(View.GONE);
        else
            mTvCancel.setText(cancelBtn);

        if (TextUtils.isEmpty(okBtn))
            mTvOk.setVisibility(View.GONE);
        else
            mTvOk.setText(okBtn);

        // This replaces the dismiss-only listener set in createDialog; dismissing first means the
        // listener runs with the dialog already closed.
        mTvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) cancelListener.onClick(v);
        });

        mTvOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (okListener != null) okListener.onClick(v);
        });

        return dialog;
    }

    /**
     * 显示要对话框,有标题
     * position:进行的操作位置
     * type:对应确认事件的标记
     */
    public static void TwoMessageDialog(Context context, final int position, final int type, String title
            , String content, final DialogSubmit dSubmit) {
        // The cancel button stays visible and closes through the handler from createDialog; the
        // content is set even when empty.
        View contentView = View.inflate(context, R.layout.dialog_twomessage_content, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.CENTER, true);
        if (TextUtils.isEmpty(title)) {
            dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // The ok button dismisses the dialog even when dSubmit is null.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (dSubmit != null) {
                // Arguments are passed as (position, type); OrderStaticFragment hands in its type
                // as position and its position as type, so it gets them back in its own order.
                dSubmit.dSubmit(position, type);
            }
        });
    }

    /**
     * 显示对话框，有标题，点击确定时回调
     */
    public static void TwoMessageDialog(Context context, String title, String content, final DialogClick dClick) {
        // Unlike the overload above, the title is always set and never hidden, even when empty.
        View contentView = View.inflate(context, R.layout.dialog_twomessage_content, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.CENTER, true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // With a null dClick, ok does nothing and the dialog stays open; only cancel, an outside
        // touch or back closes it.
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dClick != null) {
                dialog.dismiss();
                dClick.dialogClick(v);
            }
        });
    }

    /**
     * Shows an information dialog: the cancel button and divider are hidden, and ok only
     * dismisses.
     */
    public static void TwoMessageOneBtnDialog(Context context, String title, String content) {
        View contentView = View.inflate(context, R.layout.dialog_twomessage_content, null);
        Dialog dialog = createDialog(context, contentView, Gravity.CENTER, true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        dialog.findViewById(R.id.hLine).setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }

    public static void okOneDialog(Context context, String title, String content, DialogClick dClick) {
        View contentView = View.inflate(context, R.layout.dialog_twomessage_content, null);
        Dialog dialog = createDialog(context, contentView, Gravity.CENTER, true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        dialog.findViewById(R.id.hLine).setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        // The ok text gets a fixed opaque ARGB color instead of the one set in the layout.
        tvOk.setTextColor(0xff3cc51f);
        // Dismisses first, then calls the callback if there is one, so a null dClick still closes
        // the dialog.
        dialog.findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            dialog.dismiss();
            if (dClick != null) {
                dClick.dialogClick(v);
            }
        });
    }

    /**
     * 选择图片
     */
    public static void selectPhoto(Context context, DialogClick dClick) {
        // Shows a bottom sheet whose two buttons share one behavior; the callback tells them apart
        // by v.getId().
        View contentView = View.inflate(context, R.layout.dialog_select_photo, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.BOTTOM, true);
        // While dClick is null, taps on either button neither dismiss nor act.
        dialog.findViewById(R.id.album).setOnClickListener(v -> {
            if (dClick != null) {
                dialog.dismiss();
                dClick.dialogClick(v);
            }
        });
        dialog.findViewById(R.id.photograph).setOnClickListener(v -> {
            if (dClick != null) {
                dialog.dismiss();
                dClick.dialogClick(v);
            }
        });
    }

    /**
     * 显示vip升级  和天天领券 dialog
     */

    public static void showWangKa(Context context, String content, DialogClick dClick) {
        // Only the "again" button gets a handler here; any tv_cancel in the layout dismisses
        // through createDialog.
        View contentView = View.inflate(context, R.layout.dialog_wangka_content, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.CENTER, true);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        dialog.findViewById(R.id.again).setOnClickListener(v -> {
            if (dClick != null) {
                dialog.dismiss();
                dClick.dialogClick(v);
            }
        });
    }

    /**
     * exp.天天领券
     *
     * @param context
     */
    public static void okDialog(Context context, DialogClick dClick) {
        View contentView = View.inflate(context, R.layout.dialog_change_receive_card, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.CENTER, true);
        // okLingQue always dismisses, even with a null callback.
        dialog.findViewById(R.id.okLingQue).setOnClickListener(v -> {
            dialog.dismiss();
            if (dClick != null) {
                dClick.dialogClick(v);
            }
        });
    }

    /**
     * 选择收货状态
     */
    public static void selectReceiptStatus(Context context, DialogClick click) {
        View contentView = View.inflate(context, R.layout.dialog_select_receipt_status, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.BOTTOM, true);
        // close only dismisses; the two status buttons forward the clicked view, and the caller
        // reads its id.
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.received).setOnClickListener(v -> {
            // Logs the callback reference before it is used.
            DzqLogUtil.showLogE("cdj", "=====dialogClick===" + click);
            if (null != click) {
                dialog.dismiss();
                click.dialogClick(v);
            }
        });
        dialog.findViewById(R.id.unreceived).setOnClickListener(v -> {
            if (null != click) {
                dialog.dismiss();
                click.dialogClick(v);
            }
        });
    }

    /**
     * 选择退货原因
     */
    public static void selectReasonsReturn(Context context, int type, DialogClick click) {
        View contentView = View.inflate(context, R.layout.dialog_reasons_for_return, null);
        Dialog dialog = CustomDialog.createDialog(context, contentView, Gravity.BOTTOM, true);
        dialog.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // type 1 hides lay_9_10 and every other type hides lay_6_8, so exactly one of the two
        // groups is removed.
        if (type == 1) {
            dialog.findViewById(R.id.lay_9_10).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.lay_6_8).setVisibility(View.GONE);
        }
        // All ten reasons get listeners whatever the type; those inside the hidden group cannot be
        // tapped.
        dialog.findViewById(R.id.reasons1).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons2).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons3).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons4).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons5).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons6).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons7).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons8).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons9).setOnClickListener(getOnClick(dialog, click));
        dialog.findViewById(R.id.reasons10).setOnClickListener(getOnClick(dialog, click));

    }

    /**
     * Builds a new listener for each button; with a null click, taps do nothing and the dialog
     * stays open.
     */
    private static View.OnClickListener getOnClick(Dialog dialog, DialogClick click) {
        return v -> {
            if (null != click) {
                dialog.dismiss();
                click.dialogClick(v);
            }
        };
    }
}
