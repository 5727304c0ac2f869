/*
 * Binds tvNext for AccountCancel3Activity from the window's decor view, or from a given root,
 * after the base class's views, and releases it in unbind.
 */
package com.cynemex.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class AccountCancel3Activity_ViewBinding extends LxBaseActivity_ViewBinding {
  private AccountCancel3Activity target;

  @UiThread
  public AccountCancel3Activity_ViewBinding(AccountCancel3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancel3Activity_ViewBinding(AccountCancel3Activity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancel3Activity target = this.target;
    // A null target means unbind already ran; this check makes a repeated call throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;

    super.unbind();
  }
}
