package com.cynemex.member;

import android.content.Intent;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.NewsDetailListAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.common.CouponCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 21: the notification centre's unread counts, the activity message list, read state. */
public class MessageTest extends MemberTest {

    @Test
    public void openingActivityMessagesListsThemAndMarksThemRead() throws Exception {
        login("13900110061");
        NewsNotificationAct centre = start(NewsNotificationAct.class);
        waitFor("unread count", () -> "2".equals(text(centre, R.id.Pmessagecount_text)));
        assertEquals("双十二狂欢", text(centre, R.id.exertext));
        assertEquals(View.GONE, centre.findViewById(R.id.Smessagecount_text).getVisibility());

        tap(centre, R.id.exer_R);
        Intent open = waitStarted(NewsDetailListAct.class);
        assertEquals("活动消息", open.getStringExtra("title"));
        NewsDetailListAct list = start(NewsDetailListAct.class, open);
        waitText(list, "新品上架");
        inRow(list, "双十二狂欢", R.id.exer_R).performClick();
        waitStarted(CouponCenterActivity.class);

        NewsNotificationAct again = start(NewsNotificationAct.class);
        waitFor("read", () -> again.findViewById(R.id.Pmessagecount_text).getVisibility() == View.GONE);
    }
}
