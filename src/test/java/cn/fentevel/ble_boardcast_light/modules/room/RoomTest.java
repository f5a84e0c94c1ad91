/*
 * Drives room management after Home.signedIn has seeded four rooms. RoomMangeActivity lists the
 * editable rooms and adds new ones. EditRoomActivity renames a room, adds, renames and deletes
 * groups, and deletes the room. Stored state is read through RoomManager and Home.groups. Shown
 * state is read through Home.find, which these tests expect to give null when no view shows the
 * text.
 */
package cn.fentevel.ble_boardcast_light.modules.room;

import static cn.fentevel.ble_boardcast_light.Home.find;
import static cn.fentevel.ble_boardcast_light.Home.groups;
import static cn.fentevel.ble_boardcast_light.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.room.activity.EditRoomActivity;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Room management: the editable rooms, adding one, and editing a room and its groups. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /** Taps the view and types the name into the name dialog it opens, then confirms. */
    private static void enterName(View opener, String name) {
        tap(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        tap(dialog.findViewById(R.id.btn_ensure));
    }

    /** Taps the view and then the item of the bottom sheet it opens. */
    private static void choose(View opener, String item) {
        tap(opener);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item));
    }

    @Test
    public void roomManageListsEditableRoomsAndAddsARoomWithItsFourGroups() {
        Home.signedIn();
        RoomMangeActivity manage = Robolectric.buildActivity(RoomMangeActivity.class).setup().get();
        View list = manage.findViewById(R.id.recyclerView);
        // The all-room, which is not editable, is left out of the list.
        assertNull(find(list, "全部"));
        View living = find(list, "客厅");
        // The row counts 3 groups for the living room, which holds 4 including the all-group, so
        // the all-group is not counted.
        assertEquals("3个分组", ((TextView) ((View) living.getParent()).findViewById(R.id.tv_group_num)).getText().toString());

        // An empty name is refused with a toast, and the room count stays at the 4 seeded rooms.
        enterName(manage.findViewById(R.id.top_right), "");
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        assertEquals(4, RoomManager.getInstance().getInfoList().size());

        enterName(manage.findViewById(R.id.top_right), "书房");
        // The new room is appended at index 4 and gets the same four groups as the seeded rooms.
        Room study = RoomManager.getInstance().getInfoList().get(4);
        assertEquals("书房", study.getName());
        assertTrue(study.isCanEdit());
        assertEquals("[_group_all:0, _group_1:1e, _group_2:2e, _group_3:3e]", groups(study.getId()));
        assertNotNull(find(list, "书房"));
        // There are 4 editable rooms: rooms 1 to 3 and the study. Room 0 stays out.
        assertEquals(4, RoomManager.getInstance().getCanEditList().size());
    }

    @Test
    public void editRoomRenamesItEditsItsGroupsAndDeletesIt() {
        ActivityController<MainActivity> main = Home.signedIn();
        // Group 3 of room 1 is picked first so that, after the edits below, the main screen can be
        // checked for keeping it.
        Home.pick(main.get(), "客厅", "分组3");
        ActivityController<RoomMangeActivity> manage = Robolectric.buildActivity(RoomMangeActivity.class).setup();
        tap((View) find(manage.get().findViewById(R.id.recyclerView), "客厅").getParent());
        Intent intent = shadowOf(manage.get()).getNextStartedActivity();
        assertEquals(EditRoomActivity.class.getName(), intent.getComponent().getClassName());
        EditRoomActivity edit = Robolectric.buildActivity(EditRoomActivity.class, intent).setup().get();
        View groupList = edit.findViewById(R.id.recyclerView);
        assertNotNull(find(groupList, "分组2"));

        // Tapping the room name opens the name dialog. The new name is stored and shown at once.
        enterName(edit.findViewById(R.id.tv_room_name), "Lounge");
        assertEquals("Lounge", RoomManager.getInstance().getInfoList().get(1).getName());
        assertEquals("Lounge", ((TextView) edit.findViewById(R.id.tv_room_name)).getText().toString());

        enterName(edit.findViewById(R.id.top_right), "");
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        enterName(edit.findViewById(R.id.top_right), "Lamp");
        // The new group is appended with id 4 and is editable.
        assertEquals("[_group_all:0, _group_1:1e, _group_2:2e, _group_3:3e, Lamp:4e]", groups(1));

        // The group of all is not editable.
        Dialog last = ShadowDialog.getLatestDialog();
        // No dialog opens: the latest dialog is still the same object.
        tap(find(groupList, "全部"));
        assertSame(last, ShadowDialog.getLatestDialog());

        choose(find(groupList, "Lamp"), "重命名");
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        assertEquals("Lamp", name.getText().toString());
        name.setText("Desk");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        choose(find(groupList, "分组1"), "删除");
        // Group ids are not renumbered: deleting group 1 leaves 0, 2, 3 and 4.
        assertEquals("[_group_all:0, _group_2:2e, _group_3:3e, Desk:4e]", groups(1));
        // The main screen still has the same group picked.
        main.pause().resume();
        // Renaming the room and editing other groups leaves group 3 picked, and the label shows
        // the new room name.
        assertEquals("Lounge-分组3", ((TextView) main.get().findViewById(R.id.tv_cur_device)).getText().toString());

        // This is room 1's name for scene 6, in the same form as scene5_name0 in
        // SceneFragmentTest. Deleting the room must remove it.
        SharedPreferencesUtil.keepShared("scene6_name1", "Reading");
        choose(edit.findViewById(R.id.btn_delete_room), "删除房间");
        assertTrue(edit.isFinishing());
        assertEquals("[]", groups(1));
        // queryValue with a null default gives null here, so the key is gone rather than emptied.
        assertNull(SharedPreferencesUtil.queryValue("scene6_name1", null));
        // Deleting the room removes its groups and leaves 3 rooms.
        assertEquals(3, RoomManager.getInstance().getInfoList().size());
        manage.pause().resume();
        assertNull(find(manage.get().findViewById(R.id.recyclerView), "Lounge"));
        assertEquals(2, RoomManager.getInstance().getCanEditList().size());
        main.pause().resume();
        // With its selected room gone, the main screen falls back to the all-room.
        assertEquals("全部", ((TextView) main.get().findViewById(R.id.tv_cur_device)).getText().toString());
    }
}
