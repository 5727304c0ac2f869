/*
 * Binds the payment-success screen's views to fields of the activity, and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * lets the base binding run first, then looks up each required view by id and stores it, typed, on
 * the target. unbind nulls those fields, then hands over to the base unbind; it works only once.
 */
package com.cynemex.lx;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The decor view is the window's root, so every view id in the activity layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not of the given class, so a layout change fails here at bind time.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_to_home = Utils.findRequiredViewAsType(source, R.id.btn_to_home, "field 'btn_to_home'", Button.class);
    target.btn_to_order = Utils.findRequiredViewAsType(source, R.id.btn_to_order, "field 'btn_to_order'", Button.class);
    target.ll_pay_suc_bc = Utils.findRequiredViewAsType(source, R.id.ll_pay_suc_bc, "field 'll_pay_suc_bc'", LinearLayout.class);
    target.ll_pay_suc_bctop = Utils.findRequiredViewAsType(source, R.id.ll_pay_suc_bctop, "field 'll_pay_suc_bctop'", LinearLayout.class);
    target.ll_pay_suc_bcbotton = Utils.findRequiredViewAsType(source, R.id.ll_pay_suc_bcbotton, "field 'll_pay_suc_bcbotton'", LinearLayout.class);
    target.btn_to_download = Utils.findRequiredViewAsType(source, R.id.btn_to_download, "field 'btn_to_download'", Button.class);
    target.iv_pc_code = Utils.findRequiredViewAsType(source, R.id.iv_pc_code, "field 'iv_pc_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.btn_to_home = null;
    target.btn_to_order = null;
    target.ll_pay_suc_bc = null;
    target.ll_pay_suc_bctop = null;
    target.ll_pay_suc_bcbotton = null;
    target.btn_to_download = null;
    target.iv_pc_code = null;

    // The base unbind runs after this class has cleared its own fields.
    super.unbind();
  }
}
