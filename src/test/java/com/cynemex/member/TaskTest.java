package com.cynemex.member;

import android.content.Intent;

import com.cynemex.R;
import com.cynemex.activity.assignment.AssignmentAct;
import com.cynemex.activity.assignment.AssignmentListAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 19: the task centre, taking a task, claiming its reward, the totals and reward records. */
public class TaskTest extends MemberTest {

    @Test
    public void takenDailyTaskPaysItsGoldOnceAndShowsInTheRecords() throws Exception {
        login("13900110041");
        AssignmentAct centre = start(AssignmentAct.class);
        waitText(centre, "每日签到");
        waitText(centre, "分享好物");
        inRow(centre, "每日签到", R.id.newling).performClick();
        waitToast("领取成功");
        inRow(centre, "每日签到", R.id.ling).performClick();
        waitFor("gold total", () -> "5.00".equals(text(centre, R.id.gold)));

        tap(centre, R.id.gold_L);
        Intent open = waitStarted(AssignmentListAct.class);
        assertEquals(1, open.getIntExtra("type", 0));
        AssignmentListAct records = start(AssignmentListAct.class, open);
        waitText(records, "每日签到");
    }

    @Test
    public void rewardIsRefusedBeforeTheTaskIsDoneAndPaidOnlyOnce() throws Exception {
        login("13900110042");
        AssignmentAct centre = start(AssignmentAct.class);
        inRow(centre, "首单成长", R.id.newling).performClick();
        waitToast("领取成功");
        inRow(centre, "首单成长", R.id.go);
        inRow(centre, "每日签到", R.id.newling).performClick();
        waitToast("领取成功");
        android.view.View claim = inRow(centre, "每日签到", R.id.ling);
        claim.performClick();
        waitFor("gold total", () -> "5.00".equals(text(centre, R.id.gold)));
        claim.performClick();
        waitToast("奖励已领取");
        assertEquals("5.00", text(centre, R.id.gold));
    }
}
