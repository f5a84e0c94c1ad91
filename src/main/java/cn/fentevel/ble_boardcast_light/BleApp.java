package cn.fentevel.ble_boardcast_light;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;

import java.util.Locale;

/**
 * The application: keeps itself and the activity being created or shown reachable, and puts the
 * language stored under PREF_KEY_DEFAULT_LANGUAGE ("简体中文" by default, or "english") into the
 * resources of the app and of every activity before its views are inflated.
 */
public class BleApp extends Application {
    private static BleApp instance;
    private static AppCompatActivity currentActivity;

    public static BleApp getInstance() {
        return instance;
    }

    /**
     * The AppCompatActivity last created or resumed, or null once it is destroyed.
     */
    public static AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        currentActivity = null;
        applyLanguage(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs inside the activity's super.onCreate, before its setContentView.
                applyLanguage(activity);
                setCurrent(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setCurrent(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    private static void setCurrent(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            currentActivity = (AppCompatActivity) activity;
        }
    }

    /**
     * Sets the stored language on the context's resources: English for "english", otherwise
     * Simplified Chinese.
     */
    private static void applyLanguage(Context context) {
        String language = PrefUtil.getStringValue(context, "PREF_KEY_DEFAULT_LANGUAGE", "简体中文");
        Locale locale = "english".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
