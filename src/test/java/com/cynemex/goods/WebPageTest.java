/*
 * Tests of the web screen JumpAct reach it from a goods detail page through its service entry,
 * then read the platform WebView behind the SDK view through a Robolectric shadow. js() calls the
 * bridge object registered as "AndroidObj" by reflection, so the handlers are run as page script
 * would run them. The tests check the URL and headers of the first load, what verifyToken returns
 * on each page, and which screens openNativePage and openWeb start. Customer service is checked
 * from a web page and from the home screen.
 */
package com.cynemex.goods;

import android.view.View;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.common.ActivityPageActivity;
import com.cynemex.activity.common.EnterpriseWechatActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.common.JumpAct;
import com.cynemex.base.Constants;
import com.cynemex.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages with the app's JavaScript bridge, and customer service. */
public class WebPageTest extends GoodsTest {

    /** Opens the goods' buying notes from its detail page, as a logged-in user does. */
    private static JumpAct notes(String phone) throws Exception {
        // The notes are reached from the detail page of "防晒喷雾" through its lay_show_service entry.
        GoodsDetailActivity goods = openGoods(phone, "防晒喷雾");
        tap(goods.findViewById(R.id.lay_show_service));
        return start(JumpAct.class, started(JumpAct.class));
    }

    private static ShadowWebView web(JumpAct page) {
        // The SDK WebView wraps a view; getView() is cast to the platform WebView so that
        // ShadowWebView can report loads, headers and interfaces.
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wb)).getView());
    }

    /** Calls a bridge handler the way the page's JavaScript does. */
    private static Object js(JumpAct page, String handler, Object... args) throws Exception {
        // getJavascriptInterface returns the object added under that name.
        Object bridge = web(page).getJavascriptInterface("AndroidObj");
        for (Method m : bridge.getClass().getMethods()) {
            // Handlers are matched by name and argument count only, among public methods, and the
            // first match is invoked; a void handler gives null.
            if (m.getName().equals(handler) && m.getParameterCount() == args.length) {
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no bridge handler " + handler);
    }

    @Test
    public void aWebPageLoadsItsUrlWithTheLoginAndItsBridgeOpensNativeScreens() throws Exception {
        JumpAct page = notes("13900000904");
        String token = CommonUtils.getToken(app());
        // The first load carries the user id as a query parameter and the token in the "jwt-token"
        // header.
        assertEquals("https://mall.example/v2/buyneedknow?userid=" + CommonUtils.getUserId(), web(page).getLastLoadedUrl());
        assertEquals(token, web(page).getLastAdditionalHttpHeaders().get("jwt-token"));
        assertEquals(token, js(page, "verifyToken"));
        // the web view reports each page it goes to, as on a phone: a page of another site gets no login, the shop's own again does
        web(page).performSuccessfulPageLoadClientCallbacks();
        com.tencent.smtt.sdk.WebView wb = page.findViewById(R.id.wb);
        wb.loadUrl("https://shangzhibo.tv/live/1");
        // Idling the main looper lets those callbacks run before verifyToken is asked.
        ShadowLooper.idleMainLooper();
        // On another site's page the bridge gives "" instead of the token.
        assertEquals("", js(page, "verifyToken"));
        wb.loadUrl(Constants.viewmhome + "/myMenu");
        ShadowLooper.idleMainLooper();
        // Back on a page under Constants.viewmhome the token is returned again.
        assertEquals(token, js(page, "verifyToken"));
        js(page, "openWeb", "{\"url\":\"https://shangzhibo.tv/live/2\",\"text\":\"\"}");   // nor is it sent to one opened
        JumpAct other = start(JumpAct.class, started(JumpAct.class));
        // The screen opened for the other site gets neither the header nor a cookie for its URL.
        assertNull(web(other).getLastAdditionalHttpHeaders().get("jwt-token"));
        assertNull(android.webkit.CookieManager.getInstance().getCookie("https://shangzhibo.tv/live/2"));

        // pageName names the screen and pageParam its extras; spuid is passed through as it is.
        js(page, "openNativePage", "{\"pageName\":\"GoodsDetailActivity\",\"pageParam\":{\"spuid\":\"101\"}}");
        assertEquals("101", started(GoodsDetailActivity.class).getStringExtra("spuid"));
        // For ActivityPageActivity, customPageId reaches the screen as the "imageid" extra.
        js(page, "openNativePage", "{\"pageName\":\"ActivityPageActivity\",\"pageParam\":{\"customPageId\":\"7\"}}");
        assertEquals("7", started(ActivityPageActivity.class).getStringExtra("imageid"));
        // A product URL of the shop opens the native goods screen, with spuid 103 taken from its
        // query.
        js(page, "openWeb", "{\"url\":\"https://mall.example/v2/product?spuid=103\",\"text\":\"\"}");
        assertEquals("103", started(GoodsDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void openNativePageOpensScreensByClassNameAndIgnoresWhatItCannotOpen() throws Exception {
        JumpAct page = notes("13900000914");
        // A pageName with a package part is resolved as a class under the app's activity package.
        js(page, "openNativePage", "{\"pageName\":\"common.EnterpriseWechatActivity\"}");
        assertEquals(EnterpriseWechatActivity.class.getName(), nextStarted().getComponent().getClassName());
        js(page, "openNativePage", "{\"pageName\":\"NoSuchScreen\"}");
        js(page, "openNativePage", "not json");
        js(page, "openNativePage", "{\"pageParam\":{\"spuid\":\"101\"}}");
        // An unknown class, text that is not JSON and JSON without pageName each start nothing, so
        // a single null covers all three.
        assertNull(nextStarted());
    }

    @Test
    public void customerServiceFromAWebPageSaysItIsNotAvailableHere() throws Exception {
        // openCustmer takes no arguments; from a web page the screen answers with a toast instead
        // of opening service.
        js(notes("13900000924"), "openCustmer");
        waitToast("在线客服暂不可用");
    }

    @Test
    public void customerServiceOpensFromTheHomeScreen() {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.iv_custer));
        EnterpriseWechatActivity service = start(EnterpriseWechatActivity.class, started(EnterpriseWechatActivity.class));
        // The service screen shows its 联系客服 text and the imv_wx view.
        assertTrue(shown(service.getWindow().getDecorView()).contains("联系客服"));
        assertEquals(View.VISIBLE, service.findViewById(R.id.imv_wx).getVisibility());
    }
}
