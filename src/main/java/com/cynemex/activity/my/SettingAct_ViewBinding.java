/*
 * Binds the settings screen's views to fields of SettingAct and clears them again. The constructor
 * lets the base class bind its own views first, then looks up each view by id in the given root,
 * or in the window's decor view when only the activity is passed. unbind nulls the same fields and
 * then lets the base class clear its part.
 */
package com.cynemex.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class SettingAct_ViewBinding extends LxBaseActivity_ViewBinding {
    private SettingAct target;

    @UiThread
    public SettingAct_ViewBinding(SettingAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingAct_ViewBinding(SettingAct target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.layYhxy = Utils.findRequiredViewAsType(source, R.id.lay_yhxy, "field 'layYhxy'", FrameLayout.class);
        target.layYszc = Utils.findRequiredViewAsType(source, R.id.lay_yszc, "field 'layYszc'", FrameLayout.class);
        target.layPushMes = Utils.findRequiredViewAsType(source, R.id.lay_push_mes, "field 'layPushMes'", FrameLayout.class);
        target.layCancellation = Utils.findRequiredViewAsType(source, R.id.lay_cancellation, "field 'layCancellation'", FrameLayout.class);
        target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingAct target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layYhxy = null;
        target.layYszc = null;
        target.layPushMes = null;
        target.layCancellation = null;
        target.tvLogOut = null;
        target.tvVersion = null;

        super.unbind();
    }
}
