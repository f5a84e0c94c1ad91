/*
 * Debug logs under one tag; a null message is logged as the text null.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "ble_boardcast_light";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
