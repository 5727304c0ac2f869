/*
 * The only entry is onStartCommand, which leads to addFloatView when the overlay permission holds,
 * or to stopSelf when it does not. addFloatView builds a rounded red TextView, keeps it in
 * floatView and adds it through the WindowManager with the params from FloatWindowParamManager. A
 * tap on it opens the app's launch intent and stops the service. onDestroy then takes the view
 * off, so floatView tells whether a window is on screen.
 */
package com.cynemex.floatViewM;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynemex.utils.DensityUtil;

/**
 * Keeps a small floating "live" window over other apps while the user is away from the live
 * room. Tapping it brings the app back and closes the window. Started with
 * ACTION_CHECK_PERMISSION_AND_TRY_ADD, it adds the window only when the permission is granted.
 */
public class FloatWindowService extends Service {

    private static final String ACTION_CHECK_PERMISSION_AND_TRY_ADD = "action_check_permission_and_try_add";

    private WindowManager windowManager;
    private View floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without this action, is ignored and changes nothing.
        if (intent != null && ACTION_CHECK_PERMISSION_AND_TRY_ADD.equals(intent.getAction())) {
            if (FloatWindowParamManager.checkPermission(this)) {
                addFloatView();
            } else {
                stopSelf();
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // no window comes back by itself.
        return START_NOT_STICKY;
    }

    private void addFloatView() {
        // A second start while the window is up adds nothing, so at most one view is attached.
        if (floatView != null) {
            return;
        }
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        TextView tv = new TextView(this);
        tv.setText("直播中");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCCE5322D);
        bg.setCornerRadius(DensityUtil.dip2px(this, 8));
        tv.setBackground(bg);
        tv.setOnClickListener(v -> {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(launch);
            }
            // stopSelf leads to onDestroy, which removes the view from the screen.
            stopSelf();
        });
        floatView = tv;
        windowManager.addView(floatView, FloatWindowParamManager.getFloatLayoutParam(DensityUtil.dip2px(this, 90), DensityUtil.dip2px(this, 50)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
