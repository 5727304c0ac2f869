/*
 * Binds NewAddressActivity's five form views to its fields by id, and clears them again on unbind.
 * Constructed with only the activity, it looks the views up in the window's decor view. The
 * superclass constructor runs first and handles the base activity's own bindings.
 */
package com.cynemex.lx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.cynemex.R;
import com.cynemex.lx.base.MlxBaseActivity_ViewBinding;

public class NewAddressActivity_ViewBinding extends MlxBaseActivity_ViewBinding {
    private NewAddressActivity target;

    public NewAddressActivity_ViewBinding(NewAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewAddressActivity_ViewBinding(NewAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with a message naming the quoted field when the view is
        // missing or of another type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
        target.sbToggle = Utils.findRequiredViewAsType(source, R.id.sb_toggle, "field 'sbToggle'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        NewAddressActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.tvSelectArea = null;
        target.etAddressDetail = null;
        target.sbToggle = null;

        // This class's fields are cleared before the superclass runs its own unbind.
        super.unbind();
    }
}
