/*
 * Binds PopGoodsActivity's two view fields by id, either from the window's decor view or from a
 * given root, and clears them on unbind. findRequiredViewAsType fails when a view is missing or
 * has another type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.cynemex.activity.shop.popShop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.SwipeRefreshPagerLayout;

public class PopGoodsActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private PopGoodsActivity target;

  @UiThread
  public PopGoodsActivity_ViewBinding(PopGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopGoodsActivity_ViewBinding(PopGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", SwipeRefreshPagerLayout.class);
  }

  @Override
  public void unbind() {
    PopGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.layRefresh = null;

    // The base class clears its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
