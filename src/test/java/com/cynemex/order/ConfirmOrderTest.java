/*
 * Follows orders from the cart or a goods detail through the confirm-order screen to payment. It
 * covers address entry, the coupon applied by default and a chosen one, and gold taken off the
 * amount due. It also covers a gold-only payment with the notices it sends to the buyer and her
 * manager, and a member package whose buyer must confirm their details first. Child screens opened
 * for a result are started from the intent the parent issued and answered with returnTo. The
 * address-book and after-sales tests reuse returnTo and fillAddress.
 */
package com.cynemex.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewsDetailListAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.common.NewAddressActivity;
import com.cynemex.activity.common.ReceiveCouponActivity;
import com.cynemex.activity.orderline.DiscountCouponActivity;
import com.cynemex.activity.orderline.InformationSureAct;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.utils.CartAddDeleteHttp;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm the order with a new address and the best coupon or another, submit, try to pay. */
public class ConfirmOrderTest extends OrderTest {

    /** Hands what child finished with back to parent, as the system does for startActivityForResult. */
    public static void returnTo(Activity parent, Intent request, Activity child) {
        ShadowActivity done = shadowOf(child);
        waitFor(child.getClass().getSimpleName() + " done", child::isFinishing);
        // Waits until child is finishing, then delivers its result code and intent to parent under
        // the original request intent. The main looper is then run so the parent's result handling
        // completes before returning.
        shadowOf(parent).receiveResult(request, done.getResultCode(), done.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Receives the coupon of that name in the coupon centre. */
    static void receiveCoupon(String name) {
        ReceiveCouponActivity centre = start(ReceiveCouponActivity.class);
        android.widget.ListView list = centre.findViewById(R.id.rcy_after_sales);
        waitFor("the coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // ListView creates row views only during layout, so the list is measured at 1080 wide and
        // up to 4000 tall and laid out before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose text contains name gets its receive button tapped, and then the
            // success toast is awaited.
            if (shown(list.getChildAt(i)).contains(name)) {
                tap(list.getChildAt(i).findViewById(R.id.lingqu));
            }
        }
        waitToast("领取优惠券成功");
    }

    /** The cart tab with every row selected, settled: the confirm-order screen it opens. */
    static NotarizeOrderActivity settleAll(String goods) {
        settle();   // the adds are not answered to the caller
        MainActivity main = CartTest.cartTab();
        // The row lookup only makes sure the goods are listed before every row is selected.
        inRow(main, goods, R.id.imv_choice);
        tap(main, R.id.imv_ChoiceShop);
        tap(main, R.id.btn_Settlement);
        return follow(NotarizeOrderActivity.class);
    }

    /** A new address added from the confirm-order screen, as its empty address row asks for one. */
    public static void addAddress(NotarizeOrderActivity order, String name) {
        tap(order, R.id.lay_add_address);
        Intent ask = waitStarted(NewAddressActivity.class);
        // fillAddress saves the form; the saved address comes back through returnTo and must then
        // show on the order.
        NewAddressActivity form = fillAddress(start(NewAddressActivity.class, ask), name);
        waitToast("保存成功");
        returnTo(order, ask, form);
        waitText(order, name);
    }

    /** Fills and saves the new-address form; returns the form. */
    public static NewAddressActivity fillAddress(NewAddressActivity form, String name) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_address_detail, "世纪大道100号2栋");
        settle(); // the area list is read on a worker thread
        tap(form, R.id.tv_select_area);
        Dialog picker = waitDialog("城市选择");
        // Confirms the picker's default selection, which the next line expects to read 北京市 北京市
        // 东城区.
        tap(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市 北京市 东城区", text(form, R.id.tv_select_area));
        tap(form, R.id.tv_save);
        return form;
    }

    static View find(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals text, or null when
        // no view matches. contentEquals compares any CharSequence, styled or not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void orderGetsANewAddressTheBestCouponOrAnotherAndStaysUnpaid() throws Exception {
        signIn("13900107001");
        // Both coupons are received before the cart is settled, so the confirm screen can offer
        // them.
        receiveCoupon("满99减10");
        receiveCoupon("新人无门槛券");
        CartAddDeleteHttp.newAddCart(app(), "10101", "1");
        NotarizeOrderActivity order = settleAll("玫瑰保湿面霜");

        // no address yet: submitting waits for one
        waitText(order, "玫瑰保湿面霜");
        // Without an address the submit button stays disabled.
        assertFalse(order.findViewById(R.id.tv_submit_order).isEnabled());
        tap(order, R.id.lay_add_address);
        Intent ask = waitStarted(NewAddressActivity.class);
        NewAddressActivity form = start(NewAddressActivity.class, ask);
        // Saving the empty form is refused on the missing name.
        tap(form, R.id.tv_save);
        waitToast("收货人姓名不能为空");
        fillAddress(form, "李四");
        waitToast("保存成功");
        returnTo(order, ask, form);

        // the default address, and the biggest coupon the total reaches, are applied
        waitText(order, "李四");
        waitText(order, "-¥10");
        // 146.00 remains after the -¥10 coupon, so the goods come to 156.
        assertEquals("146.00", text(order, R.id.tv_fco_order_num));
        assertTrue(order.findViewById(R.id.tv_submit_order).isEnabled());

        tap(order, R.id.lay_coupon_jump);
        Intent pick = waitStarted(DiscountCouponActivity.class);
        DiscountCouponActivity coupons = start(DiscountCouponActivity.class, pick);
        tap(row(coupons, "新人无门槛券"));
        tap(coupons, R.id.tv_no_user_coupon);
        returnTo(order, pick, coupons);
        // Switching to 新人无门槛券 takes 5 off instead: 156 − 5 = 151.00, the sum the payment screen
        // then shows.
        waitFor("the 5 off coupon", () -> "151.00".equals(text(order, R.id.tv_fco_order_num)));

        tap(order, R.id.tv_submit_order);
        PaymentModeActivity pay = follow(PaymentModeActivity.class);
        assertEquals("¥151.00", text(pay, R.id.tv_pay_sum));
        tap(pay, R.id.cb_alipay);
        tap(pay, R.id.btn_commit);
        Intent payment = waitStarted(PaymentActivity.class);
        PaymentActivity sdk = start(PaymentActivity.class, payment);
        // The payment SDK screen's result is handed back, and the mode screen must report 支付取消 and
        // stay open.
        returnTo(pay, payment, sdk);
        waitToast("支付取消");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theUsersGoldIsTakenOffWhatIsLeftToPayAndAnOrderItPaysInFullIsPaid() throws Exception {
        signIn("13800000004");   // a seeded user with 200 gold (wallet_seed, data_member.json), spent only here
        NotarizeOrderActivity order = start(NotarizeOrderActivity.class, new Intent(app(), NotarizeOrderActivity.class)
                .putExtra("isCardSale", false).putExtra("wherefrom", "Detail")
                .putExtra("orderDetRec", "[{\"productId\":10101,\"number\":\"2\"}]"));
        addAddress(order, "孙八");
        waitText(order, "(可用金币200.00)");
        // Two creams make 312, and the user's 200 gold leaves 112.00 to pay.
        assertEquals("312 less the gold", "112.00", text(order, R.id.tv_fco_order_num));
        tap(order, R.id.tv_submit_order);
        assertEquals("¥112.00", text(follow(PaymentModeActivity.class), R.id.tv_pay_sum));

        // paid in full with gold: the buyer's and her big-account manager's notices tell its amount, the gold, and that it is paid
        signIn("13800000002");   // 李娜, inviter 13800000001 (MANAGER): her 200 gold is spent only here
        NotarizeOrderActivity inGold = start(NotarizeOrderActivity.class, new Intent(app(), NotarizeOrderActivity.class)
                .putExtra("isCardSale", false).putExtra("wherefrom", "Detail")
                .putExtra("orderDetRec", "[{\"productId\":10701,\"number\":\"1\"}]"));   // 控油洗发水, ¥198
        addAddress(inGold, "周九");
        // She holds 200 gold, but usable gold shows 198.00, the price of the goods, so gold alone
        // pays the order and the confirmation dialog follows.
        waitText(inGold, "(可用金币198.00)");
        tap(inGold, R.id.tv_submit_order);
        tap(find(waitDialog("确定使用金币支付吗？").getWindow().getDecorView(), "确认购买"));
        // The transaction number from the success screen's intent is the key for finding both
        // users' notice rows.
        String paid = waitStarted(PaySuccessActivity.class).getStringExtra("transactionNo");
        NewsDetailListAct buyer = notices();
        assertEquals("支付金币", "198.0", ((TextView) inRow(buyer, paid, R.id.N_name)).getText().toString());
        assertEquals("支付金额", "198.0", ((TextView) inRow(buyer, paid, R.id.N_price)).getText().toString());
        // Signing in as the inviter shows the manager's own notice for the same transaction.
        signIn("13800000001");
        NewsDetailListAct manager = notices();
        assertEquals("订单金额", "198.0", ((TextView) inRow(manager, paid, R.id.N_price)).getText().toString());
        assertEquals("订单状态", "已付款", ((TextView) inRow(manager, paid, R.id.N_state)).getText().toString());
        assertEquals("金币支付198.00，订单已付款", ((TextView) inRow(manager, paid, R.id.elsetext)).getText().toString());
    }

    /** The signed-in user's notices (通知消息), as the notification centre opens them. */
    static NewsDetailListAct notices() {
        NewsNotificationAct centre = start(NewsNotificationAct.class);
        // Waits until the centre shows its latest notice text before opening the notice list.
        waitFor("the latest notice", () -> !text(centre, R.id.notifitext).isEmpty());
        tap(centre, R.id.notifi_R);
        return follow(NewsDetailListAct.class);
    }

    @Test
    public void aMemberGoodsOrderHasTheBuyerConfirmTheirDetailsBeforePaying() throws Exception {
        signIn("13900107002");
        GoodsDetailActivity goods = start(GoodsDetailActivity.class,   // as the search results open it
                new Intent(app(), GoodsDetailActivity.class).putExtra("spuid", "130"));
        waitText(goods, "开通会员赚佣金");   // member goods: the one buy button for non-members
        tap(goods, R.id.lay_btn_red);   // 立即抢购
        tap(waitDialog("金卡礼包").findViewById(R.id.dialog_buy_now));
        NotarizeOrderActivity order = follow(NotarizeOrderActivity.class);
        addAddress(order, "赵六");
        // For member goods, submitting opens the details screen instead of the payment mode
        // screen.
        tap(order, R.id.tv_submit_order);

        InformationSureAct info = follow(InformationSureAct.class);
        // The buyer's phone is filled in from the signed-in account.
        waitFor("the buyer's details", () -> "13900107002".equals(text(info, R.id.shopperphone)));
        type(info, R.id.shoppername, "赵六");
        type(info, R.id.wechaname, "zhaoliu");
        tap(info, R.id.getYZM);
        waitToast("已发送验证码");
        // The code comes from smsCode for this phone, once the send has been confirmed by its
        // toast.
        type(info, R.id.shopperYZM, smsCode("13900107002"));
        tap(info, R.id.sure_infor_submit);
        // Submitting before the agreement is ticked is refused; tapping sureimage ticks it.
        waitToast("请先阅读并同意《全球时刻网络加盟合同》");
        tap(info, R.id.sureimage);
        tap(info, R.id.sure_infor_submit);
        // The package's ¥399.00 reaches the payment screen once the details are confirmed.
        assertEquals("¥399.00", text(follow(PaymentModeActivity.class), R.id.tv_pay_sum));

        // the unpaid order pays through the same screen, which now shows the confirmed details
        tap(inRow(MyOrdersTest.myOrders(1), "金卡会员礼包", R.id.btn2));   // 立即付款
        InformationSureAct again = follow(InformationSureAct.class);
        waitFor("the confirmed name", () -> "赵六".equals(text(again, R.id.shoppername)));
        // Once confirmed, the WeChat name can no longer be edited.
        assertFalse(again.findViewById(R.id.wechaname).isEnabled());
    }
}
