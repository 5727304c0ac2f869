/*
 * Binds four views of AccountCancelActivity after the base class's bindings: the reason input, the
 * agreement image, the agreement text and the next button. unbind nulls them again.
 */
package com.cynemex.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class AccountCancelActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private AccountCancelActivity target;

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist in the layout with a compatible type. Otherwise ButterKnife throws, using
    // the quoted field text, when the binding is created.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.imvAgree = Utils.findRequiredViewAsType(source, R.id.imv_agree, "field 'imvAgree'", ImageView.class);
    target.tvZxxy = Utils.findRequiredViewAsType(source, R.id.tv_zxxy, "field 'tvZxxy'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.imvAgree = null;
    target.tvZxxy = null;
    target.tvNext = null;

    super.unbind();
  }
}
