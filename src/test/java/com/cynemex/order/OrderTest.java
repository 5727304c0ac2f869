package com.cynemex.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cynemex.ShopTest;
import com.cynemex.base.GlobalApp;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MultipleRequestsUtil;

import org.junit.Before;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the cart, order and after-sales tests share: taps, list rows, the next screen, dialogs, toasts. */
abstract class OrderTest extends ShopTest {

    /** The user has agreed to the privacy terms (the app starts its SDKs only then). */
    @Before
    public void agreed() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    /** Logs in and keeps the user's member info, as the login screen does once the code is accepted. */
    static void signIn(String phone) throws Exception {
        login(phone);
        MultipleRequestsUtil.selectUserMemberInfo(app(), answer -> {
            if (answer instanceof SelectUserMemberInfoBean) {
                CommonUtils.saveUserMemberInfo(app(), ((SelectUserMemberInfoBean) answer).data);
            }
        });
        waitFor("the member info", () -> CommonUtils.getUserSession(app()) != null);
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    /** The view with id on the screen, waited for (views in list headers and rows come with layout). */
    static View view(Activity activity, int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            layout(activity);
            return activity.findViewById(id) != null;
        });
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Lays the screen out (lists make their rows then) at a phone's width and a tall height. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The view with id in the innermost list row that shows text, waited for. */
    static View inRow(Activity activity, String text, int id) {
        View[] found = new View[1];
        waitFor("row \"" + text + "\"", () -> {
            layout(activity);
            found[0] = search(activity.getWindow().getDecorView(), text, id);
            return found[0] != null;
        });
        return found[0];
    }

    /** The innermost list row that shows text, waited for. */
    static View row(Activity activity, String text) {
        return inRow(activity, text, View.NO_ID);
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
        waitFor(screen.getSimpleName(), () -> {
            Intent i = nextStarted();
            while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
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
            return d != null && d.isShowing() && shown(d.getWindow().getDecorView()).contains(text);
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
}
