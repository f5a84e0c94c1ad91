package cn.fentevel.ble_boardcast_light;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.fentevel.ble_boardcast_light.common.manage.DbManager;
import cn.fentevel.ble_boardcast_light.common.manage.GroupManager;
import cn.fentevel.ble_boardcast_light.common.model.Group;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.litesuits.orm.LiteOrm;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: a signed-in phone with Bluetooth on, and taps as a user makes them. Singletons
 * that outlive Robolectric's app between tests start afresh in each test.
 */
public final class Home {

    private Home() {
    }

    /** A fresh app on a phone with BLE, location granted and the privacy terms agreed, then the main screen. */
    public static ActivityController<MainActivity> signedIn() {
        SharedPreferencesUtil.keepShared("isAgree", true);
        return start(true);
    }

    /** A fresh app on a phone with BLE, with or without location granted, then the main screen. */
    public static ActivityController<MainActivity> start(boolean locationGranted) {
        Air.bluetoothOn();
        if (locationGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        fresh();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /**
     * What outlives Robolectric's app between tests starts afresh: ButterKnife's click debouncer,
     * the default EventBus, DbManager's database (opened on this test's app) and MainActivity's
     * selection.
     */
    public static void fresh() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field orm = DbManager.class.getDeclaredField("liteOrm");
            orm.setAccessible(true);
            orm.set(DbManager.getInstance(), LiteOrm.newSingleInstance(RuntimeEnvironment.getApplication(), "ble_control_app"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity.curControlRoom = null;
        MainActivity.selectGroupIndex = 0;
    }

    /** A room's groups in order as name:control id, "e" marking an editable one. */
    public static String groups(int roomId) {
        List<String> names = new ArrayList<>();
        for (Group group : GroupManager.getInstance().getInfoList(roomId)) {
            names.add(group.getName() + ":" + group.getControlId() + (group.isCanEdit() ? "e" : ""));
        }
        return names.toString();
    }

    /**
     * The command of the last advertisement in hex: what follows 0x07, the app id and the sequence
     * number, without the CRC and the zero padding.
     */
    public static String sent() {
        String frame = CommonUtil.bytesToHexString(Air.last());
        return frame.substring(12, frame.length() - 4).replaceAll("(00)+$", "");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the main loop run (ButterKnife drops a second click within one turn). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Opens the main screen's room popup and taps the room row, then the group in its grid when
     * one is given (on the scene tab the row alone picks the room).
     */
    public static void pick(MainActivity main, String room, String group) {
        tap(main.findViewById(R.id.tv_cur_device));
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyclerView);
        tap((View) find(list, room).getParent());
        if (group != null) {
            tap(find(list, group));
        }
    }

    /** The first shown view under root with exactly this text (lists are laid out first). */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof RecyclerView) {
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + root.getMeasuredHeight());
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
