/*
 * Binds a SelectRoomAdapter.ViewHolder's annotated fields to views in its item layout and clears
 * them again on unbind. The constructor does every lookup at once, and unbind may run only once
 * after that.
 */
package cn.fentevel.ble_boardcast_light.modules.add.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class SelectRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectRoomAdapter.ViewHolder target;

  @UiThread
  public SelectRoomAdapter$ViewHolder_ViewBinding(SelectRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the string names the field in that
    // error.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.recyclerview_group, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoomAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvRoomName = null;
    target.ivIcon = null;
    target.rvGroup = null;
  }
}
