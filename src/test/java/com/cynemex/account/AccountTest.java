package com.cynemex.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.ShopTest;

/** What the start, login and account tests share: typing in a dialog, tapping a text, time passing. */
abstract class AccountTest extends ShopTest {

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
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
        later(seconds * 1000L);
    }
}
