package com.cynemex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.activity.common.JumpAct;
import com.cynemex.base.Constants;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app as its manifest builds it (GlobalApp), in Robolectric, against
 * the backend stand-in (stubs/server), which Maven starts before the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    /**
     * Starts clean of what earlier tests left running: the answers still on their way to their screens
     * (a 401 there would log this test out) come in first, and their screens leave the app-wide event bus
     * (where this test's events would reach them and their pop-ups show).
     */
    @Before
    public void quietStart() throws Exception {
        lateAnswersIn();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets this test's answers still on their way come in, then closes its windows: no answer then reaches
     * its screens after the test (the next test's set-up runs the main looper before its application exists).
     */
    @After
    public void closeWindows() throws Exception {
        lateAnswersIn();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    private static void lateAnswersIn() throws Exception {
        while (true) {
            try {
                answersIn();
                return;
            } catch (RuntimeException screenOfAnEarlierStep) {
                // a screen failing on its late answer: not what the test checks
            }
        }
    }

    /** Waits until every request the app has sent is answered and its answer handled, as a user waits for a screen to load. */
    protected static void answersIn() throws Exception {
        Field executor = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor http = ((PriorityExecutor) executor.get(null)).getThreadPoolExecutor();
        do {
            waitFor("the answers", () -> http.getActiveCount() == 0 && http.getQueue().isEmpty());
            ShadowLooper.idleMainLooper();
        } while (http.getActiveCount() > 0 || !http.getQueue().isEmpty());
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until cond holds (answers arrive from network threads); fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** waitFor, with the main looper's clock going on as time passes (delayed posts run). */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            return cond.getAsBoolean();
        });
    }

    /** Lets pending network answers arrive for a while (for checks that nothing happens). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last SMS code that the backend sent to phone, read from its log as the phone gets it. */
    protected static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/server/sms.log"), StandardCharsets.UTF_8);
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] parts = lines.get(i).split("\t");
            if (parts[0].equals(phone)) {
                return parts[1].replaceAll("\\D+", "");
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    private static String post(String url, FormBody body) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Logs phone in at the backend as the login screen does (send code, then log in with the code
     * that arrived), stores the token as the app does and returns it.
     */
    protected static String login(String phone) throws Exception {
        post(Constants.PHONELOGINGETYAM, new FormBody.Builder().add("loginMobile", CommonUtils.encryptPhone(phone)).build());
        String answer = post(Constants.PHONELOGIN, new FormBody.Builder().add("code", smsCode(phone)).add("loginMobile", phone).build());
        String token = new JSONObject(answer).getJSONObject("data").getString("token");
        CommonUtils.saveToken(app(), token);
        return token;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next screen that the app asked to start, from any activity or the application. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The privacy terms agreed at the first start, as SplashActivity stores them and starts the SDKs. */
    protected static void agreed() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    /** Lets time pass on the main thread (the screens' delayed work runs). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps view, as a user can only where it shows on the screen: the screen is laid out first (as
     * view() does) and a view that is hidden or has no size fails the test. Toasts shown before are forgotten.
     */
    protected static void tap(View view) {
        tap(view, 1);
    }

    /** Taps view times in a row, quicker than any answer comes (a double tap), as tap(view) does. */
    protected static void tap(View view, int times) {
        View root = view.getRootView();
        Activity activity = activityOf(view.getContext());
        if (activity != null && activity.getWindow().getDecorView() == root) {
            layout(activity);
        } else {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            fail("tapped " + name(view) + (view.isShown() ? ", which has no size on the screen" : ", which is not shown on the screen"));
        }
        ShadowToast.reset();
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(Activity activity, int id) {
        tap(view(activity, id));
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view's id, or its words where it has no id, and its class, for a failure's message. */
    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (Resources.NotFoundException generated) {
                id = "#" + Integer.toHexString(view.getId()) + " ";
            }
        }
        String words = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\" " : "";
        Activity activity = activityOf(view.getContext());
        return "view " + id + words + "(" + view.getClass().getSimpleName() + ")" + (activity == null ? "" : " on " + activity.getClass().getSimpleName());
    }

    /** The view with id on the screen, waited for (views in list headers and rows come with layout). */
    protected static View view(Activity activity, int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            layout(activity);
            return activity.findViewById(id) != null;
        });
        return activity.findViewById(id);
    }

    /** Taps the banner's picture at position, as the user does after swiping to it. */
    protected static void tapBanner(View banner, int position) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(position, false);
        banner.getRootView().requestLayout();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View picture = pager.getChildAt(i);
            if (picture.getLeft() == pager.getScrollX()) {
                picture.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no banner picture " + position);
    }

    /** Types text into a field as a user does: the old text cleared, then one character at a time at the cursor. */
    protected static void type(Activity activity, int id, String text) {
        TextView field = (TextView) view(activity, id);
        if (!(field instanceof EditText)) {
            field.setText(text);
            return;
        }
        EditText edit = (EditText) field;
        edit.setText("");
        for (char c : text.toCharArray()) {
            edit.getText().insert(Math.max(edit.getSelectionStart(), 0), String.valueOf(c));
        }
    }

    /** Lays the screen out at a phone's width and a tall height, and gives each list that room, so that lists make their rows. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        layoutLists(root);
    }

    private static void layoutLists(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            try {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getLeft() + 1080, view.getTop() + 8000);
            } catch (ClassCastException e) {
                return; // a row that only lays out in its real parent; the list keeps the rows it has
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layoutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view with id in the innermost list row that shows text (the row's own, not one in a list inside it, where it has one), waited for. */
    protected static View inRow(Activity activity, String text, int id) {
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
            View target = id == View.NO_ID ? child : outsideLists(child, id);
            target = target != null ? target : child.findViewById(id);
            if (list && target != null && collect(child, new StringBuilder()).indexOf(text) >= 0) {
                return target;
            }
        }
        return null;
    }

    /** The view with id in row, not looking inside the lists that the row holds. */
    private static View outsideLists(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (!(view instanceof ViewGroup) || view instanceof AbsListView || view instanceof RecyclerView) {
            return null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = outsideLists(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a web page of the shop from a screen as the app does, and calls its JavaScript bridge's handler with the argument. */
    protected static void fromWebPage(Activity from, String handler, String argument) throws Exception {
        CommonUtils.goToWeb(from, Constants.viewmhome + "/myMenu", "");
        JumpAct page = follow(JumpAct.class);
        Object bridge = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb)).getView()).getJavascriptInterface("AndroidObj");
        Method call = bridge.getClass().getMethod(handler, String.class);
        call.setAccessible(true);
        call.invoke(bridge, argument);
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app to ask for screen, and returns that request. */
    protected static Intent waitStarted(Class<? extends Activity> screen) {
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
    protected static <T extends Activity> T follow(Class<T> screen) {
        return start(screen, waitStarted(screen));
    }

    /** The next screen of the given kind that the app asked to start (earlier other ones are passed over). */
    protected static Intent started(Class<?> screen) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The showing dialog with text, the latest first (another may have opened over it), waited for; laid out, so that its lists make their rows. */
    protected static Dialog waitDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("dialog " + text, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing()) {
                    View root = d.getWindow().getDecorView();
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
                    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                    found[0] = collect(root, new StringBuilder()).indexOf(text) >= 0 ? d : null;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void waitText(Activity activity, String text) {
        try {
            waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
                layout(activity);
                return texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + texts(activity), e);
        }
    }

    /** Waits until the texts under root show text. */
    protected static void waitText(View root, String text) {
        waitFor("\"" + text + "\" shown", () -> shown(root).contains(text));
    }

    /** The visible texts under a view, one a line, after laying it out tall (every row that has arrived is bound; a list row is left to its list). */
    protected static String shown(View view) {
        if (!(view.getParent() instanceof AbsListView || view.getParent() instanceof RecyclerView)) {
            tall(view);
            ShadowLooper.idleMainLooper();
            tall(view);   // the window's own pass may have run meanwhile at the window's size
        }
        return collect(view, new StringBuilder()).toString();
    }

    protected static void tall(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews of a screen, one a line. */
    protected static String texts(Activity activity) {
        return collect(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    private static StringBuilder collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
