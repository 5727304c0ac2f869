package com.cynemex.member;

import android.content.Intent;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.NewSecondaryPageActivity;
import com.cynemex.activity.assignment.AssignmentAct;
import com.cynemex.activity.assignment.AssignmentListAct;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.view.TitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 19: the task centre, taking a task, claiming its reward, the totals and reward records. */
public class TaskTest extends MemberTest {

    @Test
    public void takenDailyTaskPaysItsGoldOnceAndShowsInTheRecords() throws Exception {
        login("13900110041");
        AssignmentAct centre = start(AssignmentAct.class);
        waitText(centre, "每日签到");
        waitText(centre, "分享好物");
        tap(inRow(centre, "每日签到", R.id.newling));
        waitToast("领取成功");
        AssignmentAct again = start(AssignmentAct.class);   // opened again: the sign-in shows done
        tap(inRow(again, "每日签到", R.id.ling));
        waitFor("gold total", () -> "5.00".equals(text(again, R.id.gold)));

        tap(again, R.id.gold_L);
        Intent open = waitStarted(AssignmentListAct.class);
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
        inRow(centre, "首单成长", R.id.go);
        tap(inRow(centre, "每日签到", R.id.newling));
        waitToast("领取成功");
        AssignmentAct again = start(AssignmentAct.class);   // opened again: the sign-in shows done
        tap(inRow(again, "每日签到", R.id.ling), 2);   // a double tap: the second before the first is answered
        waitFor("the second claim refused", () -> ShadowToast.showedToast("奖励已领取"));
        waitFor("gold total", () -> "5.00".equals(text(again, R.id.gold)));
        settle();
        assertEquals("5.00", text(again, R.id.gold));
    }

    @Test
    public void theShareTaskOpensGoodsToShareAndIsFinishedByThreeShares() throws Exception {
        login("13900110043");
        mainScreen();
        AssignmentAct centre = start(AssignmentAct.class);
        tap(inRow(centre, "分享好物", R.id.newling));
        waitToast("领取成功");
        tap(inRow(centre, "分享好物", R.id.go));
        NewSecondaryPageActivity list = follow(NewSecondaryPageActivity.class);
        tap(inRow(list, "云南小粒咖啡", View.NO_ID));
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        for (int i = 0; i < 3; i++) {
            tap(((TitleView) view(goods, R.id.detail_title)).getRightView());
            tap(waitDialog(app().getString(R.string.wechat_moments)).findViewById(R.id.findwechatquan));
        }

        answersIn();
        AssignmentAct again = start(AssignmentAct.class);
        tap(inRow(again, "分享好物", R.id.ling));
        waitFor("cash total", () -> "2.00".equals(text(again, R.id.carsh)));
        tap(again, R.id.carsh_L);
        waitText(start(AssignmentListAct.class, waitStarted(AssignmentListAct.class)), "分享好物");
    }
}
