/*
 * Binds the three views that FindFaBuSuccessAct marks with ButterKnife's BindView to its fields
 * and clears them again on unbind.
 */
package com.cynemex.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.TaskProgressView;

public class FindFaBuSuccessAct_ViewBinding extends LxBaseActivity_ViewBinding {
    private FindFaBuSuccessAct target;

    @UiThread
    public FindFaBuSuccessAct_ViewBinding(FindFaBuSuccessAct target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindFaBuSuccessAct_ViewBinding(FindFaBuSuccessAct target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imagecolse = Utils.findRequiredViewAsType(source, R.id.imagecolse, "field 'imagecolse'", ImageView.class);
        target.layTaskProgress = Utils.findRequiredViewAsType(source, R.id.lay_task_progress, "field 'layTaskProgress'", TaskProgressView.class);
    }

    @Override
    public void unbind() {
        FindFaBuSuccessAct target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imagecolse = null;
        target.layTaskProgress = null;

        // The activity's own fields are cleared before the base class unbinds its views.
        super.unbind();
    }
}
