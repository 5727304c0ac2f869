/*
 * Binds the three text views of a SpecSettingPopAdapter.ViewHolder from a row view and nulls them
 * on unbind, as a ButterKnife Unbinder.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class SpecSettingPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecSettingPopAdapter.ViewHolder target;

  @UiThread
  public SpecSettingPopAdapter$ViewHolder_ViewBinding(SpecSettingPopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if any of these ids is missing from the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOPrice = Utils.findRequiredViewAsType(source, R.id.tv_o_price, "field 'tvOPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecSettingPopAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOPrice = null;
    target.tvPrice = null;
  }
}
