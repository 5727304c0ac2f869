/*
 * Back-office tests of the shop's sales figures, run as `OWNER`. Each test compares the amounts on
 * a screen with the seeded shop orders. Some tests then open the orders behind a figure and one
 * order's detail. The lists of shops and of activity goods are tapped by sending touch down and up
 * to the list itself at a point inside the row. The last test filters the shop's orders by status
 * through a popup.
 */
package com.cynemex.shop;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NcomeSalesActivity;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.ScreenActivity;
import com.cynemex.activity.ShopSaleActivityAmount;
import com.cynemex.activity.ShopSaleRankingActivity;
import com.cynemex.activity.TotalSalesActivity;
import com.cynemex.activity.shop.ShopOrderAct;
import com.cynemex.activity.shop.StoreDataAct;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's sales totals by period, the orders behind a figure and one's detail, sales by shop, the shop's orders by status. */
public class ShopDataTest extends BackOfficeTest {

    @Test
    public void salesTotalsByPeriodAndTheOrdersBehindAFigure() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        // The header total is the sum of the shop's own sales and its team's shown below: 859.00 +
        // 617.00 = 1476.00.
        waitText(main, "1476.00");   // all paid orders of the shop: its header

        tap(main, R.id.sale_L);
        StoreDataAct sales = follow(StoreDataAct.class);
        waitText(sales, "¥1476.00");  // total
        waitText(sales, "¥449.00");   // today
        waitText(sales, "¥869.00");   // the last seven days
        String shown = texts(sales);
        assertTrue(shown.contains("¥859.00"));   // the shop's own sales of all time
        assertTrue(shown.contains("¥617.00"));   // its team's (a manager sees them)

        tap(sales, R.id.selfsale1_R);   // the total tab's own sales
        NcomeSalesActivity orders = follow(NcomeSalesActivity.class);
        waitText(orders, "¥256.00");
        assertTrue(texts(orders).contains("¥166.00"));
        // The own-sales list leaves out team orders; 342.00 is the single order that the by-shop
        // test finds under one team shop.
        assertFalse(texts(orders).contains("¥342.00"));  // a team sale

        tap(inRow(orders, "订单号：S1007", R.id.item_L));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitText(detail, "口红礼盒");
        assertTrue(texts(detail).contains("¥166.0"));
        assertTrue(texts(detail).contains("交易完成"));
    }

    @Test
    public void salesByShopOpenOneShopsOrdersAndTotal() throws Exception {
        login(OWNER);
        // The shop tab's page is made to call `commitToApp` with type "1", as its cumulative-sales
        // link does, which opens the sales total.
        fromWebPage(shopTab(), "commitToApp", "{\"userId\":\"1\",\"docCookie\":\"\",\"type\":\"1\"}");   // 累计销售额
        TotalSalesActivity all = follow(TotalSalesActivity.class);
        waitText(all, "总销售额: ¥1476.0");
        tap(all, R.id.tv_screen);
        ScreenActivity filter = follow(ScreenActivity.class);
        // The first tag of the store filter picks every shop.
        tap(((ViewGroup) view(filter, R.id.tag_screen_store)).getChildAt(0));   // 全部店铺
        tap(filter, R.id.tv_screen_enter);
        ShopSaleRankingActivity shops = follow(ShopSaleRankingActivity.class);
        View row = inRow(shops, "陈晓的小店", View.NO_ID);
        View rows = shops.findViewById(R.id.rv_shop_sale_ranking);
        // The touch is sent to the list at a point 5 px inside the found row's top-left corner.
        // The up event follows 10 ms after the down event, so the list treats the pair as a tap on
        // that row.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        TotalSalesActivity one = follow(TotalSalesActivity.class);
        // The one shop's total equals its single order, S1008, and S1001 is not among its orders.
        waitText(one, "总销售额: ¥342.0");   // 陈晓's one order
        assertTrue(texts(one).contains("S1008"));
        assertFalse(texts(one).contains("S1001"));
    }

    @Test
    public void activityGoodsSalesReloadedOpenTheirOrdersOncePerTap() throws Exception {
        login(OWNER);
        // as the sales filter opens it for 活动商品 (ScreenActivity)
        Intent open = new Intent(app(), ShopSaleActivityAmount.class).putExtra("type", "1")
                .putExtra("productOrActivity", "1").putExtra("shopName", "活动商品");
        ShopSaleActivityAmount kinds = start(ShopSaleActivityAmount.class, open);
        inRow(kinds, "氨基酸洗面奶", View.NO_ID);
        // The reload replaces the rows. After its answer is in, the row is looked up again so the
        // touch lands on the new view.
        kinds.onRefresh();   // the list pulled down: it loads again
        answersIn();
        View row = inRow(kinds, "氨基酸洗面奶", View.NO_ID);
        View rows = kinds.findViewById(R.id.ry_shop_sale_amount);
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        waitStarted(TotalSalesActivity.class);
        // No further screen may start, so the reload must not make a single tap open two order
        // lists.
        assertNull("one tap, one screen", nextStarted());
    }

    @Test
    public void shopOrdersFilterByStatus() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 4);
        ShopOrderAct orders = follow(ShopOrderAct.class);
        waitText(orders, "交易完成");
        assertTrue(texts(orders).contains("待付款"));

        tap(orders, R.id.btn_toolbar_rightorder);
        // The status choices open in a popup window, not in a dialog, so the list is taken from
        // the latest popup.
        ListView statuses = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.typelist);
        statuses.performItemClick(null, 2, 2);   // 待发货
        waitUntil("only the order to ship", () -> {
            layout(orders);
            String shown = texts(orders);
            // The filter has applied once the order to ship (193.00) shows and no completed order
            // remains.
            return shown.contains("193.00") && !shown.contains("交易完成");
        });
    }
}
