/*
 * Butter Knife binding that, when constructed, finds the RecyclerView with id rcy_after_sales in
 * source and stores it in the fragment's rcyAfterSales field, and whose unbind clears that field
 * again.
 */
package com.cynemex.activity.orderline;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class Fragment1_ViewBinding implements Unbinder {
    private Fragment1 target;

    public Fragment1_ViewBinding(Fragment1 target, View source) {
        this.target = target;

        target.rcyAfterSales = Utils.findRequiredViewAsType(source, R.id.rcy_after_sales, "field 'rcyAfterSales'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Fragment1 target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyAfterSales = null;
    }
}
