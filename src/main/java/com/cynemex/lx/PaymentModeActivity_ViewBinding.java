/*
 * Wires PaymentModeActivity's views to its fields through ButterKnife. The constructor first lets
 * the base binding hook up the toolbar back and right buttons. It then looks up ten views by ID
 * inside the source view, assigns them to the activity, and routes clicks on the commit button to
 * commit(). unbind() reverses this by nulling the fields and detaching the listener before handing
 * off to the base unbind, and it may run only once.
 */
package com.cynemex.lx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;

public class PaymentModeActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  private PaymentModeActivity target;

  private View btnCommit;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public PaymentModeActivity_ViewBinding(PaymentModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentModeActivity_ViewBinding(final PaymentModeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing from the layout or the
    // view is not of the requested class.
    target.tv_pay_sum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tv_pay_sum'", TextView.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", RadioButton.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", RadioButton.class);
    target.ll_wx_pay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'll_wx_pay'", LinearLayout.class);
    target.tv_pay_ff = Utils.findRequiredViewAsType(source, R.id.tv_pay_ff, "field 'tv_pay_ff'", TextView.class);
    target.ll_zfb_pay = Utils.findRequiredViewAsType(source, R.id.ll_zfb_pay, "field 'll_zfb_pay'", LinearLayout.class);
    target.cbXiang = Utils.findRequiredViewAsType(source, R.id.cb_xiang, "field 'cbXiang'", RadioButton.class);
    target.tv_more_paytype = Utils.findRequiredViewAsType(source, R.id.tv_more_paytype, "field 'tv_more_paytype'", TextView.class);
    target.tvSubmitCheckcard = Utils.findRequiredViewAsType(source, R.id.tv_submit_checkcard, "field 'tvSubmitCheckcard'", TextView.class);
    target.rl_check_cardid = Utils.findRequiredViewAsType(source, R.id.rl_check_cardid, "field 'rl_check_cardid'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    btnCommit = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a fast
    // double tap reaches commit() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentModeActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_sum = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.ll_wx_pay = null;
    target.tv_pay_ff = null;
    target.ll_zfb_pay = null;
    target.cbXiang = null;
    target.tv_more_paytype = null;
    target.tvSubmitCheckcard = null;
    target.rl_check_cardid = null;

    btnCommit.setOnClickListener(null);
    btnCommit = null;

    // The base unbind runs last and clears the toolbar listeners after this class's own fields.
    super.unbind();
  }
}
