/*
 * Fills the six view fields of a SpecSettingEditAdapter.ViewHolder from an inflated row, and nulls
 * them again on unbind, as a ButterKnife Unbinder.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class SpecSettingEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecSettingEditAdapter.ViewHolder target;

  @UiThread
  public SpecSettingEditAdapter$ViewHolder_ViewBinding(SpecSettingEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOriginalPrice = Utils.findRequiredViewAsType(source, R.id.et_original_price, "field 'etOriginalPrice'", EditText.class);
    target.etSalePrice = Utils.findRequiredViewAsType(source, R.id.et_sale_price, "field 'etSalePrice'", EditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.addimageR = Utils.findRequiredViewAsType(source, R.id.addimage_R, "field 'addimageR'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecSettingEditAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding keeps no hold
    // on it afterwards.
    this.target = null;

    target.tvTitle = null;
    target.etOriginalPrice = null;
    target.etSalePrice = null;
    target.etStock = null;
    target.imvCover = null;
    target.addimageR = null;
  }
}
