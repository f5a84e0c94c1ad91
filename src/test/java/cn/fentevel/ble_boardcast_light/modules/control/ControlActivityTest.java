/*
 * Checks the light screen reached from the splash, with Bluetooth on and the user agreement
 * stored. Each button or ring gesture must put exactly the expected frame on air through the OnAir
 * shadow advertiser. Each `sent` call consumes one new start, and `quiet` asserts none happened.
 * The ring helper turns a fraction of a turn into a touch point on the picker stack. All steps run
 * without the clock moving. Advertising must still be on 1990 ms later and off at 2000 ms.
 */
package cn.fentevel.ble_boardcast_light.modules.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.Air;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.utils.DensityUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.holocolorpicker.ColorPicker;
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;
import cn.fentevel.ble_boardcast_light.modules.splash.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The light screen opened from the splash: each control puts its command on air for 2 s. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OnAir.class)
public class ControlActivityTest {
    private ControlActivity control;

    @Before
    public void setUp() {
        Home.fresh();
    }

    /**
     * Draining the main looper runs posted work, so any advertisement is started before the next
     * check.
     */
    private void tap(int id) {
        control.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches the stack of rings where this ring's pointer stands at a fraction of a turn from the
     * top; the rings above it let the touch through.
     */
    private ColorPicker turn(int id, float unit, int action) {
        ColorPicker ring = control.findViewById(id);
        // The pointer track sits 10 dp inside the ring. For example, a 300 px ring at density 1
        // gives 150 - 10 = 140 px.
        float radius = Math.min(ring.getWidth(), ring.getHeight()) / 2f - DensityUtil.dip2px(control, 10);
        // A fraction of a turn becomes radians: 0.25 gives π/2.
        double angle = unit * 2 * Math.PI;
        long now = SystemClock.uptimeMillis();
        // Screen y grows downward, so cos is subtracted: unit 0 is the top, and 0.25 lies to the
        // right of the centre (sin 1, cos 0).
        MotionEvent event = MotionEvent.obtain(now, now, action, ring.getLeft() + ring.getWidth() / 2f + (float) (radius * Math.sin(angle)),
                ring.getTop() + ring.getHeight() / 2f - (float) (radius * Math.cos(angle)), 0);
        ((View) ring.getParent()).dispatchTouchEvent(event);
        event.recycle();
        return ring;
    }

    @Test
    public void everyControlPutsItsCommandOnAirForTwoSeconds() {
        Air.bluetoothOn();
        // With agreement already stored, the splash starts the next activity, which the following
        // line builds.
        SharedPreferencesUtil.keepShared("isAgree", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        control = Robolectric.buildActivity(ControlActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Taken after setup, once the adapter is on and the advertiser exists.
        OnAir air = OnAir.radio();

        tap(R.id.btn_pair_code);
        air.sent(0x02, 0x11, 0x01);
        tap(R.id.btn_clear_code);
        // Clearing needs confirmation: nothing goes on air until the dialog's ensure button is
        // pressed.
        air.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure).performClick();
        air.sent(0x02, 0x11, 0x02);

        // The expected frame carries the picker's own colour at a quarter turn, as 0x40, 0, 0, r,
        // g, b.
        int color = turn(R.id.picker, 0.25f, MotionEvent.ACTION_DOWN).getColor();
        air.sent(0x01, 0x11, 0x04, 0x40, 0, 0, Color.red(color), Color.green(color), Color.blue(color));
        turn(R.id.picker, 0.25f, MotionEvent.ACTION_UP);
        turn(R.id.picker2, 0.5f, MotionEvent.ACTION_DOWN);
        // Half a turn on the second ring maps to 50, with 0xff in the next byte.
        air.sent(0x01, 0x11, 0x01, 50, 0xff);
        turn(R.id.picker2, 0.5f, MotionEvent.ACTION_UP);
        turn(R.id.picker3, 0.25f, MotionEvent.ACTION_DOWN);
        air.sent(0x01, 0x11, 0x04, 0x20, 25);
        turn(R.id.picker3, 0f, MotionEvent.ACTION_MOVE);
        // Moving the third ring back to the top sends 1, not 0, after a quarter turn had sent 25.
        air.sent(0x01, 0x11, 0x04, 0x20, 1);
        turn(R.id.picker3, 0f, MotionEvent.ACTION_UP);

        ImageView swatch = control.findViewById(R.id.iv_color);
        // The first tap shows the picked colour in the swatch and sends 0x02 0x01. The second
        // clears the swatch and sends 0x02 0x02.
        tap(R.id.iv_color);
        air.sent(0x01, 0x11, 0x02, 0x01);
        assertEquals(color, ((ColorDrawable) swatch.getDrawable()).getColor());
        tap(R.id.iv_color);
        air.sent(0x01, 0x11, 0x02, 0x02);
        assertNull(swatch.getDrawable());

        // The taps ran without the clock moving, so this measures the two-second on-air window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1990));
        assertTrue(air.isOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(air.isOn());
    }
}
