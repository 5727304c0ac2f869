/*
 * Each test logs in its own number, then reaches settings and certification from the main screen's
 * member tab by tapping visible text. certification() keeps tapping the real-name item and scans
 * the started intents for CertificationAct; the type extra of that intent tells a first form from
 * one already filled. The photo helpers feed the form a real PNG through the album path and a
 * result intent, as the album would. frontPhoto also waits for the upload, and pickFront leaves it
 * running.
 */
package com.cynemex.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cynemex.R;
import com.cynemex.activity.CertificationAct;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.my.AccountCancel2Activity;
import com.cynemex.activity.my.AccountCancel3Activity;
import com.cynemex.activity.my.AccountCancelActivity;
import com.cynemex.activity.my.SettingAct;
import com.cynemex.activity.orderline.RegisterProtocolAct;
import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (logout), the three steps of cancelling the account, real-name certification with the ID card photo. */
public class SettingsTest extends AccountTest {

    /** The "me" tab of the main screen. */
    static MainActivity me() {
        agreed();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_my);
        return main;
    }

    static SettingAct settings() {
        tapText(me(), "设置");
        SettingAct settings = follow(SettingAct.class);
        // The version line shows that the settings screen has laid out.
        waitText(settings, "版本号1.0");
        return settings;
    }

    /** Taps the "me" tab's real-name item until it opens the form (it does nothing until the ID card info has arrived). */
    static Intent certification() {
        MainActivity main = me();
        Intent[] open = new Intent[1];
        waitFor("CertificationAct", () -> {
            tapText(main, "实名认证");
            // Each round drains every started intent and keeps the last one aimed at
            // CertificationAct; intents without a component are passed over.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                open[0] = i.getComponent() != null && CertificationAct.class.getName().equals(i.getComponent().getClassName()) ? i : open[0];
            }
            return open[0] != null;
        });
        return open[0];
    }

    @Test
    public void logoutClearsTheLoginAndTheCacheAndOpensTheLoginPage() throws Exception {
        login("13900824001");
        SettingAct settings = settings();
        File cached = new File(app().getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        tap(settings, R.id.tv_log_out);
        // The file made in the cache dir must be gone after logout.
        assertFalse(cached.exists());
        assertEquals("", CommonUtils.getToken(app()));
        assertNull(CommonUtils.getUserSession(app()));
        assertFalse(waitStarted(RegisterProtocolAct.class).getBooleanExtra("fromStart", true));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cancellingNeedsAgreementAndReasonAndEndsTheAccount() throws Exception {
        login("13900824002");
        SettingAct settings = settings();
        String oldId = CommonUtils.getUserId();
        tap(settings, R.id.lay_cancellation);
        AccountCancelActivity first = follow(AccountCancelActivity.class);
        waitText(first, "注销账号");
        // tv_next becomes clickable only with the agreement ticked; a typed reason alone does not
        // do it, and unticking turns it off again.
        assertFalse(first.findViewById(R.id.tv_next).isClickable());
        type(first, R.id.et_input, "不再使用");
        assertFalse(first.findViewById(R.id.tv_next).isClickable());
        tap(first, R.id.imv_agree);
        assertTrue(first.findViewById(R.id.tv_next).isClickable());
        tap(first, R.id.imv_agree);
        assertFalse(first.findViewById(R.id.tv_next).isClickable());
        // The agreement is ticked once more before going on.
        tap(first, R.id.imv_agree);
        tap(first, R.id.tv_next);

        AccountCancel2Activity second = follow(AccountCancel2Activity.class);
        tap(second, R.id.tv_next);
        // The second step asks for confirmation in a dialog before the third step opens.
        tap(waitDialog("注销后账号将无法恢复，确定注销吗？").findViewById(R.id.tv_ok));
        AccountCancel3Activity third = follow(AccountCancel3Activity.class);
        tap(third, R.id.tv_next);
        // The third step's button ends the session and opens login.
        assertEquals("", CommonUtils.getToken(app()));
        waitStarted(RegisterProtocolAct.class);

        // the number starts a new account
        login("13900824002");
        agreed();
        start(MainActivity.class);
        waitFor("the new account's member info", () -> CommonUtils.getUserSession(app()) != null);
        // Logging in with the cancelled number gives a different user id, so the old account is
        // gone.
        assertNotEquals(oldId, CommonUtils.getUserId());
    }

    /** Picks a photo from the album for the ID card's front, as the album hands it back, and waits for its upload. */
    static void frontPhoto(CertificationAct form) throws Exception {
        pickFront(form);
        waitToast("上传成功");
    }

    /** Picks a photo from the album for the ID card's front, as the album hands it back; its upload starts. */
    static void pickFront(CertificationAct form) throws Exception {
        // The storage permission is granted beforehand, so tapping the front side leads straight
        // to its pop-up.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(form, R.id.zheng_R);
        // In this pop-up tv_cancel is the item that leads to the album, as the ACTION_PICK check
        // shows.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel));
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File png = new File(app().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 PNG gives the form a real image file to read and upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer: RESULT_OK with the file's URI as data, delivered as the result of
        // the pick.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void realNameWithTheIdCardPhotoIsCheckedStoredAndShownAgain() throws Exception {
        login("13900824003");
        Intent open = certification();
        // type 1 opens an empty form for a user not yet certified.
        assertEquals(1, open.getIntExtra("type", 0));
        CertificationAct form = start(CertificationAct.class, open);
        type(form, R.id.name_edit, "张伟");
        type(form, R.id.card_edit, "110105194912310021");
        // The form's check refuses this number; the next one differs only in its last character,
        // x, and passes.
        tap(form, R.id.tv_check_idcard_submit);
        waitToast("身份证号码不正确");
        type(form, R.id.card_edit, "11010519491231002x");
        frontPhoto(form);
        tap(form, R.id.tv_check_idcard_submit);
        waitFor("the form done", form::isFinishing);
        // After a successful submit the form finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        open = certification();
        // type 2 opens the stored data: the number comes back with an upper-case X, and furl is
        // the upload's path under the image domain.
        assertEquals(2, open.getIntExtra("type", 0));
        CertificationAct again = start(CertificationAct.class, open);
        waitText(again, "张伟");
        waitText(again, "11010519491231002X");
        assertEquals(Constants.IMG_DOMAIN + "AndroidIdCard/front.png", open.getStringExtra("furl"));
    }

    @Test
    public void thePhotoGoesToTheSideItWasPickedForWhenTheOtherIsTappedDuringItsUpload() throws Exception {
        login("13900824004");
        CertificationAct form = start(CertificationAct.class, certification());
        type(form, R.id.name_edit, "李娜");
        type(form, R.id.card_edit, "11010519491231002x");
        pickFront(form);
        tap(form, R.id.fan_R);   // the back's side tapped while the front uploads, then let be
        // quxiao closes the back side's pop-up without picking anything.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.quxiao));
        waitToast("上传成功");
        tap(form, R.id.tv_check_idcard_submit);
        waitFor("the form done", form::isFinishing);
        Intent result = shadowOf(form).getResultIntent();
        // The front's URL is under fimage and bimage is empty, so the upload did not land on the
        // back.
        assertEquals(Constants.IMG_DOMAIN + "AndroidIdCard/front.png", result.getStringExtra("fimage"));
        assertEquals("", result.getStringExtra("bimage"));
    }
}
