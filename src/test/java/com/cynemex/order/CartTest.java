/*
 * Checks the cart tab after goods are put in through the app's own add call. Selection drives the
 * total and the settle button's count, and the plus button raises a count only up to the stock.
 * Deletion removes only the selected rows, and the recommendations below the cart leave out what
 * it holds. cartTab, inCart and recommended are shared helpers: inCart reads only the cart's own
 * list, while recommended reads every other row of the outer list.
 */
package com.cynemex.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.utils.CartAddDeleteHttp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The cart tab lists what was added, counts change, selected rows total, rows go, goods are recommended. */
public class CartTest extends OrderTest {

    /**
     * Each call starts a new MainActivity, so the cart is loaded again from the server.
     */
    static MainActivity cartTab() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_cart);
        return main;
    }

    @Test
    public void cartTotalsSelectedRowsChangesCountsAndDeletes() throws Exception {
        signIn("13900106001");
        CartAddDeleteHttp.newAddCart(app(), "10101", "2");
        CartAddDeleteHttp.newAddCart(app(), "10301", "1");
        settle();   // the adds are not answered to the caller
        MainActivity main = cartTab();
        // The returned views are unused; these lookups only find both rows before the checks go
        // on.
        inRow(main, "补水面膜10片", R.id.imv_choice);
        inRow(main, "玫瑰保湿面霜", R.id.imv_choice);
        waitText(main, "50ml;滋润型");
        waitText(main, "猜你喜欢");
        waitFor("the cart's category recommended", () -> recommended(main).contains("柔肤爽肤水"));
        String liked = recommended(main);
        assertFalse(liked, liked.contains("玫瑰保湿面霜"));  // not what the cart holds

        tap(main, R.id.btn_Settlement);
        // With nothing selected, settling is refused.
        waitToast("请选择商品!");
        tap(main, R.id.imv_ChoiceShop);
        // Selecting all gives 362. The later totals show the cream at 156 a piece, so this is 2 ×
        // 156 plus 50 for the mask.
        assertEquals("362", text(main, R.id.tv_price));
        assertEquals("结算(2)", text(main, R.id.btn_Settlement));

        tap(inRow(main, "玫瑰保湿面霜", R.id.tv_NumberPlus));
        assertEquals("3", ((TextView) inRow(main, "玫瑰保湿面霜", R.id.tv_Number)).getText().toString());
        // One more cream: 3 × 156 + 50 = 518.
        assertEquals("518", text(main, R.id.tv_price));
        tap(inRow(main, "玫瑰保湿面霜", R.id.imv_choice));
        // Unselecting the cream leaves only the mask's 50 and a count of one.
        assertEquals("50", text(main, R.id.tv_price));
        assertEquals("结算(1)", text(main, R.id.btn_Settlement));

        tap(main, R.id.tv_Edit);
        // In edit mode, delete removes only the selected rows, here the mask.
        tap(main, R.id.btn_delete);
        waitToast("删除1件商品");
        waitFor("the mask's row gone", () -> !inCart(main, "补水面膜10片"));
        // the new count reached the stand-in: a fresh cart tab shows it
        MainActivity again = cartTab();
        assertEquals("3", ((TextView) inRow(again, "玫瑰保湿面霜", R.id.tv_Number)).getText().toString());
        assertFalse(inCart(again, "补水面膜10片"));
    }

    /** Whether a row of the cart (not of the recommendations below it) shows text. */
    static boolean inCart(MainActivity main, String text) {
        layout(main);
        return shown(main.findViewById(R.id.header_RecyclerView)).contains(text);
    }

    /** What the rows below the cart (the recommendations) show. */
    static String recommended(MainActivity main) {
        layout(main);
        View cart = main.findViewById(R.id.header_RecyclerView);
        // Climbs from the cart's list to the ancestor sitting directly in an outer RecyclerView;
        // that ancestor's siblings are the recommendation rows.
        while (!(cart.getParent() instanceof RecyclerView)) {
            cart = (View) cart.getParent();
        }
        ViewGroup list = (ViewGroup) cart.getParent();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cart's own subtree is skipped, so only recommendation text is joined.
            out.append(list.getChildAt(i) == cart ? "" : shown(list.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void countStopsAtTheStockAndAddingSoldOutGoodsIsRefused() throws Exception {
        signIn("13900106002");
        CartAddDeleteHttp.newAddCart(app(), "10102", "1");  // 清爽型 50ml is sold out
        CartAddDeleteHttp.newAddCart(app(), "10103", "3");  // 3 left
        settle();
        MainActivity main = cartTab();
        TextView count = (TextView) inRow(main, "100ml;滋润型", R.id.tv_Number);
        assertEquals("3", count.getText().toString());
        tap(inRow(main, "100ml;滋润型", R.id.tv_NumberPlus));
        // The count already equals the 3 in stock, so the plus tap leaves it at 3.
        assertEquals("3", ((TextView) inRow(main, "100ml;滋润型", R.id.tv_Number)).getText().toString());
        // The sold-out variant was refused when added, so no cart row shows it.
        assertFalse(inCart(main, "50ml;清爽型"));
    }
}
