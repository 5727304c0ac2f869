/*
 * Looks up fourteen views of a PlayBackVideoAct by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view by calling the
 * two-argument constructor. That constructor first lets the base binding bind its own views, then
 * fills these fields. unbind works once per binding: it nulls these fields before calling the base
 * unbind, and a second call throws.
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
import com.cynemex.view.CustomCircleProgressBar;
import com.cynemex.view.HorizontalListView;

public class PlayBackVideoAct_ViewBinding extends LxBaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind sets it to null; the null is how a repeated unbind is
     * detected.
     */
    private PlayBackVideoAct target;

    @UiThread
    public PlayBackVideoAct_ViewBinding(PlayBackVideoAct target) {
        // The decor view is the root of the window's view tree, so every view in the content
        // layout can be found from it, but only once that layout is in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayBackVideoAct_ViewBinding(PlayBackVideoAct target, View source) {
        // The base binding runs first, so its views are already bound before the fields below are
        // set.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type, and the quoted field name goes into the message. So a layout without one of these
        // ids fails here rather than later with a null field.
        target.listPopGoods = Utils.findRequiredViewAsType(source, R.id.list_pop_goods, "field 'listPopGoods'", HorizontalListView.class);
        target.tvPopGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_pop_goods_count, "field 'tvPopGoodsCount'", TextView.class);
        target.layPopGoods = Utils.findRequiredViewAsType(source, R.id.lay_pop_goods, "field 'layPopGoods'", LinearLayout.class);
        target.layProgressbar60 = Utils.findRequiredViewAsType(source, R.id.lay_progressbar_60, "field 'layProgressbar60'", CustomCircleProgressBar.class);
        target.layTime60 = Utils.findRequiredViewAsType(source, R.id.lay_time_60, "field 'layTime60'", FrameLayout.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        target.layActivity = Utils.findRequiredViewAsType(source, R.id.lay_activity, "field 'layActivity'", LinearLayout.class);
        target.imvPiaoping = Utils.findRequiredViewAsType(source, R.id.imv_piaoping, "field 'imvPiaoping'", ImageView.class);
        target.tvPiaoping = Utils.findRequiredViewAsType(source, R.id.tv_piaoping, "field 'tvPiaoping'", TextView.class);
        target.layPiaoping = Utils.findRequiredViewAsType(source, R.id.lay_piaoping, "field 'layPiaoping'", LinearLayout.class);
        target.imvShareMakeMoney = Utils.findRequiredViewAsType(source, R.id.imv_share_make_money, "field 'imvShareMakeMoney'", ImageView.class);
        target.imvShare = Utils.findRequiredViewAsType(source, R.id.imv_share, "field 'imvShare'", ImageView.class);
        target.layYzxm = Utils.findRequiredViewAsType(source, R.id.lay_yzxm, "field 'layYzxm'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlayBackVideoAct target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping the views of its window reachable
        // after unbind.
        target.listPopGoods = null;
        target.tvPopGoodsCount = null;
        target.layPopGoods = null;
        target.layProgressbar60 = null;
        target.layTime60 = null;
        target.tvActivity = null;
        target.tvActivityTime = null;
        target.layActivity = null;
        target.imvPiaoping = null;
        target.tvPiaoping = null;
        target.layPiaoping = null;
        target.imvShareMakeMoney = null;
        target.imvShare = null;
        target.layYzxm = null;

        // The base is cleared last, in the reverse order of construction.
        super.unbind();
    }
}
