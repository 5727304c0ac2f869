package com.cynemex.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynemex.ShopTest;
import com.cynemex.bean.SelectUserMemberInfoBean;
import com.cynemex.utils.CommonUtils;
import com.cynemex.utils.MultipleRequestsUtil;

import org.junit.Before;

/** What the cart, order and after-sales tests share: taps, list rows, the next screen, dialogs, toasts. */
abstract class OrderTest extends ShopTest {

    /** The user has agreed to the privacy terms (the app starts its SDKs only then). */
    @Before
    public void agreedAtFirstLaunch() {
        agreed();
    }

    /** Logs in and keeps the user's member info, as the login screen does once the code is accepted. */
    static void signIn(String phone) throws Exception {
        login(phone);
        MultipleRequestsUtil.selectUserMemberInfo(app(), answer -> {
            if (answer instanceof SelectUserMemberInfoBean) {
                CommonUtils.saveUserMemberInfo(app(), ((SelectUserMemberInfoBean) answer).data);
            }
        });
        waitFor("the member info", () -> CommonUtils.getUserSession(app()) != null);
    }

    /** The text of a view of the screen, once the view is there. */
    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The innermost list row that shows text, waited for. */
    static View row(Activity activity, String text) {
        return inRow(activity, text, View.NO_ID);
    }
}
