/*
 * Drives the address book through one address's whole life for a signed-in user. A new address is
 * first refused for a short phone number, then saved, renamed and finally deleted after a
 * confirmation dialog. Each form is started from the intent the book issued, and its result is
 * handed back with returnTo so the book reloads and shows the change.
 */
package com.cynemex.order;

import android.content.Intent;

import com.cynemex.R;
import com.cynemex.activity.common.DressManagerAct;
import com.cynemex.activity.common.NewAddressActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** The address book (as the me tab opens it): add, a wrong phone refused, edit, delete. */
public class AddressBookTest extends OrderTest {

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        signIn("13900107012");
        DressManagerAct book = start(DressManagerAct.class);
        tap(book, R.id.add);
        Intent ask = waitStarted(NewAddressActivity.class);
        NewAddressActivity form = start(NewAddressActivity.class, ask);
        type(form, R.id.et_name, "赵六");
        // A seven-digit number is too short for a mobile phone, so saving stops with the
        // wrong-number toast before fillAddress completes the form.
        type(form, R.id.et_phone, "1391234");
        tap(form, R.id.tv_save);
        waitToast("请输入正确的手机号");
        ConfirmOrderTest.fillAddress(form, "赵六");
        waitToast("保存成功");
        ConfirmOrderTest.returnTo(book, ask, form);
        waitText(book, "赵六");

        tap(inRow(book, "赵六", R.id.lay_edit_address));
        ask = waitStarted(NewAddressActivity.class);
        NewAddressActivity edit = start(NewAddressActivity.class, ask);
        type(edit, R.id.et_name, "赵六六");
        tap(edit, R.id.tv_save);
        waitToast("保存成功");
        ConfirmOrderTest.returnTo(book, ask, edit);
        waitText(book, "赵六六");

        tap(inRow(book, "赵六六", R.id.lay_edit_address));
        ask = waitStarted(NewAddressActivity.class);
        NewAddressActivity gone = start(NewAddressActivity.class, ask);
        tap(gone, R.id.lay_delete_address);
        tap(waitDialog("确定要删除该地址吗？").findViewById(R.id.tv_ok));
        waitToast("删除成功");
        ConfirmOrderTest.returnTo(book, ask, gone);
        // Removal is polled with a fresh layout each time, since the list reloads only after the
        // result arrives. The final check also rules out 赵六, which is a substring of 赵六六.
        waitFor("the address gone", () -> {
            layout(book);
            return !texts(book).contains("赵六六");
        });
        assertFalse(texts(book).contains("赵六"));
    }
}
