/*
 * Connects NewAddressActivity's annotated fields to views in its layout, routes clicks on the
 * toolbar back button to back(), and undoes both on unbind. The one-argument constructor looks up
 * views under the activity window's decor view. The two-argument one does the binding after the
 * base class has bound its own views.
 */
package com.cynemex.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.MlxBaseActivity_ViewBinding;

public class NewAddressActivity_ViewBinding extends MlxBaseActivity_ViewBinding {
  private NewAddressActivity target;

  private View btnToolbarBack;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is absent or the view has a
    // different type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.imvSwitch = Utils.findRequiredViewAsType(source, R.id.imv_switch, "field 'imvSwitch'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.layDeleteAddress = Utils.findRequiredViewAsType(source, R.id.lay_delete_address, "field 'layDeleteAddress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
    btnToolbarBack = view;
    // The debouncing listener ignores a second tap that comes in quick succession, so one double
    // tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvSelectArea = null;
    target.etAddressDetail = null;
    target.imvSwitch = null;
    target.tvSave = null;
    target.layDeleteAddress = null;

    // The listener is removed so the back-button view no longer refers to the activity.
    btnToolbarBack.setOnClickListener(null);
    btnToolbarBack = null;

    super.unbind();
  }
}
