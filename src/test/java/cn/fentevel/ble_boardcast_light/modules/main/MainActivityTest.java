/*
 * Exercises the signed-in MainActivity that Home.signedIn builds. It covers the rooms and groups
 * seeded on first start, the room/group label in tv_cur_device, the popup picker driven through
 * Home.pick, the value Home.sent() reports after a pair tap, the room-manage entry and double
 * back. Room and group names are stored as keys such as _room_living and shown translated, so the
 * label reads 客厅 or Bedroom depending on the stored language. The exit test swaps the presenter by
 * reflection before pressing back.
 */
package cn.fentevel.ble_boardcast_light.modules.main;

import static cn.fentevel.ble_boardcast_light.Home.pick;
import static cn.fentevel.ble_boardcast_light.Home.sent;
import static cn.fentevel.ble_boardcast_light.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.main.presenter.MainActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen after sign-in: rooms, the room/group label and picker, pairing and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String label(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_cur_device)).getText().toString();
    }

    @Test
    public void firstStartSeedsRoomsAndThePopupPicksRoomAndGroupForPairing() {
        MainActivity main = Home.signedIn().get();
        List<Room> rooms = RoomManager.getInstance().getInfoList();
        List<String> seeded = new ArrayList<>();
        for (Room room : rooms) {
            // Each room becomes its id, its stored name, "e" if editable, "*" if selected, then
            // Home.groups for its id. For example, room 1, which is editable and not selected,
            // gives 1_room_livinge[...].
            seeded.add(room.getId() + room.getName() + (room.isCanEdit() ? "e" : "") + (room.isSelect() ? "*" : "")
                    + Home.groups(room.getId()));
        }
        // Room 0 is the only selected room. It is not editable and has just its all-group 0. Rooms
        // 1 to 3 are editable, and each has a fixed group 0 and editable groups 1 to 3.
        assertEquals("[0_room_all*[_group_all:0], "
                + "1_room_livinge[_group_all:0, _group_1:1e, _group_2:2e, _group_3:3e], "
                + "2_room_bede[_group_all:0, _group_1:1e, _group_2:2e, _group_3:3e], "
                + "3_room_restaurante[_group_all:0, _group_1:1e, _group_2:2e, _group_3:3e]]", seeded.toString());
        assertEquals("全部", label(main));
        tap(main.findViewById(R.id.iv_pair));
        // This value is taken with room 0 selected, as a baseline to compare with after picking
        // room 1 and group 2.
        assertEquals("020001", sent());

        pick(main, "客厅", "分组2");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.isShowing());
        assertEquals("客厅-分组2", label(main));
        rooms = RoomManager.getInstance().getInfoList();
        // The pick is stored: the selected flag has moved from room 0 to room 1 in RoomManager's
        // list.
        assertTrue(rooms.get(1).isSelect());
        assertFalse(rooms.get(0).isSelect());
        // The control tab's presenter now addresses room 1, group control id 2.
        tap(main.findViewById(R.id.iv_pair));
        assertEquals("021201", sent());

        tap(main.findViewById(R.id.tv_cur_device));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_room_manage));
        assertEquals(RoomMangeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void englishLabelNamesTheRoomKeysAndShowsOwnGroupNamesAsStored() {
        PrefUtil.setStringValue(RuntimeEnvironment.getApplication(), "PREF_KEY_DEFAULT_LANGUAGE", "english");
        MainActivity main = Home.signedIn().get();
        assertEquals("All", label(main));
        // Index 2 is _room_bed and group index 1 is _group_1. After the rename, the label shows
        // the room key translated and the group's own name exactly as stored.
        Group first = RoomManager.getInstance().getInfoList().get(2).getGroupList().get(1);
        first.setName("Lamp");
        GroupManager.getInstance().saveInfo(first);

        pick(main, "Bedroom", "Lamp");
        assertEquals("Bedroom-Lamp", label(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = Home.signedIn().get();
        final int[] exits = {0};
        // presenter is declared on MainActivity's superclass, so calling getDeclaredField on
        // MainActivity itself would throw NoSuchFieldException.
        Field presenter = main.getClass().getSuperclass().getDeclaredField("presenter");
        presenter.setAccessible(true);
        // The real exitApp ends the process (System.exit), which would end the test run too.
        presenter.set(main, new MainActivityPresenter(main) {
            @Override
            public void exitApp() {
                exits[0]++;
            }
        });

        int toasts = ShadowToast.shownToastCount();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next press counts as a first press
        // again: it shows a second toast and does not exit.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(0, exits[0]);
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, inside the window, so the overriding
        // presenter's exitApp runs once and the activity finishes.
        main.onBackPressed();
        assertEquals(1, exits[0]);
        assertTrue(main.isFinishing());
    }
}
