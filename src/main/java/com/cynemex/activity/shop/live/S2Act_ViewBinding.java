/*
 * Binds four views of an S2Act by id into its fields and nulls them on unbind. The base binding
 * binds first and unbinds last. The one-argument constructor searches the window's decor view.
 */
package com.cynemex.activity.shop.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class S2Act_ViewBinding extends LxBaseActivity_ViewBinding {
    private S2Act target;

    @UiThread
    public S2Act_ViewBinding(S2Act target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public S2Act_ViewBinding(S2Act target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes the lookup throw IllegalStateException
        // naming the field.
        target.imvPiaoping = Utils.findRequiredViewAsType(source, R.id.imv_piaoping, "field 'imvPiaoping'", ImageView.class);
        target.tvPiaoping = Utils.findRequiredViewAsType(source, R.id.tv_piaoping, "field 'tvPiaoping'", TextView.class);
        target.layPiaoping = Utils.findRequiredViewAsType(source, R.id.lay_piaoping, "field 'layPiaoping'", LinearLayout.class);
        target.layYzxm = Utils.findRequiredViewAsType(source, R.id.lay_yzxm, "field 'layYzxm'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        S2Act target = this.target;
        // Unbinding twice throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvPiaoping = null;
        target.tvPiaoping = null;
        target.layPiaoping = null;
        target.layYzxm = null;

        super.unbind();
    }
}
