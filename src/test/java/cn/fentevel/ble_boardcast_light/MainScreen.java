package cn.fentevel.ble_boardcast_light;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import cn.fentevel.ble_boardcast_light.common.manage.DbManager;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts MainActivity on a fresh app. Robolectric gives each test a new app, but the
 * database that DbManager keeps open, the default EventBus (with the fragments of earlier tests) and
 * MainActivity's selected group outlive it, so they are reset first.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static ActivityController<MainActivity> start(boolean locationGranted) {
        try {
            Field liteOrm = DbManager.class.getDeclaredField("liteOrm");
            liteOrm.setAccessible(true);
            liteOrm.set(DbManager.getInstance(), null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity.selectGroupIndex = 0;
        if (locationGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
