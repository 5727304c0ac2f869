package com.cynemex.shop;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.NewsDetailListAct;
import com.cynemex.activity.NewsNotificationAct;
import com.cynemex.activity.shop.MyzhiYingAct;
import com.cynemex.activity.shop.NewShopManagerAct;
import com.cynemex.activity.shop.NewVisiterAct;
import com.cynemex.activity.shop.ShopDataFenAct;
import com.cynemex.activity.shop.ShopDataGoodsDetailAct;
import com.cynemex.activity.shop.ShopManagerCenterAct;
import com.cynemex.activity.shop.ShopManagerCenterSAct;
import com.cynemex.activity.shop.ShopManagerSearchAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The team by tiers with their members, the direct members and their order, a member's
 * details, the shop management centre's lists, visitors, buyers, what was viewed.
 */
public class ShopTeamTest extends BackOfficeTest {

    @Test
    public void teamTiersAndTheirMembers() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 2);
        NewShopManagerAct team = follow(NewShopManagerAct.class);
        waitText(team, "客户经理(公司)");   // a manager's team has three tiers
        assertEquals("7", text(team, R.id.zhicount));    // with the users who bound him (李娜, 悦客小美)
        assertEquals("11", text(team, R.id.friendcount));   // and the one who bound 李娜 (王芳)
        String normal = tab(team, "普通店主总数：4人");
        assertTrue(normal.contains("直推普通店主：3人"));
        assertTrue(normal.contains("林小雨") && normal.contains("王大山") && normal.contains("赵敏") && normal.contains("李娜"));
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
        waitText(direct, "直营总数：7人");
        waitText(direct, "周杰");
        assertFalse(texts(direct).contains("赵敏"));   // invited by 陈晓, not directly
        assertTrue(direct.findViewById(R.id.refresh_view).getHeight() > 0);

        tap(direct, R.id.sale_R);   // by total sales, highest first
        waitUntil("highest first", () -> inOrder(direct, "累计销售额：¥422.00", "累计销售额：¥342.00", "累计销售额：¥193.00", "累计销售额：¥120.00", "累计销售额：¥0.00"));
        assertTrue(inOrder(direct, "林小雨", "陈晓", "吴芳", "王大山", "周杰"));
        tap(direct, R.id.sale_R);   // again: lowest first
        waitUntil("lowest first", () -> inOrder(direct, "累计销售额：¥0.00", "累计销售额：¥120.00", "累计销售额：¥193.00", "累计销售额：¥342.00", "累计销售额：¥422.00"));
        assertEquals(8, ((ListView) direct.findViewById(R.id.mylist)).getCount());   // the header and seven, not fourteen

        tap(inRow(direct, "陈晓", R.id.userimage));
        Dialog card = waitDialog("用户ID：9003");
        String shown = shown(card.getWindow().getDecorView());
        assertTrue(shown.contains("手机号：13900009003"));
        assertTrue(shown.contains("累计销售额：¥342.00"));
    }

    @Test
    public void theCentreThatTheTeamNoticeOpensListsWhatItsCountsSay() throws Exception {
        login(OWNER);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.rb_my);
        tap(main, R.id.znx_L);
        tap(follow(NewsNotificationAct.class), R.id.notifi_R);
        NewsDetailListAct notices = follow(NewsDetailListAct.class);
        tap(inRow(notices, "13900009005", R.id.detail_R));   // 新代理加入: 孙丽
        ShopManagerCenterAct centre = follow(ShopManagerCenterAct.class);
        waitFor("the counts", () -> "1".equals(text(centre, R.id.khd_num)));
        String owners = centreList(centre, R.id.pd_R, R.id.pd_num);
        assertTrue(owners.contains("李娜") && owners.contains("赵敏") && !owners.contains("陈晓"));
        String flagship = centreList(centre, R.id.qjd_R, R.id.qjd_num);
        assertTrue(flagship.contains("孙丽") && !flagship.contains("林小雨"));
        assertTrue(centreList(centre, R.id.khd_R, R.id.khd_num).contains("周杰"));
    }

    @Test
    public void theTeamSearchShowsItsHistoryNewestFirstAsItKeepsIt() throws Exception {
        login(OWNER);
        MainActivity main = shopTab();
        menu(main, 2);
        tap(follow(NewShopManagerAct.class), R.id.search);
        ShopManagerSearchAct search = follow(ShopManagerSearchAct.class);
        for (String who : new String[]{"周杰", "陈晓"}) {
            type(search, R.id.edit_search, who);
            tap(search, R.id.text_search);
            tap(search, R.id.clean);   // back to the history
        }
        assertTrue(inOrder(search, "陈晓", "周杰"));
        assertTrue(inOrder(start(ShopManagerSearchAct.class), "陈晓", "周杰"));   // as the next visit shows it
    }

    /** Taps a count of the shop management centre: the texts of the list that it opens, which holds as many as the count says. */
    static String centreList(ShopManagerCenterAct centre, int row, int count) throws Exception {
        int shown = Integer.parseInt(text(centre, count));
        tap(centre, row);
        ShopManagerCenterSAct list = follow(ShopManagerCenterSAct.class);
        answersIn();
        assertEquals(shown, ((ListView) list.findViewById(R.id.ooolist)).getCount());
        layout(list);
        return texts(list);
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
