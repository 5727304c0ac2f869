package com.cynemex.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.ShopTest;
import com.cynemex.activity.MainActivity;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.CommonUtils;

import org.junit.Before;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the shop back office tests share: the shop tab and its menu buttons, taps, list rows, the
 * next screen, dialogs and toasts. The seeded shop (stubs/server/data_shop.json) has eight members,
 * their visits and eleven orders, dated back from today.
 */
abstract class BackOfficeTest extends ShopTest {

    /**
     * The one seeded user whose role (MANAGER) has a shop with a team and a pop shop
     * (stubs/server/data_account.json); a new user is a guest, whom the shop tab refuses. The
     * tests leave this shop's settings as they found them.
     */
    static final String OWNER = "13800000001";

    /** The user has agreed to the privacy terms (the app starts its SDKs only then). */
    @Before
    public void agreed() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    /** The main screen on its shop tab, once the shop's header has loaded. */
    static MainActivity shopTab() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_shop);
        waitUntil("the shop header", () -> {
            layout(main);
            return main.findViewById(R.id.sale_text) != null && text(main, R.id.sale_text).length() > 0;
        });
        return main;
    }

    /** waitFor, with the main looper's clock going on as time passes (delayed posts run). */
    static void waitUntil(String what, BooleanSupplier cond) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            return cond.getAsBoolean();
        });
    }

    /** Taps the shop tab's menu button of type (1 wallet, 2 team, 3 visitors, 4 orders, 6 settings, 7 steward, 8 teacher, 12 pop shop). */
    static void menu(MainActivity main, int type) {
        View[] button = new View[1];
        waitUntil("menu button " + type, () -> (button[0] = main.getWindow().getDecorView().findViewWithTag(type)) != null);
        tap(button[0]);
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the screen out (lists make their rows then) at a phone's width and a tall height. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** The view with id in the innermost list row that shows text, waited for. */
    static View inRow(Activity activity, String text, int id) {
        View[] found = new View[1];
        waitUntil("row \"" + text + "\"", () -> {
            layout(activity);
            found[0] = search(activity.getWindow().getDecorView(), text, id);
            return found[0] != null;
        });
        return found[0];
    }

    private static View search(View view, String text, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        boolean list = view instanceof AbsListView || view instanceof RecyclerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View inner = search(child, text, id);
            if (inner != null) {
                return inner;
            }
            View target = id == View.NO_ID ? child : child.findViewById(id);
            if (list && target != null && shown(child).contains(text)) {
                return target;
            }
        }
        return null;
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

    /** Waits for the app to ask for screen, and returns that request. */
    static Intent waitStarted(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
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
        waitUntil("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shown(d.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            layout(activity);
            return texts(activity).contains(text);
        });
    }
}
