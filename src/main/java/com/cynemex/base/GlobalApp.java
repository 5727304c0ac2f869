package com.cynemex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cynemex.utils.SharedPreferencesUtil;

import org.xutils.x;

/**
 * The application. Holds the app-wide context, the login cookie and the front/back state, shows
 * toasts, and starts the SDKs once the user has agreed to the privacy terms.
 */
public class GlobalApp extends Application {

    public static GlobalApp application;
    /** The login token sent by the requests that read it from here. */
    public static String cookies = "";

    private static Handler mainHandler;
    private static int startedActivities;
    private static boolean wentToBack;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        mainHandler = new Handler(Looper.getMainLooper());
        startedActivities = 0;
        wentToBack = false;
        // When the process comes back straight into a later screen, the terms were already agreed
        // (the key CommonUtils.saveAgreeUse writes), so the SDKs start here.
        if (SharedPreferencesUtil.getBoolean(this, "key_agree_use", false)) {
            hasPermitInitSdk();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    startedActivities = 0;
                    wentToBack = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    /**
     * True while the app is in front again after having been in the background.
     */
    public static boolean isToFront() {
        return wentToBack && startedActivities > 0;
    }

    /**
     * Called once the privacy terms are agreed: only then are the SDKs started.
     */
    public static void hasPermitInitSdk() {
        x.Ext.init(application);
    }

    public static void showToast(final String msg) {
        if (application == null || msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(application, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int resId) {
        if (application != null) {
            showToast(application.getString(resId));
        }
    }
}
