/*
 * Singleton for short toasts on the application context, usable without an activity; it relies on
 * BleApp.onCreate having set BleApp.getInstance.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.widget.Toast;

import cn.fentevel.ble_boardcast_light.BleApp;

/**
 * Short toasts on the application context.
 */
public final class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();

    public static ToastUtil getInstance() {
        return instance;
    }

    private ToastUtil() {
    }

    public void shortToast(String message) {
        Toast.makeText(BleApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
