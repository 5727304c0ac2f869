/*
 * Butter Knife style binding that looks up four views by id under a root view and stores them in
 * AccountDetailsActivity's public fields. unbind clears the fields and then the base class
 * bindings.
 */
package com.cynemex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class AccountDetailsActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private AccountDetailsActivity target;

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    // With no root view given, the activity window's decor view is used, so the whole layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout. The
    // quoted field name appears in that error message.
    target.ll_check_details = Utils.findRequiredViewAsType(source, R.id.ll_check_details, "field 'll_check_details'", LinearLayout.class);
    target.tv_account_detail_order_num = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_order_num, "field 'tv_account_detail_order_num'", TextView.class);
    target.tv_account_detail_order_time = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_order_time, "field 'tv_account_detail_order_time'", TextView.class);
    target.tv_account_detail_earnings = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_earnings, "field 'tv_account_detail_earnings'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountDetailsActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_check_details = null;
    target.tv_account_detail_order_num = null;
    target.tv_account_detail_order_time = null;
    target.tv_account_detail_earnings = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
