package com.cynemex.member;

import android.content.Intent;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewsDetailAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.common.CouponCenterActivity;
import com.cynemex.activity.my.MyCollectionActivity;
import com.cynemex.activity.my.MyGoldCoinActivity;
import com.cynemex.base.Constants;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** The Me tab's profile and counters (order badges from the user's orders and after-sales), its shortcuts, the collection and the gold coins. */
public class MeTabTest extends MemberTest {

    @Test
    public void meTabShowsTheProfileCountersAndOpensCollectionGoldMessagesAndCoupons() throws Exception {
        String token = login("13800000005");   // a seeded buyer: its sample orders and gold are only read here
        new OkHttpClient().newCall(new Request.Builder().url(Constants.COLLECTION).header("token", token)
                .post(new FormBody.Builder().add("spuId", "101").build()).build()).execute().close();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_my);
        waitFor("profile", () -> text(main, R.id.mycenternameid).startsWith("用户ID："));
        assertEquals("200.00", text(main, R.id.goldcount));
        assertEquals("1", text(main, R.id.shoucangcount));
        assertEquals("0", text(main, R.id.youhuiquancount));
        // the order badges count the user's sample orders: one to ship, one to receive, one return under way, none unpaid
        assertEquals("1", text(main, R.id.daifahuocount));
        assertEquals("1", text(main, R.id.daishouhuocount));
        assertEquals("1", text(main, R.id.shouhoucount));
        assertEquals(View.GONE, main.findViewById(R.id.daifukuancount_R).getVisibility());
        waitText(main, "我的提店券");
        waitText(main, app().getString(R.string.guess_you_like));

        tap(main, R.id.shoucang_L);
        MyCollectionActivity collection = start(MyCollectionActivity.class, waitStarted(MyCollectionActivity.class));
        waitText(collection, "玫瑰保湿面霜");
        tap(collection, R.id.btn_toolbar_right);
        tap(inRow(collection, "玫瑰保湿面霜", R.id.checkimage));
        assertEquals("删除（1）", text(collection, R.id.collectdelate));
        tap(collection, R.id.collectdelate);
        waitToast("删除成功");
        waitFor("empty collection", () -> collection.findViewById(R.id.lay_error_view).getVisibility() == View.VISIBLE);
        tap(main, R.id.gold_L);
        Intent gold = waitStarted(MyGoldCoinActivity.class);
        assertEquals("200.00", text(start(MyGoldCoinActivity.class, gold), R.id.totlegold));
        tap(main, R.id.znx_L);
        waitStarted(NewsNotificationAct.class);
        tap(main, R.id.youhuiquan_L);
        waitStarted(CouponCenterActivity.class);
    }

    @Test
    public void ownerWhoMeetsTheUpgradeConditionsAppliesAndWaitsForTheReview() throws Exception {
        login("13800000002");   // 李娜, a black card owner: her shop's paid sales, direct and team owners meet the seeded conditions
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_my);
        waitFor("申请升级", () -> view(main, R.id.conmit_L).getVisibility() == View.VISIBLE);
        assertEquals("直推店主:4/3", text(main, R.id.shopcount));
        assertEquals("团队店主:6/5", text(main, R.id.team_shopcount));
        tap(main, R.id.conmit);
        waitToast("提交成功");

        MainActivity again = start(MainActivity.class);
        tap(again, R.id.rb_my);
        waitFor("升级申请审核中", () -> view(again, R.id.examine_L).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.conmit_L).getVisibility());
    }

    @Test
    public void storeApplicationPictureOpensNoWiderThanTheScreen() throws Exception {
        // as the Me tab's 实体店申请 button opens it; the stand-in's menu pictures are 120 px squares
        NewsDetailAct page = start(NewsDetailAct.class, new Intent(app(), NewsDetailAct.class).putExtra("type", 11)
                .putExtra("imageurl", "https://static.shop.example/Mall4.0/img/myMenu/iconApply.jpeg"));
        waitFor("picture", () -> page.findViewById(R.id.lodingview).getVisibility() == View.GONE);
        SubsamplingScaleImageView picture = page.findViewById(R.id.longimageviewimage);
        assertEquals(page.getWindowManager().getDefaultDisplay().getWidth() / 120f, picture.getMaxScale(), 0.001f);
    }
}
