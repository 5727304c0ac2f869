/*
 * Looks up LayErrorView's description text and status image by id, stores them in its fields, and
 * sets them back to null on unbind.
 */
package com.cynemex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

/**
 * Binds LayErrorView's fields to its inflated views; unbind() releases them, and each instance can
 * be unbound only once.
 */
public class LayErrorView_ViewBinding implements Unbinder {
  private LayErrorView target;

  @UiThread
  public LayErrorView_ViewBinding(LayErrorView target) {
    this(target, target);
  }

  @UiThread
  public LayErrorView_ViewBinding(LayErrorView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.imvStatus = Utils.findRequiredViewAsType(source, R.id.imv_status, "field 'imvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.tvDesc = null;
    target.imvStatus = null;
  }
}
