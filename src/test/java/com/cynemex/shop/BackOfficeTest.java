package com.cynemex.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.ShopTest;
import com.cynemex.activity.MainActivity;

import org.junit.Before;

/**
 * What the shop back office tests share: the shop tab and its menu buttons, taps, list rows, the
 * next screen, dialogs and toasts. The seeded shop (stubs/server/data_shop.json) has eight members,
 * their visits and eleven orders, dated back from today; the users under the owner by referrer
 * (stubs/server/data_account.json) are members too.
 */
abstract class BackOfficeTest extends ShopTest {

    /**
     * The one seeded user whose role (MANAGER) has a shop with a team and a pop shop
     * (stubs/server/data_account.json); a new user is a guest, whom the shop tab refuses. The
     * tests leave this shop's settings as they found them; each of PopShopTest's changes one part
     * of its pop shop (the application, the goods, an order) that no other test reads, or puts it
     * back (published goods are deleted again). No test adds to his team (the tests that bind a
     * referrer bind 刘洋, 13800000006, an owner outside it), so its counts stay as seeded.
     */
    static final String OWNER = "13800000001";

    /** The user has agreed to the privacy terms (the app starts its SDKs only then). */
    @Before
    public void agreedAtFirstLaunch() {
        agreed();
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

    /** Taps the shop tab's menu button of type (1 wallet, 2 team, 3 visitors, 4 orders, 6 settings, 7 steward, 8 teacher, 12 pop shop). */
    static void menu(MainActivity main, int type) {
        View[] button = new View[1];
        waitUntil("menu button " + type, () -> (button[0] = main.getWindow().getDecorView().findViewWithTag(type)) != null);
        tap(button[0]);
    }

    /** Whether the screen shows the names in this order. */
    static boolean inOrder(Activity screen, String... names) {
        layout(screen);
        String shown = texts(screen);
        int at = -1;
        for (String name : names) {
            int next = shown.indexOf(name, at + 1);
            if (next < 0 || next < at) {
                return false;
            }
            at = next;
        }
        return true;
    }

    /** The visible texts under view as the screen lays them out, one a line. */
    static StringBuilder under(View view, StringBuilder out) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            under(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
