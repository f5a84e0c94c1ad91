package cn.fentevel.ble_boardcast_light.modules.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Looper;
import android.util.SparseArray;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;

/**
 * Test support: the phone's advertiser as a device runs it (a start succeeds and stays on air
 * until stopped), and the rules every advertised command follows.
 */
@Implements(BluetoothLeAdvertiser.class)
public class OnAir extends ShadowBluetoothLeAdvertiser {
    private AdvertiseData data;
    private boolean on;
    private int starts;
    private int seen;
    private byte[] appId;
    private byte number;

    @Implementation
    protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback callback) {
        super.startAdvertising(settings, data, callback);
        this.data = data;
        on = true;
        starts++;
        callback.onStartSuccess(settings);
    }

    @Implementation
    protected void stopAdvertising(AdvertiseCallback callback) {
        on = false;
    }

    /** The advertiser of the phone's Bluetooth (switched on beforehand). */
    public static OnAir radio() {
        return Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser());
    }

    public boolean isOn() {
        return on;
    }

    /** Nothing new went on air since the last check. */
    public void quiet() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(seen, starts);
    }

    /**
     * A new advertisement is on air: manufacturer id 4352 holding 17 bytes, 0x07, the 14-byte
     * command (the same app id each time, a new command number, then the frame, zero-filled) and
     * its CRC-16, low byte first.
     */
    public void sent(int... frame) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing new on air", starts > seen);
        assertTrue(on);
        seen = starts;
        SparseArray<byte[]> manufacturer = data.getManufacturerSpecificData();
        assertEquals(1, manufacturer.size());
        assertEquals(4352, manufacturer.keyAt(0));
        byte[] bytes = manufacturer.valueAt(0);
        assertEquals(17, bytes.length);
        assertEquals(7, bytes[0]);
        byte[] id = Arrays.copyOfRange(bytes, 1, 5);
        if (appId == null) {
            appId = id;
            assertNotEquals(0, id[0] | id[1] | id[2] | id[3]);
        }
        assertArrayEquals(appId, id);
        assertNotEquals(number, bytes[5]);
        number = bytes[5];
        byte[] expected = new byte[9];
        for (int i = 0; i < frame.length; i++) {
            expected[i] = (byte) frame[i];
        }
        assertArrayEquals(expected, Arrays.copyOfRange(bytes, 6, 15));
        int crc = crc(Arrays.copyOfRange(bytes, 1, 15));
        assertEquals(crc & 0xff, bytes[15] & 0xff);
        assertEquals(crc >> 8, bytes[16] & 0xff);
    }

    /**
     * CRC-16/KERMIT worked the textbook way: bytes reflected, polynomial 0x1021 shifted left,
     * the result reflected.
     */
    public static int crc(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= Integer.reverse(b & 0xff) >>> 16;
            for (int i = 0; i < 8; i++) {
                crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xffff;
            }
        }
        return Integer.reverse(crc) >>> 16;
    }
}
