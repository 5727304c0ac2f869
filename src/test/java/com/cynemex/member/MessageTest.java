/*
 * Drives the notification centre against seeded data. The first test checks the unread badge and
 * newest activity title, follows each activity row to the screen it targets, then reopens the
 * centre to see the badge cleared. The second binds a member to a team over HTTP with that
 * member's token, then signs in as the team owner and follows the join notice into shop management
 * and its search. The third destroys the search screen before its answer arrives and checks the
 * late answer changes nothing. Every test signs in first, after MemberTest's @Before has marked
 * the privacy terms agreed.
 */
package com.cynemex.member;

import android.content.Intent;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewsDetailListAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.SecondaryPageActivity;
import com.cynemex.activity.YueKeNewsDetailAct;
import com.cynemex.activity.common.CouponCenterActivity;
import com.cynemex.activity.shop.ShopManagerCenterAct;
import com.cynemex.activity.shop.ShopManagerCenterSearchAct;
import com.cynemex.base.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** The notification centre's unread counts, the activity and notice lists, what their rows open, read state. */
public class MessageTest extends MemberTest {

    @Test
    public void activityMessagesOpenTheirPagesAndAreMarkedRead() throws Exception {
        // This user's list is expected to hold three unread activity messages, and the first row
        // tapped below opens a page of its own.
        login("13800000005");   // came from YueKe (source YKYP): its list starts with the YueKe page
        NewsNotificationAct centre = start(NewsNotificationAct.class);
        // The badge is filled by a load after the screen opens, so its text is polled rather than
        // read at once.
        waitFor("unread count", () -> "3".equals(text(centre, R.id.Pmessagecount_text)));
        assertEquals("年货精选", text(centre, R.id.exertext));   // the newest of the three
        // The second badge is expected hidden, so only the activity messages count as unread here.
        assertEquals(View.GONE, centre.findViewById(R.id.Smessagecount_text).getVisibility());

        tap(centre, R.id.exer_R);
        // The tap only records an intent; building the list from that same intent passes its
        // extras, such as the title checked above, to the screen.
        Intent open = waitStarted(NewsDetailListAct.class);
        assertEquals("活动消息", open.getStringExtra("title"));
        NewsDetailListAct list = start(NewsDetailListAct.class, open);
        waitText(list, "新品上架");
        // With View.NO_ID the row found by its text is tapped itself, not a named child of it.
        tap(inRow(list, "嗨~星海培训专场--", View.NO_ID));
        waitText(follow(YueKeNewsDetailAct.class), "悦客优品");
        tap(inRow(list, "年货精选", R.id.exer_R));
        waitText(follow(SecondaryPageActivity.class), "坚果礼盒");
        // The three rows lead to three different screens: a page of its own, a secondary goods
        // page and the coupon centre.
        tap(inRow(list, "双十二狂欢", R.id.exer_R));
        waitStarted(CouponCenterActivity.class);

        // A newly opened centre loads the counts again, so a hidden badge here shows the read
        // state outlived the first screen.
        NewsNotificationAct again = start(NewsNotificationAct.class);
        waitFor("read", () -> again.findViewById(R.id.Pmessagecount_text).getVisibility() == View.GONE);
    }

    @Test
    public void aMemberJoiningTheTeamIsNoticedAndIsInTheShopManagementItOpens() throws Exception {
        // login returns the session token, which the binding call below sends in its header.
        String member = login("13900110062");
        // Posts the binding form straight to Constants.BANGUP with OkHttp, outside the UI, so the
        // team gains a member before the owner looks; close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.BANGUP).header("token", member)
                .post(new FormBody.Builder().add("userId", "6").build()).build()).execute().close();
        // Signing in again replaces the session, so everything after this runs as the team owner.
        login("13800000006");   // 刘洋, a black card owner outside every team that a test counts
        MainActivity main = mainScreen();
        tap(main, R.id.rb_my);
        tap(main, R.id.znx_L);
        NewsNotificationAct centre = follow(NewsNotificationAct.class);
        // The newest notice is expected to be the join just made by the binding call.
        waitFor("latest notice", () -> "您的团队有新成员加入".equals(text(centre, R.id.notifitext)));

        tap(centre, R.id.notifi_R);
        NewsDetailListAct list = follow(NewsDetailListAct.class);
        waitText(list, "新代理加入");
        tap(inRow(list, "13900110062", R.id.detail_R));
        ShopManagerCenterAct centreOfShop = follow(ShopManagerCenterAct.class);
        // A team count of three includes the member just bound.
        waitFor("team counts", () -> "3".equals(text(centreOfShop, R.id.pd_num)));
        waitText(centreOfShop, "用户0062");   // the new member, with the shop's customers

        type(centreOfShop, R.id.researchtext, "13900110062");
        tap(centreOfShop, R.id.shopresearch);
        ShopManagerCenterSearchAct found = follow(ShopManagerCenterSearchAct.class);
        waitFor("the member found", () -> "用户0062".equals(text(found, R.id.username)));

        // A number outside every team must end in the empty view with the loading view hidden, so
        // an empty answer still ends loading.
        type(centreOfShop, R.id.researchtext, "13900119999");   // in no team
        tap(centreOfShop, R.id.shopresearch);
        ShopManagerCenterSearchAct none = follow(ShopManagerCenterSearchAct.class);
        waitFor("not found", () -> none.findViewById(R.id.drr).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.lodingview).getVisibility());
    }

    @Test
    public void aSearchLeftBeforeItsAnswerComesShowsNothingAndDoesNotCrash() throws Exception {
        login("13800000001");   // a shop owner, told of 孙丽 joining the team
        MainActivity main = mainScreen();
        tap(main, R.id.rb_my);
        tap(main, R.id.znx_L);
        tap(follow(NewsNotificationAct.class), R.id.notifi_R);
        tap(inRow(follow(NewsDetailListAct.class), "13900009005", R.id.detail_R));
        ShopManagerCenterAct centreOfShop = follow(ShopManagerCenterAct.class);
        type(centreOfShop, R.id.researchtext, "13900009001");   // 林小雨, in every shop's team
        tap(centreOfShop, R.id.shopresearch);
        // buildActivity(...).setup() creates, starts and resumes the search screen from the intent
        // the tap started, and the controller lets the test drive its lifecycle by hand.
        ActivityController<ShopManagerCenterSearchAct> search =
                Robolectric.buildActivity(ShopManagerCenterSearchAct.class, waitStarted(ShopManagerCenterSearchAct.class)).setup();
        search.pause().stop().destroy();   // the user goes back before the answer
        // The answer arrives after the screen is destroyed, which is the case under test.
        settle();   // the answer comes in
        // An empty username shows the late answer was not shown, and reaching this line shows it
        // threw nothing.
        assertEquals("", text(search.get(), R.id.username));
    }
}
