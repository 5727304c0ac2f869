/*
 * Drives the shop's settings screen and the steward and teacher screens that the shop tab's menu
 * opens. One test saves a new name, WeChat id and description, reopens the screen to see them read
 * back, then writes the first values again. Another shows that an empty name is refused, with the
 * screen left open and the stored name unchanged. The third copies the steward's WeChat id to the
 * clipboard and switches the teacher screen between its entries. The settings helper returns only
 * once the shop name has loaded, so each test reads stored values rather than an empty form.
 */
package com.cynemex.shop;

import android.content.ClipboardManager;
import android.content.Context;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.shop.MyStewardAct;
import com.cynemex.activity.shop.MyTeacherAct;
import com.cynemex.activity.shop.ShopSettingAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's settings read and saved, the steward's WeChat id copied, the teacher tabs. */
public class ShopSettingTest extends BackOfficeTest {

    /** Opens the shop's settings from the shop tab's menu, once they are in. */
    private static ShopSettingAct settings(MainActivity main) {
        menu(main, 6);
        ShopSettingAct settings = follow(ShopSettingAct.class);
        // Without this wait, the fields could be read before the stored settings arrive, and the
        // captured or compared values would be empty.
        waitUntil("the settings", () -> text(settings, R.id.shopname).length() > 0);
        return settings;
    }

    @Test
    public void settingsAreSavedAndReadBack() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        ShopSettingAct settings = settings(main);
        // These are captured before any typing so they can be written back at the end.
        String name = text(settings, R.id.shopname);
        String wechat = text(settings, R.id.userwechat);
        String desc = text(settings, R.id.shopdetail);
        type(settings, R.id.shopname, "小雨的杂货铺");
        type(settings, R.id.userwechat, "xiaoyu_2026");
        type(settings, R.id.shopdetail, "只卖自家种的");
        tap(settings, R.id.submit);
        waitToast("更新成功！");
        // A successful save closes the screen. Finishing confirms the update went through beyond
        // the toast.
        assertTrue(settings.isFinishing());

        // A fresh screen loads its values from what was stored, not from the closed screen's
        // fields.
        ShopSettingAct again = settings(main);
        assertEquals("小雨的杂货铺", text(again, R.id.shopname));
        assertEquals("xiaoyu_2026", text(again, R.id.userwechat));
        assertEquals("只卖自家种的", text(again, R.id.shopdetail));

        type(again, R.id.shopname, name);   // as it was, for the other tests of this shop
        type(again, R.id.userwechat, wechat);
        type(again, R.id.shopdetail, desc);
        tap(again, R.id.submit);
        // Waiting for the restore to finish keeps the original values in place before the next
        // test starts.
        waitUntil("saved back", again::isFinishing);
    }

    @Test
    public void aShopNeedsAName() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        ShopSettingAct settings = settings(main);
        String name = text(settings, R.id.shopname);
        type(settings, R.id.shopname, "");
        // An empty name is refused: the failure toast shows and, unlike a successful save, the
        // screen stays open.
        tap(settings, R.id.submit);
        waitToast("更新失败！");
        assertFalse(settings.isFinishing());

        // Reopening still shows the old name, so the refused update changed nothing that was
        // stored.
        assertEquals(name, text(settings(main), R.id.shopname));
    }

    @Test
    public void stewardAndTeachers() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 7);
        MyStewardAct steward = follow(MyStewardAct.class);
        // Copy is tapped only once the id has loaded, so the clipboard holds the loaded id rather
        // than whatever the field showed earlier.
        waitUntil("the steward", () -> text(steward, R.id.name).equals("qqsk_guanjia01"));
        tap(steward, R.id.copy);
        waitToast("微信号复制成功");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reading the system clipboard's first item proves the copy itself, not just the toast.
        assertEquals("qqsk_guanjia01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(main, 8);
        MyTeacherAct teacher = follow(MyTeacherAct.class);
        // The teacher screen opens on the flagship teacher's id. Tapping mydakehu then shows
        // another id in the same wechatnum field.
        waitUntil("the flagship teacher", () -> text(teacher, R.id.wechatnum).equals("chenxiao88"));
        tap(teacher, R.id.mydakehu);
        assertEquals("zhoujie", text(teacher, R.id.wechatnum));
        tap(teacher, R.id.myself);
        type(teacher, R.id.self_edit, "xiaoyu_2026");
        tap(teacher, R.id.save);
        waitToast("请上传二维码");   // the self entry needs the QR of one's own WeChat
    }
}
