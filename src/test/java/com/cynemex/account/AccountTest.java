package com.cynemex.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.ShopTest;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.CommonUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the start, login and account tests share: taps, typing, time passing, the next screen, dialogs, toasts. */
abstract class AccountTest extends ShopTest {

    /** The privacy terms agreed at the first start, as SplashActivity stores them and starts the SDKs. */
    static void agreed() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    /** Taps view; toasts shown before are forgotten. */
    static void tap(View view) {
        ShadowToast.reset();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Taps the view that shows text (or the nearest clickable view around it), waited for. */
    static void tapText(Activity activity, String text) {
        View[] found = new View[1];
        waitFor("\"" + text + "\" to tap", () -> {
            layout(activity);
            found[0] = find(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Lets time pass on the main thread (delayed messages run). */
    static void pass(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits for the app to ask for screen, and returns that request. */
    static Intent waitStarted(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent i = nextStarted();
            while (i != null && !screen.getName().equals(i.getComponent().getClassName())) {
                i = nextStarted();
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }

    /** Starts the screen that the app asked for. */
    static <T extends Activity> T follow(Class<T> screen) {
        return start(screen, waitStarted(screen));
    }

    static Dialog waitDialog(String text) {
        waitFor("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            View root = d.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return shown(root).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            layout(activity);
            return texts(activity).contains(text);
        });
    }

    /** Lays the screen out (lists make their rows then) at a phone's width and a tall height. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The texts of the visible TextViews under view, one a line. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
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
