package com.cynemex.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.ShopTest;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.CommonUtils;

import org.junit.Before;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the discover and live screens' tests share: laying a screen out, its texts, what it started. */
abstract class LiveTest extends ShopTest {

    /** The user agreed to the privacy terms at the first start, as SplashActivity records it. */
    @Before
    public void agreed() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    /** Lays the view tree out on a tall screen, so every row that has arrived is bound and shown. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the screens' delayed work (posted events, refresh loops) by advancing the clock. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts under a view, one a line, after laying it out. */
    static String shown(View root) {
        layout(root);
        StringBuilder out = new StringBuilder();
        collect(root, out);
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

    /** Waits until the texts under root show text. */
    static void waitText(View root, String text) {
        waitFor("\"" + text + "\" shown", () -> shown(root).contains(text));
    }

    /** Taps a view as the user does, then lets the main looper run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of the given kind that the app asked to start (earlier other ones are passed over). */
    static Intent started(Class<?> screen) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Waits for the app to start a screen of the given kind (answers arrive from network threads). */
    static Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            Intent n = nextStarted();
            if (n != null && n.getComponent() != null && screen.getName().equals(n.getComponent().getClassName())) {
                found[0] = n;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
