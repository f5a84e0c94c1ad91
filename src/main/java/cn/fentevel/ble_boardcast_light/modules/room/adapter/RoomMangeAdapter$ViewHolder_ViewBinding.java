/*
 * Fills a row holder's three view fields from the inflated item layout and nulls them on unbind.
 * mainView is taken as a plain View, and the other two are checked as TextView. A missing id
 * throws, with the field named in the message.
 */
package cn.fentevel.ble_boardcast_light.modules.room.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class RoomMangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomMangeAdapter.ViewHolder target;

  @UiThread
  public RoomMangeAdapter$ViewHolder_ViewBinding(RoomMangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMangeAdapter.ViewHolder target = this.target;
    // Repeated unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvRoomName = null;
    target.tvGroupNum = null;
  }
}
