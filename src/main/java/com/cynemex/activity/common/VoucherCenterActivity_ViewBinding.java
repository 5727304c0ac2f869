/*
 * Binds VoucherCenterActivity's annotated fields by looking each one up by id in the given root
 * view, defaulting to the window's decor view. Lookups go through the required-view helpers, so a
 * missing view, or for typed fields one of the wrong type, stops binding with an error naming the
 * field. unbind clears every bound field and may be called only once.
 */
package com.cynemex.activity.common;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class VoucherCenterActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private VoucherCenterActivity target;

  @UiThread
  public VoucherCenterActivity_ViewBinding(VoucherCenterActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherCenterActivity_ViewBinding(VoucherCenterActivity target, View source) {
    // The base class binds its own fields before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    // Bound as a plain View with no type check, since the field is declared as View.
    target.vBtn1 = Utils.findRequiredView(source, R.id.v_btn1, "field 'vBtn1'");
    target.layBtn1 = Utils.findRequiredViewAsType(source, R.id.lay_btn1, "field 'layBtn1'", RelativeLayout.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    target.vBtn2 = Utils.findRequiredView(source, R.id.v_btn2, "field 'vBtn2'");
    target.layBtn2 = Utils.findRequiredViewAsType(source, R.id.lay_btn2, "field 'layBtn2'", RelativeLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoucherCenterActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn1 = null;
    target.vBtn1 = null;
    target.layBtn1 = null;
    target.tvBtn2 = null;
    target.vBtn2 = null;
    target.layBtn2 = null;
    target.vpMain = null;

    // Subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
