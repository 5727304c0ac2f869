/*
 * Exercises the member's coupon and voucher screens against seeded accounts, logging in at the
 * start of each test: coupons taken up to their limit, pickup and gift vouchers redeemed by code
 * and used directly or on an order, a gift passed to another user, bad or spent codes refused, the
 * phone and fuel-card top-up pages, and the gold and black card pages. Some tests leave or resume
 * a screen while an answer is still due and check that nothing is shown twice or late. The private
 * helpers find rows among a list's laid-out children, lay views out at a fixed width, and take a
 * top-up tab from choosing a face value to the payment screen.
 */
package com.cynemex.member;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.Receive_DiscountAct;
import com.cynemex.activity.common.CouponCenterActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.activity.common.ReceiveCouponActivity;
import com.cynemex.activity.common.VoucherCenterActivity;
import com.cynemex.activity.my.MyCenterGoldBlackAct;
import com.cynemex.activity.my.MyCenterGoldBlackListAct;
import com.cynemex.activity.my.MyGiftActivity;
import com.cynemex.activity.my.MyVoucherActivity;
import com.cynemex.activity.my.VoucherDetailActivity;
import com.cynemex.activity.my.VoucherRecordActivity;
import com.cynemex.activity.orderline.DiscountCouponOActivity;
import com.cynemex.activity.orderline.NotarizeOrderActivity;
import com.cynemex.lx.PaySuccessActivity;
import com.cynemex.lx.PaymentModeActivity;
import com.cynemex.order.ConfirmOrderTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon centre and my coupons, vouchers redeemed by code, used and recorded, gold and black cards, top-up. */
public class CouponVoucherTest extends MemberTest {

    /**
     * Waits until a laid-out child shows name, then returns the first such child; the second loop
     * needs no bound because the wait has proved a match. Only children that exist count, so the
     * list has to be laid out beforehand.
     */
    private static View row(ListView list, String name) {
        waitFor("coupon row " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shown(list.getChildAt(i)).contains(name)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            if (shown(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
    }

    private static void layout(View view) {
        // Exactly 1080 pixels wide and at most 4000 high, then laid out at the measured height, so
        // a list or grid creates its child rows without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void receivedCouponShowsUnderMyUnusedCouponsAndOnlyUpToItsLimit() throws Exception {
        login("13900110011");
        ReceiveCouponActivity centre = start(ReceiveCouponActivity.class);
        ListView list = centre.findViewById(R.id.rcy_after_sales);
        // All three seeded coupons must be in the adapter before the list is laid out and
        // searched.
        waitFor("coupons", () -> list.getAdapter().getCount() == 3);
        layout(list);
        TextView take = row(list, "新人无门槛券").findViewById(R.id.lingqu);
        assertEquals("立即领取", take.getText().toString());
        tap(take);
        // The first take succeeds; the second reaches the coupon's limit, and once the list is
        // laid out again the row's button reads 已达上限.
        waitToast("领取优惠券成功");
        tap(take);
        waitToast("已达领取上限");
        layout(list);
        assertEquals("已达上限", ((TextView) row(list, "新人无门槛券").findViewById(R.id.lingqu)).getText().toString());

        // The toolbar's right button leads from the centre to my coupons, where the coupon just
        // taken must be listed.
        tap(centre, R.id.btn_toolbar_right);
        CouponCenterActivity mine = start(CouponCenterActivity.class, waitStarted(CouponCenterActivity.class));
        waitText(mine, "新人无门槛券");
        assertTrue(texts(mine).contains("无门槛"));
    }

    @Test
    public void couponCentreLeftAndReopenedBeforeItsListCameShowsEachCouponOnce() throws Exception {
        login("13900110011");
        mainScreen();
        // The screen is only created and started, so each resume and pause below is a lifecycle
        // step made by hand through the instrumentation.
        Receive_DiscountAct centre = Robolectric.buildActivity(Receive_DiscountAct.class).create().start().get();
        android.app.Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnResume(centre);   // the list is asked for
        screen.callActivityOnPause(centre);    // the user leaves and comes back before it came
        screen.callActivityOnResume(centre);   // and it is asked for again
        answersIn();
        // The list was asked for twice before any answer came, and must still hold 3 coupons, not
        // the 6 two appended answers would give.
        assertEquals(3, ((ListView) centre.findViewById(R.id.rcy_after_sales)).getAdapter().getCount());
    }

    @Test
    public void voucherRedeemedByCodeCanBeUsedOnceAndShowsInTheRecords() throws Exception {
        login("13900110012");
        MyVoucherActivity vouchers = start(MyVoucherActivity.class);
        type(vouchers, R.id.duihuan_edit, "TDQ2024A2");
        tap(vouchers, R.id.duihuan);
        // A code is redeemed only after its confirmation dialog is accepted; the pickup voucher
        // then shows with 尚余1张 left.
        tap(waitDialog(app().getString(R.string.str_tdq_code_s)).findViewById(R.id.tv_ok));
        waitText(vouchers, "尚余1张");
        assertTrue(texts(vouchers).contains("开店提店券"));

        ListView list = vouchers.findViewById(R.id.myvoucherlist);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = waitStarted(VoucherDetailActivity.class);
        // The detail screen is told the voucher's kind through the type extra, 10 here.
        assertEquals(10, open.getIntExtra("type", 0));
        VoucherDetailActivity detail = start(VoucherDetailActivity.class, open);
        RecyclerView rows = detail.findViewById(R.id.ry_withdraw_history);
        // Both adapter items and laid-out children are needed, since the first child is tapped.
        waitFor("voucher row", () -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        tap(rows.getChildAt(0).findViewById(R.id.dkh_voucount));
        tap(waitDialog("确认使用该券？").findViewById(R.id.tv_ok));
        waitFor("used", () -> dialogShowing("使用成功"));

        tap(vouchers, R.id.btn_toolbar_right);
        VoucherRecordActivity records = start(VoucherRecordActivity.class, waitStarted(VoucherRecordActivity.class));
        waitText(records, "已使用");
    }

    private static boolean dialogShowing(String text) {
        // Looks only at the most recent dialog and returns false when none was ever shown.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && dialogText(d).contains(text);
    }

    @Test
    public void giftVoucherGivenByCodeReachesTheOtherUser() throws Exception {
        login("13900110014");
        MyGiftActivity gifts = start(MyGiftActivity.class);
        type(gifts, R.id.duihuan_edit, "LPQ2024G2");
        tap(gifts, R.id.duihuan);
        tap(waitDialog(app().getString(R.string.str_lpq_code_s)).findViewById(R.id.tv_ok));
        tap(inRow(gifts, "精选礼品券", R.id.dkh_voucount));
        tap(waitDialog(app().getString(R.string.gift_zhuanzeng)).findViewById(R.id.tv_ok));
        waitFor("gift code", () -> dialogShowing("ZS"));
        String code = ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.zengma)).getText().toString();

        login("13900110015");
        MyGiftActivity other = start(MyGiftActivity.class);
        type(other, R.id.duihuan_edit, code);
        tap(other, R.id.duihuan);
        tap(waitDialog(app().getString(R.string.str_lpq_code_s)).findViewById(R.id.tv_ok));
        inRow(other, "精选礼品券", R.id.dkh_voucount);
        type(other, R.id.duihuan_edit, code);
        tap(other, R.id.duihuan);
        waitToast("兑换码无效");
    }

    @Test
    public void giftVoucherSettlesAGoodsOrderFromItsGoodsList() throws Exception {
        login("13900110019");
        mainScreen();
        MyGiftActivity gifts = start(MyGiftActivity.class);
        type(gifts, R.id.duihuan_edit, "LPQ2024G3");
        tap(gifts, R.id.duihuan);
        tap(waitDialog(app().getString(R.string.str_lpq_code_s)).findViewById(R.id.tv_ok));
        // The number in the voucher's row is kept to pick the same voucher in the order's coupon
        // picker.
        String number = ((TextView) inRow(gifts, "精选礼品券", R.id.itemnum)).getText().toString();
        tap(inRow(gifts, "精选礼品券", R.id.dkh_voucount1));   // 立即使用: the goods list page
        JumpAct list = follow(JumpAct.class);
        // The goods list is a web page, so the object its script reaches as AndroidObj is fetched
        // and openWeb is called on it by reflection with the JSON a page would pass, opening the
        // product.
        Object bridge = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) list.findViewById(R.id.wb)).getView()).getJavascriptInterface("AndroidObj");
        bridge.getClass().getMethod("openWeb", String.class).invoke(bridge, "{\"url\":\"https://mall.example/v2/product?spuid=102\"}");
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        tap(goods, R.id.lay_btn_red);   // 立即抢购
        tap(waitDialog("单支装").findViewById(R.id.dialog_buy_now));
        NotarizeOrderActivity order = follow(NotarizeOrderActivity.class);
        ConfirmOrderTest.addAddress(order, "周七");
        waitText(order, "已选择提货券");

        tap(order, R.id.lay_coupon_jump1);
        Intent pick = waitStarted(DiscountCouponOActivity.class);
        DiscountCouponOActivity picker = start(DiscountCouponOActivity.class, pick);
        tap(inRow(picker, number, View.NO_ID));
        tap(picker, R.id.iv_discount_coupon_back);
        // The picker's result is handed back to the order under the intent that started it.
        ConfirmOrderTest.returnTo(order, pick, picker);
        tap(order, R.id.tv_submit_order);
        tap(waitDialog(app().getString(R.string.gold_coin_pay)).findViewById(R.id.tv_ok));
        PaySuccessActivity paid = follow(PaySuccessActivity.class);
        // The voucher covers the whole order, so the payment result shows 0.
        assertEquals("0", ((TextView) inRow(paid, "0", R.id.tv_money)).getText().toString());   // nothing more to pay

        tap(gifts, R.id.btn_toolbar_right);
        waitText(start(VoucherRecordActivity.class, waitStarted(VoucherRecordActivity.class)), "已使用");
    }

    @Test
    public void wrongOrSpentRedeemCodesAreRefused() throws Exception {
        login("13900110013");
        MyVoucherActivity vouchers = start(MyVoucherActivity.class);
        type(vouchers, R.id.duihuan_edit, "NOT-A-CODE");
        tap(vouchers, R.id.duihuan);
        waitToast("兑换码无效");
        type(vouchers, R.id.duihuan_edit, "LPQ2024G1");
        tap(vouchers, R.id.duihuan);
        tap(waitDialog(app().getString(R.string.str_tdq_code_s)).findViewById(R.id.tv_ok));
        type(vouchers, R.id.duihuan_edit, "LPQ2024G1");
        tap(vouchers, R.id.duihuan);
        waitToast("兑换码无效");
    }

    @Test
    public void voucherScreenLeftBeforeTheRedeemAnswerCameShowsNoDialog() throws Exception {
        login("13900110010");
        MyVoucherActivity vouchers = start(MyVoucherActivity.class);
        type(vouchers, R.id.duihuan_edit, "TDQ2024A1");
        view(vouchers, R.id.duihuan).performClick();   // redeem asked for
        // finish comes before answersIn, so the redeem answer lands on a finished screen, which
        // must not show its confirmation dialog.
        vouchers.finish();                             // and the user leaves before the answer came
        answersIn();
        assertFalse(dialogShowing(app().getString(R.string.str_tdq_code_s)));
    }

    /** The top-up centre as a web page's bridge opens it, and the face values' fragment of its tab (0 phone, 1 fuel card). */
    private static View topUpTab(int tab) throws Exception {
        // The centre is opened the way a web page opens a native page, by page name through the
        // bridge.
        fromWebPage(mainScreen(), "openNativePage", "{\"pageName\":\"common.VoucherCenterActivity\"}");
        VoucherCenterActivity centre = follow(VoucherCenterActivity.class);
        ViewPager pager = centre.findViewById(R.id.vp_main);
        tap(centre, tab == 0 ? R.id.lay_btn1 : R.id.lay_btn2);
        later(300);
        // The pager's current page must match the tab index, 0 or 1, before its fragment is used.
        assertEquals(tab, pager.getCurrentItem());
        // The face values live in the fragment the pager adapter's getItem returns for that index;
        // its view is used, so the tab has to be showing.
        View fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        GridView faces = fragment.findViewById(R.id.lay_list);
        waitFor("face values", () -> faces.getAdapter().getCount() > 0);
        return fragment;
    }

    private static void pick(View fragment, int face, String price) {
        GridView faces = fragment.findViewById(R.id.lay_list);
        layout(faces);
        // The grid is laid out so the child at index face exists, and that child is clicked with
        // the index as position and id; the price must then read exactly as given, e.g. 49.50 with
        // two decimals.
        faces.performItemClick(faces.getChildAt(face), face, face);
        waitFor("price " + price, () -> price.equals(((TextView) fragment.findViewById(R.id.tv_money)).getText().toString()));
    }

    private static void payable(View fragment, String price) {
        tap(fragment.findViewById(R.id.tv_submit));
        Intent pay = waitStarted(PaymentModeActivity.class);
        // Submitting must start the payment screen with transactionPriceRmb equal to price, and
        // that screen must show ¥ before it, e.g. ¥49.50.
        assertEquals(price, pay.getStringExtra("transactionPriceRmb"));
        assertEquals("¥" + price, text(start(PaymentModeActivity.class, pay), R.id.tv_pay_sum));
    }

    @Test
    public void phoneTopUpChecksTheNumberAndLeavesAnUnpaidOrderAtThePayment() throws Exception {
        login("13900110016");
        View phone = topUpTab(0);
        TextView number = phone.findViewById(R.id.et_search);
        TextView error = phone.findViewById(R.id.tv_error);
        number.setText("12012345678");
        // 12012345678 is refused by the error line; a valid number then loads its area and narrows
        // the grid to that carrier's three face values, of which the second costs 49.50.
        waitFor("refused number", () -> error.getVisibility() == View.VISIBLE && "请输入正确的手机号码".equals(error.getText().toString()));
        number.setText("13912345678");
        waitFor("number's area", () -> "广东移动".equals(((TextView) phone.findViewById(R.id.tv_phonePlace)).getText().toString()));
        assertEquals("only the carrier's face values", 3, ((GridView) phone.findViewById(R.id.lay_list)).getAdapter().getCount());
        pick(phone, 1, "49.50");
        payable(phone, "49.50");
    }

    @Test
    public void fuelCardTopUpTakesOnlyFullCardNumbersOfThePrefix() throws Exception {
        login("13900110018");
        View fuel = topUpTab(1);
        TextView number = fuel.findViewById(R.id.et_search);
        // This number has 18 digits, one short of the 19-digit numbers below, so picking a face
        // value brings the toast asking for the full card number.
        number.setText("100011987654321098");
        GridView faces = fuel.findViewById(R.id.lay_list);
        layout(faces);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        waitToast(app().getString(R.string.input_fuel_card_full));
        // A 19-digit number with a prefix other than that of the number accepted below shows the
        // error, and submit stays disabled even with a face value picked.
        number.setText("2000119876543210987");
        assertEquals(View.VISIBLE, fuel.findViewById(R.id.tv_error).getVisibility());
        pick(fuel, 0, "99.00");
        assertFalse(fuel.findViewById(R.id.tv_submit).isEnabled());
        number.setText("1000119876543210987");
        assertTrue(fuel.findViewById(R.id.tv_submit).isEnabled());
        payable(fuel, "99.00");
    }

    @Test
    public void goldAndBlackCardPagesListTheGoodsThatOpenEachCard() throws Exception {
        // Both card pages are opened through the web page bridge by page name; each shows its own
        // title, and its submit opens the list of its own gift pack.
        login("13900110017");
        MainActivity main = mainScreen();
        fromWebPage(main, "openNativePage", "{\"pageName\":\"GoldCard\"}");
        MyCenterGoldBlackAct gold = follow(MyCenterGoldBlackAct.class);
        assertShows(gold, R.id.title, "全球金卡");
        assertShows(gold, R.id.submit, "立即开通金卡会员");
        tap(gold, R.id.submit);
        MyCenterGoldBlackListAct goldList = follow(MyCenterGoldBlackListAct.class);
        assertShows(goldList, R.id.title, "金卡会员礼包");
        waitText(goldList, "玫瑰保湿面霜");

        fromWebPage(main, "openNativePage", "{\"pageName\":\"BlackCard\"}");
        MyCenterGoldBlackAct black = follow(MyCenterGoldBlackAct.class);
        assertShows(black, R.id.title, "创业黑卡");
        tap(black, R.id.submit);
        MyCenterGoldBlackListAct blackList = follow(MyCenterGoldBlackListAct.class);
        assertShows(blackList, R.id.title, "创业黑卡礼包");
        waitText(blackList, "补水面膜10片");
    }
}
