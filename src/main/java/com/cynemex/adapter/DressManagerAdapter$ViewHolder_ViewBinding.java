/*
 * Binds the seven view fields of an address-list row holder to the child views of an inflated row,
 * and clears them again. The constructor looks up each id under the given root view and casts it
 * to the field's widget type. A second call to unbind throws.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class DressManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private DressManagerAdapter.ViewHolder target;

  @UiThread
  public DressManagerAdapter$ViewHolder_ViewBinding(DressManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing from the row layout
    // or has a different widget type.
    target.imvSelect = Utils.findRequiredViewAsType(source, R.id.imv_select, "field 'imvSelect'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.managerR = Utils.findRequiredViewAsType(source, R.id.manager_R, "field 'managerR'", LinearLayout.class);
    target.layEditAddress = Utils.findRequiredViewAsType(source, R.id.lay_edit_address, "field 'layEditAddress'", FrameLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressManagerAdapter.ViewHolder target = this.target;
    // A repeated unbind finds null here and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call is
    // rejected.
    this.target = null;

    target.imvSelect = null;
    target.name = null;
    target.phone = null;
    target.place = null;
    target.managerR = null;
    target.layEditAddress = null;
    target.cardView = null;
  }
}
