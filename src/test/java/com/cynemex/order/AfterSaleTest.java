/*
 * Exercises the after-sales flows of seeded buyers. A refund is applied for from a shipped order's
 * detail, passing the reason and photo checks, then modified and withdrawn. Logistics are filled
 * in for an approved return while the outgoing request is captured. An unshipped order is
 * cancelled through its prompt, and the refund form is checked under a comma-decimal locale.
 * addPhoto and chooseReason are shared with other tests, while nextIs and shippedOrder serve the
 * tests here through the lastStarted field. Each test signs in as its own buyer so no seeded order
 * is used twice.
 */
package com.cynemex.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.AferSalesStaticActivity;
import com.cynemex.activity.AfterSaleActivity;
import com.cynemex.activity.CancelOrderPromptActivity;
import com.cynemex.activity.FillLogisticsActivity;
import com.cynemex.activity.ModifyReturnGoodsActivity;
import com.cynemex.activity.OrderStaticAtivtiy;
import com.cynemex.activity.OrderStaticDetailActivity;
import com.cynemex.activity.ReturnGoodsActivity;
import com.cynemex.activity.SelectAfterSalesActivity;
import com.cynemex.base.Constants;
import com.cynemex.bean.OrderStaticDetailBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.HttpManager;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for after-sales with a reason and a photo, modify, cancel; fill return logistics; records. */
public class AfterSaleTest extends OrderTest {

    /** Picks a photo from the album for the form's picture slot add, as the album would hand it back. */
    static void addPhoto(Activity form, View add) throws Exception {
        // Robolectric treats permissions as denied unless they are granted on the application's
        // shadow, so storage access is granted before the picture slot is tapped.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(add);
        tap(waitDialog("").findViewById(R.id.album));
        // The album was opened for a result, and this intent is the request key that receiveResult
        // below must match.
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        File png = new File(app().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 × 8 PNG is written to the cache so the returned URI points at a real, decodable
            // image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the queued main-thread work so the picked photo is handled before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the reason picker from the cause field and taps the option with the given view id.
     */
    static void chooseReason(Activity form, int reason) {
        tap(form, R.id.cause);
        tap(waitDialog("").findViewById(reason));
    }

    @Test
    public void refundIsAppliedForWithAReasonAndAPhotoThenModifiedAndCancelled() throws Exception {
        signIn("13800000004");   // a seeded buyer's sample orders (data_cart.json): its shipped one is only used here
        OrderStaticDetailActivity detail = start(OrderStaticDetailActivity.class, shippedOrder());
        tap(inRow(detail, "玫瑰保湿面霜", R.id.good_sta));    // 申请售后
        SelectAfterSalesActivity choose = follow(SelectAfterSalesActivity.class);
        tap(choose, R.id.return_money);
        ReturnGoodsActivity form = follow(ReturnGoodsActivity.class);
        waitText(form, "最多¥312");
        tap(form, R.id.submit);
        // Validation runs in order: without a reason the form shows a dialog. Only once a reason
        // is set does the missing photo produce a toast.
        waitDialog("请选择退款原因！");
        chooseReason(form, R.id.reasons1);
        tap(form, R.id.submit);
        waitToast("用户凭证中至少上传1张图");
        addPhoto(form, inRow(form, "", R.id.lay_add));
        // The upload is asynchronous, so each check taps submit again and then looks for the
        // status screen among the started activities. nextIs keeps the matching intent in
        // lastStarted for the next line.
        waitFor("the photo uploaded", () -> { tap(form, R.id.submit); return nextIs(AferSalesStaticActivity.class); });
        AferSalesStaticActivity status = start(AferSalesStaticActivity.class, lastStarted);
        waitText(status, "申请提交成功，请等待客服审核。");

        tap(status, R.id.btn1);                              // 修改售后申请
        ModifyReturnGoodsActivity modify = follow(ModifyReturnGoodsActivity.class);
        // Waits until the existing application has filled in the reason before a new one is
        // chosen.
        waitFor("the form filled in", () -> text(modify, R.id.cause).length() > 0);
        chooseReason(modify, R.id.reasons2);
        assertEquals("商品破损", text(modify, R.id.cause));
        tap(modify, R.id.submit);
        waitDialog("修改售后信息成功！");
        // The status screen is opened afresh with the refundno carried by the first status intent,
        // so it reloads the modified application.
        status = start(AferSalesStaticActivity.class, new Intent(app(), AferSalesStaticActivity.class)
                .putExtra("refundno", lastStarted.getStringExtra("refundno")));
        waitText(status, "申请售后原因：商品破损");

        tap(status, R.id.btn2);                              // 撤销售后申请
        tap(waitDialog("确认撤销售后申请？").findViewById(R.id.tv_ok));
        waitText(status, "您已撤销售后申请!");
    }

    @Test
    public void approvedReturnGetsItsLogisticsAndTheRecordsTabsSortApplications() throws Exception {
        signIn("13800000003");   // its approved return is only used here
        AfterSaleActivity records = start(AfterSaleActivity.class);
        tap(inRow(records, "客服审核通过", R.id.jumpo));
        AferSalesStaticActivity status = follow(AferSalesStaticActivity.class);
        waitText(status, "填写物流信息");
        tap(status, R.id.btn2);
        FillLogisticsActivity fill = follow(FillLogisticsActivity.class);
        tap(fill, R.id.submit);
        // An empty tracking number is refused with a dialog, which is dismissed before the fields
        // are filled.
        waitDialog("请填写快递单号！").dismiss();
        type(fill, R.id.order_num1, "SF100200300");
        type(fill, R.id.company1, "顺丰速运");
        tap(fill, R.id.add);                                 // a second parcel
        type(fill, R.id.order_num2, "YT400500600");
        type(fill, R.id.company2, "圆通速递");
        List<RequestParams> sent = new ArrayList<>();
        HttpManager http = x.http();
        // Every HttpManager call goes through a java.lang.reflect.Proxy. It records any
        // RequestParams argument in sent, then invokes the same method on the original manager, so
        // the app behaves as before.
        x.Ext.setHttpManager((HttpManager) Proxy.newProxyInstance(HttpManager.class.getClassLoader(),
                new Class<?>[]{HttpManager.class}, (proxy, method, args) -> {
                    for (Object arg : args) {
                        if (arg instanceof RequestParams) {
                            sent.add((RequestParams) arg);
                        }
                    }
                    return method.invoke(http, args);
                }));
        tap(fill, R.id.submit);
        waitDialog("物流信息提交成功！");
        // The original manager is put back once the success dialog has appeared.
        x.Ext.setHttpManager(http);
        // Takes the first recorded request to the logistics address; get() throws and fails the
        // test if none was sent.
        RequestParams logistics = sent.stream().filter(p -> p.getUri().equals(Constants.LOGISTICSINFORMATION)).findFirst().get();
        // Both parcels travel as one comma-joined value, in the order they were typed: SF100200300
        // then YT400500600.
        assertEquals("SF100200300,YT400500600", logistics.getParams("resendCode").get(0).getValueStrOrNull());
        assertEquals("顺丰速运,圆通速递", logistics.getParams("resendCompany").get(0).getValueStrOrNull());
        AfterSaleActivity again = start(AfterSaleActivity.class);
        waitText(again, "已提交物流");
    }

    @Test
    public void unshippedOrderIsCancelledThroughThePrompt() throws Exception {
        signIn("13800000003");   // its order waiting for shipment is only used here
        OrderStaticAtivtiy toShip = MyOrdersTest.myOrders(2);
        tap(inRow(toShip, "待发货", R.id.btn1));             // 取消订单
        CancelOrderPromptActivity prompt = follow(CancelOrderPromptActivity.class);
        tap(prompt, R.id.submit);
        ReturnGoodsActivity form = follow(ReturnGoodsActivity.class);
        waitText(form, "退款原因");
        chooseReason(form, R.id.reasons1);
        tap(form, R.id.submit);
        AferSalesStaticActivity status = follow(AferSalesStaticActivity.class);
        waitText(status, "申请提交成功，请等待客服审核。");
        OrderStaticAtivtiy again = MyOrdersTest.myOrders(2);
        waitText(again, "待发货");
        // After the cancel request the order still reads 待发货, but its status text is filled in and
        // its cancel button is hidden.
        assertTrue(((TextView) inRow(again, "待发货", R.id.order_sta)).getText().length() > 0);
        assertEquals(android.view.View.GONE, inRow(again, "待发货", R.id.btn1).getVisibility());
    }

    @Test
    public void theChosenGoodsShowItsSpecificationInItsOwnRow() {
        OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean item =
                new OrderStaticDetailBean.DataBean.OrderDetailsWarehouseBean.ProductDetailsBean();   // as the order's detail hands it on
        item.setProductName("玫瑰保湿面霜");
        item.setProductProperty("50ml 滋润型");
        item.setProductPrice("156.00");
        item.setProductNum("1");
        // The bean is passed as the item extra, as the order detail does, and the screen must show
        // its property in the specification field.
        SelectAfterSalesActivity choose = start(SelectAfterSalesActivity.class,
                new Intent(app(), SelectAfterSalesActivity.class).putExtra("item", item));
        assertEquals("50ml 滋润型", text(choose, R.id.good_guige));
    }

    @Test
    public void refundFormShowsTheMostRefundableOnAPhoneThatWritesDecimalCommas() throws Exception {
        signIn("13800000005");   // a seeded buyer's sample orders: its shipped one is only read here
        Locale phone = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);                   // 2,50 for 2.50
        try {
            OrderStaticDetailActivity detail = start(OrderStaticDetailActivity.class, shippedOrder());
            tap(inRow(detail, "玫瑰保湿面霜", R.id.good_sta));    // 申请售后
            SelectAfterSalesActivity choose = follow(SelectAfterSalesActivity.class);
            tap(choose, R.id.return_money);
            // Even under the German locale the cap must read 312.00 with a point, not 312,00.
            waitText(follow(ReturnGoodsActivity.class), "最多¥312.00");
        } finally {
            // The default locale is global to the JVM, so it is restored even if the wait fails,
            // keeping later tests on the original locale.
            Locale.setDefault(phone);
        }
    }

    /**
     * Intent of the screen nextIs last found, or null when it found none; the test reads it right
     * after a successful check.
     */
    private static Intent lastStarted;

    private static boolean nextIs(Class<? extends Activity> screen) {
        Intent i = nextStarted();
        // Skips started intents that have no component or that name another class, until one names
        // screen or nextStarted returns null. Either result is kept in lastStarted.
        while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
            i = nextStarted();
        }
        lastStarted = i;
        return i != null;
    }

    /** The shipped order's detail, opened from the to-receive tab of my orders. */
    private static Intent shippedOrder() {
        // Opens the to-receive tab, taps the row showing 待收货, and returns the intent that opens
        // its detail for the caller to start.
        OrderStaticAtivtiy toReceive = MyOrdersTest.myOrders(3);
        tap(inRow(toReceive, "待收货", R.id.jumpo));
        return waitStarted(OrderStaticDetailActivity.class);
    }
}
