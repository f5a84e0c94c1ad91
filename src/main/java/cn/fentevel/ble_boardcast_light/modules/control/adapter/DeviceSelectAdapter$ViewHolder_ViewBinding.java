/*
 * Binds the four view fields of a DeviceSelectAdapter.ViewHolder to views found by id in a row
 * view, and sets them back to null on unbind. The constructor fills them with ButterKnife's Utils
 * lookups, which throw if a required view is absent. The holder reference is dropped on the first
 * unbind, so unbind may run only once.
 */
package cn.fentevel.ble_boardcast_light.modules.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class DeviceSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceSelectAdapter.ViewHolder target;

  @UiThread
  public DeviceSelectAdapter$ViewHolder_ViewBinding(DeviceSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvRoomName = null;
    target.ivIcon = null;
    target.rvGroup = null;
  }
}
