package com.cynemex.shop;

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

/** Job 14: the team by tiers, the direct members and their order, visitors, buyers, what was viewed. */
public class ShopTeamTest extends BackOfficeTest {

    @Test
    public void teamTiersAndCounts() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 2);
        NewShopManagerAct team = follow(NewShopManagerAct.class);
        waitText(team, "客户经理(公司)");   // a manager's team has three tiers
        assertEquals("5", text(team, R.id.zhicount));
        assertEquals("8", text(team, R.id.friendcount));
        String shown = texts(team);
        assertTrue(shown.contains("普通店主"));
        assertTrue(shown.contains("旗舰店主(公司)"));

        tap(team, R.id.zhi_R);
        waitStarted(MyzhiYingAct.class);   // the direct members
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

    /** Whether the screen shows the names in this order. */
    static boolean inOrder(android.app.Activity screen, String... names) {
        layout(screen);
        String shown = texts(screen);
        int at = -1;
        for (String name : names) {
            int next = shown.indexOf(name, at + 1);
            if (next < 0 || next < at) {
                return false;
            }
            at = next;
        }
        return true;
    }
}
