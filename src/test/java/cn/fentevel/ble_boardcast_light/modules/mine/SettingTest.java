/*
 * Opens SettingActivity and follows its rows. open() clicks a row, checks the started component
 * and builds that activity from the same intent. The privacy and licence rows must open
 * WebViewActivity on a bundled asset file, and the page's back view must finish it.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings page and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static Activity open(Activity from, int row, Class<?> expected) {
        from.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the received intent carries its extras into the new activity. asSubclass
        // throws ClassCastException if expected is not an Activity.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void rowsOpenAboutFeedbackAndTheShippedPrivacyAndLicencePages() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.top_title)).getText().toString());
        open(setting, R.id.btn_version_update, AboutActivity.class);
        Activity feedback = open(setting, R.id.btn_feedback, InformationFeedbackActivity.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.top_title)).getText().toString());

        int[] rows = {R.id.btn_privacy, R.id.btn_license};
        String[] pages = {"privacy.html", "license.html"};
        for (int i = 0; i < rows.length; i++) {
            Activity web = open(setting, rows[i], WebViewActivity.class);
            // Relies on the page layout. The root's child 0 is the title bar, whose first child is
            // the back view, and child 1 is the WebView.
            ViewGroup page = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            WebView webView = (WebView) page.getChildAt(1);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            try (InputStream asset = web.getAssets().open(pages[i])) {
                // read() returns -1 on an empty file, so an empty asset fails here.
                assertTrue(asset.read() > 0);
            }
            ((ViewGroup) page.getChildAt(0)).getChildAt(0).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
