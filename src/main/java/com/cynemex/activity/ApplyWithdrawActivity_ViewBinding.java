/*
 * Binds a web view and a progress bar from the activity's layout into two fields of
 * ApplyWithdrawActivity, and nulls them on unbind. The base class binding is set up before these
 * fields and released after them.
 */
package com.cynemex.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.jstojava.X5WebView;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class ApplyWithdrawActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private ApplyWithdrawActivity target;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_total_sales_report = Utils.findRequiredViewAsType(source, R.id.wv_apply_withdraw, "field 'wv_total_sales_report'", X5WebView.class);
    // Both lookups are required: a missing id or wrong view type throws here, so layout and field
    // types must stay in step.
    target.total_sales_sale_report_pg = Utils.findRequiredViewAsType(source, R.id.pro_apply_withdraw_pg, "field 'total_sales_sale_report_pg'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    // Only one unbind is allowed; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_total_sales_report = null;
    target.total_sales_sale_report_pg = null;

    super.unbind();
  }
}
