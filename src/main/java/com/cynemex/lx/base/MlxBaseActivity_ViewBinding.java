/*
 * Attaches debounced click listeners to MlxBaseActivity's toolbar back and right buttons, calling
 * back() and right(). The one-argument constructor searches the window's decor view. Both buttons
 * are required, so a layout missing either fails when binding.
 */
package com.cynemex.lx.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;

public class MlxBaseActivity_ViewBinding implements Unbinder {
  private MlxBaseActivity target;

  private View btnToolbarBack;

  private View btnToolbarRight;

  @UiThread
  public MlxBaseActivity_ViewBinding(MlxBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MlxBaseActivity_ViewBinding(final MlxBaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    btnToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'right'");
    btnToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right();
      }
    });
  }

  /**
   * Throws on a second call; otherwise it removes both listeners and drops the view references.
   * Overriding bindings must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnToolbarBack.setOnClickListener(null);
    btnToolbarBack = null;
    btnToolbarRight.setOnClickListener(null);
    btnToolbarRight = null;
  }
}
