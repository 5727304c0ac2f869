/*
 * Wires the address screen's commit button to newAddress after the base binding has run. The
 * button view is kept so that unbind can remove its listener; unbind works only once and then
 * delegates to the base unbind.
 */
package com.cynemex.lx;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.MlxBaseActivity_ViewBinding;

public class SelectAddressActivity_ViewBinding extends MlxBaseActivity_ViewBinding {
  private SelectAddressActivity target;

  private View commitButtonView;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'newAddress'");
    commitButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAddress();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    commitButtonView.setOnClickListener(null);
    commitButtonView = null;

    super.unbind();
  }
}
