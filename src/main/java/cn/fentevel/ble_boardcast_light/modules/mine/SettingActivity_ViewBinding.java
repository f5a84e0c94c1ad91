/*
 * Butter Knife binding for SettingActivity. It finds the toolbar and title, then wires
 * btn_version_update, btn_feedback, btn_privacy and btn_license to clickTab through debouncing
 * listeners. Each button view is stored in its own field so unbind can remove its listener. unbind
 * nulls the activity's fields and these fields, and throws if called again.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The fields view7f090038, view7f09002e, view7f090033 and view7f090031 hold the version update,
   * feedback, privacy and license buttons, in that order.
   */
  private View view7f090038;

  private View view7f09002e;

  private View view7f090033;

  private View view7f090031;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for each button; the field copy is what unbind later needs.
    View view;
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_version_update, "method 'clickTab'");
    view7f090038 = view;
    // Taps landing in quick succession collapse to one clickTab call, so a fast double tap starts
    // a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'clickTab'");
    view7f09002e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'clickTab'");
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_license, "method 'clickTab'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;

    // Each listener is detached before its field is dropped, so the buttons stop calling into the
    // finished activity.
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f09002e.setOnClickListener(null);
    view7f09002e = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
  }
}
