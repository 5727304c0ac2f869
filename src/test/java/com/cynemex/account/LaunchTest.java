/*
 * Drives the app from its launcher intent through SplashActivity: the two terms dialogs on a first
 * start, the guide pager, the ad page for a logged-in user and the step on to MainActivity.
 * launch() is the common entry, and it checks that the launcher intent names SplashActivity before
 * starting it, so each test goes in the way the system does. What one start stores, the agreement
 * flag and first_open, decides what the next start shows. Tests that want a later start therefore
 * set those values before calling launch().
 */
package com.cynemex.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cynemex.R;
import com.cynemex.activity.BillPageActivity;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.SplashActivity;
import com.cynemex.activity.WelcomeGuideActivity;
import com.cynemex.activity.my.SettingAct;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.bean.BillBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.SharedPreferencesUtil;

import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher's screen, the privacy terms, the first-open guide, the ad page, login or main. */
public class LaunchTest extends AccountTest {

    static SplashActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // If the manifest's launcher entry pointed at another activity, this fails before any
        // screen is built.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return start(SplashActivity.class, launcher);
    }

    @Test
    public void firstStartAsksForTheTermsShowsTheGuideThenLogin() {
        SplashActivity splash = launch();
        // The privacy dialog is only waited for; it is the agreement dialog's tv_ok that records
        // consent, which the next assertion reads back.
        waitDialog("《全球时刻隐私政策》");
        tap(waitDialog("《全球时刻用户协议》").findViewById(R.id.tv_ok));
        assertTrue(CommonUtils.getAgreeUse(app()));
        // Three seconds pass before the splash must be finishing, so its delay must not be longer
        // than that.
        pass(3);
        assertTrue(splash.isFinishing());

        WelcomeGuideActivity guide = follow(WelcomeGuideActivity.class);
        waitText(guide, "全球好物，一站购齐");
        // The start button's text must not be on the first guide page; index 2 is the third page,
        // where tv_guide_start is tapped.
        assertFalse(texts(guide).contains("立即体验"));
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        tap(guide, R.id.tv_guide_start);
        // Finishing the guide stores first_open as true, the same flag launchLoggedIn sets
        // directly to skip the guide.
        assertTrue(SharedPreferencesUtil.getBoolean(app(), "first_open", false));
        // fromStart true marks the login page as reached from the start flow; the main screen's
        // login button opens it with false.
        assertTrue(waitStarted(RegisterProtocolAct.class).getBooleanExtra("fromStart", false));

        // the next start asks nothing and goes to login at once
        SplashActivity again = launch();
        pass(3);
        assertTrue(waitStarted(RegisterProtocolAct.class).getBooleanExtra("fromStart", false));
        assertTrue(again.isFinishing());
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        SplashActivity splash = launch();
        // Declining finishes the splash at once and leaves the agreement unstored.
        tap(waitDialog("《全球时刻用户协议》").findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(CommonUtils.getAgreeUse(app()));
        // Five seconds pass, more than the three that the accepting path needs, and still nothing
        // is started.
        pass(5);
        assertNull(nextStarted());
    }

    /** Starts the app where 王芳 (13800000003) is logged in and the terms and the guide were seen. */
    private static void launchLoggedIn() throws Exception {
        login("13800000003");
        CommonUtils.saveAgreeUse(app(), true);
        SharedPreferencesUtil.putBoolean(app(), "first_open", true);
        launch();
    }

    @Test
    public void loggedInStartShowsTheAdThenTheMainScreen() throws Exception {
        launchLoggedIn();
        Intent ad = waitStarted(BillPageActivity.class);
        // The ad reaches the ad page as a serialized BillBean under billData, and the session made
        // by login is already in place.
        assertEquals("https://image.shopapp.example/ad/winter.jpg", ((BillBean) ad.getSerializableExtra("billData")).getData().getAndroidImageUrl());
        assertEquals("王芳", CommonUtils.getUserSession(app()).getNikename());
        // The captured intent is started by hand so that the ad page runs; its five seconds end
        // with MainActivity started.
        start(BillPageActivity.class, ad);
        pass(5);
        waitStarted(MainActivity.class);
    }

    @Test
    public void tappingAnAdOfAnotherKindGoesOnToTheMainScreen() throws Exception {
        login("13800000003");
        // an ad for the live list: the ad page opens only activity and goods ads itself
        BillBean live = new Gson().fromJson("{\"status\":200,\"data\":{\"advertsingActivityId\":\"501\",\"bindType\":\"LIVE\","
                + "\"androidImageUrl\":\"https://image.shopapp.example/ad/winter.jpg\"}}", BillBean.class);
        BillPageActivity ad = start(BillPageActivity.class, new Intent(app(), BillPageActivity.class).putExtra("billData", live));
        // Tapping the image finishes the ad page even though it opens nothing of its own for this
        // kind.
        tap(ad, R.id.img);
        assertTrue(ad.isFinishing());
        waitStarted(MainActivity.class);
    }

    @Test
    public void skippingTheAdLeavesOneMainScreenAndWhatItOpens() throws Exception {
        launchLoggedIn();
        // jump skips the countdown; the main screen then opens settings, so another activity is on
        // top when the countdown would have run out.
        tap(follow(BillPageActivity.class), R.id.jump);
        MainActivity main = follow(MainActivity.class);
        tap(main, R.id.rb_my);
        tapText(main, "设置");
        SettingAct settings = follow(SettingAct.class);
        for (int i = 0; i < 4; i++) {
            settle();   // the ad's countdown of 4 s runs on its timer's own thread
        }
        assertFalse(settings.isFinishing());
        // Every intent started since then is drained, and none may name MainActivity; settings
        // must still be open.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertNotEquals("the countdown opened the main screen again", MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
