package com.cynemex.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.ShopTest;
import com.cynemex.base.GlobalApp;
import com.cynemex.utils.CommonUtils;

import org.junit.Before;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What the member-centre tests share: taps, typing, the next screen, dialogs and toasts. */
abstract class MemberTest extends ShopTest {

    /** The member centre is used after the first launch, where the user agreed to the privacy terms. */
    @Before
    public void agreedAtFirstLaunch() {
        CommonUtils.saveAgreeUse(app(), true);
        GlobalApp.hasPermitInitSdk();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types text into a field as a user does: the old text cleared, then one character at a time at the cursor. */
    static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        if (!(field instanceof android.widget.EditText)) {
            field.setText(text);
            return;
        }
        android.widget.EditText edit = (android.widget.EditText) field;
        edit.setText("");
        for (char c : text.toCharArray()) {
            int at = Math.max(edit.getSelectionStart(), 0);
            edit.getText().insert(at, String.valueOf(c));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app to ask for screen, and returns that request. */
    static Intent waitStarted(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            Intent i = nextStarted();
            while (i != null && !screen.getName().equals(i.getComponent().getClassName())) {
                i = nextStarted();
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }

    /** The dialog on screen, waited for, with the text that it shows. */
    static Dialog waitDialog(String text) {
        waitFor("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && dialogText(d).contains(text);
        });
        return ShadowDialog.getLatestDialog();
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

    /** A view with id inside the list row (ListView or RecyclerView child) that shows text, waited for. */
    static View inRow(Activity activity, String text, int id) {
        View[] found = new View[1];
        waitFor("row \"" + text + "\"", () -> {
            layout(activity);
            found[0] = search(activity.getWindow().getDecorView(), text, id);
            return found[0] != null;
        });
        return found[0];
    }

    private static View search(View view, String text, int id) {
        if (!(view instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        boolean list = view instanceof android.widget.AbsListView || view instanceof android.support.v7.widget.RecyclerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View own = list ? outsideLists(child, id) : null;
            if (own != null) {
                StringBuilder out = new StringBuilder();
                collect(child, out);
                if (out.indexOf(text) >= 0) {
                    return own;
                }
            }
            View inner = search(child, text, id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view with id in row, not looking inside the lists that the row holds. */
    private static View outsideLists(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (!(view instanceof android.view.ViewGroup) || view instanceof android.widget.AbsListView
                || view instanceof android.support.v7.widget.RecyclerView) {
            return null;
        }
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = outsideLists(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the screen out and gives each list a screen's room, so that lists make their rows. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        layoutLists(root);
    }

    private static void layoutLists(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.AbsListView || view instanceof android.support.v7.widget.RecyclerView) {
            try {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getLeft() + 1080, view.getTop() + 1920);
            } catch (ClassCastException e) {
                return; // a row that only lays out in its real parent; the list keeps the rows it has
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                layoutLists(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void waitText(Activity activity, String text) {
        try {
            waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
                layout(activity);
                return texts(activity).contains(text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + texts(activity), e);
        }
    }

    static void assertShows(Activity activity, int id, String expected) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        assertEquals(expected, view.getText().toString());
    }
}
