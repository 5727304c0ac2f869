package com.cynemex.member;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.ShopTest;
import com.cynemex.activity.MainActivity;
import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;

import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the member-centre tests share: texts, dialogs, the main screen with the user's session. */
abstract class MemberTest extends ShopTest {

    /** The member centre is used after the first launch, where the user agreed to the privacy terms. */
    @Before
    public void agreedAtFirstLaunch() {
        agreed();
    }

    static String dialogText(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void assertShows(Activity activity, int id, String expected) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        assertEquals(expected, view.getText().toString());
    }

    /** The main screen once it has loaded the signed-in user's session, which the screens opened from it read. */
    static MainActivity mainScreen() {
        CommonUtils.saveUserSession(app(), null);
        MainActivity main = start(MainActivity.class);
        waitFor("the user's session", () -> Constants.userSession != null);
        return main;
    }
}
