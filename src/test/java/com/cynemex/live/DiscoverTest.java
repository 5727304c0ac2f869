/*
 * Tests of the discover section reach its feed from the home banner, follow a talent, switch
 * between recommended and followed posts, search posts, publish a post with pictures and a goods,
 * and look at the user's own posts. discover() returns the view of the FindcenterFragment once the
 * main pager has moved to its second page, and row() finds a laid-out feed row by its text.
 * pickPictures writes small PNG files to the cache and hands them back as the album's result.
 * Waits marked as passing time as on a phone use waitUntil, and refusals are checked through toast
 * texts and a dialog's text.
 */
package com.cynemex.live;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.live.FindFaBuGoodAct;
import com.cynemex.activity.live.FindFaBuSuccessAct;
import com.cynemex.activity.live.FindSearchAct;
import com.cynemex.activity.live.LivePersonalHpActivity;
import com.cynemex.activity.live.OfficialRecommendAct;
import com.cynemex.activity.live.PublishMaterialActivity;
import com.cynemex.fragment.FindcenterFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover feed, following, search with history, publishing a post, my posts and follows. */
public class DiscoverTest extends LiveTest {

    /** Opens the discover page as a user does, by the home banner's live list picture (type LIVE), and returns its view. */
    static View discover(MainActivity main) {
        View home = main.findViewById(R.id.vp_home_content);
        // The banner is bound only after home's answer, so the test waits for it before tapping.
        waitFor("the home banner", () -> home.findViewById(R.id.mybanner) != null);
        // Banner picture 2 switches MainActivity's own pager instead of starting a screen.
        tapBanner(home.findViewById(R.id.mybanner), 2);
        later(300);
        // Page 1 of vp_content is where discover sits.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        // The fragment is found by type among the support fragments, and its root view is
        // returned; when none is found the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindcenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no discover page");
    }

    /** Picks pictures in the album for the publish screen, as the picker hands them back. */
    static void pickPictures(PublishMaterialActivity publish, int count) throws Exception {
        tap(publish.findViewById(R.id.lay_add_img));
        // The add-pictures tap starts the album for a result; its intent is kept so that the
        // result answers that same request.
        Intent album = shadowOf(publish).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            // Each picture is a real 8x8 PNG in the cache dir, named post0.png, post1.png and so
            // on.
            File png = new File(app().getCacheDir(), "post" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.parse(png.getAbsolutePath()));
            // ClipData needs its first item in its constructor, so the first picture creates it
            // and the rest are added; with a count of 0 the clip stays null.
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The publish screen gets RESULT_OK with the clip, as if the album returned it.
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK, picked);
        later(100);
    }

    /**
     * field must be the id of an EditText in screen, or the cast fails.
     */
    static void write(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void theFeedFollowsAndSearches() throws Exception {
        login("13900001301");
        MainActivity main = start(MainActivity.class);
        View page = discover(main);
        waitUntil("the feed", () -> shown(page).contains("冬季护肤指南"));   // time passes as on a phone
        assertTrue(shown(page).contains("宝宝辅食第一口"));

        RecyclerView talents = page.findViewById(R.id.recy_material_talent);
        // Two talents are expected; the first of them is followed below.
        waitFor("the talents", () -> talents.getAdapter().getItemCount() == 2);
        // Laying out binds the talent rows, so getChildAt(0) finds a row.
        layout(page);
        tap(talents.getChildAt(0).findViewById(R.id.imv_follow));   // 美妆达人小鹿
        waitFor("the follow answer", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // guanzhu switches the feed to followed posts, which show inside viewpager1.
        tap(page.findViewById(R.id.guanzhu));
        waitText(page, "面膜怎么敷才有效");
        String follows = shown(page.findViewById(R.id.viewpager1));
        assertTrue(follows, follows.contains("口红试色合集"));

        // tuijian switches back to the recommended feed, where the search bar sits next to the
        // official row.
        tap(page.findViewById(R.id.tuijian));
        // The search bar is looked up under the parent of recy_official_recommend, so the feed's
        // own bar is tapped.
        tap(((View) page.findViewById(R.id.recy_official_recommend).getParent()).findViewById(R.id.lay_search));   // the feed's search bar
        FindSearchAct search = start(FindSearchAct.class, started(FindSearchAct.class));
        write(search, R.id.edit_search, "辅食");
        tap(search.findViewById(R.id.text_search));
        View results = search.findViewById(R.id.myfrag);
        waitText(results, "宝宝辅食第一口");
        // Results hold only posts matching 辅食.
        assertFalse(shown(results).contains("冬季护肤指南"));

        // A freshly opened search screen shows the term among its history tags.
        FindSearchAct again = start(FindSearchAct.class);
        assertTrue(shown(again.findViewById(R.id.id_flowlayout)).contains("辅食"));
    }

    @Test
    public void theOfficialRecommendationsShowTheOfficialPosts() throws Exception {
        login("13900001305");
        MainActivity main = start(MainActivity.class);
        View page = discover(main);
        // A one-element array lets the lambda hand out the list it found, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] official = new RecyclerView[1];
        waitUntil("the official row", () -> {   // time passes as on a phone: the row is laid out after the answer
            layout(page);
            official[0] = page.findViewById(R.id.recy_official_recommend);
            // The row counts as shown only when it exists and has laid-out children.
            return official[0] != null && official[0].getChildCount() > 0;
        });
        tap(official[0].getChildAt(0).findViewById(R.id.lay_main));    // the local "官方推荐" entry
        OfficialRecommendAct list = start(OfficialRecommendAct.class, started(OfficialRecommendAct.class));
        View root = list.getWindow().getDecorView();
        waitText(root, "冬季护肤指南");
        // Only official posts are listed; 口红试色合集 comes from the feed but is not among them.
        assertFalse(shown(root).contains("口红试色合集"));
    }

    /** The feed row (a post) that shows text, laid out. */
    static View row(RecyclerView feed, String text) {
        // Rows that are not laid out are not yet children, so the root is laid out first; only
        // attached children are searched.
        layout(feed.getRootView());
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (shown(feed.getChildAt(i)).contains(text)) {
                return feed.getChildAt(i);
            }
        }
        throw new AssertionError("no post " + text);
    }

    @Test
    public void aPostIsPublishedFromItsGoodsWithPicturesAndShowsInMyPosts() throws Exception {
        login("13800000002");   // a member: a guest's goods page has no 发布素材
        MainActivity main = start(MainActivity.class);
        View page = discover(main);
        waitUntil("the feed", () -> shown(page).contains("口红试色合集"));   // time passes as on a phone
        // good__L in the post's row opens the goods linked to that post.
        tap(row(page.findViewById(R.id.mRecyclerView), "口红试色合集").findViewById(R.id.good__L));
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, started(GoodsDetailActivity.class));
        waitFor("the goods", () -> shown(goods.getWindow().getDecorView()).contains("口红礼盒"));
        tap(goods.findViewById(R.id.tv_fabu_btn));
        Intent open = started(PublishMaterialActivity.class);
        // The publish screen receives the goods' spuid "111".
        assertEquals("111", open.getStringExtra("spuid"));
        PublishMaterialActivity publish = start(PublishMaterialActivity.class, open);
        write(publish, R.id.et_publish_title, "我的口红心得");
        write(publish, R.id.et_publish_content, "用了一个月，皮肤不干了。");
        pickPictures(publish, 2);
        // A title, a text and two pictures make a complete post, so publishing leads to the
        // success screen.
        tap(publish.findViewById(R.id.btn_toolbar_right));
        next(FindFaBuSuccessAct.class);

        // userimage on the discover page opens the user's own page.
        tap(page.findViewById(R.id.userimage));
        LivePersonalHpActivity mine = start(LivePersonalHpActivity.class, started(LivePersonalHpActivity.class));
        View root = mine.getWindow().getDecorView();
        waitText(root, "我的口红心得");
        // tv_sucai counts the user's posts, one after this publish.
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_sucai)).getText().toString());
        assertTrue(shown(root).contains("口红礼盒"));
    }

    @Test
    public void aGoodsIsChosenForAPostAndAtMostNinePicturesAreTaken() throws Exception {
        login("13900001304");
        // Started without extras, the screen has no goods yet, so one is picked through
        // lay_add_goods.
        PublishMaterialActivity publish = start(PublishMaterialActivity.class);
        tap(publish.findViewById(R.id.lay_add_goods));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        FindFaBuGoodAct goods = start(FindFaBuGoodAct.class, pick);
        EditText word = goods.findViewById(R.id.search_edit);
        word.setText("面霜");
        // Running the search editor action does what the keyboard's search key would.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView rows = goods.findViewById(R.id.ooolist);
        waitText(rows, "玫瑰保湿面霜");
        // Clicking row 0 makes the picker set its result.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The picker's result code and intent are handed back to the publish screen by hand.
        shadowOf(publish).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        later(100);
        assertEquals("玫瑰保湿面霜", ((TextView) publish.findViewById(R.id.tv_goodtitle)).getText().toString());

        write(publish, R.id.et_publish_title, "九张图");
        write(publish, R.id.et_publish_content, "多选了一张");
        pickPictures(publish, 10);
        // Ten pictures were picked, but the grid holds nine, its limit.
        assertEquals(9, ((GridView) publish.findViewById(R.id.image_Gridview)).getAdapter().getCount());
        tap(publish.findViewById(R.id.btn_toolbar_right));
        next(FindFaBuSuccessAct.class);
    }

    @Test
    public void theBackKeyOnADraftAsksFirstAndKeepsIt() throws Exception {
        login("13900001306");
        PublishMaterialActivity publish = start(PublishMaterialActivity.class);
        write(publish, R.id.et_publish_title, "草稿");
        // The back key is sent as a down and an up event; the draft title makes the screen ask
        // before leaving.
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        publish.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitDialog("确定放弃发布吗？");
        // The screen stays open while the dialog waits for an answer.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        login("13900001303");
        PublishMaterialActivity publish = start(PublishMaterialActivity.class);
        // The checks come in order: title first, then the text, then at least one picture or
        // video; each field filled moves the refusal on to the next.
        tap(publish.findViewById(R.id.btn_toolbar_right));
        assertEquals("标题为必填", ShadowToast.getTextOfLatestToast());
        write(publish, R.id.et_publish_title, "标题");
        tap(publish.findViewById(R.id.btn_toolbar_right));
        assertEquals("心得为必填", ShadowToast.getTextOfLatestToast());
        write(publish, R.id.et_publish_content, "内容");
        tap(publish.findViewById(R.id.btn_toolbar_right));
        assertEquals("请至少选择一张图片或视频", ShadowToast.getTextOfLatestToast());
    }
}
