package com.cynemex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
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

    /** The texts of the visible TextViews of a screen, one a line. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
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
