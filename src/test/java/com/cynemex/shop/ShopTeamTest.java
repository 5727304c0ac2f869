package com.cynemex.shop;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.shop.MyzhiYingAct;
import com.cynemex.activity.shop.NewShopManagerAct;
import com.cynemex.activity.shop.NewVisiterAct;
import com.cynemex.activity.shop.ShopDataFenAct;
import com.cynemex.activity.shop.ShopDataGoodsDetailAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 14: the team by tiers with their members, the direct members and their order, a member's
 * details, visitors, buyers, what was viewed.
 */
public class ShopTeamTest extends BackOfficeTest {

    @Test
    public void teamTiersAndTheirMembers() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 2);
        NewShopManagerAct team = follow(NewShopManagerAct.class);
        waitText(team, "客户经理(公司)");   // a manager's team has three tiers
        assertEquals("5", text(team, R.id.zhicount));
        assertEquals("8", text(team, R.id.friendcount));
        String normal = tab(team, "普通店主总数：3人");
        assertTrue(normal.contains("直推普通店主：2人"));
        assertTrue(normal.contains("林小雨") && normal.contains("王大山") && normal.contains("赵敏"));
        assertFalse(normal.contains("陈晓"));
        String flagship = tab(team, "旗舰店主总数(团队旗舰店总数)：2人");
        assertTrue(flagship.contains("直营旗舰店主总数：1人"));
        assertTrue(flagship.contains("陈晓") && flagship.contains("孙丽"));
        assertFalse(flagship.contains("林小雨"));
        String managers = tab(team, "客户经理(公司)总数：1人");
        assertTrue(managers.contains("周杰") && managers.contains("手机号：13900009006"));
        assertTrue(team.findViewById(R.id.refresh_view).getHeight() > 0);   // the lists have room on the screen

        tap(team, R.id.zhi_R);
        waitStarted(MyzhiYingAct.class);   // the direct members
    }

    @Test
    public void directMembersByTotalSalesBothWaysAndOnesDetails() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 2);
        tap(follow(NewShopManagerAct.class), R.id.zhi_R);
        MyzhiYingAct direct = follow(MyzhiYingAct.class);
        waitText(direct, "直营总数：5人");
        waitText(direct, "周杰");
        assertFalse(texts(direct).contains("赵敏"));   // invited by 陈晓, not directly
        assertTrue(direct.findViewById(R.id.refresh_view).getHeight() > 0);

        tap(direct, R.id.sale_R);   // by total sales, highest first
        waitUntil("highest first", () -> inOrder(direct, "累计销售额：¥422.00", "累计销售额：¥342.00", "累计销售额：¥193.00", "累计销售额：¥120.00", "累计销售额：¥0.00"));
        assertTrue(inOrder(direct, "林小雨", "陈晓", "吴芳", "王大山", "周杰"));
        tap(direct, R.id.sale_R);   // again: lowest first
        waitUntil("lowest first", () -> inOrder(direct, "累计销售额：¥0.00", "累计销售额：¥120.00", "累计销售额：¥193.00", "累计销售额：¥342.00", "累计销售额：¥422.00"));
        assertEquals(6, ((ListView) direct.findViewById(R.id.mylist)).getCount());   // the header and five, not ten

        tap(inRow(direct, "陈晓", R.id.userimage));
        Dialog card = waitDialog("用户ID：9003");
        String shown = shown(card.getWindow().getDecorView());
        assertTrue(shown.contains("手机号：13900009003"));
        assertTrue(shown.contains("累计销售额：¥342.00"));
    }

    /** The texts of the team tab whose header shows header. */
    static String tab(NewShopManagerAct team, String header) {
        ViewPager pager = team.findViewById(R.id.viewpager1);
        String[] found = new String[1];
        waitUntil("the tab " + header, () -> {
            layout(team);
            for (int i = 0; i < pager.getChildCount(); i++) {
                String shown = under(pager.getChildAt(i), new StringBuilder()).toString();
                if (shown.contains(header)) {
                    found[0] = shown;
                    return shown.contains("手机号：");   // its members are in
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void visitorsBuyersAndTheViewedGoods() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 3);
        NewVisiterAct visitors = follow(NewVisiterAct.class);
        waitText(visitors, "当日累计访问次数：3");
        assertTrue(texts(visitors).contains("吴芳"));
        waitText(visitors, "累计消费：¥422.00");   // the buyers' tab: 林小雨's two paid orders
        assertTrue(texts(visitors).contains("成交订单：2次"));

        tap(visitors, R.id.btn_toolbar_right);
        ShopDataFenAct analysis = follow(ShopDataFenAct.class);
        waitText(analysis, "东北大米5kg");    // the most viewed goods
        assertTrue(inOrder(analysis, "东北大米5kg", "玫瑰保湿面霜"));
        ListView ranking = analysis.findViewById(R.id.mylist);
        ranking.performItemClick(null, 2, 2);   // the second goods (the list's header comes first)
        ShopDataGoodsDetailAct viewers = follow(ShopDataGoodsDetailAct.class);
        waitText(viewers, "林小雨");
        assertTrue(texts(viewers).contains("吴芳"));
    }
}
