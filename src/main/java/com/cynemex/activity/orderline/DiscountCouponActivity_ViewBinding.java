/*
 * Binds a coupon RecyclerView, a back ImageView and two TextViews from the layout into
 * DiscountCouponActivity fields, and nulls all four on unbind. Construction runs the base binding
 * first, then these lookups. Unbinding reverses that order, clearing this class's fields before
 * the base class releases its own.
 */
package com.cynemex.activity.orderline;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class DiscountCouponActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private DiscountCouponActivity target;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    // Uses the window's decor view as the lookup root, which only works once the activity's
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is absent or the view is not the stated class. The
    // string names the field in that error.
    target.rcv_discount_coupon = Utils.findRequiredViewAsType(source, R.id.rcv_discount_coupon, "field 'rcv_discount_coupon'", RecyclerView.class);
    target.iv_discount_coupon_back = Utils.findRequiredViewAsType(source, R.id.iv_discount_coupon_back, "field 'iv_discount_coupon_back'", ImageView.class);
    target.tv_no_user_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_user_coupon, "field 'tv_no_user_coupon'", TextView.class);
    target.tv_no_coupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tv_no_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call fail at the check above instead
    // of running twice.
    this.target = null;

    target.rcv_discount_coupon = null;
    target.iv_discount_coupon_back = null;
    target.tv_no_user_coupon = null;
    target.tv_no_coupon = null;

    // The base class is unbound last, mirroring the constructor, where it is bound first.
    super.unbind();
  }
}
