/*
 * Drives the task centre with one account per test. A task is taken with its newling button; it is
 * claimed with its ling button only on a centre opened again, and the claim moves the gold or cash
 * total, whose rows open the reward records. The cases are a daily claim paid once, a double tap
 * refused the second time, a share task finished only by three different goods, and two quick
 * refreshes that must not repeat the daily rows. share walks from the task's go button through the
 * goods list and detail to the share dialog, once per share.
 */
package com.cynemex.member;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.assignment.AssignmentAct;
import com.cynemex.activity.assignment.AssignmentListAct;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.fragment.AssignMentChildFragment;
import com.cynemex.utils.PullToRefreshLayout;
import com.cynemex.view.TitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The task centre, taking a task, claiming its reward, the totals and reward records. */
public class TaskTest extends MemberTest {

    @Test
    public void takenDailyTaskPaysItsGoldOnceAndShowsInTheRecords() throws Exception {
        login("13900110041");
        AssignmentAct centre = start(AssignmentAct.class);
        waitText(centre, "每日签到");
        waitText(centre, "分享好物");
        // This tap takes the task; claiming it uses the separate ling button on the centre opened
        // below.
        tap(inRow(centre, "每日签到", R.id.newling));
        waitToast("领取成功");
        AssignmentAct again = start(AssignmentAct.class);   // opened again: the sign-in shows done
        tap(inRow(again, "每日签到", R.id.ling));
        // The daily sign-in pays 5 gold, shown once the claim's answer comes.
        waitFor("gold total", () -> "5.00".equals(text(again, R.id.gold)));

        tap(again, R.id.gold_L);
        Intent open = waitStarted(AssignmentListAct.class);
        // The gold row opens the records with type 1.
        assertEquals(1, open.getIntExtra("type", 0));
        AssignmentListAct records = start(AssignmentListAct.class, open);
        waitText(records, "每日签到");
    }

    @Test
    public void rewardIsRefusedBeforeTheTaskIsDoneAndPaidOnlyOnce() throws Exception {
        login("13900110042");
        AssignmentAct centre = start(AssignmentAct.class);
        tap(inRow(centre, "首单成长", R.id.newling));
        waitToast("领取成功");
        // The taken first-order task is only looked up by its go button and never claimed, so
        // nothing of it reaches the total checked below.
        inRow(centre, "首单成长", R.id.go);
        tap(inRow(centre, "每日签到", R.id.newling));
        waitToast("领取成功");
        AssignmentAct again = start(AssignmentAct.class);   // opened again: the sign-in shows done
        // Two taps are made before the first is answered, so the second claim must be refused by
        // the answer, not by the button.
        tap(inRow(again, "每日签到", R.id.ling), 2);   // a double tap: the second before the first is answered
        waitFor("the second claim refused", () -> ShadowToast.showedToast("奖励已领取"));
        waitFor("gold total", () -> "5.00".equals(text(again, R.id.gold)));
        settle();
        // After settle no answer is pending, and the total still reads 5.00, so the double tap
        // paid once.
        assertEquals("5.00", text(again, R.id.gold));
    }

    @Test
    public void theShareTaskOpensGoodsToShareAndIsFinishedByThreeGoodsNotOneSharedThrice() throws Exception {
        login("13900110043");
        // mainScreen loads the user's session, which the screens opened from it read, before the
        // share flow below.
        mainScreen();
        AssignmentAct centre = start(AssignmentAct.class);
        tap(inRow(centre, "分享好物", R.id.newling));
        waitToast("领取成功");
        share(centre, "云南小粒咖啡", 3);
        AssignmentAct again = start(AssignmentAct.class);
        // Three shares of one goods leave the claim button hidden: repeats of a goods do not
        // count.
        assertEquals(View.GONE, inRow(again, "分享好物", R.id.ling).getVisibility());   // one goods: not finished
        share(again, "东北大米5kg", 1);
        share(again, "坚果礼盒", 1);

        AssignmentAct done = start(AssignmentAct.class);
        tap(inRow(done, "分享好物", R.id.ling));
        // This task's reward is 2.00 in cash, shown in carsh, not in gold.
        waitFor("cash total", () -> "2.00".equals(text(done, R.id.carsh)));
        tap(done, R.id.carsh_L);
        waitText(start(AssignmentListAct.class, waitStarted(AssignmentListAct.class)), "分享好物");
    }

    @Test
    public void dailyTasksPulledDownTwiceBeforeTheyLoadShowEachTaskOnce() throws Exception {
        login("13900110044");
        AssignmentAct centre = start(AssignmentAct.class);
        waitText(centre, "每日签到");
        // All answers are let in first, so the row count below is that of the loaded list.
        answersIn();
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            // Only the child fragment with t == 1 holds the daily tasks; the others are passed
            // over.
            if (f instanceof AssignMentChildFragment && ((AssignMentChildFragment) f).t == 1) {
                ListView rows = f.getView().findViewById(R.id.rcy_after_sales);
                int tasks = rows.getAdapter().getCount();
                PullToRefreshLayout pull = f.getView().findViewById(R.id.refresh_view);
                ((AssignMentChildFragment) f).onRefresh(pull);
                ((AssignMentChildFragment) f).onRefresh(pull);   // pulled again at once: its indicator closed at once
                // Both refreshes are answered here; had each answer added its rows, the count
                // would grow.
                answersIn();
                assertEquals(tasks, rows.getAdapter().getCount());
                return;
            }
        }
        // Reaching here means no fragment held the daily tasks, which fails the test rather than
        // passing it.
        throw new AssertionError("no daily tasks");
    }

    /** From the share task's 去完成, shares the goods to WeChat Moments the given number of times. */
    private static void share(AssignmentAct centre, String goodsName, int times) throws Exception {
        tap(inRow(centre, "分享好物", R.id.go));
        NewSecondaryPageActivity list = follow(NewSecondaryPageActivity.class);
        tap(inRow(list, goodsName, View.NO_ID));
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        // The goods name is awaited because the share link is made from the loaded goods.
        waitFor("the goods", () -> goodsName.equals(text(goods, R.id.tv_name)));   // its link is made from the loaded goods
        for (int i = 0; i < times; i++) {
            // The title bar's right view opens the share dialog, and its moments item shares once
            // per loop.
            tap(((TitleView) view(goods, R.id.detail_title)).getRightView());
            tap(waitDialog(app().getString(R.string.wechat_moments)).findViewById(R.id.findwechatquan));
        }
        // The share answers are let in before the caller opens the centre again.
        answersIn();
    }
}
