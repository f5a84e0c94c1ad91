/*
 * Styles the status bar by reading the decor view's current system UI flags, setting or clearing
 * bits, and writing them back, so flags set elsewhere are kept.
 */
package cn.fentevel.ble_boardcast_light.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * overlay: the screen draws under a transparent status bar; dark: dark status bar icons
     * (from Android 6.0), else light ones.
     */
    public static void appOverlayStatusBar(Activity activity, boolean overlay, boolean dark) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (overlay) {
            // Lets content lay out under the status bar, with a layout that does not shift when
            // bars show or hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The light status bar flag exists only from API 23, so below it dark has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
    }
}
