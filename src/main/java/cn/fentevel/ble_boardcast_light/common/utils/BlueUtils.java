/*
 * Call getInitialization first: until it has found an adapter, isSupportBlue is false and
 * startBlue returns at once. The scanner field marks a running scan, set by startBlue and cleared
 * by stopBlue, so a second startBlue before stopBlue does nothing. Single and batched results both
 * go through report, which drops every result while no callback is set.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.SparseArray;

import java.util.List;

/**
 * Bluetooth adapter access and the BLE scan that picks up the devices' advertised replies: the
 * manufacturer-specific data of every scan result goes to the callback.
 */
public class BlueUtils {
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner scanner;
    private Callbacks callback;

    /**
     * One callback object is kept because stopScan must be given the same callback that startScan
     * got.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            report(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                report(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only logged; scanner stays set, so startBlue will not retry until stopBlue clears
            // it.
            LogUtil.d("scan failed, code=" + errorCode);
        }
    };

    public void getInitialization(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing BluetoothManager leaves the adapter null, as on a device without Bluetooth.
        mBluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    /**
     * True when the device has a Bluetooth adapter.
     */
    public boolean isSupportBlue() {
        return mBluetoothAdapter != null;
    }

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void setCallback(Callbacks callback) {
        this.callback = callback;
    }

    /**
     * Starts the scan; does nothing while Bluetooth is off, when the adapter has no scanner.
     */
    public void startBlue() {
        if (mBluetoothAdapter == null || scanner != null) {
            return;
        }
        scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            LogUtil.d("no BLE scanner");
            // scanner is still null here, so a later startBlue looks the scanner up again.
            return;
        }
        scanner.startScan(scanCallback);
    }

    public void stopBlue() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    private void report(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (callback == null || record == null) {
            return;
        }
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        // Every manufacturer id's payload goes to the callback on its own; the id key is not
        // passed.
        for (int i = 0; data != null && i < data.size(); i++) {
            callback.Callback(data.valueAt(i));
        }
    }

    public interface Callbacks {
        void Callback(byte[] bytes);
    }
}
