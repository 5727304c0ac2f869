/*
 * Exercises the login flows that start on RegisterProtocolAct: phone and SMS code through
 * RegisterPhoneAct, and WeChat through a built SDK answer into WXEntryActivity. A user without a
 * referrer is sent to RegisterBanAct, which starts RegisterBanlistAct for a result. pickReferrer
 * fills that list, hands its result back and confirms it, after which MainActivity starts. The
 * token stays empty until login is complete, so tests check it at each stage.
 */
package com.cynemex.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.cynemex.R;
import com.cynemex.activity.BillPageActivity;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.orderline.RegisterBanAct;
import com.cynemex.activity.orderline.RegisterBanlistAct;
import com.cynemex.activity.orderline.RegisterPhoneAct;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.utils.CommonUtils;
import com.cynemex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with phone number and SMS code, or with WeChat; a new user picks a referrer first. */
public class LoginTest extends AccountTest {

    /** The phone login screen, opened from the login page as after the first start. */
    static RegisterPhoneAct phoneLogin() {
        agreed();
        // fromStart true makes the page behave as after the first start, not as when it is opened
        // from the main screen.
        Intent intent = new Intent(app(), RegisterProtocolAct.class).putExtra("fromStart", true);
        RegisterProtocolAct protocol = start(RegisterProtocolAct.class, intent);
        tap(protocol, R.id.lay_login_phone);
        RegisterPhoneAct phone = follow(RegisterPhoneAct.class);
        // The title tells plain phone login apart from the bind-phone screen that the same
        // activity shows after a new WeChat login.
        waitText(phone, "手机号登录");
        return phone;
    }

    static void askCode(RegisterPhoneAct screen, String phone) {
        type(screen, R.id.phone, phone);
        // The toast confirms the request went through before any test reads smsCode for that
        // number.
        tap(screen, R.id.getYZM);
        waitToast("验证码已发送");
    }

    /** WeChat's answer to the login, as WeChat sends it: its SDK's intent to the app's wxapi entry, with the code. */
    static void wechatAnswers(String code) {
        // The response carries only the code, which the entry activity is left to exchange for a
        // login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the SDK intent carries.
        resp.toBundle(args.bundle);
        // The token entry marks the bundle as an SDK message, as WeChat's own intents are marked,
        // so the entry activity's SDK handling accepts it.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapper reports WeChat's package as its own, so the SDK sends the intent as if from
        // WeChat, aimed at this app's package.
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        follow(WXEntryActivity.class);
    }

    /** Adds the user with id on the referrer list, submits it to the screen that asked and confirms it there. */
    static void pickReferrer(RegisterBanAct ban, Intent pick, RegisterBanlistAct list, String id, String name) {
        // adduser opens the dialog where the referrer's id goes into its phone field.
        tap(list, R.id.adduser);
        Dialog add = waitDialog("");
        type(add.getWindow().getDecorView(), R.id.phone, id);
        tap(add.findViewById(R.id.upsure));
        waitText(list, name);
        tap(list, R.id.btn_toolbar_right);
        // The list must finish with RESULT_OK; its result intent is then delivered to
        // RegisterBanAct as the answer to pick, the intent it started the list with.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(ban).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // RegisterBanAct asks for confirmation in a dialog that shows the referrer's name, and
        // only its upsure leads on to MainActivity.
        tap(waitDialog(name).findViewById(R.id.upsure));
        waitStarted(MainActivity.class);
    }

    @Test
    public void wechatLoginNeedsTheAgreementAndWechat() {
        agreed();
        RegisterProtocolAct protocol = start(RegisterProtocolAct.class, new Intent(app(), RegisterProtocolAct.class).putExtra("fromStart", true));
        // Without imv_agree the WeChat button only shows the agreement toast; after agreeing it
        // reports WeChat missing, and the token stays empty either way.
        tap(protocol, R.id.lay_login_wx);
        waitToast(app().getString(R.string.str_agree_toast));
        tap(protocol, R.id.imv_agree);
        tap(protocol, R.id.lay_login_wx);
        waitToast("微信未安装,请先安装微信");
        assertEquals("", CommonUtils.getToken(app()));
    }

    @Test
    public void knownUserLogsInWithTheCodeAndGoesOn() throws Exception {
        RegisterPhoneAct screen = phoneLogin();
        askCode(screen, "13800000002");
        type(screen, R.id.YZM, smsCode("13800000002"));
        // The first login tap is refused for want of agreement even with a correct code, so that
        // code must still be valid for the second tap.
        tap(screen, R.id.btn_login);
        waitToast(app().getString(R.string.str_agree_toast));
        tap(screen, R.id.imv_agree);
        tap(screen, R.id.btn_login);
        waitStarted(BillPageActivity.class);
        assertNotEquals("", CommonUtils.getToken(app()));
        assertEquals("李娜", CommonUtils.getUserSession(app()).getNikename());
        // The known user already has parent id 1, so no referrer is asked for and the ad page
        // follows.
        assertEquals("1", CommonUtils.getUserSession(app()).getParentId());
    }

    @Test
    public void wrongEmptyOrUsedCodesAreRefused() throws Exception {
        RegisterPhoneAct screen = phoneLogin();
        tap(screen, R.id.imv_agree);
        // A seven-digit number is refused before any code is sent.
        type(screen, R.id.phone, "1390080");
        tap(screen, R.id.getYZM);
        waitToast("请输入完整的手机号");
        askCode(screen, "13900800001");
        tap(screen, R.id.btn_login);
        waitToast("验证码不能为空");
        String code = smsCode("13900800001");
        // A code sure to be wrong: if the sent code is 000000 it types 111111, otherwise 000000.
        type(screen, R.id.YZM, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.btn_login);
        waitToast("验证码错误");
        assertEquals("", CommonUtils.getToken(app()));

        // a code is for its own number only, and only once
        askCode(screen, "13900800002");
        // The second number's code is refused with the first number; back on its own number it
        // works, and RegisterBanAct follows because that user is new.
        type(screen, R.id.phone, "13900800001");
        type(screen, R.id.YZM, smsCode("13900800002"));
        tap(screen, R.id.btn_login);
        waitToast("验证码错误");
        type(screen, R.id.phone, "13900800002");
        tap(screen, R.id.btn_login);
        waitStarted(RegisterBanAct.class);
        // A new login screen with the same number and the already used code is refused.
        RegisterPhoneAct other = phoneLogin();
        tap(other, R.id.imv_agree);
        type(other, R.id.phone, "13900800002");
        type(other, R.id.YZM, smsCode("13900800002"));
        tap(other, R.id.btn_login);
        waitToast("验证码错误");
    }

    @Test
    public void newUserPicksAReferrerByIdThenReachesTheMainScreen() throws Exception {
        RegisterPhoneAct screen = phoneLogin();
        tap(screen, R.id.imv_agree);
        askCode(screen, "13900800003");
        type(screen, R.id.YZM, smsCode("13900800003"));
        tap(screen, R.id.btn_login);
        RegisterBanAct ban = follow(RegisterBanAct.class);
        // The new user holds no token while no referrer has been picked.
        assertEquals("", CommonUtils.getToken(app()));

        Intent pick = waitStarted(RegisterBanlistAct.class);
        RegisterBanlistAct list = start(RegisterBanlistAct.class, pick);
        waitText(list, "选择推荐人");
        // Submitting the list with nobody on it is refused with a toast.
        tap(list, R.id.btn_toolbar_right);
        waitToast("请添加上级");
        tap(list, R.id.adduser);
        Dialog add = waitDialog("");
        // An id with no user behind it; the settle lets its lookup finish, and the list is later
        // checked not to show it.
        type(add.getWindow().getDecorView(), R.id.phone, "999999");
        tap(add.findViewById(R.id.upsure));
        settle();
        pickReferrer(ban, pick, list, "6", "刘洋");   // an owner outside every team that a test counts
        assertTrue(!texts(list).contains("999999"));
        assertNotEquals("", CommonUtils.getToken(app()));
    }

    @Test
    public void newWechatUserBindsAPhoneThenPicksAReferrerAtTheNextLoginThenLogsStraightIn() throws Exception {
        agreed();
        Intent login = new Intent(app(), RegisterProtocolAct.class).putExtra("fromStart", true);
        // Built with a controller instead of started, so the test can destroy this login page
        // after WeChat login has finished it.
        ActivityController<RegisterProtocolAct> first = Robolectric.buildActivity(RegisterProtocolAct.class, login).setup();
        wechatAnswers("071aXwkl2Jf9Qe4Vxsml2");
        RegisterPhoneAct bind = follow(RegisterPhoneAct.class);
        // A new WeChat identity must bind a phone first, on the same activity under the bind
        // title.
        waitText(bind, "绑定手机号");
        tap(bind, R.id.imv_agree);
        askCode(bind, "13900800004");
        type(bind, R.id.YZM, smsCode("13900800004"));
        tap(bind, R.id.btn_login);
        waitStarted(BillPageActivity.class);
        // The user made by binding gets a nickname built from the last four digits of the bound
        // number.
        assertEquals("用户0004", CommonUtils.getUserSession(app()).getNikename());

        // logged out, the same WeChat identity logs that user in, who has no referrer yet
        assertTrue(first.get().isFinishing());
        first.destroy();
        // Clearing the token is this test's logout, so the next login page starts logged out.
        CommonUtils.saveToken(app(), "");
        ActivityController<RegisterProtocolAct> second = Robolectric.buildActivity(RegisterProtocolAct.class, login).setup();
        wechatAnswers("071aXwkl2Jf9Qe4Vxsml2");
        // The second login finds the bound user without a referrer and goes to RegisterBanAct.
        RegisterBanAct ban = follow(RegisterBanAct.class);
        Intent pick = waitStarted(RegisterBanlistAct.class);
        pickReferrer(ban, pick, start(RegisterBanlistAct.class, pick), "6", "刘洋");
        assertNotEquals("", CommonUtils.getToken(app()));

        // and from then on straight in
        assertTrue(second.get().isFinishing());
        second.destroy();
        CommonUtils.saveToken(app(), "");
        // The third time, with a referrer picked, WeChat login goes straight to the ad page.
        start(RegisterProtocolAct.class, login);
        wechatAnswers("071aXwkl2Jf9Qe4Vxsml2");
        waitStarted(BillPageActivity.class);
        assertEquals("用户0004", CommonUtils.getUserSession(app()).getNikename());
    }
}
