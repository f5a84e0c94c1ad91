/*
 * Edits one room, passed as the extra "room" by RoomMangeActivity. It shows the room's name and
 * its groups. Tapping the name renames the room; the add icon adds an editable group with the next
 * free group id and control id, as RoomMangeActivity does for a new room; tapping an editable group
 * offers rename and delete; the delete button, once confirmed, deletes the room with all its
 * groups and scene names and closes. Every change is saved at once through RoomManager and
 * GroupManager.
 */
package cn.fentevel.ble_boardcast_light.modules.room.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.room.contract.EditRoomActivityContract;
import cn.fentevel.ble_boardcast_light.modules.room.presenter.EditRoomActivityPresenter;

import java.util.List;

/**
 * onCreate uses the bound views right after super.onCreate, so they must already be bound by the
 * time it returns; createPresenter supplies the presenter and getLayoutId the layout.
 */
public class EditRoomActivity extends AbsBaseActivity<EditRoomActivityPresenter> implements EditRoomActivityContract.View {
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.top_right)
    ImageView ivAdd;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The room as deserialized from the intent extra. Renames change this object before it is
     * saved, and initView rereads its name and group list on every refresh.
     */
    Room room;
    /**
     * The open bottom sheet; its rows do not close it, so the listener does.
     */
    private AppDialog sheet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a Room under "room"; without it room is null and the first initView
        // call throws.
        room = (Room) getIntent().getSerializableExtra("room");
        // setSupportActionBar comes first, so getSupportActionBar returns this toolbar's action
        // bar when the up arrow is enabled.
        setSupportActionBar(topToolbar);
        tvTitle.setText(getString(R.string.edit_room));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The add icon opens the name dialog with an empty text; an empty name only shows a toast
        // and creates nothing.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.addNewRoomDialog(EditRoomActivity.this, getString(R.string.add_group), getString(R.string.group_name), "", new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String name) {
                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(R.string.please_input_group_name));
                        } else {
                            Group group = new Group();
                            group.setCanEdit(true);
                            // The group takes its id from GroupManager and its control id from the
                            // room, and it is saved before initView so the rebuilt list is read
                            // after the save.
                            group.setId(GroupManager.getInstance().getUseID());
                            group.setRoomId(room.getId());
                            group.setName(name);
                            group.setControlId(room.getCanControlGroupID());
                            GroupManager.getInstance().saveInfo(group);
                            initView();
                        }
                    }
                }).show();
            }
        });

        initView();
    }

    /**
     * Every change ends here. A new layout manager, animator and adapter replace the old ones, so
     * the whole list is rebuilt from room.getGroupList() and each row's bound position matches the
     * list as it is now.
     */
    private void initView() {
        tvRoomName.setText(showName(room.getName()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new GroupAdapter(room.getGroupList()));
    }

    /**
     * The reserved room and group keys are shown as their localized names; any other name as
     * stored.
     */
    private String showName(String name) {
        // A switch on a String throws NullPointerException for a null name, so every name passed
        // in must be set. For example "_group_1" shows as the group1 string, while "Kitchen" is
        // shown unchanged.
        switch (name) {
            case "_room_living":
                return getString(R.string.living_room);
            case "_room_bed":
                return getString(R.string.bedroom);
            case "_room_restaurant":
                return getString(R.string.restaurant);
            case "_group_all":
                return getString(R.string.all);
            case "_group_1":
                return getString(R.string.group1);
            case "_group_2":
                return getString(R.string.group2);
            case "_group_3":
                return getString(R.string.group3);
            default:
                return name;
        }
    }

    @OnClick({R.id.tv_room_name, R.id.btn_delete_room})
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.tv_room_name:
                // The dialog starts from the shown name, so confirming a reserved room unchanged
                // stores the localized text, for example the living_room string in place of
                // "_room_living", which showName then returns as stored.
                AppDialog.addNewRoomDialog(this, getString(R.string.rename), getString(R.string.room_name), showName(room.getName()), new AppDialog.NewRoomListener() {
                    @Override
                    public void addNewRoom(String name) {
                        if (TextUtils.isEmpty(name)) {
                            showToast(getString(R.string.please_input_room_name));
                        } else {
                            room.setName(name);
                            RoomManager.getInstance().saveInfo(room);
                            initView();
                        }
                    }
                }).show();
                break;
            case R.id.btn_delete_room:
                // The first item confirms; the second, or a tap outside, leaves the room as it is.
                sheet = AppDialog.bottomSheetList(this, new String[]{getString(R.string.delete_room), getString(R.string.cancel)}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        sheet.dismiss();
                        if (position == 0) {
                            GroupManager.getInstance().deleteInfo(room.getGroupList());
                            RoomManager.getInstance().deleteInfo(room);
                            // The id is handed out again, so the room's scene names go too.
                            for (int i = 1; i <= 6; i++) {
                                // For room id 4 this removes scene1_name4 through scene6_name4.
                                SharedPreferencesUtil.remove("scene" + i + "_name" + room.getId());
                            }
                            finish();
                        }
                    }
                });
                sheet.show();
                break;
        }
    }

    /**
     * position is the row's index in the adapter that was bound; initView replaces that adapter
     * after each change, so it indexes the room's group list as last shown.
     */
    private void editGroup(final Group group, final int position) {
        sheet = AppDialog.bottomSheetList(this, new String[]{getString(R.string.rename), getString(R.string.delete)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int which, long id) {
                sheet.dismiss();
                // Choice 0 renames, with the group's shown name filled in; every other choice
                // deletes at once, without a confirmation.
                if (which == 0) {
                    AppDialog.addNewRoomDialog(EditRoomActivity.this, getString(R.string.rename), getString(R.string.group_name), showName(group.getName()), new AppDialog.NewRoomListener() {
                        @Override
                        public void addNewRoom(String name) {
                            if (TextUtils.isEmpty(name)) {
                                showToast(getString(R.string.please_input_group_name));
                            } else {
                                group.setName(name);
                                GroupManager.getInstance().saveInfo(group);
                                initView();
                            }
                        }
                    }).show();
                } else {
                    GroupManager.getInstance().deleteInfo(group);
                    // MainActivity indexes this room's group list with its selected index, so it
                    // must keep pointing at the same group, or at the first one if that was
                    // deleted.
                    if (MainActivity.curControlRoom != null && MainActivity.curControlRoom.getId() == room.getId()) {
                        // Example: with selectGroupIndex 3, deleting position 1 makes it 2,
                        // deleting position 3 resets it to 0, and deleting position 4 leaves it at
                        // 3.
                        if (position == MainActivity.selectGroupIndex) {
                            MainActivity.selectGroupIndex = 0;
                        } else if (position < MainActivity.selectGroupIndex) {
                            MainActivity.selectGroupIndex--;
                        }
                    }
                    initView();
                }
            }
        });
        sheet.show();
    }

    @Nullable
    @Override
    protected EditRoomActivityPresenter createPresenter() {
        return new EditRoomActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_room;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    /**
     * One row per group of the room; only editable groups react to a tap.
     */
    class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
        /**
         * Holds the list it is given, not a copy; getItemCount and onBindViewHolder read it
         * directly.
         */
        private List<Group> mValues;

        GroupAdapter(List<Group> values) {
            mValues = values;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_group, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            final Group group = mValues.get(position);
            holder.textView.setText(showName(group.getName()));
            // Holders are recycled, so a non-editable row clears its listener; otherwise a holder
            // that once showed an editable group would still open editGroup with that old group.
            if (group.isCanEdit()) {
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // group and position are captured at bind time; the adapter is replaced
                        // rather than notified, so they stay matched to this row.
                        editGroup(group, position);
                    }
                });
            } else {
                holder.textView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView textView;

            Holder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_group_name);
            }
        }
    }
}
