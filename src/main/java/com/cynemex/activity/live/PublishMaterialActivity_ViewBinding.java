/*
 * Binds the publish-material screen's views into PublishMaterialActivity's fields and later
 * releases them. The one-argument constructor uses the window's decor view as the lookup root and
 * delegates to the two-argument one. That constructor first lets LxBaseActivity_ViewBinding bind
 * the base class's views, then keeps the target and assigns fifteen fields by id. unbind is meant
 * to run once, after the views are no longer used; it nulls the same fields and then hands off to
 * the base unbind.
 */
package com.cynemex.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.MyGridView;

public class PublishMaterialActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private PublishMaterialActivity target;

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target) {
    // Searching from the decor view lets any view in the activity's content be found, so the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaterialActivity_ViewBinding(PublishMaterialActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup casts the found view to the given class. The quoted field text is what
    // ButterKnife puts in the error it throws when an id is missing or its type does not match, so
    // a layout change that drops or retypes one of these ids fails here, at bind time.
    target.imvMaishou = Utils.findRequiredViewAsType(source, R.id.imv_maishou, "field 'imvMaishou'", ImageView.class);
    target.etPublishTitle = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'etPublishTitle'", EditText.class);
    target.tvPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_count, "field 'tvPublishCount'", TextView.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.imageGridview = Utils.findRequiredViewAsType(source, R.id.image_Gridview, "field 'imageGridview'", MyGridView.class);
    target.layAddGoods = Utils.findRequiredViewAsType(source, R.id.lay_add_goods, "field 'layAddGoods'", RelativeLayout.class);
    target.imvChoiceGoodimage = Utils.findRequiredViewAsType(source, R.id.imv_choice_goodimage, "field 'imvChoiceGoodimage'", ImageView.class);
    target.tvGoodtitle = Utils.findRequiredViewAsType(source, R.id.tv_goodtitle, "field 'tvGoodtitle'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvGoodOldprice = Utils.findRequiredViewAsType(source, R.id.tv_good_oldprice, "field 'tvGoodOldprice'", TextView.class);
    target.imvColse = Utils.findRequiredViewAsType(source, R.id.imv_colse, "field 'imvColse'", ImageView.class);
    target.layChoiceGood = Utils.findRequiredViewAsType(source, R.id.lay_choice_good, "field 'layChoiceGood'", RelativeLayout.class);
    target.layAddImg = Utils.findRequiredViewAsType(source, R.id.lay_add_img, "field 'layAddImg'", LinearLayout.class);
    target.layAddVideo = Utils.findRequiredViewAsType(source, R.id.lay_add_video, "field 'layAddVideo'", LinearLayout.class);
    target.layAddImgVideo = Utils.findRequiredViewAsType(source, R.id.lay_add_img_video, "field 'layAddImgVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublishMaterialActivity target = this.target;
    // A null target means unbind already ran, so a second call fails straight away instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding holds no link to the activity
    // afterwards.
    this.target = null;

    target.imvMaishou = null;
    target.etPublishTitle = null;
    target.tvPublishCount = null;
    target.etPublishContent = null;
    target.imageGridview = null;
    target.layAddGoods = null;
    target.imvChoiceGoodimage = null;
    target.tvGoodtitle = null;
    target.tvGoodPrice = null;
    target.tvGoodOldprice = null;
    target.imvColse = null;
    target.layChoiceGood = null;
    target.layAddImg = null;
    target.layAddVideo = null;
    target.layAddImgVideo = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
