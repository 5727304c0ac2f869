/*
 * Exercises the SIPC holdings screen and the trade screen it opens. Holdings load with a zero
 * count and a reference price of 1.25; the 30-day chart is tapped to read its first date; trade
 * opens the trade screen for a type and waits for that price. One test buys 100 units from the
 * balance and checks the success screen, the new holdings and the history row. The other types
 * amounts beyond the balance or the holdings and expects each to be refused, trimmed or cleared,
 * with no screen started.
 */
package com.cynemex.member;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.shop.sipc.MySIPCAct;
import com.cynemex.activity.shop.sipc.MySIPCcuecssAct;
import com.cynemex.activity.shop.sipc.MySIPCjiaoyiAct;
import com.cynemex.activity.shop.sipc.SIPClistAct;
import com.cynemex.view.VisualChartView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SIPC holdings with the price chart, transfer in and out against the balance, history. */
public class SipcTest extends MemberTest {

    /**
     * The type extra is asserted before the screen is built from the intent: the zhuanru button
     * gives 1 and zhuanchu gives 2 in these tests.
     */
    private static MySIPCjiaoyiAct trade(MySIPCAct holdings, int button, int type) {
        tap(holdings, button);
        Intent open = waitStarted(MySIPCjiaoyiAct.class);
        assertEquals(type, open.getIntExtra("type", 0));
        MySIPCjiaoyiAct trade = start(MySIPCjiaoyiAct.class, open);
        // Waiting for 1.25 in cankao ensures the trade info has loaded, so the totals worked out
        // later use that price.
        waitFor("trade info", () -> text(trade, R.id.cankao).contains("1.25"));
        return trade;
    }

    /** Taps the price chart's first day, as the user does, and returns the date that it then shows. */
    private static String firstDay(MySIPCAct holdings) {
        // The chart needs its laid-out size here; with a zero width or height createBitmap would
        // throw.
        layout(holdings);
        View chart = ((VisualChartView) holdings.findViewById(R.id.chartView)).lineChart;
        // The chart is drawn once into an off-screen bitmap before it is touched, as it would be
        // on screen.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // Three percent of the width lands on the leftmost point; a 1000 px wide chart is touched
        // at x 30, half-way down.
        float x = chart.getWidth() * 0.03f, y = chart.getHeight() / 2f;
        // A down and an up at the same spot, 10 ms apart, make a tap; the touched day's date then
        // shows in the data view.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        return text(holdings, R.id.data);
    }

    @Test
    public void transferInBuysFromTheBalanceAndShowsInHoldingsAndHistory() throws Exception {
        login("13800000005");   // a seeded user with the starting wallet (wallet_seed), changed only here
        MySIPCAct holdings = start(MySIPCAct.class);
        waitFor("holdings", () -> "0.00".equals(text(holdings, R.id.SIPC_count)));
        assertEquals("市场参考价：¥1.25/SIPC", text(holdings, R.id.price));
        tap(holdings, R.id.mounth);     // the last 30 days' prices
        // The first of 30 days is 29 days back: now minus 29 × 86,400,000 ms, formatted MM-dd as
        // the chart shows it.
        String first = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 29 * 86400000L));
        // firstDay runs inside the poll, so the chart is laid out and tapped again on each try
        // until the month's prices have loaded.
        waitFor("the chart from " + first, () -> first.equals(firstDay(holdings)));

        MySIPCjiaoyiAct in = trade(holdings, R.id.zhuanru, 1);
        assertEquals("账户余额：520.0", text(in, R.id.yue));
        type(in, R.id.count, "100");
        // The cost follows the typed count: 100 × 1.25 = ¥125.00.
        assertEquals("¥125.00", text(in, R.id.zhichu));
        tap(in, R.id.sure);
        Intent done = waitStarted(MySIPCcuecssAct.class);
        assertEquals("转入成功", text(start(MySIPCcuecssAct.class, done), R.id.name));

        MySIPCAct after = start(MySIPCAct.class);
        waitFor("new holdings", () -> "100.00".equals(text(after, R.id.SIPC_count)));
        tap(after, R.id.detail);
        SIPClistAct history = start(SIPClistAct.class, waitStarted(SIPClistAct.class));
        assertEquals("转入", ((TextView) inRow(history, "+100", R.id.name)).getText().toString());
    }

    @Test
    public void transfersBeyondTheBalanceOrHoldingsAreRefused() throws Exception {
        login("13800000001");   // a seeded user with the starting wallet; only read here
        MySIPCAct holdings = start(MySIPCAct.class);
        waitFor("holdings", () -> "0.00".equals(text(holdings, R.id.SIPC_count)));
        MySIPCjiaoyiAct in = trade(holdings, R.id.zhuanru, 1);
        // 500 × 1.25 = 625 exceeds the 520 balance, so the last digit is taken back, leaving 50
        // (62.50).
        type(in, R.id.count, "500");
        waitToast("您的余额不足，请修改购买数量");
        assertEquals("the digit that went beyond the balance is taken back", "50", text(in, R.id.count));

        MySIPCjiaoyiAct out = trade(holdings, R.id.zhuanchu, 2);
        // With 0.00 holdings even 1 unit is too many, so the count is cleared.
        type(out, R.id.count, "1");
        waitToast("您的SIPC不足，请修改转出数量");
        assertEquals("", text(out, R.id.count));
        tap(out, R.id.sure);
        waitToast("数量为0，请修改数量");
        // No screen was started by any refused try.
        assertNull(nextStarted());
    }
}
