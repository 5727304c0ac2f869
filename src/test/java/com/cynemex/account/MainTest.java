/*
 * Checks MainActivity's tabs against the fragment the ViewPager shows, using page(), which takes
 * mFragments at the pager's current index. A logged-in member gets five fragments, a logged-out
 * start one fragment and a login button. Member info arrives after the screen starts, so tests
 * wait on IsShop before tapping the shop tab, whose refusal depends on it. The daily sign-in
 * dialog is checked through Robolectric's record of shown dialogs.
 */
package com.cynemex.account;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.base.MessageEvent;
import com.cynemex.fragment.HomeFragment;
import com.cynemex.fragment.MyCenterFragment;
import com.cynemex.fragment.NewShopCartFragment;
import com.cynemex.fragment.ShopFragment1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs and the pop-ups it shows at start. */
public class MainTest extends AccountTest {

    static MainActivity main() {
        agreed();
        return start(MainActivity.class);
    }

    static Class<?> page(MainActivity main) {
        return main.mFragments.get(((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem()).getClass();
    }

    @Test
    public void memberSwitchesBetweenTheTabs() throws Exception {
        login("13800000002");
        MainActivity main = main();
        assertEquals(5, main.mFragments.size());
        assertEquals(HomeFragment.class, page(main));
        // tv_login is hidden once a session exists.
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        tap(main, R.id.rb_cart);
        assertEquals(NewShopCartFragment.class, page(main));
        tap(main, R.id.rb_my);
        assertEquals(MyCenterFragment.class, page(main));
        // The member tab shows the logged-in user's nickname.
        waitText(main, "李娜");
        tap(main, R.id.rb_shop);
        assertEquals(ShopFragment1.class, page(main));
        tap(main, R.id.rb_dicover);
        waitToast("微信未安装,请先安装微信");
        // With WeChat missing, the discover tab only toasts and the pager stays on the shop page.
        assertEquals(ShopFragment1.class, page(main));
        tap(main, R.id.rb_home);
        assertEquals(HomeFragment.class, page(main));
    }

    @Test
    public void guestGetsTheTaskPopUpOnceADayAndNoShop() throws Exception {
        login("13900822001");
        MainActivity main = main();
        // The sign-in pop-up is dismissed before any tab is tapped.
        waitDialog("每日签到").dismiss();
        waitFor("the member info", () -> main.IsShop == 0);
        // IsShop 0 means no shop; the tab then toasts and the home page stays in place.
        tap(main, R.id.rb_shop);
        waitToast("您尚未成为会员，请先升级会员开通店铺");
        assertEquals(HomeFragment.class, page(main));

        // Clearing the record of shown dialogs leaves only those of the second start for the check
        // below.
        ShadowDialog.reset();
        MainActivity again = main();
        settle();
        // The sign-in dialog is not showing again after the second start.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && shown(d.getWindow().getDecorView()).contains("每日签到")));
        assertEquals(0, again.IsShop);
    }

    @Test
    public void guestWhoLogsInFromTheLoggedOutMainScreenGetsNoShop() throws Exception {
        agreed();
        // Built with a controller so that the screen can be paused and resumed, as when the login
        // screen on top of it closes.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        tap(main, R.id.tv_login);
        waitStarted(RegisterProtocolAct.class);
        // The login happens directly instead of through the login page that was started.
        login("13900822003");
        // no ad to show: the login screen tells the app and closes, and the main screen is back
        EventBus.getDefault().post(new MessageEvent(MessageEvent.APP_LOGIN));
        screen.pause().resume();
        waitFor("the member info", () -> main.IsShop == 0);
        tap(main, R.id.rb_shop);
        waitToast("您尚未成为会员，请先升级会员开通店铺");
    }

    @Test
    public void loggedOutShowsOnlyTheHomePageAndALoginButton() {
        MainActivity main = main();
        assertEquals(1, main.mFragments.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        tap(main, R.id.tv_login);
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(waitStarted(RegisterProtocolAct.class).getBooleanExtra("fromStart", true));
        // No sign-in pop-up is shown without a session.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> shown(d.getWindow().getDecorView()).contains("每日签到")));
    }
}
