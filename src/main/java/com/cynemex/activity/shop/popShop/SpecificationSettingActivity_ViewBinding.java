/*
 * Connects the four @BindView fields of SpecificationSettingActivity to views looked up by id
 * under a root view, and clears them again on unbind.
 */
package com.cynemex.activity.shop.popShop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.DG_ListView;

public class SpecificationSettingActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private SpecificationSettingActivity target;

  @UiThread
  public SpecificationSettingActivity_ViewBinding(SpecificationSettingActivity target) {
    // With no explicit root, the window's decor view is used, so all four ids must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationSettingActivity_ViewBinding(SpecificationSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted field name appears
    // in that error.
    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", DG_ListView.class);
    target.layAdd = Utils.findRequiredViewAsType(source, R.id.lay_add, "field 'layAdd'", FrameLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.layAddMain = Utils.findRequiredViewAsType(source, R.id.lay_add_main, "field 'layAddMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecificationSettingActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.layAdd = null;
    target.tvNext = null;
    target.layAddMain = null;

    // The base binding is released only after this class's own fields are cleared.
    super.unbind();
  }
}
