/*
 * ButterKnife view binding for the activity: after the base class binds, it looks up four required
 * views by id in the source view (by default the window's decor view) and assigns them to the
 * activity's fields. unbind nulls those fields and then unbinds the base class; calling it a
 * second time throws.
 */
package com.cynemex.activity.shop.popShop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class SpecificationSetting2Activity_ViewBinding extends LxBaseActivity_ViewBinding {
  private SpecificationSetting2Activity target;

  @UiThread
  public SpecificationSetting2Activity_ViewBinding(SpecificationSetting2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationSetting2Activity_ViewBinding(SpecificationSetting2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    target.listContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listContent'", ListView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.laySpec = Utils.findRequiredViewAsType(source, R.id.lay_spec, "field 'laySpec'", LinearLayout.class);
    target.laySpecGuide = Utils.findRequiredViewAsType(source, R.id.lay_spec_guide, "field 'laySpecGuide'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SpecificationSetting2Activity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContent = null;
    target.tvNext = null;
    target.laySpec = null;
    target.laySpecGuide = null;

    super.unbind();
  }
}
