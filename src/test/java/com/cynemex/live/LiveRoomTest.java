/*
 * Walks the viewer side of lives: discover's talent list leads to a host page and one of its
 * rooms, where the viewer count, chat, follow and the goods bag are checked. Booking an upcoming
 * live from a host page must take effect once and stay booked, also when the button is tapped
 * twice. A room started with no user logged in must close itself. hostPage opens a host page
 * straight from a user id, and tapLive opens a live on it by title.
 */
package com.cynemex.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynemex.R;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.live.LivePersonalHpActivity;
import com.cynemex.activity.shop.live.PlayBackVideoAct;
import com.cynemex.activity.shop.live.ZhiboBookingAct;
import com.cynemex.bean.ZhiboVisiterListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A host's page, watching a live room (player, goods, chat, like, follow), booking a live. */
public class LiveRoomTest extends LiveTest {

    static LivePersonalHpActivity hostPage(String hostId) {
        // The host page is told whose page it is by the userid extra.
        return start(LivePersonalHpActivity.class, new Intent(app(), LivePersonalHpActivity.class).putExtra("userid", hostId));
    }

    /** Taps the host page's live show at position, as the user taps a room there. */
    static void tapLive(LivePersonalHpActivity hp, String title) {
        // Only laid-out children are searched, so the title is waited for first; performItemClick
        // gets the child's index as both position and id.
        View root = hp.getWindow().getDecorView();
        waitText(root, title);
        ListView lives = hp.findViewById(R.id.list_show_live);
        for (int i = 0; i < lives.getChildCount(); i++) {
            if (shown(lives.getChildAt(i)).contains(title)) {
                lives.performItemClick(lives.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no live " + title);
    }

    @Test
    public void aLiveRoomIsWatchedWithItsGoodsChatLikeAndFollow() throws Exception {
        login("13900001311");
        MainActivity main = start(MainActivity.class);
        View page = DiscoverTest.discover(main);
        waitFor("the talents", () -> {
            RecyclerView list = page.findViewById(R.id.recy_material_talent);
            // Exactly two talents must be bound before the first child is tapped, and layout is
            // what gives the recycler its children.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView talents = page.findViewById(R.id.recy_material_talent);
        layout(page);
        tap(talents.getChildAt(0).findViewById(R.id.lay_main));     // 美妆达人小鹿
        LivePersonalHpActivity hp = start(LivePersonalHpActivity.class, started(LivePersonalHpActivity.class));
        tapLive(hp, "冬季护肤直播专场");

        PlayBackVideoAct room = start(PlayBackVideoAct.class, next(PlayBackVideoAct.class));
        View root = room.getWindow().getDecorView();
        waitText(root.findViewById(R.id.name), "美妆达人小鹿");
        TextView count = room.findViewById(R.id.count);
        // \D removes every non-digit, so whatever label surrounds it only the viewer number is
        // compared, e.g. a label around 1 leaves 1.
        assertEquals("1", count.getText().toString().replaceAll("\\D", ""));

        tap(room.findViewById(R.id.tv_chat));
        EditText say = room.findViewById(R.id.send_edit);
        say.setText("主播好");
        // The message is sent through the editor's done action, as the keyboard sends it.
        say.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitText(room.findViewById(R.id.list_message), "主播好");
        settle();
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences of 主播好: one message gives two pieces, so a line echoed twice would give
        // three and fail.
        assertEquals("the own line once", 1, shown(room.findViewById(R.id.list_message)).split("主播好", -1).length - 1);

        tap(room.findViewById(R.id.followtext));
        waitFor("the follow answer", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(room.findViewById(R.id.goods_bag));
        later(300);
        // The goods bag opens a dialog that must list the live's goods.
        assertTrue(shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("玫瑰保湿面霜"));
    }

    @Test
    public void aLiveIsBookedOnlyOnce() throws Exception {
        login("13900001312");
        tapLive(hostPage("9003"), "宝宝辅食怎么选");
        Intent open = next(ZhiboBookingAct.class);
        ZhiboBookingAct book = start(ZhiboBookingAct.class, open);
        TextView button = book.findViewById(R.id.book_text);
        later(500);
        tap(button);
        waitFor("the booking", () -> "预约成功".equals(button.getText().toString()));

        ZhiboBookingAct again = start(ZhiboBookingAct.class, open);
        TextView second = again.findViewById(R.id.book_text);
        waitFor("the booking shown", () -> "预约成功".equals(second.getText().toString()));
        tap(second);
        later(500);
        assertEquals("预约成功", second.getText().toString());
    }

    @Test
    public void aDoubleTapOnBookSendsOneBooking() throws Exception {
        login("13900001313");
        tapLive(hostPage("9003"), "宝宝辅食怎么选");
        ZhiboBookingAct book = start(ZhiboBookingAct.class, next(ZhiboBookingAct.class));
        TextView button = book.findViewById(R.id.book_text);
        later(500);
        // Two taps on the button; after all answers are in no toast may have appeared, so the
        // second tap drew no answer of its own.
        tap(button, 2);
        waitFor("the booking", () -> "预约成功".equals(button.getText().toString()));
        answersIn();
        assertNull("the answer to a second booking", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRoomOpenedLoggedOutCloses() {
        // The room bean carries only id, host id and state, and no login happened before the
        // screen starts; isFinishing shows it closed at once.
        ZhiboVisiterListBean.DataBean.ListBean room = new ZhiboVisiterListBean.DataBean.ListBean();
        room.setId(8001);
        room.setLiveUserId(9002);
        room.setState(2);
        PlayBackVideoAct screen = start(PlayBackVideoAct.class, new Intent(app(), PlayBackVideoAct.class)
                .putExtra("stream_publish_url", "rtmp://live.shop.example/8001").putExtra("roomboby", room));
        assertTrue(screen.isFinishing());
    }
}
