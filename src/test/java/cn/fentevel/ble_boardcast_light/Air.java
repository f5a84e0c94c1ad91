package cn.fentevel.ble_boardcast_light;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: Robolectric's Bluetooth stands for the phone's, and the advertiser gives back what
 * the app last put on air.
 */
public final class Air {

    private Air() {
    }

    /** A phone with BLE and Bluetooth switched on. */
    public static BluetoothAdapter bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The manufacturer data of the last advertisement, or null when nothing went on air. */
    public static byte[] last() {
        shadowOf(Looper.getMainLooper()).idle();
        AdvertiseData data = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser())
                .getLastAdvertisingData();
        return data == null ? null : data.getManufacturerSpecificData().valueAt(0);
    }
}
