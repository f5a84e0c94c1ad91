/*
 * Checks the login screen's sign-in under Robolectric. A click on the login row, once the main
 * looper has run, must store a nickname and avatar, start MainActivity and finish. A later launch
 * must then forward to MainActivity at once. NoProfileLoginActivity hides the wechat_profile_*
 * resources, so the same click must fail with a toast, store nothing and leave the screen in
 * place. Both tests go through the preferences behind SharedPreferencesUtil, so the second launch
 * in each test sees what the first one left behind.
 */
package cn.fentevel.ble_boardcast_light.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.data.Constant;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.login.activity.LoginActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat sign-in through the sign-in stand-in, whose profile is the wechat_profile_* settings. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The login screen of an app whose settings hold no WeChat profile. */
    public static class NoProfileLoginActivity extends LoginActivity {
        /**
         * Built on the first call and kept, so every lookup during the activity's life goes
         * through the same filtering wrapper.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources r = super.getResources();
                resources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public int getIdentifier(String name, String defType, String defPackage) {
                        // A name with the prefix gets 0, which is what getIdentifier returns when
                        // no resource is found, so a lookup of any profile value by name finds
                        // nothing. All other names resolve as in the real resources.
                        return name.startsWith("wechat_profile_") ? 0 : super.getIdentifier(name, defType, defPackage);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void signInStoresTheProfileOpensMainAndTheNextStartGoesStraightOn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.ly_login).performClick();
        // Runs the tasks the click left on the main looper, so the stored values and the started
        // intent exist before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信用户", SharedPreferencesUtil.queryValue(Constant.NICKNAME));
        assertEquals("http://127.0.0.1:8080/avatar.png", SharedPreferencesUtil.queryValue(Constant.AVATAR));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A new activity in the same test sees the profile stored above, so it must forward
        // straight to MainActivity and finish.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAProfileSignInFailsAndANicknameAloneDoesNotSkipTheLogin() {
        LoginActivity login = Robolectric.buildActivity(NoProfileLoginActivity.class).setup().get();
        login.findViewById(R.id.ly_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtil.queryValue(Constant.NICKNAME));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // Only a nickname is written here. A plain LoginActivity must still stay on the login
        // screen.
        SharedPreferencesUtil.keepShared(Constant.NICKNAME, "微信用户");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }
}
