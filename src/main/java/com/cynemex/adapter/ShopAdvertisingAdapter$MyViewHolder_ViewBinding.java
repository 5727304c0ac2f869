/*
 * Looks up item_imageview in a holder's view and assigns it to the holder, keeping the holder as
 * target until unbind clears both the field and the target.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

public class ShopAdvertisingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ShopAdvertisingAdapter.MyViewHolder target;

  @UiThread
  public ShopAdvertisingAdapter$MyViewHolder_ViewBinding(ShopAdvertisingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view found is not an
    // ImageView.
    target.item_imageview = Utils.findRequiredViewAsType(source, R.id.item_imageview, "field 'item_imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdvertisingAdapter.MyViewHolder target = this.target;
    // Unbind works only once, because a second call finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_imageview = null;
  }
}
