/*
 * Wires the three views of a VoucherCenterAdapter.ViewHolder from a row by id and releases them
 * again on unbind. The constructor finds tv_title, tv_content and lay_main and fails if any is
 * absent or of another type. unbind works once; a second call throws IllegalStateException.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class VoucherCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherCenterAdapter.ViewHolder target;

  @UiThread
  public VoucherCenterAdapter$ViewHolder_ViewBinding(VoucherCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view is not
    // a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layMain = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'layMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the null check, so the
    // views are released exactly once.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.layMain = null;
  }
}
