package cn.fentevel.ble_boardcast_light.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Starts the activity class; from a context that is no activity it starts in a new task.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
