/*
 * Exercises the main screen's control tab in a chosen room and group, with Bluetooth on and coarse
 * location granted. Each light, colour, fan, curtain and timer control must advertise its frame
 * through the OnAir shadow. The frame's second byte is the packed room and group. Destroying and
 * rebuilding the activity then checks that the selection, panel, button images, bars and labels
 * come back and that nothing new goes on air. A second test has Bluetooth unsupported and counts
 * toasts across the main screen and ControlActivity.
 */
package cn.fentevel.ble_boardcast_light.modules.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.Air;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

/** The control tab: every control sends its frame to the chosen room and group, and keeps its state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OnAir.class)
public class ControlFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        Home.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Only tests that called `start` have a controller to tear down.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A single-pointer event at view-local coordinates, recycled after dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a seek bar's thumb to a fraction of its track and lifts; gives the progress. */
    private int drag(int id, float fraction) {
        SeekBar bar = main.findViewById(id);
        // Skips the padding. For example, left and right padding of 10 on a 210 px bar at 0.5
        // gives 10 + 0.5 * 190 = 105.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            touch(bar, action, x, bar.getHeight() / 2f);
        }
        // Expected frames use the resulting progress, so pixel rounding in the drag does not
        // matter.
        return bar.getProgress();
    }

    private static View row(RecyclerView list, int position) {
        // Idling lets the list lay out. Before that, `findViewHolderForAdapterPosition` would
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean shows(int id, int image) {
        View view = main.findViewById(id);
        // TextViews are checked by their top compound drawable (index 1 of left, top, right,
        // bottom).
        Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable()
                : ((TextView) view).getCompoundDrawables()[1];
        // Comparing constant states treats two drawables loaded from the same resource as equal.
        return main.getResources().getDrawable(image).getConstantState().equals(shown.getConstantState());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void everyControlSendsItsFrameToTheChosenGroupAndKeepsItsState() {
        Air.bluetoothOn();
        start();
        // Room 3 (restaurant), its second group (control id 1), picked in the top bar's popup.
        tap(R.id.tv_cur_device);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rooms = popup.getContentView().findViewById(R.id.recyclerView);
        row(rooms, 3).findViewById(R.id.main_view).performClick();
        // The row is fetched again after idling so its now-expanded group list is laid out.
        RecyclerView groups = row(rooms, 3).findViewById(R.id.recyclerview_group);
        row(groups, 1).findViewById(R.id.tv_group_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Room in the high nibble, group in the low: 3 << 4 | 1 = 0x31 = 49.
        final int a = 3 << 4 | 1;
        OnAir air = OnAir.radio();

        // Power toggles on, off and on again: 0x01, 0x02, 0x01.
        tap(R.id.tv_open);
        air.sent(0x01, a, 0x02, 0x01);
        tap(R.id.tv_open);
        air.sent(0x01, a, 0x02, 0x02);
        tap(R.id.tv_open);
        air.sent(0x01, a, 0x02, 0x01);
        air.sent(0x01, a, 0x01, drag(R.id.light_seekbar, 0.37f), 0xff);
        // Temperature frames put 0xff in the brightness slot, and brightness frames put 0xff in
        // the temperature slot.
        air.sent(0x01, a, 0x01, 0xff, drag(R.id.temp_seekbar, 0.8f));
        tap(R.id.tv_change);
        // Each press alternates the temperature between 0 and 50.
        air.sent(0x01, a, 0x01, 0xff, 0);
        tap(R.id.tv_change);
        air.sent(0x01, a, 0x01, 0xff, 50);
        tap(R.id.tv_night_light);
        // Night light sends brightness 1, which the restarted screen later shows as 1%.
        air.sent(0x01, a, 0x01, 1, 0xff);

        tap(R.id.tv_color);
        // Switching to the colour panel sends nothing.
        air.quiet();
        View wheel = main.findViewById(R.id.colorPickerView);
        float w = wheel.getWidth() / 2f;
        float h = wheel.getHeight() / 2f;
        // The touch lies min(w, h) to the right of the wheel's centre. The frame expects pure red
        // there.
        touch(wheel, MotionEvent.ACTION_DOWN, w + Math.min(w, h), h);
        air.sent(0x01, a, 0x04, 0x40, 0, 0, 0xff, 0, 0);
        tap(R.id.tv_rgb_open);
        air.sent(0x01, a, 0x04, 0x01);
        tap(R.id.tv_rgb_open);
        air.sent(0x01, a, 0x04, 0x02);
        tap(R.id.tv_rgb_gradient);
        air.sent(0x01, a, 0x04, 0x04);
        tap(R.id.tv_rgb_stop);
        air.sent(0x01, a, 0x04, 0x10);
        int rgbBright = drag(R.id.rgb_bright_seekbar, 0.6f);
        // RGB brightness sits in the middle of three bytes after 0x20, unlike the brightness byte
        // on the light screen.
        air.sent(0x01, a, 0x04, 0x20, 0, rgbBright, 0);

        tap(R.id.tv_fan);
        tap(R.id.tv_fan_on);
        air.sent(0x08, a, 0x01, 0x01);
        tap(R.id.tv_fan_on);
        air.sent(0x08, a, 0x01, 0x02);
        tap(R.id.tv_fan_on);
        air.sent(0x08, a, 0x01, 0x01);
        tap(R.id.iv_high);
        // Fan speeds: high 0x04, mid 0x08, low 0x10. Mid is pressed last and is expected
        // highlighted after the restart.
        air.sent(0x08, a, 0x01, 0x04);
        tap(R.id.iv_low);
        air.sent(0x08, a, 0x01, 0x10);
        tap(R.id.iv_mid);
        air.sent(0x08, a, 0x01, 0x08);

        tap(R.id.tv_curtain);
        tap(R.id.tv_curtain_open);
        air.sent(0x08, a, 0x02, 0x01);
        tap(R.id.tv_curtain_pause);
        air.sent(0x08, a, 0x02, 0x04);
        tap(R.id.tv_curtain_close);
        air.sent(0x08, a, 0x02, 0x02);
        int curtain = drag(R.id.cutain_seekbar, 0.25f);
        // Curtain position is 0x08 followed by the bar's progress.
        air.sent(0x08, a, 0x02, 0x08, curtain);

        // Timer: presets wait for turn on / turn off, which only choose; cancel sends at once.
        tap(R.id.tv_timer);
        tap(R.id.iv_timer2);
        air.quiet();
        tap(R.id.tv_timer_turn_off);
        air.quiet();
        tap(R.id.iv_timer3);
        // After turn-off is chosen, the next preset sends mode 0x02 with 0 and 120.
        air.sent(0x20, a, 0x02, 0, 120);
        tap(R.id.tv_timer_turn_on);
        tap(R.id.iv_timer1);
        // With turn-on chosen, the first preset sends 0, 30. After the restart this appears as
        // 0.5h.
        air.sent(0x20, a, 0x01, 0, 30);
        tap(R.id.tv_timer_cancel);
        air.sent(0x20, a, 0x04);

        controller.pause().stop().destroy();
        // The new activity must restore every state from the run before, and must send nothing on
        // start.
        start();
        air.quiet();
        assertEquals(main.getString(R.string.restaurant) + "-" + main.getString(R.string.group1), text(R.id.tv_cur_device));
        // The timer panel was the last one opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_timer).getVisibility());
        assertTrue(shows(R.id.tv_open, R.mipmap.power_on_btn));
        assertTrue(shows(R.id.tv_rgb_open, R.mipmap.power_off_btn));
        assertTrue(shows(R.id.tv_fan_on, R.mipmap.power_on_btn));
        assertEquals(1, ((SeekBar) main.findViewById(R.id.light_seekbar)).getProgress());
        assertEquals("1%", text(R.id.tv_bright));
        // The last temperature sent was 50. Night light left it unchanged.
        assertEquals("4500k", text(R.id.tv_temp));
        assertEquals(rgbBright + "%", text(R.id.tv_color_bright));
        assertFalse(shows(R.id.iv_low, R.drawable.circle_white));
        assertTrue(shows(R.id.iv_mid, R.drawable.circle_white));
        assertTrue(shows(R.id.tv_curtain_close, R.mipmap.curtain_close_on_ic));
        assertTrue(shows(R.id.iv_curtain, R.mipmap.curtain_100_img));
        assertEquals(curtain, ((SeekBar) main.findViewById(R.id.cutain_seekbar)).getProgress());
        assertEquals("0.5h", text(R.id.tv_time));
        assertNotNull(main.findViewById(R.id.tv_timer_cancel).getBackground());
        assertNull(main.findViewById(R.id.tv_timer_turn_on).getBackground());
    }

    @Test
    public void withoutBluetoothBothScreensSayItIsNotSupported() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        start();
        // With no Bluetooth, starting the screen toasts once and the power tap toasts again.
        assertEquals("蓝牙不支持", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_open);
        assertEquals(2, ShadowToast.shownToastCount());

        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        // Toast counts accumulate across both screens. Opening ControlActivity adds the third, and
        // its pair-code button the fourth.
        assertEquals(3, ShadowToast.shownToastCount());
        control.findViewById(R.id.btn_pair_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("蓝牙不支持", ShadowToast.getTextOfLatestToast());
    }
}
