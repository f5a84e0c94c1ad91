/*
 * Static wrapper over the default shared preferences; each call looks them up again from the given
 * context and nothing is held here.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, read and written through a given context; holds the language
 * choice and the recreate flag.
 */
public final class PrefUtil {

    private PrefUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        // The application context makes any passed context, activity or not, reach the same
        // default file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background, yet a read right after already sees the new
        // value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
