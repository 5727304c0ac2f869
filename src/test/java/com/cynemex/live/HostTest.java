/*
 * Drives the live-hosting screens end to end as the seeded shop owner: myLives logs in, taps the
 * shop tab's live button and returns my lives once loaded, and both tests start from there. The
 * first test flips one live's visibility and deletes it, reopening my lives each time to check
 * that the change lasts beyond the screen it was made on. The second edits a booked live's
 * settings and goods, hands each screen's result back by hand to the screen that started it,
 * starts the room and then clears the lives away. The row helpers look rows up through the list
 * adapter rather than the laid-out children.
 */
package com.cynemex.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.shop.live.MyLiveActivity;
import com.cynemex.activity.shop.live.S2Act;
import com.cynemex.activity.shop.live.UpdateZhiBoGoodsAct;
import com.cynemex.activity.shop.live.UpdateZhiBoSettingAct;
import com.cynemex.activity.shop.live.ZhiBoBookSucessAct;
import com.cynemex.activity.shop.live.ZhiBo_OpenGoodAct;
import com.cynemex.base.Constants;
import com.cynemex.fragment.ShopFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hosting: the shop owner's "我要直播" button in the shop tab opens my lives (the only way
 * in: no screen starts the creation screens), where a live is made public or deleted, and a booked
 * live's cover page edits its settings and goods and starts streaming. The seeded owner's lives are
 * in stubs/server/data_live.json.
 */
public class HostTest extends LiveTest {

    /** The one seeded user whose role may host lives (data_account.json, data_shop.json). */
    static final String OWNER = "13800000001";

    /** My lives, opened from the shop tab's menu button of type 10 as the owner taps it. */
    static MyLiveActivity myLives() throws Exception {
        login(OWNER);
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.rb_shop));
        // A one-slot array lets the lambda below hand the found button out, since a lambda may
        // only capture effectively final locals.
        View[] button = new View[1];
        waitFor("the live button", () -> {
            // The shop fragment's view may not exist yet after the tab tap, so every check scans
            // all fragments again and accepts only a ShopFragment1 whose view is built; the button
            // is the child of lay_item_main whose tag equals the boxed Integer 10.
            for (Fragment shop : main.getSupportFragmentManager().getFragments()) {
                if (shop instanceof ShopFragment1 && shop.getView() != null) {
                    button[0] = shop.getView().findViewById(R.id.lay_item_main).findViewWithTag(10);
                }
            }
            return button[0] != null;
        });
        tap(button[0]);
        // started returns the Intent the tap launched, so my lives is built with whatever extras
        // the app put on it rather than a bare intent.
        MyLiveActivity lives = start(MyLiveActivity.class, started(MyLiveActivity.class));
        // The list counts as loaded only once the seeded live 店主年货新品直播 has a row, so callers never
        // get the screen with its list still empty.
        waitFor("my lives", () -> hasRow(lives.findViewById(R.id.mylist), "店主年货新品直播"));
        return lives;
    }

    /**
     * Shortcut for screens whose list has the id mylist; like the ListView overload it throws
     * AssertionError when no row matches.
     */
    static View row(Activity lives, String title) {
        return row((ListView) lives.findViewById(R.id.mylist), title);
    }

    /** The row that the list's adapter makes for the item showing title (rows off screen too). */
    static View row(ListView list, String title) {
        // getView gets no recycled view, so each row is inflated and bound afresh; a null adapter
        // ends the loop at once and falls through to the error. The first match wins and matching
        // is by substring, so asking for 店主年货新品直播 also matches a row titled 店主年货新品直播第二场 if that
        // one comes first.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shown(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Turns row's AssertionError into false so it can serve as a wait condition; row itself never
     * returns null, so true means a row was found.
     */
    static boolean hasRow(ListView list, String title) {
        try {
            return row(list, title) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Share opens the goods the host shares, then 店主试吃回放's toggle, shown as 设为 公开 展示, is tapped
     * and a fresh my lives must show 设为 仅分 享可见; the live is then deleted through its confirmation
     * dialog.
     */
    @Test
    public void aLiveIsMadePublicAndDeleted() throws Exception {
        MyLiveActivity lives = myLives();
        tap(lives.findViewById(R.id.share));       // the goods a host shares, those the lives carry
        ZhiBo_OpenGoodAct goods = start(ZhiBo_OpenGoodAct.class, started(ZhiBo_OpenGoodAct.class));
        waitText(goods, "云南小粒咖啡");
        assertTrue(shown(row(lives, "店主试吃回放")).contains("设为 公开 展示"));
        tap(inRow(lives, "店主试吃回放", R.id.tv_private));
        settle();

        // A new screen instance is started, so the toggled state is checked as the list is loaded
        // again, not as the old adapter still holds it.
        MyLiveActivity again = start(MyLiveActivity.class);
        waitFor("my lives", () -> hasRow(again.findViewById(R.id.mylist), "店主试吃回放"));
        assertTrue(shown(row(again, "店主试吃回放")).contains("设为 仅分 享可见"));
        tap(inRow(again, "店主试吃回放", R.id.tv_delete));
        // The delete tap only opens a confirmation dialog; the row goes only after the dialog's
        // button labelled with R.string.delete is found in its window and tapped.
        Dialog sure = ShadowDialog.getLatestDialog();
        tap(findText(sure.getWindow().getDecorView(), again.getString(R.string.delete)));
        assertFalse(hasRow(again.findViewById(R.id.mylist), "店主试吃回放"));

        // The third screen first waits for the other seeded live, so a list that has not loaded
        // yet is not mistaken for the deleted row being gone.
        MyLiveActivity third = start(MyLiveActivity.class);
        waitFor("my lives", () -> hasRow(third.findViewById(R.id.mylist), "店主年货新品直播"));
        assertFalse(hasRow(third.findViewById(R.id.mylist), "店主试吃回放"));
    }

    /**
     * item_L on the booked live opens its cover page; the controller is kept so the cover can be
     * paused and stopped while the settings screen runs and brought back afterwards.
     */
    @Test
    public void aBookedLiveIsSetUpWithItsGoodsAndStartsStreaming() throws Exception {
        MyLiveActivity lives = myLives();
        tap(inRow(lives, "店主年货新品直播", R.id.item_L));
        ActivityController<ZhiBoBookSucessAct> cover = Robolectric.buildActivity(ZhiBoBookSucessAct.class, started(ZhiBoBookSucessAct.class)).setup();
        ZhiBoBookSucessAct book = cover.get();
        // The start time view turning GONE is the sign this waits for before the cover is used.
        waitFor("the cover page's start time", () -> book.findViewById(R.id.time).getVisibility() == View.GONE);

        tap(book.findViewById(R.id.update));
        // The settings screen is started for a result, so its intent is taken from the cover's
        // shadow; the same intent is needed below to deliver the result back.
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;
        cover.pause().stop();
        UpdateZhiBoSettingAct settings = start(UpdateZhiBoSettingAct.class, edit);
        waitText(settings.getWindow().getDecorView(), "美食");
        ((EditText) settings.findViewById(R.id.title)).setText("店主年货新品直播第二场");
        tap(settings.findViewById(R.id.next));
        Intent goodsOpen = next(UpdateZhiBoGoodsAct.class);
        UpdateZhiBoGoodsAct goods = start(UpdateZhiBoGoodsAct.class, goodsOpen);
        // The goods screen fills frag and its second page after start, so all three, the page's
        // view included, must exist before anything is touched.
        waitFor("the goods pages", () -> goods.frag != null && goods.frag.two != null && goods.frag.two.getView() != null);
        tap(goods.frag.getView().findViewById(R.id.goodadd));
        ListView choice = goods.frag.two.getView().findViewById(R.id.mylist);
        waitFor("the goods to choose", () -> hasRow(choice, "坚果礼盒"));   // of the category his lives sell
        // Choosing 坚果礼盒 on the second page must add it to the first page's follow_list, the goods
        // the live carries.
        tap(inRow(goods, "坚果礼盒", R.id.update));
        assertTrue(hasRow(goods.frag.one.getView().findViewById(R.id.follow_list), "坚果礼盒"));
        tap(goods.findViewById(R.id.open));
        // Results travel back by hand, innermost first: the goods screen's code and intent go to
        // settings under goodsOpen, then the settings screen's go to the cover under edit; in the
        // other order the cover would get settings' result before settings had the goods.
        shadowOf(settings).receiveResult(goodsOpen, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        shadowOf(book).receiveResult(edit, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // The cover goes back through restart, start and resume, as when the screen above it
        // closes.
        cover.restart().start().resume();

        // The live permissions are granted beforehand so the start tap goes on to the room.
        shadowOf(app()).grantPermissions(Constants.PERMISSIONS_LIVE);
        tap(book.findViewById(R.id.start));
        S2Act room = start(S2Act.class, next(S2Act.class));
        TextView goodsCount = room.findViewById(R.id.goodcount);
        // The room and, further on, the live's row in my lives both report two goods, counting the
        // one just added.
        waitFor("the room's goods count", () -> "2".equals(goodsCount.getText().toString()));

        MyLiveActivity after = start(MyLiveActivity.class);
        waitFor("my lives", () -> hasRow(after.findViewById(R.id.mylist), "店主年货新品直播第二场"));
        View live = row(after, "店主年货新品直播第二场");
        assertTrue(shown(live).contains("人气"));
        assertEquals(2, ((android.view.ViewGroup) live.findViewById(R.id.goodlist)).getChildCount());
        // The latest dialog is kept before the delete tap; the same instance afterwards shows no
        // confirmation was opened for the live on air.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(inRow(after, "店主年货新品直播第二场", R.id.tv_delete));     // a live on air is not deleted
        assertSame(before, ShadowDialog.getLatestDialog());

        tap(room.findViewById(R.id.lay_quit));      // the host ends it and deletes his lives on another screen
        // Quitting needs its confirmation too, the dialog button labelled with R.string.conmit0.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.conmit0)));
        answersIn();
        MyLiveActivity other = start(MyLiveActivity.class);
        waitFor("my lives", () -> hasRow(other.findViewById(R.id.mylist), "店主年货新品直播第二场"));
        // Either title may already be gone, so each is deleted only while it is still listed, each
        // confirmed in its own dialog.
        for (String title : new String[] {"店主年货新品直播第二场", "店主试吃回放"}) {
            if (hasRow(other.findViewById(R.id.mylist), title)) {
                tap(inRow(other, title, R.id.tv_delete));
                tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), other.getString(R.string.delete)));
            }
        }
        answersIn();
        after.onRefresh(after.findViewById(R.id.refresh_view));     // the first screen pulled to refresh
        // With both lives deleted the refreshed list is empty, which the screen shows through
        // err_view.
        waitFor("the empty view", () -> after.findViewById(R.id.err_view).getVisibility() == View.VISIBLE);
        assertFalse(hasRow(after.findViewById(R.id.mylist), "店主年货新品直播第二场"));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; null when no view in
     * the tree matches.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
