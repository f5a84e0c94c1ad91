/*
 * Drives the add-device flow from a signed-in main screen, using fake scan results. Confirming the
 * search dialog asks for AddActivity, which the test builds from that intent. Replies are then
 * pushed into every registered scan callback. Only matching replies become rows, one per MAC.
 * Tapping a row adds the device, and picking a room and group sends the assignment and closes the
 * screen. After each step the test compares `sent()` with the expected hex command.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

import static cn.fentevel.ble_boardcast_light.Home.find;
import static cn.fentevel.ble_boardcast_light.Home.sent;
import static cn.fentevel.ble_boardcast_light.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.utils.CommonUtil;
import cn.fentevel.ble_boardcast_light.modules.add.activity.AddActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding a device: search, the devices that answer, add one, then give it a room and group. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    /** A device advertises manufacturer data, 16 bytes in a reply: app id, nonce, command, MAC, rest. */
    private static void reply(String data) {
        // The length byte counts the AD type 0xff, the two-byte id 0x1111 (4369 in either byte
        // order) and the payload. So a 16-byte payload gives 0x13 and the 17-byte one gives 0x14.
        byte[] bytes = CommonUtil.hexStringToBytes(String.format("%02xff1111", 3 + data.length() / 2) + data);
        // Every reply comes from this one address. The two-row count checked later can therefore
        // only come from the payload's MAC field.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(bytes), -50, 0);
        // The result reaches only callbacks already registered with the shadow scanner, so a scan
        // must be running.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        Home.idle();
    }

    @Test
    public void searchListsEachAnsweringDeviceOnceThenAddsAndAssignsIt() {
        MainActivity main = Home.signedIn().get();
        tap(main.findViewById(R.id.iv_search));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), intent.getComponent().getClassName());
        AddActivity add = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        assertEquals("02004001", sent());

        // App id 0a0b0c0d, nonce 09, command 02004002, MAC a1b2c3d4. The next reply differs only
        // in its nonce and must not add a second row.
        reply("0a0b0c0d0902004002a1b2c3d4000000");
        reply("0a0b0c0d0a02004002a1b2c3d4000000");
        reply("0a0b0c0d0b0200400255667788000000");
        // Not an answer to the search: another command, and a reply one byte too long.
        reply("0a0b0c0d0c0200400199aabbcc000000");
        reply("0a0b0c0d0d0200400299aabbcc00000000");
        RecyclerView devices = add.findViewById(R.id.recyclerView);
        // a1b2c3d4 and 55667788: the duplicate and both rejected replies add nothing.
        assertEquals(2, devices.getAdapter().getItemCount());
        tap(find(devices, "55667788"));
        // The add command is 02004004 followed by the tapped device's MAC.
        assertEquals("0200400455667788", sent());

        View rooms = add.findViewById(R.id.recyclerview_room);
        assertEquals(View.VISIBLE, rooms.getVisibility());
        // Clicks the room label's parent, the row itself, which then shows its groups.
        tap((View) find(rooms, "卧室").getParent());
        tap(find(rooms, "分组2"));
        // The assignment repeats the MAC and adds a trailing 22, after which the screen closes.
        assertEquals("020040085566778822", sent());
        assertTrue(add.isFinishing());
    }
}
