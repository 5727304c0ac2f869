/*
 * Robolectric tests of the buyer's order screens. Each test signs in an account, opens the order
 * list on a tab through `myOrders`, taps a button inside the row that shows a given text, and
 * follows the screen that tap starts. Two tests first create their own unpaid orders through
 * `NotarizeOrderActivity`, then cancel one from the list. The receipt and card tests rely on
 * orders already held by their accounts. `rows` counts how often a text appears on a laid-out
 * screen.
 */
package com.cynemex.order;

import android.app.Activity;
import android.content.Intent;

import com.cynemex.R;
import com.cynemex.activity.AfterSaleActivity;
import com.cynemex.activity.OrderLogisticsAct;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.OrderStaticDetailActivity;
import com.cynemex.activity.ReceiveCardActivity;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.lx.PaymentModeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders by state, an order's detail and logistics, confirm receipt, cancel an unpaid order. */
public class MyOrdersTest extends OrderTest {

    /** My orders as the me tab opens them: pageNum 0 all, 1 unpaid, 2 to ship, 3 to receive. */
    static OrderStaticAtivtiy myOrders(int tab) {
        // The tab index travels only as the `pageNum` extra, so each call starts a fresh list
        // screen on that tab.
        return start(OrderStaticAtivtiy.class, new Intent(app(), OrderStaticAtivtiy.class).putExtra("pageNum", tab));
    }

    @Test
    public void aNewAccountHasNoOrdersAndNoAfterSales() throws Exception {
        signIn("13900108003");
        waitText(myOrders(0), app().getString(R.string.order_static_empty));
        AfterSaleActivity records = start(AfterSaleActivity.class);
        // Both conditions must hold: the empty view is shown and the list is hidden, so a list
        // that merely has no rows yet does not pass.
        waitFor("the empty records", () -> view(records, R.id.load_no).isShown() && !records.findViewById(R.id.order_list).isShown());
    }

    @Test
    public void shippedOrderShowsItsDetailAndLogisticsAndIsReceived() throws Exception {
        signIn("13800000003");   // a seeded buyer's sample orders (data_cart.json): its shipped one is received only here
        OrderStaticAtivtiy orders = myOrders(3);
        tap(inRow(orders, "待收货", R.id.jumpo));
        OrderStaticDetailActivity detail = follow(OrderStaticDetailActivity.class);
        waitText(detail, "待收货");
        waitText(detail, "快递公司：顺丰速运");
        waitText(detail, "已签收前，快件正在派送途中");   // the latest trace of the parcel

        // The list screen stays usable after the detail screen was followed, so each tap on one of
        // its rows starts its own next screen.
        tap(inRow(orders, "待收货", R.id.btn1));
        OrderLogisticsAct logistics = follow(OrderLogisticsAct.class);
        waitText(logistics, "快件到达 上海浦东集散中心");
        waitText(logistics, "顺丰速运");

        tap(inRow(orders, "待收货", R.id.btn2));
        tap(waitDialog("确认收货？").findViewById(R.id.tv_ok));
        // Confirming receipt takes the order off the to-receive tab, so no row there shows the
        // confirm button's label any more.
        waitFor("the order left the to-receive tab", () -> !texts(orders).contains("确认收货"));
        OrderStaticAtivtiy all = myOrders(0);
        waitText(all, "交易完成");
        assertFalse(texts(all).contains("确认收货"));
    }

    @Test
    public void cancelledOrderLeavesTheUnpaidList() throws Exception {
        signIn("13900108002");
        Intent buyNow = new Intent(app(), NotarizeOrderActivity.class).putExtra("isCardSale", false)
                .putExtra("wherefrom", "Detail").putExtra("orderDetRec", "[{\"productId\":10301,\"number\":\"2\"}]");
        NotarizeOrderActivity order = start(NotarizeOrderActivity.class, buyNow);
        ConfirmOrderTest.addAddress(order, "王五");
        tap(order, R.id.tv_submit_order);
        follow(PaymentModeActivity.class);

        OrderStaticAtivtiy unpaid = myOrders(1);
        // The threads alive before the detail opens are recorded here, so the later wait ignores
        // any timer that was already running and looks only at the countdown's.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        tap(inRow(unpaid, "补水面膜10片", R.id.jumpo));
        // The detail is built through a controller from the intent the tap started, rather than
        // followed, so the test can pause, stop and destroy it itself.
        ActivityController<OrderStaticDetailActivity> detail =
                Robolectric.buildActivity(OrderStaticDetailActivity.class, waitStarted(OrderStaticDetailActivity.class)).setup();
        waitText(detail.get(), "内完成支付");   // the payment countdown
        // The detail is destroyed before the cancel so that its countdown timer can end; the next
        // wait requires every new thread named `Timer-` to be gone.
        detail.pause().stop().destroy();
        waitFor("the countdown's timer to end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !running.contains(t) && t.getName().startsWith("Timer-")));
        tap(inRow(unpaid, "补水面膜10片", R.id.btn1));   // 取消订单
        waitDialog("取消订单成功！");
        waitFor("the unpaid list emptied", () -> !texts(unpaid).contains("立即付款"));
        OrderStaticAtivtiy all = myOrders(0);
        waitText(all, "交易关闭");
        assertTrue(texts(all).contains("补水面膜10片"));
    }

    @Test
    public void aPaidCardOrderTakesTheHoldersDetailsForItsCard() throws Exception {
        signIn("13800000004");
        tap(inRow(myOrders(2), "王卡联名电话卡", R.id.receive_card));   // 领取联名卡
        ReceiveCardActivity form = follow(ReceiveCardActivity.class);
        type(form, R.id.userName, "赵磊");
        type(form, R.id.cardId, "11010519491231002X");
        for (int photo : new int[] {R.id.img1, R.id.img2, R.id.img3}) {
            AfterSaleTest.addPhoto(form, view(form, photo));
            // The upload's answer is let in before the next slot is tapped, because it fills
            // whichever slot was tapped last.
            answersIn();   // each upload answers for the slot tapped last
        }
        tap(form, R.id.submit);
        tap(waitDialog("提交成功").findViewById(R.id.okClose));
        assertTrue(form.isFinishing());
        waitText(myOrders(2), "申请中");
    }

    @Test
    public void anOrderCancelledInTheAllTabAfterItsSecondPageShowsClosedAndOnce() throws Exception {
        signIn("13900108004");
        // On the first pass the address is added; on later passes the form must already show it,
        // which the wait on the name checks.
        for (int i = 0; i < 11; i++) {   // one order more than a page of my orders (10)
            Intent buyNow = new Intent(app(), NotarizeOrderActivity.class).putExtra("isCardSale", false)
                    .putExtra("wherefrom", "Detail").putExtra("orderDetRec", "[{\"productId\":11901,\"number\":\"1\"}]");
            NotarizeOrderActivity order = start(NotarizeOrderActivity.class, buyNow);
            if (i == 0) {
                ConfirmOrderTest.addAddress(order, "赵六");
            }
            waitText(order, "赵六");
            tap(order, R.id.tv_submit_order);
            waitStarted(PaymentModeActivity.class);
        }
        OrderStaticAtivtiy all = myOrders(0);
        // Eleven matching rows means the second page has loaded after the first ten.
        waitUntil("both pages", () -> rows(all, "婴儿润肤乳") == 11);
        tap(inRow(all, "婴儿润肤乳", R.id.btn1));   // 取消订单, on the latest order
        waitDialog("取消订单成功！");
        waitText(all, "交易关闭");
        settle();
        // After the cancel has settled, the count is still eleven, so the cancelled order shows
        // once and no other order is dropped.
        assertEquals(11, rows(all, "婴儿润肤乳"));
    }

    /** How many rows of the screen show text. */
    private static int rows(Activity activity, String text) {
        layout(activity);
        // The limit of -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of occurrences. For example, "XaX" split on "X" gives "", "a", "" and so counts
        // 2; without the limit the trailing "" would be dropped and it would count 1.
        return texts(activity).split(text, -1).length - 1;
    }
}
