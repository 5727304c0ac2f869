/*
 * Tests of search open SearchAct from the home tab's search box, type words into it and tap its
 * search text, which either starts the results list or refuses. history() reads the
 * comma-separated terms the screen keeps in the "input" shared preferences under
 * "key_search_history_keyword", so each test can check both the screen and what was stored.
 * search() returns nextStarted(), and the empty-keyword test asserts that it is null when the tap
 * started nothing. Hot words come with the backend's answer, and one of them opens an activity
 * page.
 */
package com.cynemex.goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.SearchAct;
import com.cynemex.activity.common.ActivityPageActivity;
import com.cynemex.bean.SerializableMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Searching goods from the home tab, with the hot words of the backend and a local history. */
public class SearchTest extends GoodsTest {

    private static String history() {
        // Gives "" when nothing was stored, so an empty history and a cleared one read the same.
        return app().getSharedPreferences("input", Context.MODE_PRIVATE).getString("key_search_history_keyword", "");
    }

    private static SearchAct openSearch() {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.search_box));
        return start(SearchAct.class, started(SearchAct.class));
    }

    private static Intent search(SearchAct screen, String words) {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(words);
        tap(screen.findViewById(R.id.text_search));
        return nextStarted();
    }

    @Test
    public void searchFromHomeShowsHotWordsAndTheGoodsWhoseNamesMatch() {
        SearchAct screen = openSearch();
        View root = screen.getWindow().getDecorView();
        waitShown(root, "纸尿裤");
        assertTrue(shown(root).contains("面霜"));

        // The term is padded with spaces, yet the history below holds "霜," without them, so the
        // term is stored trimmed.
        Intent results = search(screen, " 霜 ");
        assertEquals(NewSecondaryPageActivity.class.getName(), results.getComponent().getClassName());
        NewSecondaryPageActivity list = start(NewSecondaryPageActivity.class, results);
        View listRoot = list.getWindow().getDecorView();
        waitShown(listRoot, "玫瑰保湿面霜");
        String seen = shown(listRoot);
        assertTrue(seen, seen.contains("搜索结果"));
        assertTrue(seen, seen.contains("护手霜套装"));
        // Only names containing 霜 match; the diapers are left out.
        assertFalse(seen, seen.contains("婴儿纸尿裤L码"));
        // Each stored term is followed by a comma, so one search leaves exactly "霜,".
        assertEquals("霜,", history());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAMissOpensAnEmptyList() {
        SearchAct screen = openSearch();
        // A term of spaces only counts as empty: nothing starts, a dialog says so and nothing is
        // stored.
        assertNull(search(screen, "   "));
        assertTrue(shown(dialog()).contains("搜索内容不能为空！"));
        assertEquals("", history());

        // A term that matches no goods still opens the list, which then shows its isEmpty view.
        NewSecondaryPageActivity list = start(NewSecondaryPageActivity.class, search(screen, "拖拉机"));
        waitFor("the empty list", () -> list.findViewById(R.id.isEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyKeepsTheTenNewestTermsUntilCleared() {
        SearchAct screen = openSearch();
        // Eleven searches, 词1 to 词11, are one more than the history keeps.
        for (int i = 1; i <= 11; i++) {
            search(screen, "词" + i);
        }
        String[] kept = history().split(",");
        assertEquals(10, kept.length);
        // Newest first: 词11 heads the list and the oldest, 词1, is dropped, so 词2 ends it.
        assertEquals("词11", kept[0]);
        assertEquals("词2", kept[9]);

        SearchAct again = start(SearchAct.class);
        View root = again.getWindow().getDecorView();
        assertTrue(shown(root).contains("词11"));
        // The newline after 词1 tells the dropped term apart from 词10 and 词11, which begin with the
        // same text.
        assertFalse(shown(root).contains("词1\n"));
        // Tapping a history tag searches again; the term goes in the "mParams" SerializableMap
        // under "searchCondition".
        tap(root, "词11");
        Intent results = nextStarted();
        assertEquals("词11", ((SerializableMap) results.getSerializableExtra("mParams")).getMap().get("searchCondition"));
        // Searching a term already in the history does not grow it past ten.
        assertEquals(10, history().split(",").length);

        // Clearing empties the stored history, answers with a toast and hides the tag layout.
        tap(again.findViewById(R.id.delate_image));
        assertEquals("", history());
        assertEquals("清除搜索历史成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.id_flowlayout).getVisibility());
    }

    @Test
    public void aSearchedTermShowsAtOnceFirstAmongTheHistoryTags() {
        SearchAct screen = openSearch();
        search(screen, "面霜");
        search(screen, "纸尿裤");
        // The tags are rebuilt right after each search, newest first, without reopening the
        // screen.
        assertEquals("纸尿裤\n面霜\n", shown(screen.findViewById(R.id.id_flowlayout)));
    }

    @Test
    public void aHotWordThatLinksOpensItsActivityPageForALoggedInUser() throws Exception {
        // The linked hot word is tested for a logged-in user.
        login("13900000902");
        SearchAct screen = openSearch();
        View root = screen.getWindow().getDecorView();
        waitShown(root, "新人礼包");
        tap(root, "新人礼包");
        ActivityPageActivity page = start(ActivityPageActivity.class, started(ActivityPageActivity.class));
        waitShown(page.getWindow().getDecorView(), "新人专享");
    }
}
