/*
 * Butter Knife binding for EditRoomActivity. It finds the toolbar, title, add icon, room name and
 * group list, and wires the room name and the delete button to clickTab through debouncing
 * listeners. Both clicked views are kept in fields so unbind can remove their listeners. unbind
 * may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class EditRoomActivity_ViewBinding implements Unbinder {
  private EditRoomActivity target;

  /**
   * view7f090146 holds the room name, view7f090029 the delete button.
   */
  private View view7f090146;

  private View view7f090029;

  @UiThread
  public EditRoomActivity_ViewBinding(EditRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRoomActivity_ViewBinding(final EditRoomActivity target, View source) {
    this.target = target;

    View view;
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName' and method 'clickTab'");
    target.tvRoomName = Utils.castView(view, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_room, "method 'clickTab'");
    view7f090029 = view;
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
    EditRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvRoomName = null;
    target.recyclerView = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
  }
}
