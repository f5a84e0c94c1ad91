/*
 * Drives AppDialog's factories on a settings screen built by Robolectric and checks the texts they
 * show and the callbacks they fire. Each callback appends a string to one shared list, so a single
 * ordered assertion checks both what was handed on and in what order. Dialogs are shown and
 * clicked through helpers that idle the main looper, so posted work has run before each check. The
 * time dialog's wheels are moved by synthetic touch gestures rather than set directly.
 */
package cn.fentevel.ble_boardcast_light.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.modules.mine.SettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each AppDialog factory shows its layout and calls back as its code says. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogTest {
    /**
     * JUnit builds a new object for each test method, so calls recorded in one test never reach
     * another.
     */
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

    /** Drags a wheel by one row: up (1) brings the next item to the middle, down (-1) the one before. */
    private static void drag(View wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        // row is the drag distance: with a wheel 300 pixels high it is 100 for rows 1 and -100 for
        // rows -1, so the finger moves up or down.
        float x = wheel.getWidth() / 2f, row = rows * wheel.getHeight() / 3f;
        // The first move only passes the touch slop; the wheel follows the moves after it.
        float y = wheel.getHeight() / 2f - Integer.signum(rows) * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        // The finger goes down at the centre. With height 300 and a touch slop of 8, the first
        // move lands at 141 for rows 1, ten more moves of a tenth of a row each, 100 ms apart,
        // reach 41, and the finger lifts there.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f, 0));
        for (int i = 0; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_MOVE, x, y - row * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y - row, 0));
    }

    @Test
    public void nameAndPrivacyDialogsHandOnWhatWasEnteredOrConfirmed() {
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The hint is the editable text, handed on when confirmed.
        AppDialog room = shown(AppDialog.addNewRoomDialog(host, "添加房间", "房间名称", "客厅", calls::add));
        assertEquals(Arrays.asList("添加房间", "房间名称", "客厅"),
                Arrays.asList(text(room, R.id.dialog_title), text(room, R.id.tv_content), text(room, R.id.et_name)));
        // Confirming hands on the filled-in text, adding "客厅" to calls, and closes the dialog.
        click(room, R.id.btn_ensure);
        assertFalse(room.isShowing());

        // The privacy dialog's two buttons, with the texts given.
        for (int button : new int[]{R.id.button_cancel, R.id.button_confirm}) {
            AppDialog privacy = shown(AppDialog.doubleTextDoubleButton(host, "隐私政策", "x", "不同意", "同意",
                    v -> calls.add("cancel"), v -> calls.add("confirm")));
            assertEquals(Arrays.asList("隐私政策", "不同意", "同意"),
                    Arrays.asList(text(privacy, R.id.text_title), text(privacy, R.id.button_cancel), text(privacy, R.id.button_confirm)));
            // Each pass builds a new privacy dialog and clicks one button, cancel and then
            // confirm, so each listener fires once and the dialog closes.
            click(privacy, button);
            assertFalse(privacy.isShowing());
        }
        assertEquals(Arrays.asList("客厅", "cancel", "confirm"), calls);
    }

    @Test
    public void setTimeWheelsStartAtTheGivenHourAndStateAndReportThePickedOnes() {
        Activity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Hour 5 and state 1 go in, and the wheels must show "6" and "关闭" for them.
        AppDialog time = shown(AppDialog.showSetTime(host, 5, 1, (hour, switcher) -> calls.add(hour + "/" + switcher)));
        com.bigkoo.pickerview.lib.WheelView hours = time.findViewById(R.id.wv_hour);
        com.bigkoo.pickerview.lib.WheelView state = time.findViewById(R.id.wv_state);
        assertEquals("6", hours.getDisplayedValues()[hours.getCurrentItem()]);
        assertEquals("关闭", state.getDisplayedValues()[state.getCurrentItem()]);
        // One row forward on the hours and one row back on the state; the callback then reports
        // hour 6 and state 0, and the dialog closes on confirm.
        drag(hours, 1);
        drag(state, -1);
        click(time, R.id.diaglog_bt_sure);
        assertEquals(Arrays.asList("6/0"), calls);
        assertFalse(time.isShowing());
    }
}
