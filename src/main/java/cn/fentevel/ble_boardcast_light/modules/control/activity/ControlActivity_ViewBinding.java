/*
 * Connects ControlActivity to its views. It looks up each required id under a root view, casts
 * each one and stores it in the activity's fields, and sends every click on the four buttons to
 * clickTab. The clicked views are kept so unbind can detach their listeners and clear the
 * activity's fields.
 */
package cn.fentevel.ble_boardcast_light.modules.control.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.widgets.ImageViewPlus;
import cn.fentevel.ble_boardcast_light.common.widgets.holocolorpicker.ColorPicker;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  private View ivColorView;

  private View ivRightView;

  private View btnClearCodeView;

  private View btnPairCodeView;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted
    // string only names the field in that error.
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'colorPicker'", ColorPicker.class);
    target.colorPicker2 = Utils.findRequiredViewAsType(source, R.id.picker2, "field 'colorPicker2'", ColorPicker.class);
    target.colorPicker3 = Utils.findRequiredViewAsType(source, R.id.picker3, "field 'colorPicker3'", ColorPicker.class);
    // iv_color is both a bound field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_color, "field 'rIvColor' and method 'clickTab'");
    target.rIvColor = Utils.castView(view, R.id.iv_color, "field 'rIvColor'", ImageViewPlus.class);
    ivColorView = view;
    // The debouncing listener drops rapid repeat clicks, so clickTab does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'clickTab'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_code, "method 'clickTab'");
    btnClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pair_code, "method 'clickTab'");
    btnPairCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.colorPicker = null;
    target.colorPicker2 = null;
    target.colorPicker3 = null;
    target.rIvColor = null;

    // Removes each listener so the views stop holding the anonymous listeners that reference the
    // activity.
    ivColorView.setOnClickListener(null);
    ivColorView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnClearCodeView.setOnClickListener(null);
    btnClearCodeView = null;
    btnPairCodeView.setOnClickListener(null);
    btnPairCodeView = null;
  }
}
