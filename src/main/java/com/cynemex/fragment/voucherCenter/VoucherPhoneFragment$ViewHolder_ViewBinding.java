/*
 * Binds the nine views of the description-dialog ViewHolder from an inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and fails if any is missing or
 * has the wrong type. It keeps the holder so that unbind can null every field, and unbind may run
 * only once.
 */
package com.cynemex.fragment.voucherCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class VoucherPhoneFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private VoucherPhoneFragment.ViewHolder target;

  @UiThread
  public VoucherPhoneFragment$ViewHolder_ViewBinding(VoucherPhoneFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    target.vBtn1 = Utils.findRequiredView(source, R.id.v_btn1, "field 'vBtn1'");
    target.layBtn1 = Utils.findRequiredViewAsType(source, R.id.lay_btn1, "field 'layBtn1'", RelativeLayout.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    target.vBtn2 = Utils.findRequiredView(source, R.id.v_btn2, "field 'vBtn2'");
    target.layBtn2 = Utils.findRequiredViewAsType(source, R.id.lay_btn2, "field 'layBtn2'", RelativeLayout.class);
    target.tvPhoneD = Utils.findRequiredViewAsType(source, R.id.tv_phone_d, "field 'tvPhoneD'", TextView.class);
    target.tvFuelCardD = Utils.findRequiredViewAsType(source, R.id.tv_fuel_card_d, "field 'tvFuelCardD'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPhoneFragment.ViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the dialog views once the dialog is no
    // longer needed.
    target.tvBtn1 = null;
    target.vBtn1 = null;
    target.layBtn1 = null;
    target.tvBtn2 = null;
    target.vBtn2 = null;
    target.layBtn2 = null;
    target.tvPhoneD = null;
    target.tvFuelCardD = null;
    target.tvCancel = null;
  }
}
