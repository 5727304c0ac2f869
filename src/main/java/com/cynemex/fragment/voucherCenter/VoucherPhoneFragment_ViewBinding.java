/*
 * Binds the views of VoucherPhoneFragment's layout to its fields and releases them again. The
 * constructor looks up each view id in source, checks its type and assigns it to the matching
 * target field. unbind clears the target reference and sets every one of those fields back to
 * null. Binding must happen after the fragment's view exists, and unbind may run only once per
 * binding.
 */
package com.cynemex.fragment.voucherCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.view.MyGridView;

public class VoucherPhoneFragment_ViewBinding implements Unbinder {
  private VoucherPhoneFragment target;

  @UiThread
  public VoucherPhoneFragment_ViewBinding(VoucherPhoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another type. Every id here must therefore exist in the inflated
    // layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imvClear = Utils.findRequiredViewAsType(source, R.id.imv_clear, "field 'imvClear'", ImageView.class);
    target.tvPhonePlace = Utils.findRequiredViewAsType(source, R.id.tv_phonePlace, "field 'tvPhonePlace'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvFuelCardD = Utils.findRequiredViewAsType(source, R.id.tv_fuel_card_d, "field 'tvFuelCardD'", TextView.class);
    // The lay_list view must be a MyGridView or a subclass of it.
    target.layList = Utils.findRequiredViewAsType(source, R.id.lay_list, "field 'layList'", MyGridView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.imvSwitch = Utils.findRequiredViewAsType(source, R.id.imv_switch, "field 'imvSwitch'", ImageView.class);
    target.tvGoldSb = Utils.findRequiredViewAsType(source, R.id.tv_gold_sb, "field 'tvGoldSb'", TextView.class);
    target.layGoldCoin = Utils.findRequiredViewAsType(source, R.id.lay_gold_coin, "field 'layGoldCoin'", LinearLayout.class);
    target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", ListView.class);
    target.tvClearRecord = Utils.findRequiredViewAsType(source, R.id.tv_clear_record, "field 'tvClearRecord'", TextView.class);
    target.layRecord = Utils.findRequiredViewAsType(source, R.id.lay_record, "field 'layRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPhoneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.etSearch = null;
    target.imvClear = null;
    target.tvPhonePlace = null;
    target.tvError = null;
    target.tvFuelCardD = null;
    target.layList = null;
    target.tvDesc = null;
    target.tvSymbol = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.imvSwitch = null;
    target.tvGoldSb = null;
    target.layGoldCoin = null;
    target.listRecord = null;
    target.tvClearRecord = null;
    target.layRecord = null;
  }
}
