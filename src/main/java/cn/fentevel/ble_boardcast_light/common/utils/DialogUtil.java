package cn.fentevel.ble_boardcast_light.common.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.branodex.cocoadialog.CocoaDialog;

public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * An alert with a title, a message and one closing button, from string resources; the caller
     * shows it.
     */
    public static CocoaDialog alert(Context context, @StringRes int title, @StringRes int message, @StringRes int button) {
        return new CocoaDialog(context, context.getString(title), context.getString(message), context.getString(button));
    }
}
