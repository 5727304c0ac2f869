package com.cynemex.shop;

import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NcomeSalesActivity;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.shop.ShopOrderAct;
import com.cynemex.activity.shop.StoreDataAct;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the shop's sales totals by period, the orders behind a figure and one's detail, the shop's orders by status. */
public class ShopDataTest extends BackOfficeTest {

    @Test
    public void salesTotalsByPeriodAndTheOrdersBehindAFigure() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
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
        assertFalse(texts(orders).contains("¥342.00"));  // a team sale

        tap(inRow(orders, "订单号：S1007", R.id.item_L));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitText(detail, "口红礼盒");
        assertTrue(texts(detail).contains("¥166.0"));
        assertTrue(texts(detail).contains("交易完成"));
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
        ListView statuses = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.typelist);
        statuses.performItemClick(null, 2, 2);   // 待发货
        waitUntil("only the order to ship", () -> {
            layout(orders);
            String shown = texts(orders);
            return shown.contains("193.00") && !shown.contains("交易完成");
        });
    }
}
