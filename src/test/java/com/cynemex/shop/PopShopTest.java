package com.cynemex.shop;

import android.app.Dialog;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.shop.popShop.PopMainActivity;
import com.cynemex.activity.shop.popShop.PopManagerAct;
import com.cynemex.activity.shop.popShop.Popruzhushenqing1Act;
import com.cynemex.activity.shop.popShop.Popruzhushenqing2Act;
import com.cynemex.activity.shop.popShop.PopruzhushenqingAct;
import com.cynemex.activity.shop.popShop.PopshopinfroAct;
import com.cynemex.lx.PaymentModeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job 16: the pop merchant shop: applying to open it, its info, its goods in three tabs, its orders. */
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
        type(form, R.id.shopname, "小雨家");
        type(form, R.id.dress, "文三路100号");
        type(form, R.id.email, "xiaoyu@mail.example");
        tap(form, R.id.next);
        waitToast("请填写所在地区");

        type(form, R.id.placetext, "北京市 北京市 海淀区");   // as the area picker writes it
        tap(form, R.id.type);
        ListView types = waitDialog("个体工商户").findViewById(R.id.typelist);
        types.performItemClick(null, 0, 0);
        tap(form, R.id.stute);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitUntil("the category", () -> text(form, R.id.stutetext).equals("美妆个护"));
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
    }

    @Test
    public void goodsTakenDownMoveTabs() throws Exception {
        PopMainActivity pop = popShop(OWNER);
        tap(pop, R.id.manager_R);
        PopManagerAct goods = follow(PopManagerAct.class);
        waitText(goods, "出售中(1)");
        assertTrue(texts(goods).contains("已下架(1)"));
        assertTrue(texts(goods).contains("售罄(1)"));

        tap(inRow(goods, "手工红糖姜茶", R.id.updown));   // take it down
        tap(waitDialog("是否确认要下架该商品").findViewById(R.id.tv_ok));
        waitText(goods, "出售中(0)");
        assertTrue(texts(goods).contains("已下架(2)"));
    }
}
