/*
 * Looks up GoodsBigBtn's title and description views by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.cynemex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

/**
 * Binds GoodsBigBtn's fields to its inflated views; unbind() releases them, and each instance can
 * be unbound only once.
 */
public class GoodsBigBtn_ViewBinding implements Unbinder {
  private GoodsBigBtn target;

  @UiThread
  public GoodsBigBtn_ViewBinding(GoodsBigBtn target) {
    // With a single argument the view is its own source, so the ids are looked up inside the view
    // itself.
    this(target, target);
  }

  @UiThread
  public GoodsBigBtn_ViewBinding(GoodsBigBtn target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBigBtn target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
