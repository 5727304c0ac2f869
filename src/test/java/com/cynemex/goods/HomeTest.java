/*
 * Tests of the home tab drive MainActivity and the screens it opens: the category tabs, a hot
 * list, a category goods list with price sorting, banners to goods and activity pages, the older
 * activity page and the buyer zone. home() waits until the home pager shows a known goods name, so
 * every test that calls it starts from a loaded page. Screens a tap asks for are read back with
 * started(...) and opened with start(...). List content is checked through its shown text, and
 * layout(...) binds rows that arrived late.
 */
package com.cynemex.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.CommendActivityAct;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.common.ActivityPageActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.home.BuyerZoneActivity;
import com.cynemex.view.TitleView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab, its category pages, activity pages, goods lists and the buyer zone. */
public class HomeTest extends GoodsTest {

    private static View home(MainActivity main) {
        // The pager view is returned so that tests look up home sections and banners under it.
        View page = main.findViewById(R.id.vp_home_content);
        // "玫瑰保湿面霜" showing is the sign that the home page's goods arrived.
        waitShown(page, "玫瑰保湿面霜");
        return page;
    }

    private static String title(android.app.Activity screen) {
        // The title is read from the centre TextView of the app's TitleView, not from the
        // activity's own title.
        return ((TitleView) screen.findViewById(R.id.title)).getTv_center().getText().toString();
    }

    @Test
    public void homeShowsTheCategoryTabsAndGoodsListsThatSortAndLoadMore() throws Exception {
        login("13900000901");
        MainActivity main = start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.layout_menu);
        // Four category tabs are expected; the assertions then read the first and third by index.
        waitFor("the category tabs", () -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("母婴用品", tabs.getTabAt(2).getText().toString());
        View page = home(main);
        assertTrue(shown(page).contains("猜你喜欢"));

        // Selecting tab 1 changes what the same pager shows, so the old page view now carries the
        // 美妆热销榜 section.
        tabs.getTabAt(1).select();
        waitShown(page, "美妆热销榜");
        // The "more" control is looked up under the parent of the section title, which ties it to
        // this section and not to another renqi_more on the page.
        tap(((View) withText(page, "美妆热销榜").getParent()).findViewById(R.id.renqi_more));
        NewSecondaryPageActivity hot = start(NewSecondaryPageActivity.class, started(NewSecondaryPageActivity.class));
        assertEquals("美妆热销榜", title(hot));
        waitShown(hot.getWindow().getDecorView(), "柔肤爽肤水");
        // The hot list must show only its own goods; 氨基酸洗面奶 belongs to the category but not to
        // this list.
        assertFalse(shown(hot.getWindow().getDecorView()).contains("氨基酸洗面奶"));   // of the category, not of the list
        tap(page, "面部护理");
        NewSecondaryPageActivity list = start(NewSecondaryPageActivity.class, started(NewSecondaryPageActivity.class));
        View root = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // At least ten rows are taken as the first page having arrived.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() >= 10);
        assertEquals("面部护理", title(list));
        layout(root);
        later(2500);
        waitShown(root, "柔肤爽肤水");

        // The first tap on price_box sorts cheapest first and the second reverses it to dearest
        // first; each order is checked through the name in row 0.
        tap(list.findViewById(R.id.price_box));
        waitFor("the cheapest first", () -> "柔肤爽肤水".equals(firstName(rows)));
        tap(list.findViewById(R.id.price_box));
        waitFor("the dearest first", () -> "控油洗发水".equals(firstName(rows)));
    }

    private static String firstName(RecyclerView rows) {
        layout(rows.getRootView());
        // findViewByPosition gives null while row 0 is not laid out; firstName then returns "", so
        // the waitFor tries again instead of failing.
        View first = rows.getLayoutManager().findViewByPosition(0);
        return first == null ? "" : ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void bannersOpenTheGoodsAndTheActivityPageWithItsSections() throws Exception {
        login("13900000911");
        MainActivity main = start(MainActivity.class);
        View page = home(main);
        tap(page, "玫瑰保湿面霜");
        // The tap only records the intent; its spuid "101" is checked without opening the goods
        // screen.
        assertEquals("101", started(GoodsDetailActivity.class).getStringExtra("spuid"));

        // Banner picture 1 leads to an activity page, whose id travels in the "imageid" extra.
        tapBanner(page.findViewById(R.id.mybanner), 1);
        Intent open = started(ActivityPageActivity.class);
        assertEquals("7", open.getStringExtra("imageid"));
        ActivityPageActivity activityPage = start(ActivityPageActivity.class, open);
        View root = activityPage.getWindow().getDecorView();
        waitShown(root, "新人专享");
        waitShown(root, "云南小粒咖啡");   // the goods of its list section
        // On the activity page, banner picture 0 leads to goods 103.
        tapBanner(root.findViewById(R.id.mybanner), 0);
        assertEquals("103", started(GoodsDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void theOlderActivityPageShowsTheGoodsOfItsListSection() throws Exception {
        login("13900000912");
        home(start(MainActivity.class));
        answersIn();   // the member's session, which the page's request carries
        // The older page is opened directly with the same page id 7 that the banner gave the newer
        // page.
        Intent open = new Intent(app(), CommendActivityAct.class).putExtra("imageid", "7");
        CommendActivityAct page = start(CommendActivityAct.class, open);
        waitShown(page.getWindow().getDecorView(), "云南小粒咖啡");
    }

    @Test
    public void leavingTheOlderActivityPageBeforeItLoadsIsQuiet() throws Exception {
        login("13900000913");
        home(start(MainActivity.class));
        answersIn();   // the member's session, which the page's request carries
        Intent open = new Intent(app(), CommendActivityAct.class).putExtra("imageid", "7");
        // The activity goes through its whole lifecycle, down to destroy, in one chain.
        Robolectric.buildActivity(CommendActivityAct.class, open).create().start().resume()
                .pause().stop().destroy();   // closed before its answer is handled
        answersIn();   // the page's answer comes to the closed screen
    }

    @Test
    public void theBuyerZoneListsTheBuyersGoods() throws Exception {
        // No login here, so the buyer zone is reached as a guest.
        MainActivity main = start(MainActivity.class);
        View page = home(main);
        // AAA_image exists only once its section has been bound, so the test waits for it before
        // tapping.
        waitFor("the buyer zone's section", () -> page.findViewById(R.id.AAA_image) != null);
        tap(page.findViewById(R.id.AAA_image));
        BuyerZoneActivity zone = start(BuyerZoneActivity.class, started(BuyerZoneActivity.class));
        View root = zone.getWindow().getDecorView();
        waitShown(root, "婴儿纸尿裤L码");
        String seen = shown(root);
        assertTrue(seen, seen.contains("婴儿湿巾"));
        // The zone lists only the buyer's goods: the diapers and wipes are there, the face cream
        // from home is not.
        assertFalse(seen, seen.contains("玫瑰保湿面霜"));
    }
}
