package com.cynemex.goods;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.ShopTest;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.common.GoodsDetailActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import static org.robolectric.Shadows.shadowOf;

/**
 * What the goods screens' tests share: laying a screen out, finding what the user taps by its text.
 * The screen is tall, so that a list shows all its rows as after the user has scrolled through it.
 */
@Config(qualifiers = "w360dp-h6000dp")
abstract class GoodsTest extends ShopTest {

    /** The user agreed to the privacy terms at the first start, as SplashActivity records it. */
    @Before
    public void agreedAtFirstLaunch() {
        agreed();
    }

    /** Lays the screen out again, so that the rows that arrived are bound and shown. */
    static void layout(View root) {
        root.getRootView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the goods of that name from the home tab as a logged-in user does. */
    static GoodsDetailActivity openGoods(String phone, String name) throws Exception {
        login(phone);
        MainActivity main = start(MainActivity.class);
        View page = main.findViewById(R.id.vp_home_content);
        waitShown(page, name);
        tap(page, name);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, started(GoodsDetailActivity.class));
        waitFor("the goods", () -> name.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    /** Waits until text shows under root; the failure names what was shown instead. */
    static void waitShown(View root, String text) {
        try {
            waitFor("\"" + text + "\"", () -> shown(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown:\n" + shown(root));
        }
    }

    /** The visible TextView under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text under root, as the user does: the tap goes to the view that handles it (none when inert). */
    static void tap(View root, String text) {
        layout(root);
        TextView view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in:\n" + shown(root));
        }
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.hasOnClickListeners()) {
            tap(target);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }
}
