/*
 * Connects LxBaseActivity's toolbar back and right buttons to back() and right() through debounced
 * click listeners, looking both up as required views in the source view. Subclass bindings call
 * this constructor first. unbind() detaches both listeners and may run only once.
 */
package com.cynemex.lx.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;

public class LxBaseActivity_ViewBinding implements Unbinder {
  private LxBaseActivity target;

  private View btnToolbarBack;

  private View btnToolbarRight;

  @UiThread
  public LxBaseActivity_ViewBinding(LxBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LxBaseActivity_ViewBinding(final LxBaseActivity target, View source) {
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

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here. Subclass bindings clear their own fields first and then call this
    // method, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnToolbarBack.setOnClickListener(null);
    btnToolbarBack = null;
    btnToolbarRight.setOnClickListener(null);
    btnToolbarRight = null;
  }
}
