/*
 * Wires a TaskProgressView to the child views it uses, looking each one up by resource id under a
 * source view and storing it in the target's fields. The constructors fill every field at once,
 * and unbind later nulls those same fields. The single-argument constructor searches the view's
 * own hierarchy. After unbind, the instance cannot be reused.
 */
package com.cynemex.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class TaskProgressView_ViewBinding implements Unbinder {
  private TaskProgressView target;

  @UiThread
  public TaskProgressView_ViewBinding(TaskProgressView target) {
    // The view itself serves as the root that every id is searched under.
    this(target, target);
  }

  @UiThread
  public TaskProgressView_ViewBinding(TaskProgressView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type,
    // so a layout missing any of these ids fails here.
    target.imvTopImg = Utils.findRequiredViewAsType(source, R.id.imv_top_img, "field 'imvTopImg'", ImageView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
    target.tvTopContinue = Utils.findRequiredViewAsType(source, R.id.tv_top_continue, "field 'tvTopContinue'", TextView.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    target.imvBottomImg = Utils.findRequiredViewAsType(source, R.id.imv_bottom_img, "field 'imvBottomImg'", ImageView.class);
    target.tvBottomProgress = Utils.findRequiredViewAsType(source, R.id.tv_bottom_progress, "field 'tvBottomProgress'", TextView.class);
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", TextView.class);
    target.tvBottomContinue = Utils.findRequiredViewAsType(source, R.id.tv_bottom_continue, "field 'tvBottomContinue'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    // The time line is kept as a plain View with no cast, so any view type works for this id.
    target.vTimeLine = Utils.findRequiredView(source, R.id.v_time_line, "field 'vTimeLine'");
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProgressView target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent for that check.
    this.target = null;

    // Dropping these references lets the views be collected once the binding is released.
    target.imvTopImg = null;
    target.tvTopTitle = null;
    target.tvTopDesc = null;
    target.tvTopContinue = null;
    target.layTop = null;
    target.imvBottomImg = null;
    target.tvBottomProgress = null;
    target.tvBottomTitle = null;
    target.tvBottomContinue = null;
    target.layBottom = null;
    target.vTimeLine = null;
    target.layTime = null;
  }
}
