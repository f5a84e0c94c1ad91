/*
 * Binds ShareQrcodeActivity's QR image, toolbar and title views by resource id and clears them on
 * unbind. Each lookup throws if the id is missing or the view has the wrong type, so the layout
 * must contain all three. No click listeners are attached, so unbind only nulls the fields and
 * marks the binding as cleared.
 */
package cn.fentevel.ble_boardcast_light.modules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class ShareQrcodeActivity_ViewBinding implements Unbinder {
  private ShareQrcodeActivity target;

  @UiThread
  public ShareQrcodeActivity_ViewBinding(ShareQrcodeActivity target) {
    // Looks up views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrcodeActivity_ViewBinding(ShareQrcodeActivity target, View source) {
    this.target = target;

    target.ivShareQrcode = Utils.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'ivShareQrcode'", ImageView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrcodeActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareQrcode = null;
    target.topToolbar = null;
    target.tvTitle = null;
  }
}
