/*
 * Shows the rooms from RoomManager's getCanEditList in a vertical list, lets the user add a room
 * through a dialog, and opens a room for editing. Adding a room saves the Room, then four Group
 * records tied to it, then rebuilds the list. Tapping a row starts EditRoomActivity with that
 * Room. The list is rebuilt from RoomManager in onCreate, after each add and in every onResume, so
 * changes saved elsewhere appear when this screen returns to the front.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.room.adapter.RoomMangeAdapter;
import cn.fentevel.ble_boardcast_light.modules.room.contract.RoomMangeActivityContract;
import cn.fentevel.ble_boardcast_light.modules.room.presenter.RoomMangeActivityPresenter;

public class RoomMangeActivity extends AbsBaseActivity<RoomMangeActivityPresenter> implements RoomMangeActivityContract.View {
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_right)
    ImageView ivAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    RoomMangeAdapter roomMangeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The @BindView fields below are read only after this call returns, so the toolbar, title,
        // add icon and list must be set by then.
        super.onCreate(savedInstanceState);
        setSupportActionBar(topToolbar);
        tvTitle.setText(getString(R.string.room_manager));
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // two lines above; the up arrow depends on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initRecyclerView();

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts with an empty name, and addNewRoom receives whatever text the
                // user confirmed.
                AppDialog.addNewRoomDialog(RoomMangeActivity.this, getString(R.string.add_room), getString(R.string.room_name), "", new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String name) {
                        // An empty or null name only shows a toast; no Room or Group is created.
                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(R.string.please_input_room_name));
                        } else {
                            // The room gets its id and is saved first, since every group below
                            // copies room.getId() as its roomId.
                            Room room = new Room();
                            room.setCantEdit(true);
                            room.setName(name);
                            room.setSelect(false);
                            room.setId(RoomManager.getInstance().getUseID());
                            RoomManager.getInstance().saveInfo(room);

                            // Every new room gets one non-editable group named _group_all plus
                            // three editable ones, _group_1 to _group_3, all sharing the room's
                            // getCanControlGroupID as control id. The adapter subtracts one for
                            // the extra group, so a new room shows 3 groups.
                            Group groupall = new Group();
                            groupall.setId(GroupManager.getInstance().getUseID());
                            groupall.setCanEdit(false);
                            groupall.setRoomId(room.getId());
                            groupall.setName("_group_all");
                            groupall.setControlId(room.getCanControlGroupID());
                            GroupManager.getInstance().saveInfo(groupall);

                            Group group1 = new Group();
                            group1.setCanEdit(true);
                            // Each group asks GroupManager for an id just before it is built,
                            // after the previous group has been saved.
                            group1.setId(GroupManager.getInstance().getUseID());
                            group1.setRoomId(room.getId());
                            group1.setName("_group_1");
                            group1.setControlId(room.getCanControlGroupID());
                            GroupManager.getInstance().saveInfo(group1);

                            Group group2 = new Group();
                            group2.setCanEdit(true);
                            group2.setId(GroupManager.getInstance().getUseID());
                            group2.setName("_group_2");
                            group2.setRoomId(room.getId());
                            group2.setControlId(room.getCanControlGroupID());
                            GroupManager.getInstance().saveInfo(group2);

                            Group group3 = new Group();
                            group3.setCanEdit(true);
                            group3.setId(GroupManager.getInstance().getUseID());
                            group3.setName("_group_3");
                            group3.setRoomId(room.getId());
                            group3.setControlId(room.getCanControlGroupID());
                            GroupManager.getInstance().saveInfo(group3);

                            // Rebuilds the adapter from RoomManager so the new room appears at
                            // once.
                            initRecyclerView();
                        }
                    }
                }).show();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back, for example after EditRoomActivity, so
        // edits made there are shown.
        initRecyclerView();
    }

    /**
     * Builds a new adapter over the current list instead of updating the old one, and reattaches
     * the listener, layout manager and animator on every call.
     */
    private void initRecyclerView() {
        roomMangeAdapter = new RoomMangeAdapter(RoomMangeActivity.this, RoomManager.getInstance().getCanEditList());
        roomMangeAdapter.setmListener(new RoomMangeAdapter.RoomManageListener() {
            @Override
            public void onClick(Room room) {
                Intent intent = new Intent(RoomMangeActivity.this, EditRoomActivity.class);
                // The Room travels as an Intent extra under the key room, so Room must be
                // Serializable or Parcelable.
                intent.putExtra("room", room);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(roomMangeAdapter);
    }

    @Nullable
    @Override
    protected RoomMangeActivityPresenter createPresenter() {
        // The presenter receives this activity; the contract gives it no methods.
        return new RoomMangeActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
