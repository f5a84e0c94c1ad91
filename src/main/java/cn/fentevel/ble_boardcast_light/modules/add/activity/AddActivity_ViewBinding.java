/*
 * Butter Knife binding for AddActivity. It finds the toolbar, title, device list and room list
 * under a root view and writes them into the activity's fields, failing if an id is absent. unbind
 * nulls those fields again, and may run only once.
 */
package cn.fentevel.ble_boardcast_light.modules.add.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  @UiThread
  public AddActivity_ViewBinding(AddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivity_ViewBinding(AddActivity target, View source) {
    this.target = target;

    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    target.rvDev = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvDev'", RecyclerView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.recyclerview_room, "field 'rvRoom'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
    target.rvDev = null;
    target.rvRoom = null;
  }
}
