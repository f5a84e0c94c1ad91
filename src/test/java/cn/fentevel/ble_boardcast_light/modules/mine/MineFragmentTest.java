/*
 * Walks the mine tab of a signed-in MainActivity. Each row must start its own screen, and clear
 * code must send only after the confirm dialog's ensure button.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import static cn.fentevel.ble_boardcast_light.Home.sent;
import static cn.fentevel.ble_boardcast_light.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.modules.ScanActivity;
import cn.fentevel.ble_boardcast_light.modules.ShareQrcodeActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab: its rows open their screens, and clear code asks first. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenTheirScreensAndClearCodeSendsOnlyWhenConfirmed() {
        MainActivity main = Home.signedIn().get();
        tap(main.findViewById(R.id.tab_mine));
        // Index 2 of the view pager is the mine page.
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        // Rows and screens pair by index. Each tap is checked against the next started intent,
        // which consumes it.
        int[] rows = {R.id.btn_scan, R.id.btn_share_qrcode, R.id.btn_language, R.id.btn_help, R.id.btn_setting};
        Class<?>[] screens = {ScanActivity.class, ShareQrcodeActivity.class, ChangeLanguageActivity.class,
                IntroduceActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A pair tap first fixes the last sent value at 020001, so an unchanged value after cancel
        // shows that clear code sent nothing.
        tap(main.findViewById(R.id.iv_pair));
        tap(main.findViewById(R.id.btn_clear_code));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.btn_cancel));
        assertFalse(ask.isShowing());
        assertEquals("020001", sent());

        // The dialog is opened again because cancel dismissed the first one.
        tap(main.findViewById(R.id.btn_clear_code));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure));
        assertEquals("020002", sent());
    }
}
