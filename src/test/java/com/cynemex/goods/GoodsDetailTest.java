/*
 * Tests of the goods detail screen drive it through the shared GoodsTest helpers, and most of them
 * open the goods from the home tab with openGoods after logging in with their own phone number.
 * The spec sheet is the latest dialog once it carries the stock text view; specSheet opens it and
 * text reads a TextView under any root. Two tests use failedGoodsPage instead, which opens the
 * older goods screen directly by spuid and waits for its load error view. Assertions check visible
 * strings, the toast that answers an action and the extras of the intent a tap starts.
 */
package com.cynemex.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.awen.photo.photopick.bean.PhotoPagerBean;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.cynemex.R;
import com.cynemex.activity.ImageDetailAct;
import com.cynemex.activity.MainActivity;
import com.cynemex.activity.ShopDetialActivity;
import com.cynemex.activity.Find.ShopDetailFindAct;
import com.cynemex.activity.ShowPhotoActivity;
import com.cynemex.activity.common.GoodsDetailActivity;
import com.cynemex.activity.orderline.NotarizeOrderActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A goods detail, opened from the home tab: pictures, price, specs to one SKU, cart, collect, share. */
public class GoodsDetailTest extends GoodsTest {

    /** Taps the goods' add-to-cart button and waits for the spec sheet it opens. */
    private static View specSheet(GoodsDetailActivity detail) {
        // The sheet is a dialog and not part of the activity, so after this tap it is looked up
        // through dialog().
        tap(detail.findViewById(R.id.lay_btn_yellow));
        // dialog() can be null before any dialog exists, and an earlier dialog lacks des_in_stock,
        // so both checks must pass before the sheet counts as open.
        waitFor("the spec sheet", () -> dialog() != null && dialog().findViewById(R.id.des_in_stock) != null);
        View sheet = dialog();
        // Waiting for the spec text "滋润型" makes sure the spec rows are bound before a test taps
        // them by text.
        waitShown(sheet, "滋润型");
        return sheet;
    }

    /**
     * The cast is unchecked, so the id must name a TextView or a subclass of it under root; an id
     * that is not found there gives a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenSpecsResolveToOneSkuWithItsPriceAndStockAndGoIntoTheCart() throws Exception {
        // openGoods returns only once the name is shown, so the price and the page indicator are
        // read after the goods loaded.
        GoodsDetailActivity detail = openGoods("13900000903", "玫瑰保湿面霜");
        // "156-196" is the price range before any SKU is chosen; once both specs are chosen below,
        // the sheet shows the single price ¥196.
        assertEquals("156-196", text(detail, R.id.tv_price));
        // "1/3" is the banner indicator at the first of three pictures, the same three that the
        // large viewer gets in collectTogglesAndPicturesOpenLarge.
        assertEquals("1/3", text(detail, R.id.tv_page));

        View sheet = specSheet(detail);
        // Tapping one spec from each row makes a full choice; the title lists them in tap order,
        // separated by "、".
        tap(sheet, "100ml");
        tap(sheet, "清爽型");
        assertEquals("已选：100ml、清爽型", text(sheet, R.id.des_click_title));
        assertEquals("¥196", text(sheet, R.id.dss_price));
        assertEquals("大量库存", text(sheet, R.id.des_in_stock));
        // Switching the second spec to 滋润型 selects another SKU, and the stock text follows it,
        // from 大量库存 to 少量库存.
        tap(sheet, "滋润型");
        assertEquals("少量库存", text(sheet, R.id.des_in_stock));

        tap(sheet.findViewById(R.id.dialog_add_cart_c));
        // The cart answer arrives later, so the test waits for the toast instead of reading it at
        // once.
        waitFor("the cart answer", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSoldOutSkuCannotBeChosenAndBuyNowNeedsAFullChoice() throws Exception {
        GoodsDetailActivity detail = openGoods("13900000913", "玫瑰保湿面霜");
        View sheet = specSheet(detail);
        tap(sheet, "50ml");
        tap(sheet, "滋润型");
        // The title still reads 滋润型 after this tap, so 清爽型 with 50ml could not be chosen and the
        // earlier choice stayed.
        tap(sheet, "清爽型");
        assertEquals("已选：50ml、滋润型", text(sheet, R.id.des_click_title));
        // Tapping the chosen 滋润型 a second time clears it, which leaves only 50ml in the title.
        tap(sheet, "滋润型");
        assertEquals("已选：50ml", text(sheet, R.id.des_click_title));

        // With only the capacity chosen, buy now refuses, and the toast asks for the style.
        tap(sheet.findViewById(R.id.dialog_buy_now));
        assertEquals("请选择款式", ShadowToast.getTextOfLatestToast());
        tap(sheet, "滋润型");
        tap(sheet.findViewById(R.id.dialog_buy_now));
        Intent order = started(NotarizeOrderActivity.class);
        // The order screen takes its lines as a JSON array string in the "orderDetRec" extra; the
        // first line carries the SKU's productId as a number and the quantity as a string.
        JSONArray lines = new JSONArray(order.getStringExtra("orderDetRec"));
        assertEquals(10101, lines.getJSONObject(0).getInt("productId"));
        assertEquals("1", lines.getJSONObject(0).getString("number"));
    }

    @Test
    public void addingToTheCartBeforeChoosingASpecAsksForTheSpec() throws Exception {
        GoodsDetailActivity detail = openGoods("13900000943", "玫瑰保湿面霜");
        View sheet = specSheet(detail);
        // With nothing chosen at all, the refusal names the capacity row, not the style that buy
        // now asked for above.
        tap(sheet.findViewById(R.id.dialog_add_cart_c));
        assertEquals("请选择容量", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectTogglesAndPicturesOpenLarge() throws Exception {
        GoodsDetailActivity detail = openGoods("13900000923", "玫瑰保湿面霜");
        // The same view toggles: the first tap collects and the second removes, and each is
        // answered by its own toast.
        tap(detail.findViewById(R.id.tv_collection));
        waitFor("collected", () -> "加入收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.findViewById(R.id.tv_collection));
        waitFor("no longer collected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Banner picture 1, the second of three, opens the large viewer at that page; the
        // PhotoPagerBean extra carries all three URLs and the page position.
        tapBanner(detail.findViewById(R.id.lay_banner), 1);
        Intent big = started(ShowPhotoActivity.class);
        PhotoPagerBean pictures = (PhotoPagerBean) big.getSerializableExtra(PhotoPagerConfig.EXTRA_PAGER_BEAN);
        assertEquals(3, pictures.getBigImgUrls().size());
        assertEquals(1, pictures.getPagePosition());
        start(ShowPhotoActivity.class, big);
    }

    @Test
    public void theShopCardOfAUserWithoutAPictureStillShowsItsQrCode() throws Exception {
        login("13900000953");
        // as the shop tab's 店铺码 opens it for a user whose head picture is empty
        Intent card = new Intent(app(), ImageDetailAct.class).putExtra("index", 1).putExtra("headimage", "");
        // An empty "headimage" extra is the case under test; the screen must still draw the QR
        // code into erweima.
        ImageDetailAct screen = start(ImageDetailAct.class, card);
        // The QR code is set later, so the test waits until the ImageView holds a drawable.
        waitFor("the QR code", () -> ((ImageView) screen.findViewById(R.id.erweima)).getDrawable() != null);
    }

    @Test
    public void aRunningPromotionShowsItsPriceAndCountdownAndThePosterCarriesIt() throws Exception {
        GoodsDetailActivity detail = openGoods("13900000933", "氨基酸洗面奶");
        // lay_activity_main is expected to be visible for goods with a running promotion, and the
        // countdown text "距结束" is looked for anywhere in the decor view.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_activity_main).getVisibility());
        String seen = shown(detail.getWindow().getDecorView());
        assertTrue(seen, seen.contains("距结束"));

        // tap(root, text) walks up from the matching text to the nearest ancestor with a click
        // listener, so tapping "分享" reaches the title bar's control.
        tap(detail.findViewById(R.id.detail_title), "分享");   // the title bar's right control, the way to the poster
        // The findhaibao entry of the share dialog leads to the poster, which is then read again
        // through dialog() as the latest dialog.
        tap(dialog().findViewById(R.id.findhaibao));
        String poster = shown(dialog());
        assertTrue(poster, poster.contains("氨基酸洗面奶"));
        // The poster must carry the goods name, the figure 183 and the 活动结束 text together.
        assertTrue(poster, poster.contains("183"));
        assertTrue(poster, poster.contains("活动结束"));
    }

    @Test
    public void aQuantityTooLongToReadFallsBackToTheMostThatCanBeBought() throws Exception {
        GoodsDetailActivity detail = openGoods("13900000963", "玫瑰保湿面霜");
        View sheet = specSheet(detail);
        tap(sheet, "50ml");
        tap(sheet, "滋润型");
        EditText number = sheet.findViewById(R.id.num);
        // Twenty digits fit neither an int nor a long; the screen answers with the 超过最大购买数量 toast
        // and the test then reads whatever value the field was given back.
        number.setText("99999999999999999999");   // pasted into the quantity
        assertEquals("超过最大购买数量", ShadowToast.getTextOfLatestToast());
        String most = number.getText().toString();
        // Tapping add must leave that value unchanged, which shows the field already sits at the
        // most that can be bought.
        tap(sheet.findViewById(R.id.add));
        assertEquals(most, number.getText().toString());
    }

    @Test
    public void morePostsOpensThePostsEvenWhenTheGoodsFailedToLoad() throws Exception {
        ShopDetialActivity detail = failedGoodsPage("13900000973");
        // quan_more still works on the failed page and opens the posts screen with the title 发圈素材.
        tap(detail.findViewById(R.id.quan_more));
        assertEquals("发圈素材", started(ShopDetailFindAct.class).getStringExtra("title"));
    }

    @Test
    public void cartAndCollectDoNothingWhenTheGoodsFailedToLoad() throws Exception {
        ShopDetialActivity detail = failedGoodsPage("13900000983");
        // Cart and collect are tapped on a page that holds no goods data; the check below shows
        // the page is still up with its error view.
        tap(detail.findViewById(R.id.d_add_cart));
        tap(detail.findViewById(R.id.dh_collection));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.load_err).getVisibility());   // still the failed page, not a crash
    }

    /** The older goods page, opened for a logged-in user, after its goods failed to load. */
    private ShopDetialActivity failedGoodsPage(String phone) throws Exception {
        login(phone);
        // MainActivity is started first so that its requests run for the logged-in user before the
        // older page is opened on its own.
        start(MainActivity.class);
        answersIn();   // the user's session is stored
        ShopDetialActivity detail = start(ShopDetialActivity.class,   // as a discover banner of type GOODSDETAIL opens it
                new Intent(app(), ShopDetialActivity.class).putExtra("spuid", "101"));
        // The wait ends only when load_err is visible, so both callers start from the failed
        // state.
        waitFor("the load error", () -> detail.findViewById(R.id.load_err).getVisibility() == View.VISIBLE);
        return detail;
    }
}
