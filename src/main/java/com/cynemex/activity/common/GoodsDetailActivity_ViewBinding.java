/*
 * Binds each view field of GoodsDetailActivity to its view in the layout and clears those fields
 * again on unbind. The one-argument constructor uses the window's decor view as the root and
 * defers to the two-argument one. That constructor first lets LxBaseActivity_ViewBinding bind its
 * own fields, then finds each id under source and assigns it to the matching field. unbind nulls
 * every field this class set and then calls the parent's unbind. It works once per binding object;
 * a second call throws.
 */
package com.cynemex.activity.common;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.CountdownTextViewGoods;
import com.cynemex.view.CustomRecyclerView;
import com.cynemex.view.CustomScrollView;
import com.cynemex.view.GoodsBigBtn;
import com.cynemex.view.SingleLineZoomTextView;
import com.cynemex.view.SwipeRefreshPagerLayout;
import com.cynemex.view.TitleView;
import com.shehuan.niv.NiceImageView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  /**
   * Holds the bound activity so unbind knows which fields to clear. It is set to null by unbind,
   * and that null is what the guard checks.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // The parent binds its fields before this class binds its own, so the base activity's views
    // are set before any of the detail-screen fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to the given class.
    // The quoted text names the field in the exception raised if the view is missing or has
    // another type. Every lookup here is required, so a layout lacking any one of these ids makes
    // the whole bind fail instead of leaving a single field null.
    target.btnToolbarBack = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btnToolbarBack'", ImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.btnToolbarRight = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_right, "field 'btnToolbarRight'", TextView.class);
    // findRequiredView does no cast, so this field and the others bound this way only receive a
    // plain View, and any widget type in the layout is accepted for them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The class given must be the layout view's own class or a supertype of it. Changing a
    // widget's type in XML without changing the class named here makes binding throw on this line.
    target.layBanner = Utils.findRequiredViewAsType(source, R.id.lay_banner, "field 'layBanner'", Banner.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", SingleLineZoomTextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.tvActivityPriceQi = Utils.findRequiredViewAsType(source, R.id.tv_tv_activity_price_qi, "field 'tvActivityPriceQi'", TextView.class);
    target.tvActivityPriceWhenUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_activity_priceWhenUseCoupon, "field 'tvActivityPriceWhenUseCoupon'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", CountdownTextViewGoods.class);
    target.layActivityMain = Utils.findRequiredViewAsType(source, R.id.lay_activity_main, "field 'layActivityMain'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.layPrice = Utils.findRequiredViewAsType(source, R.id.lay_price, "field 'layPrice'", LinearLayout.class);
    target.tvPriceWhenUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_priceWhenUseCoupon, "field 'tvPriceWhenUseCoupon'", TextView.class);
    target.layPriceWhenUseCoupon = Utils.findRequiredViewAsType(source, R.id.lay_priceWhenUseCoupon, "field 'layPriceWhenUseCoupon'", LinearLayout.class);
    // Coupon-related views are bound separately from the price views above. Each field is tied
    // only to its id, so two ids swapped in the layout would silently swap which views the
    // activity updates.
    target.layPromotionCouponC = Utils.findRequiredViewAsType(source, R.id.lay_promotion_coupon_c, "field 'layPromotionCouponC'", LinearLayout.class);
    target.tvPromotionCoupon = Utils.findRequiredViewAsType(source, R.id.tv_promotion_coupon, "field 'tvPromotionCoupon'", TextView.class);
    target.layPromotionCoupon = Utils.findRequiredViewAsType(source, R.id.lay_promotion_coupon, "field 'layPromotionCoupon'", LinearLayout.class);
    target.layMerberBox = Utils.findRequiredViewAsType(source, R.id.lay_merber_box, "field 'layMerberBox'", LinearLayout.class);
    target.layPopGoods = Utils.findRequiredViewAsType(source, R.id.lay_pop_goods, "field 'layPopGoods'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.layShowService = Utils.findRequiredViewAsType(source, R.id.lay_show_service, "field 'layShowService'", FrameLayout.class);
    target.tv30day = Utils.findRequiredViewAsType(source, R.id.tv_30day, "field 'tv30day'", TextView.class);
    // Bound without a cast like line, so its layout element may be of any view type.
    target.layShowServiceRe = Utils.findRequiredView(source, R.id.lay_show_service_re, "field 'layShowServiceRe'");
    target.imvMoreWelfare = Utils.findRequiredViewAsType(source, R.id.imv_more_welfare, "field 'imvMoreWelfare'", ImageView.class);
    target.tvKuajing = Utils.findRequiredViewAsType(source, R.id.tv_kuajing, "field 'tvKuajing'", TextView.class);
    target.tvKuajingContent = Utils.findRequiredViewAsType(source, R.id.tv_kuajing_content, "field 'tvKuajingContent'", TextView.class);
    target.layShowCross = Utils.findRequiredViewAsType(source, R.id.lay_show_cross, "field 'layShowCross'", RelativeLayout.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.tvOfferContent = Utils.findRequiredViewAsType(source, R.id.tv_offer_content, "field 'tvOfferContent'", TextView.class);
    target.layShowOffer = Utils.findRequiredViewAsType(source, R.id.lay_show_offer, "field 'layShowOffer'", RelativeLayout.class);
    target.tvQuanTitle = Utils.findRequiredViewAsType(source, R.id.tv_quan_title, "field 'tvQuanTitle'", TextView.class);
    target.tvQuanMore = Utils.findRequiredViewAsType(source, R.id.tv_quan_more, "field 'tvQuanMore'", TextView.class);
    // Both list areas, recyMain here and recyOff below, must be CustomRecyclerView in the layout,
    // not a plain RecyclerView, or the cast fails.
    target.recyMain = Utils.findRequiredViewAsType(source, R.id.recy_main, "field 'recyMain'", CustomRecyclerView.class);
    target.layQuanFabu = Utils.findRequiredViewAsType(source, R.id.lay_quan_fabu, "field 'layQuanFabu'", LinearLayout.class);
    target.layFaquan = Utils.findRequiredViewAsType(source, R.id.lay_faquan, "field 'layFaquan'", LinearLayout.class);
    target.tvFindTitle = Utils.findRequiredViewAsType(source, R.id.tv_find_title, "field 'tvFindTitle'", TextView.class);
    target.tvFindTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_find_title_content, "field 'tvFindTitleContent'", TextView.class);
    target.tvFabuBtn = Utils.findRequiredViewAsType(source, R.id.tv_fabu_btn, "field 'tvFabuBtn'", TextView.class);
    target.layNullFabu = Utils.findRequiredViewAsType(source, R.id.lay_null_fabu, "field 'layNullFabu'", LinearLayout.class);
    target.imvHeadImg = Utils.findRequiredViewAsType(source, R.id.imv_head_img, "field 'imvHeadImg'", NiceImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tvStoreDesc'", TextView.class);
    target.tvGoStore = Utils.findRequiredViewAsType(source, R.id.tv_go_store, "field 'tvGoStore'", TextView.class);
    target.layGotoStore = Utils.findRequiredViewAsType(source, R.id.lay_goto_store, "field 'layGotoStore'", LinearLayout.class);
    // The WebView is bound like every other view; the binding keeps no reference to it after
    // unbind clears the field.
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", WebView.class);
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scrollMain'", CustomScrollView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TitleView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.layGoHome = Utils.findRequiredViewAsType(source, R.id.lay_go_home, "field 'layGoHome'", LinearLayout.class);
    target.layGoCart = Utils.findRequiredViewAsType(source, R.id.lay_go_cart, "field 'layGoCart'", LinearLayout.class);
    // Three buttons of the same GoodsBigBtn type are told apart only by id. Keeping each id paired
    // with its field decides which button the activity drives.
    target.layBtnYellow = Utils.findRequiredViewAsType(source, R.id.lay_btn_yellow, "field 'layBtnYellow'", GoodsBigBtn.class);
    target.layBtnRed = Utils.findRequiredViewAsType(source, R.id.lay_btn_red, "field 'layBtnRed'", GoodsBigBtn.class);
    target.layBtnGray = Utils.findRequiredViewAsType(source, R.id.lay_btn_gray, "field 'layBtnGray'", GoodsBigBtn.class);
    target.tvReturnUp = Utils.findRequiredViewAsType(source, R.id.tv_return_up, "field 'tvReturnUp'", TextView.class);
    target.layLoadErr = Utils.findRequiredViewAsType(source, R.id.lay_load_err, "field 'layLoadErr'", RelativeLayout.class);
    target.layMainContent = Utils.findRequiredViewAsType(source, R.id.lay_main_content, "field 'layMainContent'", FrameLayout.class);
    // The refresh container must be a SwipeRefreshPagerLayout in the layout for this cast to
    // succeed.
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", SwipeRefreshPagerLayout.class);
    target.tvMemberEarnH = Utils.findRequiredViewAsType(source, R.id.tv_member_earn_h, "field 'tvMemberEarnH'", TextView.class);
    target.tvMemberEarnV = Utils.findRequiredViewAsType(source, R.id.tv_member_earn_v, "field 'tvMemberEarnV'", TextView.class);
    target.imvOffImg = Utils.findRequiredViewAsType(source, R.id.imv_off_img, "field 'imvOffImg'", ImageView.class);
    target.layOffTitle = Utils.findRequiredViewAsType(source, R.id.lay_off_title, "field 'layOffTitle'", FrameLayout.class);
    target.tvOffTitle = Utils.findRequiredViewAsType(source, R.id.tv_off_title, "field 'tvOffTitle'", TextView.class);
    target.recyOff = Utils.findRequiredViewAsType(source, R.id.recy_off, "field 'recyOff'", CustomRecyclerView.class);
    target.layOffMain = Utils.findRequiredViewAsType(source, R.id.lay_off_main, "field 'layOffMain'", LinearLayout.class);
    // The three fields bound with findRequiredView in this part of the file (layOffMainT,
    // vGoodLeft, vGoodRight) accept any view type.
    target.layOffMainT = Utils.findRequiredView(source, R.id.lay_off_main_t, "field 'layOffMainT'");
    // The field type comes from the android.support ViewPager import, so the layout must use that
    // class or a subclass of it.
    target.vpRecGood = Utils.findRequiredViewAsType(source, R.id.vp_rec_good, "field 'vpRecGood'", ViewPager.class);
    target.layVGood = Utils.findRequiredViewAsType(source, R.id.lay_v_good, "field 'layVGood'", LinearLayout.class);
    target.vGoodLeft = Utils.findRequiredView(source, R.id.v_good_left, "field 'vGoodLeft'");
    target.vGoodRight = Utils.findRequiredView(source, R.id.v_good_right, "field 'vGoodRight'");
    target.layRecGood = Utils.findRequiredViewAsType(source, R.id.lay_rec_good, "field 'layRecGood'", LinearLayout.class);
    target.layMiniProgram = Utils.findRequiredViewAsType(source, R.id.lay_MiniProgram, "field 'layMiniProgram'", LinearLayout.class);
    target.tvMiniProgram = Utils.findRequiredViewAsType(source, R.id.tv_MiniProgram, "field 'tvMiniProgram'", TextView.class);
    // This is the last binding. A new field needs a line in this constructor and a matching null
    // assignment in unbind, or the activity keeps the reference after unbind.
    target.imvCloseMini = Utils.findRequiredViewAsType(source, R.id.imv_close_mini, "field 'imvCloseMini'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local before it is cleared, so the assignments below still reach
    // the activity.
    GoodsDetailActivity target = this.target;
    // A second unbind on the same binding object throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field makes later calls hit the guard and stops this object from referencing
    // the activity.
    this.target = null;

    // Each view reference is dropped so the activity no longer holds the view tree after unbind.
    // Code that runs after this sees null in every field below and must check for it. The order
    // mirrors the constructor.
    target.btnToolbarBack = null;
    target.tvToolbarTitle = null;
    target.btnToolbarRight = null;
    target.line = null;
    target.layBanner = null;
    target.tvPage = null;
    target.tvActivityPrice = null;
    target.tvActivityType = null;
    target.tvActivityPriceQi = null;
    target.tvActivityPriceWhenUseCoupon = null;
    target.tvActivityTime = null;
    target.layActivityMain = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.layPrice = null;
    target.tvPriceWhenUseCoupon = null;
    target.layPriceWhenUseCoupon = null;
    target.layPromotionCouponC = null;
    target.tvPromotionCoupon = null;
    target.layPromotionCoupon = null;
    target.layMerberBox = null;
    target.layPopGoods = null;
    target.tvCollection = null;
    target.tvName = null;
    target.tvIntroduction = null;
    target.layShowService = null;
    target.tv30day = null;
    target.layShowServiceRe = null;
    target.imvMoreWelfare = null;
    target.tvKuajing = null;
    target.tvKuajingContent = null;
    target.layShowCross = null;
    target.yunfei = null;
    target.tvOfferContent = null;
    target.layShowOffer = null;
    target.tvQuanTitle = null;
    target.tvQuanMore = null;
    target.recyMain = null;
    target.layQuanFabu = null;
    target.layFaquan = null;
    target.tvFindTitle = null;
    target.tvFindTitleContent = null;
    target.tvFabuBtn = null;
    target.layNullFabu = null;
    target.imvHeadImg = null;
    target.tvStoreName = null;
    target.tvStoreDesc = null;
    target.tvGoStore = null;
    target.layGotoStore = null;
    target.layWebview = null;
    target.scrollMain = null;
    target.detailTitle = null;
    target.tvPrompt = null;
    target.layGoHome = null;
    target.layGoCart = null;
    target.layBtnYellow = null;
    target.layBtnRed = null;
    target.layBtnGray = null;
    target.tvReturnUp = null;
    target.layLoadErr = null;
    target.layMainContent = null;
    target.layRefresh = null;
    target.tvMemberEarnH = null;
    target.tvMemberEarnV = null;
    target.imvOffImg = null;
    target.layOffTitle = null;
    target.tvOffTitle = null;
    target.recyOff = null;
    target.layOffMain = null;
    target.layOffMainT = null;
    target.vpRecGood = null;
    target.layVGood = null;
    target.vGoodLeft = null;
    target.vGoodRight = null;
    target.layRecGood = null;
    target.layMiniProgram = null;
    target.tvMiniProgram = null;
    target.imvCloseMini = null;

    // The parent clears its own fields last, after this class's fields, which is the reverse of
    // the order used when binding.
    super.unbind();
  }
}
