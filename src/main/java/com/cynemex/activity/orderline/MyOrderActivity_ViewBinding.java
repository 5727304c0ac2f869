/*
 * Butter Knife binding for MyOrderActivity. The one-argument constructor binds against the
 * window's decor view, the base binding runs first, and then the tab bar and pager are looked up
 * by id and stored in the activity's fields. unbind nulls those fields before handing over to the
 * base unbind.
 */
package com.cynemex.activity.orderline;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.utils.NavitationLayout;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class MyOrderActivity_ViewBinding extends LxBaseActivity_ViewBinding {
    private MyOrderActivity target;

    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // The layout ids nf_matthew_bar and vp_matthew differ from the field names, and
        // findRequiredViewAsType throws if the view is missing or has another type.
        target.nfMyorderBar = Utils.findRequiredViewAsType(source, R.id.nf_matthew_bar, "field 'nfMyorderBar'", NavitationLayout.class);
        target.vpMyorder = Utils.findRequiredViewAsType(source, R.id.vp_matthew, "field 'vpMyorder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nfMyorderBar = null;
        target.vpMyorder = null;

        super.unbind();
    }
}
