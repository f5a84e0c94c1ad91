/*
 * Binds ScanActivity's view fields by resource id and clears them again. The constructor looks up
 * each required view and assigns it to the matching field. It also routes clicks on tv_light to
 * clickTab through a debouncing listener. unbind nulls every field, detaches that listener and
 * marks the binding as cleared. A second unbind throws.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.widgets.BlackStyleBackTitleBar;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Keeps the tv_light view so unbind can remove its click listener after the activity's fields
   * are cleared.
   */
  private View view2131296582;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mSurfaceview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mSurfaceview'", SurfaceView.class);
    target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
    target.mCaptureCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'mCaptureCropLayout'", RelativeLayout.class);
    target.mCaptureContainter = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'mCaptureContainter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'clickTab'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    view2131296582 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling clickTab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTab(clickedView);
      }
    });
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BlackStyleBackTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceview = null;
    target.mCaptureScanLine = null;
    target.mCaptureCropLayout = null;
    target.mCaptureContainter = null;
    target.tvLight = null;
    target.top_toolbar = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
