package com.cynemex.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.shop.popShop.PopFaBuAct;
import com.cynemex.activity.shop.popShop.PopMainActivity;
import com.cynemex.activity.shop.popShop.PopManagerAct;
import com.cynemex.activity.shop.popShop.PopOrderAct;
import com.cynemex.activity.shop.popShop.PopSmbAct;
import com.cynemex.activity.shop.popShop.Popruzhushenqing1Act;
import com.cynemex.activity.shop.popShop.Popruzhushenqing2Act;
import com.cynemex.activity.shop.popShop.PopruzhushenqingAct;
import com.cynemex.activity.shop.popShop.PopshopinfroAct;
import com.cynemex.activity.shop.popShop.SpecificationSetting2Activity;
import com.cynemex.activity.shop.popShop.SpecificationSettingActivity;
import com.cynemex.fragment.PopOrderFragment;
import com.cynemex.lx.PaymentModeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pop merchant shop: applying to open it, its info, its goods moving between its three
 * tabs, new goods published with their photos, spec rows and prices, the spec rows' limit and
 * combinations, its orders by status and one shipped.
 */
public class PopShopTest extends BackOfficeTest {

    static PopMainActivity popShop(String phone) throws Exception {
        login(phone);
        MainActivity main = shopTab();
        menu(main, 12);
        PopMainActivity pop = follow(PopMainActivity.class);
        waitText(pop, "1000元");   // its deposit: the home figures are in
        return pop;
    }

    @Test
    public void applyToOpenTheShopThenItsInfo() throws Exception {
        popShop(OWNER);
        Dialog prompt = waitDialog("补充信息");   // a new pop shop asks for its details
        tap(prompt.findViewById(R.id.go));
        PopruzhushenqingAct form = follow(PopruzhushenqingAct.class);
        answersIn();   // its shop types and categories
        type(form, R.id.shopname, "小雨家");
        type(form, R.id.dress, "文三路100号");
        type(form, R.id.email, "xiaoyu@mail.example");
        type(form, R.id.phone, OWNER);   // prefilled only when the shop's info was in before the prompt was tapped
        tap(form, R.id.next);
        waitToast("请填写所在地区");

        type(form, R.id.placetext, "北京市 北京市 海淀区");   // as the area picker writes it
        tap(form, R.id.type);
        ListView types = waitDialog("个体工商户").findViewById(R.id.typelist);
        types.performItemClick(null, 0, 0);
        tap(form, R.id.stute);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("美妆个护", text(form, R.id.stutetext));
        tap(form, R.id.next);

        Popruzhushenqing1Act owner = follow(Popruzhushenqing1Act.class);
        tap(owner, R.id.next);
        waitToast("请填写真实姓名");
        type(owner, R.id.et_user_name, "林小雨");
        type(owner, R.id.et_id_card, "330106199001011234");
        tap(owner, R.id.next);
        Popruzhushenqing2Act deposit = follow(Popruzhushenqing2Act.class);
        assertTrue(texts(deposit).contains("店铺名称：小雨家"));
        tap(deposit, R.id.next);
        waitStarted(PaymentModeActivity.class);   // the deposit goes to payment, which never reports paid

        PopMainActivity again = start(PopMainActivity.class);
        waitText(again, "1000元");   // its deposit: the home figures are in
        tap(again, R.id.btn_toolbar_right);   // the details given: no more prompt, the shop's info
        PopshopinfroAct info = follow(PopshopinfroAct.class);
        waitText(info, "小雨家");
        assertTrue(texts(info).contains("xiaoyu@mail.example"));
        assertEquals("个人", text(info, R.id.shoptype));   // the type and category as the form offered them
        assertEquals("美妆个护", text(info, R.id.shopstate));
        assertEquals(View.GONE, info.findViewById(R.id.channal_L).getVisibility());   // a personal shop has no company details
    }

    @Test
    public void goodsMoveTabsWhenTakenDownPutOnSaleOrDeleted() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.manager_R);
        PopManagerAct goods = follow(PopManagerAct.class);
        waitText(goods, "出售中(1)");
        assertTrue(texts(goods).contains("已下架(1)"));
        assertTrue(texts(goods).contains("售罄(1)"));
        assertEquals("上架", ((TextView) inRow(goods, "自制腊肠500g", R.id.textname)).getText().toString());   // the taken-down tab

        tap(inRow(goods, "手工红糖姜茶", R.id.updown));   // take it down
        tap(waitDialog("是否确认要下架该商品").findViewById(R.id.tv_ok));
        waitText(goods, "出售中(0)");
        assertTrue(texts(goods).contains("已下架(2)"));
        waitUntil("the tea taken down", () -> "上架".contentEquals(((TextView) inRow(goods, "手工红糖姜茶", R.id.textname)).getText()));

        tap(inRow(goods, "自制腊肠500g", R.id.updown));   // put the sausage on sale
        tap(waitDialog("是否确认要上架该商品").findViewById(R.id.tv_ok));
        waitText(goods, "出售中(1)");
        assertTrue(texts(goods).contains("已下架(1)"));
        waitUntil("the sausage on sale", () -> "下架".contentEquals(((TextView) inRow(goods, "自制腊肠500g", R.id.textname)).getText()));

        tap(inRow(goods, "手工红糖姜茶", R.id.delete));   // taken down: deleted
        tap(waitDialog("是否确认要删除该商品").findViewById(R.id.tv_ok));
        waitText(goods, "已下架(0)");
        assertFalse(texts(goods).contains("手工红糖姜茶"));
        assertTrue(texts(goods).contains("售罄(1)"));
    }

    @Test
    public void atMostFourSpecRowsThenEveryCombinationOfTheirValues() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.fabu_R);
        PopFaBuAct form = follow(PopFaBuAct.class);
        tap(form, R.id.imv_switch);   // goods with specs
        tap(form, R.id.lay_switch);
        SpecificationSettingActivity specs = follow(SpecificationSettingActivity.class);
        ListView rows = (ListView) view(specs, R.id.list_content);
        for (int i = 0; i < 3; i++) {
            tap(specs, R.id.lay_add);
        }
        layout(specs);
        assertEquals(4, rows.getCount());
        assertFalse(specs.findViewById(R.id.lay_add).isShown());   // no fifth row
        tap(rows.getChildAt(3).findViewById(R.id.imv_delete));
        layout(specs);
        tap(rows.getChildAt(2).findViewById(R.id.imv_delete));
        layout(specs);
        assertEquals(2, rows.getCount());
        assertTrue(specs.findViewById(R.id.lay_add).isShown());
        tap(specs, R.id.tv_next);
        waitToast("请输入对应的规格名称");

        spec(rows, 0, "颜色", "红,蓝");
        spec(rows, 1, "尺码", "S、M、L");
        tap(specs, R.id.tv_next);
        SpecificationSetting2Activity skus = follow(SpecificationSetting2Activity.class);
        waitText(skus, "蓝；L");
        assertTrue(inOrder(skus, "红；S", "红；M", "红；L", "蓝；S", "蓝；M", "蓝；L"));
    }

    @Test
    public void newGoodsWithSpecsArePublishedAndShowOnSale() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.fabu_R);
        PopFaBuAct form = follow(PopFaBuAct.class);
        pickPicture(form, form.findViewById(R.id.addimage_R), "cover");   // the cover goes up at once
        waitFor("the cover uploaded", () -> ShadowLog.getLogsForTag("qiniu").size() == 1);   // the app logs each upload's answer
        tap(form, R.id.fabu);
        waitToast("请输入商品标题");   // the empty field's hint is the refusal
        type(form, R.id.goodtitle, "手作桃花酥");
        type(form, R.id.tuiguangprice, "5");
        GridView photos = (GridView) view(form, R.id.image_Gridview);
        layout(form);
        pickPicture(form, photos.getChildAt(0).findViewById(R.id.addimage_R), "detail");   // the description's picture

        SpecificationSetting2Activity skus = skus(form, "原味,抹茶", "抹茶");
        ListView rows = (ListView) view(skus, R.id.list_content);
        for (int i = 0; i < 2; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_original_price)).setText("30");
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_sale_price)).setText(i == 0 ? "19.9" : "25");
            ((EditText) rows.getChildAt(i).findViewById(R.id.et_stock)).setText("50");
        }
        tap(skus, R.id.tv_next);
        waitUntil("the prices kept", skus::isFinishing);
        assertEquals("口味", text(form, R.id.tv_spec_setting));

        tap(form, R.id.fabu);
        tap(waitDialog("原味").findViewById(R.id.tv_fabu));   // the SKUs shown once more
        waitUntil("published", form::isFinishing);
        tap(pop, R.id.manager_R);
        PopManagerAct goods = follow(PopManagerAct.class);
        assertEquals("下架", ((TextView) inRow(goods, "手作桃花酥", R.id.textname)).getText().toString());   // on sale
        assertTrue(texts(goods).contains("19.90"));

        tap(inRow(goods, "手作桃花酥", R.id.updown));   // the shop's goods as they were
        tap(waitDialog("是否确认要下架该商品").findViewById(R.id.tv_ok));
        waitUntil("taken down", () -> "上架".contentEquals(((TextView) inRow(goods, "手作桃花酥", R.id.textname)).getText()));
        tap(inRow(goods, "手作桃花酥", R.id.delete));
        tap(waitDialog("是否确认要删除该商品").findViewById(R.id.tv_ok));
        answersIn();
    }

    @Test
    public void goodsNeedACoverAndEverySpecItsPrices() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.fabu_R);
        PopFaBuAct form = follow(PopFaBuAct.class);
        type(form, R.id.goodtitle, "手作桃花酥");
        tap(form, R.id.fabu);
        waitToast("请添加封面");

        SpecificationSetting2Activity skus = skus(form, "原味", "原味");
        tap(skus, R.id.tv_next);
        waitToast("规格原价不能为空");
        ((EditText) inRow(skus, "原味", R.id.et_original_price)).setText("30");
        tap(skus, R.id.tv_next);
        waitToast("规格售价不能为空");
        assertFalse(skus.isFinishing());
    }

    /** Switches the form's goods to specs, fills the flavour spec with values and goes on to its SKU rows, once shown shows there. */
    static SpecificationSetting2Activity skus(PopFaBuAct form, String values, String shown) {
        tap(form, R.id.imv_switch);   // goods with specs
        tap(form, R.id.lay_switch);
        SpecificationSettingActivity specs = follow(SpecificationSettingActivity.class);
        spec((ListView) view(specs, R.id.list_content), 0, "口味", values);
        tap(specs, R.id.tv_next);
        SpecificationSetting2Activity skus = follow(SpecificationSetting2Activity.class);
        waitText(skus, shown);
        return skus;
    }

    /** Picks a picture in the album that tapping view opens, as the picker hands it back. */
    static void pickPicture(Activity screen, View view, String name) throws Exception {
        tap(view);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = new File(app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse(png.getAbsolutePath())));
    }

    static void spec(ListView rows, int row, String name, String values) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.et_input)).setText(name);
        ((EditText) rows.getChildAt(row).findViewById(R.id.et_input2)).setText(values);
    }

    @Test
    public void ordersByStatusAndOneShipped() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.daifahuo_L);
        PopOrderAct orders = follow(PopOrderAct.class);
        String toShip = page(orders, "2", "P1001");
        assertFalse(toShip.contains("P1002"));   // that one is not paid
        assertTrue(page(orders, "0", "P1005").contains("P1002"));   // all of them

        tap(inRow(orders, "P1001", R.id.fahuo));
        PopSmbAct ship = follow(PopSmbAct.class);
        waitText(ship, "浙江省 杭州市 西湖区 文三路100号");
        type(ship, R.id.wuliunum, "SF2026121701");
        tap(ship, R.id.fahuo);
        waitToast("请选择物流公司");
        tap(ship, R.id.wuliu_R);
        ((ListView) waitDialog("顺丰速运").findViewById(R.id.clist)).performItemClick(null, 0, 0);
        assertEquals("顺丰速运", text(ship, R.id.wuliuname));
        tap(ship, R.id.fahuo);
        waitUntil("shipped", ship::isFinishing);

        tap(pop, R.id.daishouhuo_L);
        PopOrderAct again = follow(PopOrderAct.class);
        assertTrue(page(again, "3", "P1001").contains("P1003"));   // now to be received, beside the one shipped before
    }

    /** The texts of the order tab of type (0 all ... 4 closed), once it shows the order no. */
    static String page(PopOrderAct orders, String type, String no) {
        String[] shown = new String[1];
        waitUntil("tab " + type + " with " + no, () -> {
            layout(orders);
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof PopOrderFragment && type.equals(((PopOrderFragment) f).type) && f.getView() != null) {
                    shown[0] = under(f.getView(), new StringBuilder()).toString();
                }
            }
            return shown[0] != null && shown[0].contains(no);
        });
        return shown[0];
    }
}
