package com.cynemex.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cynemex.ShopTest;

import org.junit.Before;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the discover and live screens' tests share: laying a screen out, its texts, what it started.
 * The screen is tall, so that a list shows all its rows as after the user has scrolled through it.
 */
@Config(qualifiers = "w360dp-h6000dp")
abstract class LiveTest extends ShopTest {

    /** The user agreed to the privacy terms at the first start, as SplashActivity records it. */
    @Before
    public void agreedAtFirstLaunch() {
        agreed();
    }

    /** Lays the view tree out on a tall screen, so every row that has arrived is bound and shown. */
    static void layout(View root) {
        tall(root);
        shadowOf(Looper.getMainLooper()).idle();
        tall(root);   // the window's own pass may have run meanwhile at the window's size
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
