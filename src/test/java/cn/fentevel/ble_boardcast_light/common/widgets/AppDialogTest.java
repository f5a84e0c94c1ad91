package cn.fentevel.ble_boardcast_light.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.manage.RoomManager;
import cn.fentevel.ble_boardcast_light.modules.mine.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each AppDialog factory shows its layout and calls back as its code says. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogTest {
    private final List<String> calls = new ArrayList<>();

    private static <D extends Dialog> D shown(D dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
    }

    /** Drags a wheel by one row: up (1) brings the next item to the middle, down (-1) the one before. */
    private static void drag(View wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, row = rows * wheel.getHeight() / 3f;
        // The first move only passes the touch slop; the wheel follows the moves after it.
        float y = wheel.getHeight() / 2f - Integer.signum(rows) * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        for (int i = 0; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_MOVE, x, y - row * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - row, 0));
    }

    @Test
    public void nameAndConfirmDialogsHandOnWhatWasEnteredOrConfirmed() {
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // A room name is handed on as typed, an empty one too; the hint is the editable text.
        AppDialog room = shown(AppDialog.addNewRoomDialog(host, "添加房间", "房间名称", "客厅", calls::add));
        assertEquals(Arrays.asList("添加房间", "房间名称", "客厅"),
                Arrays.asList(text(room, R.id.dialog_title), text(room, R.id.tv_content), text(room, R.id.et_name)));
        type(room, "");
        click(room, R.id.btn_ensure);
        assertFalse(room.isShowing());

        // An empty scene name stays in the dialog with a toast.
        AppDialog scene = shown(AppDialog.editSceneNameDialog(host, "情景1", name -> calls.add("scene " + name)));
        assertEquals("情景1", text(scene, R.id.et_name));
        type(scene, "");
        click(scene, R.id.btn_ensure);
        assertEquals("请输入情景名称", ShadowToast.getTextOfLatestToast());
        assertTrue(scene.isShowing());
        type(scene, "阅读");
        click(scene, R.id.btn_ensure);
        assertFalse(scene.isShowing());
        assertEquals(Arrays.asList("", "scene 阅读"), calls);

        // Clear code and search: cancel only closes, ensure calls back.
        List<BiFunction<Context, View.OnClickListener, AppDialog>> confirms = Arrays.asList(AppDialog::clearCodeDialog, AppDialog::searchDialog);
        for (BiFunction<Context, View.OnClickListener, AppDialog> confirm : confirms) {
            calls.clear();
            AppDialog cancelled = shown(confirm.apply(host, v -> calls.add("ok")));
            click(cancelled, R.id.btn_cancel);
            assertFalse(cancelled.isShowing());
            AppDialog confirmed = shown(confirm.apply(host, v -> calls.add("ok")));
            click(confirmed, R.id.btn_ensure);
            assertFalse(confirmed.isShowing());
            assertEquals(Arrays.asList("ok"), calls);
        }

        // The privacy dialog's two buttons, with the texts given.
        calls.clear();
        for (int button : new int[]{R.id.button_cancel, R.id.button_confirm}) {
            AppDialog privacy = shown(AppDialog.doubleTextDoubleButton(host, "隐私政策", "x", "不同意", "同意",
                    v -> calls.add("cancel"), v -> calls.add("confirm")));
            assertEquals(Arrays.asList("隐私政策", "不同意", "同意"),
                    Arrays.asList(text(privacy, R.id.text_title), text(privacy, R.id.button_cancel), text(privacy, R.id.button_confirm)));
            click(privacy, button);
            assertFalse(privacy.isShowing());
        }
        assertEquals(Arrays.asList("cancel", "confirm"), calls);
    }

    @Test
    public void setTimeWheelsStartAtTheGivenHourAndStateAndReportThePickedOnes() {
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppDialog time = shown(AppDialog.showSetTime(host, 5, 1, (hour, switcher) -> calls.add(hour + "/" + switcher)));
        com.bigkoo.pickerview.lib.WheelView hours = time.findViewById(R.id.wv_hour);
        com.bigkoo.pickerview.lib.WheelView state = time.findViewById(R.id.wv_state);
        assertEquals("6", hours.getDisplayedValues()[hours.getCurrentItem()]);
        assertEquals("关闭", state.getDisplayedValues()[state.getCurrentItem()]);
        drag(hours, 1);
        drag(state, -1);
        click(time, R.id.diaglog_bt_sure);
        assertEquals(Arrays.asList("6/0"), calls);
        assertFalse(time.isShowing());
    }

    @Test
    public void loadingSpinsAndListDialogsReportTheRowPicked() {
        Activity host = Home.signedIn().get();

        ProgressBar spinner = shown(AppDialog.loading(host)).findViewById(R.id.loading_progress);
        assertNotNull(spinner.getIndeterminateDrawable());
        assertTrue(spinner.isShown());

        // With three rows or more the last one is the warning.
        AppDialog sheet = shown(AppDialog.bottomSheetList(host, new String[]{"重命名", "删除", "取消"},
                (parent, view, position, id) -> calls.add("row " + position)));
        ViewGroup rows = (ViewGroup) sheet.findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertEquals(ContextCompat.getColor(host, R.color.color_e33a39), ((TextView) rows.getChildAt(2)).getCurrentTextColor());
        rows.getChildAt(1).performClick();

        // The seeded rooms: "all" is picked at once; another room opens its groups to pick from.
        AppDialog select = shown(AppDialog.deviceSelectDialog(host, RoomManager.getInstance().getInfoList(), 0,
                (room, group) -> calls.add(room.getName() + " " + group)));
        RecyclerView list = select.findViewById(R.id.recyclerView);
        assertEquals(4, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.main_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(R.id.main_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = list.getChildAt(1).findViewById(R.id.recyclerview_group);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals("分组2", ((TextView) groups.getChildAt(2).findViewById(R.id.tv_group_name)).getText().toString());
        groups.getChildAt(2).findViewById(R.id.tv_group_name).performClick();
        assertEquals(Arrays.asList("row 1", "_room_all 0", "_room_living 2"), calls);
    }
}
