/*
 * Butter Knife binding for InformationFeedbackActivity. The constructor fills its topToolbar and
 * tvTitle fields from the given root view, failing if either id is absent. unbind nulls both
 * fields. Each instance binds one activity and can unbind it only once.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class InformationFeedbackActivity_ViewBinding implements Unbinder {
  private InformationFeedbackActivity target;

  @UiThread
  public InformationFeedbackActivity_ViewBinding(InformationFeedbackActivity target) {
    // Roots the lookup at the window's decor view, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationFeedbackActivity_ViewBinding(InformationFeedbackActivity target,
      View source) {
    this.target = target;

    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFeedbackActivity target = this.target;
    // A cleared binding throws rather than silently unbinding a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
  }
}
