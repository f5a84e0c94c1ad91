/*
 * Starts the splash and login activities in Robolectric and checks what each puts on screen. The
 * splash case follows control from the splash, through its delayed start of the control screen, to
 * that screen's three pickers and the dialog it opens. The login case only checks that its login
 * area is shown and clickable.
 */
package cn.fentevel.ble_boardcast_light.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;
import cn.fentevel.ble_boardcast_light.modules.login.activity.LoginActivity;
import cn.fentevel.ble_boardcast_light.modules.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Both launcher entries start and show their first screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensControlWithItsRingsAndThePrivacyDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen stays up, with the main thread free, for one second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor advances the paused main looper's clock by one second and runs what was posted
        // up to then, including the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The control screen is built from the very intent the splash sent, so any extras it
        // carried reach it.
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.picker, R.id.picker2, R.id.picker3}) {
            assertEquals(View.VISIBLE, control.findViewById(id).getVisibility());
        }
        // getLatestDialog returns the last dialog created in this test, which here must be the
        // control screen's privacy dialog, still showing.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
    }

    @Test
    public void loginShowsItsLoginArea() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View area = login.findViewById(R.id.ly_login);
        assertTrue(area.isShown());
        assertTrue(area.hasOnClickListeners());
    }
}
