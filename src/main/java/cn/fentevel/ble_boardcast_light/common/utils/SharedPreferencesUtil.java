package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fentevel.ble_boardcast_light.BleApp;

/**
 * Static access to the app's one preference file for settings and device state.
 */
public final class SharedPreferencesUtil {
    private static final String FILE_NAME = "ble_app_config";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences preferences() {
        return BleApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored text, or "" when nothing is stored.
     */
    public static String queryValue(String key) {
        return queryValue(key, "");
    }

    public static String queryValue(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * The stored number, or 0 when nothing is stored.
     */
    public static Integer queryIntValue(String key) {
        return queryIntValue(key, 0);
    }

    public static int queryIntValue(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    /**
     * The stored flag, or false when nothing is stored.
     */
    public static boolean queryBooleanValue(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void keepShared(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void keepShared(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void keepShared(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
