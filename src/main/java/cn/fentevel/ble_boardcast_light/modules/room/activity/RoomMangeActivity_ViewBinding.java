/*
 * Looks up the four views the activity uses by id in a source view, stores them in its
 * package-visible fields, and clears them again on unbind. findRequiredViewAsType throws if a view
 * is missing or has the wrong type, and names the field in the message.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class RoomMangeActivity_ViewBinding implements Unbinder {
  private RoomMangeActivity target;

  @UiThread
  public RoomMangeActivity_ViewBinding(RoomMangeActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMangeActivity_ViewBinding(RoomMangeActivity target, View source) {
    this.target = target;

    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'ivAdd'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMangeActivity target = this.target;
    // A second unbind throws instead of passing silently; target is nulled before the fields, so
    // this check catches every repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.recyclerView = null;
  }
}
