/*
 * Binds and releases the income-detail screen's views in the ButterKnife style. The constructor
 * looks up each of eight views by resource id under the given root and stores it in the activity's
 * public fields; unbind sets those same fields back to null. The base binding runs first on
 * construction and last on unbind.
 */
package com.cynemex.activity.orderline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.MlxBaseActivity_ViewBinding;

public class DifCustemerActivity_ViewBinding extends MlxBaseActivity_ViewBinding {
    /**
     * Held only until unbind; a null value here marks the bindings as already cleared.
     */
    private DifCustemerActivity target;

    @UiThread
    public DifCustemerActivity_ViewBinding(DifCustemerActivity target) {
        // With no explicit root, the search runs over the window's decor view, which holds the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DifCustemerActivity_ViewBinding(DifCustemerActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv_isSettlement = Utils.findRequiredViewAsType(source, R.id.tv_isSettlement, "field 'tv_isSettlement'", TextView.class);
        target.tv_comeFrom = Utils.findRequiredViewAsType(source, R.id.tv_comeFrom, "field 'tv_comeFrom'", TextView.class);
        target.tv_illustration = Utils.findRequiredViewAsType(source, R.id.tv_illustration, "field 'tv_illustration'", TextView.class);
        target.tv_accountingDate = Utils.findRequiredViewAsType(source, R.id.tv_accountingDate, "field 'tv_accountingDate'", TextView.class);
        target.tv_payNo = Utils.findRequiredViewAsType(source, R.id.tv_payNo, "field 'tv_payNo'", TextView.class);
        target.iv_img_customer = Utils.findRequiredViewAsType(source, R.id.iv_img_customer, "field 'iv_img_customer'", ImageView.class);
        target.ll_dif_background = Utils.findRequiredViewAsType(source, R.id.ll_dif_background, "field 'll_dif_background'", LinearLayout.class);
        target.tv_dif_orderAmount = Utils.findRequiredViewAsType(source, R.id.tv_dif_orderAmount, "field 'tv_dif_orderAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied and cleared before the views, so a second unbind throws instead of
        // clearing twice.
        DifCustemerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tv_isSettlement = null;
        target.tv_comeFrom = null;
        target.tv_illustration = null;
        target.tv_accountingDate = null;
        target.tv_payNo = null;
        target.iv_img_customer = null;
        target.ll_dif_background = null;
        target.tv_dif_orderAmount = null;

        // The base class's bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
