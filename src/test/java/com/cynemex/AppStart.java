package com.cynemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -o test -Dtest=AppStart): starts the app as the launcher does
 * (the manifest's MAIN/LAUNCHER activity, in the application the manifest names) against the
 * backend stand-in, lets each screen run for a while, follows the screens it opens by itself and
 * prints each one: its activity, its visible texts and any dialog over it.
 * -Dphone=NUMBER first logs that number in and stores the agreement and the guide as seen, as on a
 * phone where the app was used before.
 */
public class AppStart extends ShopTest {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("phone", "");
        if (!phone.isEmpty()) {
            login(phone);
            com.cynemex.utils.CommonUtils.saveAgreeUse(app(), true);
            com.cynemex.utils.SharedPreferencesUtil.putBoolean(app(), "first_open", true);
        }
        Intent next = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        for (int i = 0; i < 8 && next != null; i++) {
            Activity screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            next = null;
            for (int s = 0; s < 6 && next == null && !screen.isFinishing(); s++) {
                settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = nextStarted();
            }
            if (next == null) {
                next = nextStarted();
            }
            System.out.println("==== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (closed)" : ""));
            System.out.print(texts(screen));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("---- dialog:");
                StringBuilder out = new StringBuilder();
                collect(dialog.getWindow().getDecorView(), out);
                System.out.print(out);
            }
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
