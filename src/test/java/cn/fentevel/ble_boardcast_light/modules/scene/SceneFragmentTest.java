/*
 * Checks the scene tab of a signed-in MainActivity. A tap on a scene sends its recall value. A
 * long press opens a name dialog, and a confirmed name is shown, stored under a per-room key and
 * sent. The second test shows that names are kept per room: it renames scene 1 in room 0 and in
 * the bedroom, then switches between the two rooms with pickRoom.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

import static cn.fentevel.ble_boardcast_light.Home.find;
import static cn.fentevel.ble_boardcast_light.Home.sent;
import static cn.fentevel.ble_boardcast_light.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scene tab: recall a scene, rename and save one, names kept per room. */
@RunWith(RobolectricTestRunner.class)
public class SceneFragmentTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Long-presses the scene with a finger and confirms the name in its dialog; the dialog is returned. */
    private static Dialog rename(MainActivity main, int id, String name) {
        View scene = main.findViewById(id);
        // Down and up are 1000 ms apart, with the looper advanced a second between them. That is
        // past the platform long-press timeout, so the view sees a long press rather than a tap.
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scene.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        Home.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        tap(dialog.findViewById(R.id.btn_ensure));
        // The dialog is returned so a caller can retype after a refused name.
        return dialog;
    }

    @Test
    public void tapRecallsTheSceneAndLongPressRenamesAndSavesIt() {
        MainActivity main = Home.signedIn().get();
        tap(main.findViewById(R.id.tab_scene));
        assertEquals("情景3", text(main, R.id.tv_scene3));
        tap(main.findViewById(R.id.tv_scene3));
        assertEquals("04000203", sent());

        // An empty name is refused: the dialog stays up, a toast shows, and the last sent value is
        // still the recall from above.
        Dialog dialog = rename(main, R.id.tv_scene5, "");
        assertTrue(dialog.isShowing());
        assertEquals("请输入情景名称", ShadowToast.getTextOfLatestToast());
        assertEquals("04000203", sent());

        ((EditText) dialog.findViewById(R.id.et_name)).setText("Movie");
        tap(dialog.findViewById(R.id.btn_ensure));
        assertFalse(dialog.isShowing());
        assertEquals("Movie", text(main, R.id.tv_scene5));
        // The key is scene5_name0: scene number 5, then the id 0 of the selected room.
        assertEquals("Movie", SharedPreferencesUtil.queryValue("scene5_name0"));
        assertEquals("04000105", sent());
    }

    @Test
    public void sceneNamesFollowTheRoom() {
        MainActivity main = Home.signedIn().get();
        tap(main.findViewById(R.id.tab_scene));
        rename(main, R.id.tv_scene1, "Night");

        pickRoom(main, "卧室");
        assertEquals("卧室", text(main, R.id.tv_cur_device));
        // Room 2 shows the default name again, so the name set in room 0 is not shared.
        assertEquals("情景1", text(main, R.id.tv_scene1));
        rename(main, R.id.tv_scene1, "Reading");
        assertEquals("04200101", sent());

        pickRoom(main, "全部");
        // Back in the all-room, its own name returns.
        assertEquals("Night", text(main, R.id.tv_scene1));
        pickRoom(main, "卧室");
        assertEquals("Reading", text(main, R.id.tv_scene1));
    }

    /** On the scene tab the popup lists rooms only: a tap on one picks it. */
    private static void pickRoom(MainActivity main, String room) {
        // The group is null because on the scene tab only a room is picked.
        Home.pick(main, room, null);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        assertNull(find(list, "分组1"));
    }
}
