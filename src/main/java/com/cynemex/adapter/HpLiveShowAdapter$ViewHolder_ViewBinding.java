/*
 * Connects the live-show row holder's fields to views in its row layout and releases them on
 * unbind. The constructor looks up each view by id and fails if one is missing or of another type.
 * unbind may then be called at most once.
 */
package com.cynemex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;

@SuppressWarnings("ALL")
public class HpLiveShowAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HpLiveShowAdapter.ViewHolder target;
	
	@UiThread
	public HpLiveShowAdapter$ViewHolder_ViewBinding(HpLiveShowAdapter.ViewHolder target, View source) {
		this.target = target;
		
		// The quoted field name is used only in the error message when a lookup fails.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.layIng = Utils.findRequiredViewAsType(source, R.id.lay_ing, "field 'layIng'", LinearLayout.class);
		target.tvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tvIng'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		HpLiveShowAdapter.ViewHolder target = this.target;
		// A cleared target means unbind already ran, so a second call throws instead of passing
		// silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		// Nulling the fields drops the holder's references to the row views.
		target.tvTitle = null;
		target.layIng = null;
		target.tvIng = null;
		target.tvDesc = null;
		target.tvBtn = null;
	}
}
