/*
 * Binds the live personal home page activity's view fields to views found by id, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root and hands
 * off to the two-argument constructor. That constructor lets the base binding run first, then
 * finds each view and stores it in the matching field on the activity. unbind nulls the same set
 * of fields and then calls the base unbind. A binding can be unbound only once, because the first
 * call drops the stored target.
 */
package com.cynemex.activity.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynemex.R;
import com.cynemex.lx.base.LxBaseActivity_ViewBinding;
import com.cynemex.view.CircleImageView;
import com.cynemex.view.DG_ListView;
import com.cynemex.view.TaskProgressView;

public class LivePersonalHpActivity_ViewBinding extends LxBaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private LivePersonalHpActivity target;

  @UiThread
  public LivePersonalHpActivity_ViewBinding(LivePersonalHpActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePersonalHpActivity_ViewBinding(LivePersonalHpActivity target, View source) {
    // The base binding runs before this class's fields are set, and its unbind runs after they are
    // cleared, so the two orders mirror each other.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.layTaskProgress = Utils.findRequiredViewAsType(source, R.id.lay_task_progress, "field 'layTaskProgress'", TaskProgressView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", CircleImageView.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", FrameLayout.class);
    target.imvFollow = Utils.findRequiredViewAsType(source, R.id.imv_follow, "field 'imvFollow'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imvRole = Utils.findRequiredViewAsType(source, R.id.imv_role, "field 'imvRole'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.layFollow = Utils.findRequiredViewAsType(source, R.id.lay_follow, "field 'layFollow'", LinearLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvSucai = Utils.findRequiredViewAsType(source, R.id.tv_sucai, "field 'tvSucai'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.layHeadLive = Utils.findRequiredViewAsType(source, R.id.lay_head_live, "field 'layHeadLive'", FrameLayout.class);
    target.layFans = Utils.findRequiredViewAsType(source, R.id.lay_fans, "field 'layFans'", LinearLayout.class);
    target.listShowLive = Utils.findRequiredViewAsType(source, R.id.list_show_live, "field 'listShowLive'", DG_ListView.class);
    target.layShowLive = Utils.findRequiredViewAsType(source, R.id.lay_show_live, "field 'layShowLive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivePersonalHpActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTaskProgress = null;
    target.imvHead = null;
    target.layHead = null;
    target.imvFollow = null;
    target.tvName = null;
    target.imvRole = null;
    target.tvTag = null;
    target.tvFollow = null;
    target.layFollow = null;
    target.tvFans = null;
    target.tvSucai = null;
    target.tvLive = null;
    target.layHeadLive = null;
    target.layFans = null;
    target.listShowLive = null;
    target.layShowLive = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
