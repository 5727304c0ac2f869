/*
 * Looks up the dialog's title, message and two button views in the inflated layout and stores them
 * on the LxDialog. Clicks on the buttons go to cancle and ok through debouncing listeners. The
 * button views are kept so unbind can detach those listeners. unbind clears the fields and
 * listeners only once.
 */
package com.cynemex.lx.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;

public class LxDialog_ViewBinding implements Unbinder {
  private LxDialog target;

  private View cancelButtonView;

  private View okButtonView;

  public LxDialog_ViewBinding(final LxDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // One lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancle'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'ok'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    LxDialog target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnOk = null;

    // The listeners are removed so the views no longer call back into the dialog.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
