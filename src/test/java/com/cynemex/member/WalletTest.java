/*
 * Covers the wallet screen and the screens it opens, using seeded accounts whose balances start
 * from the shared wallet seed. withdrawForm opens the wallet, waits for the 520.00 balance, binds
 * an account of the chosen kind and returns the amount form, which the withdrawal tests fill.
 * Other tests check gold, the exchange of balance into gold, and that the monthly rows, pending
 * cash and salary agree with the lists they open. sum and sumBeside add amounts out of a screen's
 * text split into lines, so a wallet figure can be compared with the lines behind it. Tests that
 * change a wallet sign in with accounts no other test here uses.
 */
package com.cynemex.member;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.cynemex.R;
import com.cynemex.activity.MonthlyStatementActivity;
import com.cynemex.activity.NcomeSalesActivity;
import com.cynemex.activity.OrderDetailActivity;
import com.cynemex.activity.WithdrawActivity;
import com.cynemex.activity.WithdrawAllAmountActivity;
import com.cynemex.activity.WithdrawHistoryActivity;
import com.cynemex.activity.WithdrawTypeActivity;
import com.cynemex.activity.ZfbWithdrawHistory;
import com.cynemex.activity.shop.ExchangeGoldCoinsActivity;
import com.cynemex.activity.shop.MyWalletActivity;
import com.cynemex.activity.shop.SalaryDetailsAct;
import com.cynemex.activity.shop.ShopWalletDataListAct;
import com.cynemex.activity.shop.ShopGoldListAct;
import com.cynemex.activity.shop.WithdrawMoneyAct;
import com.cynemex.activity.shop.WithdrawMoneywithAct;
import com.cynemex.activity.shop.WithdrawSuccessActivity;

import java.util.Calendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, withdrawal to WeChat or Alipay with its minimum and fee, history, gold, account entries, monthly statement, salary. */
public class WalletTest extends MemberTest {

    /** The seeded shop owner (stubs/server/data_account.json), whose shop has this month's sales; only read here. */
    private static final String SHOP_OWNER = "13800000001";

    @Test
    public void aNewAccountsWalletHoldsNoMoneyAndNoGold() throws Exception {
        login("13900110034");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor("the balance", () -> "0.00".equals(text(wallet, R.id.count_xianjin)));
        assertEquals("0.00", text(wallet, R.id.gold_D));
        tap(wallet, R.id.gold_D_L);
        ShopGoldListAct gold = follow(ShopGoldListAct.class);
        // isShown is true only if the view and all its ancestors are visible, so a hidden parent
        // keeps this wait from passing.
        waitFor("the empty gold list", () -> gold.findViewById(R.id.lay_empty).isShown());
    }

    /** Opens the wallet, waits for the balance, taps withdraw and binds the account of the kind. */
    private static WithdrawMoneywithAct withdrawForm(boolean weChat) {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // Every account passed through here must hold the seeded 520.00; any other balance keeps
        // this wait from passing.
        waitFor("withdrawable amount", () -> "520.00".equals(text(wallet, R.id.count_xianjin)));
        tap(wallet, R.id.gotixian);
        WithdrawMoneyAct bind = start(WithdrawMoneyAct.class, waitStarted(WithdrawMoneyAct.class));
        RadioButton choice = bind.findViewById(weChat ? R.id.cb_wechat : R.id.cb_alipay);
        // A checked radio button is left alone; it is tapped only when the other kind is chosen.
        if (!choice.isChecked()) {
            tap(bind, choice.getId());
        }
        settle(); // the stored account's answer fills the form when it comes: type after it
        if (weChat) {
            // The identity number and name are sample values typed into the WeChat fields.
            type(bind, R.id.wechatidcard, "110101199001011234");
            type(bind, R.id.wechatname, "王小明");
        } else {
            type(bind, R.id.alipayidcard, "110101199001011234");
            type(bind, R.id.alipayname, "王小明");
            type(bind, R.id.alipayid, "wxm@example.com");
            type(bind, R.id.alipayphone, "13900110032");
        }
        tap(bind, R.id.submit);
        Intent next = waitStarted(WithdrawMoneywithAct.class);
        // The amount form opens with type 1 for the WeChat kind and 2 for Alipay.
        assertEquals(weChat ? 1 : 2, next.getIntExtra("type", 0));
        return start(WithdrawMoneywithAct.class, next);
    }

    @Test
    public void withdrawalToWeChatLowersTheBalanceAndShowsInTheHistory() throws Exception {
        login("13800000003");   // a seeded user with the starting wallet (wallet_seed), changed only here
        mainScreen();   // the user's role (GUEST) hides the monthly rows
        WithdrawMoneywithAct form = withdrawForm(true);
        assertEquals("可提现金额：520.00元", text(form, R.id.tv_desc));
        type(form, R.id.wechatprice, "100");
        // 100 is below 300, so a 30 fee is shown; from 300 on no fee applies, as the Alipay case
        // in the next test checks.
        assertEquals("（收取30元手续费）", text(form, R.id.tv_input_hint));
        tap(form, R.id.submit);

        Intent done = waitStarted(WithdrawSuccessActivity.class);
        WithdrawSuccessActivity success = start(WithdrawSuccessActivity.class, done);
        assertEquals("100.00", text(success, R.id.tv_withdraw));
        assertEquals("手续费30元", text(success, R.id.tv_serviceCharge));

        MyWalletActivity wallet = start(MyWalletActivity.class);
        // 520.00 − 100 = 420.00: only the withdrawn amount leaves the balance shown here.
        waitFor("new balance", () -> "¥420.00".equals(text(wallet, R.id.tixian_D)));
        assertFalse("monthly rows are for ULTIMATE and MANAGER only", wallet.findViewById(R.id.mouth_R).isShown());
        tap(wallet, R.id.mywallent_right);
        WithdrawHistoryActivity history = start(WithdrawHistoryActivity.class, waitStarted(WithdrawHistoryActivity.class));
        waitText(history, "状态: 提现中");
        waitText(history, "-¥100.0");
        waitText(history, "提现方式：微信");
        waitText(history, "共提现 ¥100.0");   // the total, in the list's header

        android.support.v7.widget.RecyclerView list = history.findViewById(R.id.ry_withdraw_history);
        // Position 0 is the header with the total, so the first record is at 1.
        tap(list.findViewHolderForAdapterPosition(1).itemView);   // the first record, below the header
        ZfbWithdrawHistory detail = start(ZfbWithdrawHistory.class, waitStarted(ZfbWithdrawHistory.class));
        assertEquals("提现中", text(detail, R.id.tv_wds_detail_states));
        assertEquals("微信提现", text(detail, R.id.tv_wds_detail_paytype));
        assertEquals("¥100.0", text(detail, R.id.tv_wds_detail_amount));
    }

    @Test
    public void withdrawalRulesMinimumBalanceCapAndFeeFreeAmount() throws Exception {
        login("13800000004");   // a seeded user with the starting wallet, changed only here
        WithdrawMoneywithAct form = withdrawForm(true);
        type(form, R.id.wechatprice, "30");
        // 30 is not above the minimum, so the hint names the minimum and the submit below is
        // refused.
        assertEquals("（提现金额需大于30元）", text(form, R.id.tv_input_hint));
        tap(form, R.id.submit);
        waitToast("提现金额需大于30元");

        type(form, R.id.wechatprice, "5000");
        tap(form, R.id.submit);
        // 5000 is above the cap for one withdrawal, so a dialog appears and tv_ok closes it.
        tap(waitDialog("单次提现超出上限金额").findViewById(R.id.tv_ok));

        // 520.01 is one cent over the 520.00 balance and is refused.
        type(form, R.id.wechatprice, "520.01");
        tap(form, R.id.submit);
        waitToast("可提现金额不足");
        assertNull("nothing withdrawn", nextStarted());

        // The balance is still 520.00 because every try above was refused, so the form helper's
        // wait passes again.
        WithdrawMoneywithAct alipay = withdrawForm(false);
        type(alipay, R.id.wechatprice, "300");
        assertEquals("fee-free from 300 on", android.view.View.GONE, alipay.findViewById(R.id.tv_input_hint).getVisibility());
        tap(alipay, R.id.submit);
        Intent done = waitStarted(WithdrawSuccessActivity.class);
        assertEquals("300.00", done.getStringExtra("withdraw"));
        // A withdrawal without a fee passes an empty serviceCharge extra.
        assertEquals("", done.getStringExtra("serviceCharge"));
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // 520 − 300 = 220.
        waitFor("balance after 300", () -> "¥220.00".equals(text(wallet, R.id.tixian_D)));
    }

    @Test
    public void exchangeToGoldMovesMoneyIntoGoldCoinsAndShowsInTheAccountEntries() throws Exception {
        login("13800000006");   // a seeded user with the starting wallet and gold, changed only here
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor("wallet", () -> "200.00".equals(text(wallet, R.id.gold_D)));
        tap(wallet, R.id.imv_egc_btn);
        ExchangeGoldCoinsActivity exchange = follow(ExchangeGoldCoinsActivity.class);
        // 600 is more than the 520 balance, so the exchange is refused.
        type(exchange, R.id.et_input, "600");
        tap(exchange, R.id.submit);
        waitToast("可兑换金额不足");
        type(exchange, R.id.et_input, "20");
        tap(exchange, R.id.submit);
        tap(waitDialog("兑换成功，获得20金币").findViewById(R.id.tv_ok));
        ShopGoldListAct gold = start(ShopGoldListAct.class, waitStarted(ShopGoldListAct.class));
        waitText(gold, "余额兑换金币");
        waitText(gold, "+20.00");
        // The gold list's + lines minus its − lines must make 220: the seeded 200 plus the 20 just
        // exchanged.
        assertEquals("the entries make the gold", 220, sum(texts(gold), "+") - sum(texts(gold), "-"), 0.001);

        MyWalletActivity after = start(MyWalletActivity.class);
        waitFor("gold after exchange", () -> "220.00".equals(text(after, R.id.gold_D)));
        // The balance drops by the exchanged amount: 520 − 20 = 500.
        waitFor("balance after exchange", () -> "¥500.00".equals(text(after, R.id.tixian_D)));

        // fromWebPage calls commitToApp with this JSON, and type 3 leads to the withdraw page
        // followed next.
        fromWebPage(mainScreen(), "commitToApp", "{\"userId\":\"0\",\"docCookie\":\"\",\"type\":\"3\"}");
        WithdrawActivity withdraw = follow(WithdrawActivity.class);   // the account entries of the withdraw page
        waitText(withdraw, "¥ 500.0");
        tap(withdraw, R.id.tv_withdraw_all_amount);
        WithdrawAllAmountActivity entries = follow(WithdrawAllAmountActivity.class);
        waitText(entries, "-20.0");
        // The entries show the exchange as −20.0 next to the seeded +520.0.
        waitText(entries, "+520.0");
    }

    @Test
    public void monthlyRowsAreTheStatementsMonthsAndTheListsTheyOpen() throws Exception {
        login(SHOP_OWNER);
        mainScreen();   // the owner's role (MANAGER) shows the monthly rows
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // The MANAGER role makes the row visible at once; only its amount waits for a load.
        assertTrue(wallet.findViewById(R.id.goldmouth_R).isShown());
        waitFor("the monthly rows", () -> text(wallet, R.id.goldmouth_D).startsWith("¥"));
        tap(wallet, R.id.goldmouth_R);
        MonthlyStatementActivity statement = follow(MonthlyStatementActivity.class);
        waitText(statement, "玫瑰保湿面霜"); // sold today, so in this month's page, the first
        waitText(statement, "¥15.60");
        ViewPager months = statement.findViewById(R.id.mViewPage);
        double rebates = 0;
        for (int i = 0; i < months.getAdapter().getCount(); i++) {
            months.setCurrentItem(i);
            // Each pager page is selected in turn and its figure added; offset −1 reads the line
            // just above the label.
            rebates += sumBeside(texts(statement), "返利总金额", -1);   // the month's figure stands above its name
        }
        // The wallet row must equal the rebates of every month the statement holds.
        assertEquals("月结账单: the statement's months", amount(wallet, R.id.goldmouth_D), rebates, 0.001);

        tap(wallet, R.id.mouth_R);
        NcomeSalesActivity pending = follow(NcomeSalesActivity.class);
        waitText(pending, "合计收益");   // the lines waiting for settlement
        // Offset 1 reads the amount on the line just below 合计收益.
        assertEquals("待结算月结: its lines", amount(wallet, R.id.mouth_D), sumBeside(texts(pending), "合计收益", 1), 0.001);
        tap(wallet, R.id.dgoldmouth_R);
        NcomeSalesActivity toIssue = follow(NcomeSalesActivity.class);
        waitText(toIssue, "合计收益");
        double all = sumBeside(texts(toIssue), "合计收益", 1);
        assertEquals("待发放月结: its lines", amount(wallet, R.id.dgoldmouth_D), all, 0.001);
        // In the drop-down, position 1 is 现金 and 2 is 金币; their lines together must make the 全部收益
        // total.
        double cash = linesOf(toIssue, 1, "现金");
        assertTrue("待发放月结: 现金 is a part of 全部收益", cash > 0 && cash < all);
        assertEquals("待发放月结: 现金 and 金币 make 全部收益", all, cash + linesOf(toIssue, 2, "金币"), 0.001);
    }

    /** Chooses the kind of income at position in an income list's drop-down (全部收益, 现金, 金币) and sums the lines that then show. */
    private static double linesOf(NcomeSalesActivity list, int position, String kind) throws Exception {
        tap(list, R.id.ll3);
        // The drop-down opens as a popup window, reached through Robolectric's shadow of the
        // application.
        RecyclerView kinds = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popRecyclerViw);
        tall(kinds);
        // getChildAt returns null for a row that is not laid out, so position must fall among the
        // kinds' laid-out rows.
        tap(kinds.getChildAt(position).findViewById(R.id.condition));
        assertEquals(kind, text(list, R.id.tv3));
        answersIn();
        layout(list);
        return sumBeside(texts(list), "合计收益", 1);
    }

    /** The amount a wallet row shows (¥ and a number). */
    private static double amount(MyWalletActivity wallet, int id) {
        // substring(1) drops the leading ¥: "¥15.60" gives 15.6; text without a number after it
        // throws.
        return Double.parseDouble(text(wallet, id).substring(1));
    }

    /** The sum of the amounts (¥ and a number) on the lines offset from each line that reads label. */
    private static double sumBeside(String texts, String label, int offset) {
        String[] lines = texts.split("\n");
        double total = 0;
        for (int i = 0; i < lines.length; i++) {
            // With offset −1 on the first line, or +1 on the last, the index falls outside the
            // array and throws; "¥15.60" above a 返利总金额 line adds 15.6.
            total += lines[i].trim().equals(label) ? Double.parseDouble(lines[i + offset].replace("¥", "")) : 0;
        }
        return total;
    }

    @Test
    public void salaryIsOneAndAHalfPercentOfTheMonthsSales() throws Exception {
        login(SHOP_OWNER);
        fromWebPage(mainScreen(), "openNativePage", "{\"pageName\":\"shop.SalaryDetailsAct\"}");
        SalaryDetailsAct salary = follow(SalaryDetailsAct.class);
        // Calendar.MONTH counts from zero, so March gives 2 and the heading reads 3月工资.
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月工资";
        waitFor("salary", () -> month.equals(text(salary, R.id.gzmouth_text)));
        double sales = Double.parseDouble(text(salary, R.id.jy_text));
        assertTrue(sales > 0);
        // The 0.006 tolerance allows for the salary shown in cents: sales of 1000.00 give 15.00.
        assertEquals(sales * 0.015, Double.parseDouble(text(salary, R.id.gz_text)), 0.006);
        // The income line shows the sales text itself inside the formula, followed by the result.
        assertTrue(text(salary, R.id.shouru_text).startsWith("¥" + text(salary, R.id.jy_text) + "x1.5%="));
    }

    /** The sum of the amounts a screen shows on lines that start with prefix. */
    private static double sum(String texts, String prefix) {
        double total = 0;
        for (String line : texts.split("\n")) {
            // With prefix +¥ a line "+¥12.50" adds 12.5; lines without the prefix add 0, and a
            // prefixed line with anything but a number after it throws.
            total += line.startsWith(prefix) ? Double.parseDouble(line.substring(prefix.length())) : 0;
        }
        return total;
    }

    @Test
    public void pendingSettlementListsTheShopOrdersWhoseRebatesMakeTheWalletsPendingCash() throws Exception {
        login(SHOP_OWNER);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor("pending cash", () -> text(wallet, R.id.dtixian_D).startsWith("¥"));
        double pending = Double.parseDouble(text(wallet, R.id.dtixian_D).substring(1));
        assertTrue(pending > 0);
        tap(wallet, R.id.dtixian_D_L);
        ShopWalletDataListAct lines = follow(ShopWalletDataListAct.class);
        waitText(lines, "订单号：");
        // The + lines of the shop wallet list, one per order rebate, must add up to the pending
        // cash.
        assertEquals(pending, sum(texts(lines), "+¥"), 0.001);

        fromWebPage(mainScreen(), "commitToApp", "{\"userId\":\"0\",\"docCookie\":\"\",\"type\":\"3\"}");
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        // The text is built with Double's own format, so 15.6 is awaited as "¥ 15.6".
        waitText(withdraw, "¥ " + pending);
        tap(withdraw, R.id.ll_withdraw_one);
        WithdrawTypeActivity orders = follow(WithdrawTypeActivity.class);
        RecyclerView rows = (RecyclerView) view(orders, R.id.ry_withdraw_type);
        waitFor("orders", () -> {
            // A layout on each poll lets the list create its rows once data arrives; getChildCount
            // counts only created rows.
            layout(orders);
            return rows.getChildCount() > 0;
        });
        // This list's amounts carry only + before the number, so the prefix differs from the one
        // above.
        assertEquals(pending, sum(texts(orders), "+"), 0.001);

        View first = rows.getChildAt(0);
        String orderNo = ((android.widget.TextView) first.findViewById(R.id.tv_OrderNumber)).getText().toString();
        // The first row is tapped by a down and an up 5 px inside its top-left corner, sent to the
        // list itself.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitText(detail, orderNo);
        // The opened order is the one whose number the row showed, and it is still waiting to
        // ship.
        waitText(detail, "待发货");
    }
}
