/*
 * Checks the language switch end to end. The mine tab's language row starts
 * ChangeLanguageActivity. chooseEnglish then taps the English tab and the ensure menu item, which
 * stores english under PREF_KEY_DEFAULT_LANGUAGE and finishes the page. The MainActivity
 * controller is paused before that and resumed after, and on resume it must hold a new activity in
 * English. assertPrivacyLink checks the privacy dialog's single link in either language and that
 * the link opens privacy.html in WebViewActivity.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.fentevel.ble_boardcast_light.Home;
import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The language page from the mine tab, and the main screen recreated in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    /**
     * Runs the tasks waiting on the main looper, so a click's effects are in place before the next
     * check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks English on the language page and confirms it. */
    private static ChangeLanguageActivity chooseEnglish(Intent intent) {
        ChangeLanguageActivity chooser = Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
        // On entry the tick must be on Chinese, so this helper only works while Chinese is the
        // stored choice.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iv_chinese_select).getVisibility());
        assertEquals(View.INVISIBLE, chooser.findViewById(R.id.iv_english_select).getVisibility());
        chooser.findViewById(R.id.tab_english).performClick();
        idle();
        shadowOf(chooser).clickMenuItem(R.id.ensure);
        assertTrue(chooser.isFinishing());
        assertEquals("english", PrefUtil.getStringValue(chooser, "PREF_KEY_DEFAULT_LANGUAGE", ""));
        return chooser;
    }

    /** The privacy dialog links just its marked words, and the link opens the privacy page. */
    private static void assertPrivacyLink(String linked) {
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        // There must be exactly one clickable span, and its range must cover exactly the expected
        // text, brackets included.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(linked, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        // The span's click is looked for on the application's shadow rather than on an activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("privacy.html", page.getStringExtra("page"));
    }

    @Test
    public void englishChosenFromTheMineTabShowsTheMainScreenInEnglishOnTheMineTab() {
        ActivityController<MainActivity> main = Home.start(true);
        MainActivity chinese = main.get();
        assertPrivacyLink("《隐私政策》");
        chinese.findViewById(R.id.tab_mine).performClick();
        idle();
        assertEquals("切换语言", text(chinese, R.id.btn_language));
        chinese.findViewById(R.id.btn_language).performClick();
        idle();
        Intent language = shadowOf(chinese).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), language.getComponent().getClassName());

        // Pause and resume bracket the language page as if the user left and came back. The resume
        // is where the new language must take effect.
        main.pause();
        chooseEnglish(language);
        main.resume();
        idle();
        MainActivity english = main.get();
        assertNotSame(chinese, english);
        // Index 2 is the page that tab_mine selects, so the recreated screen is back on the mine
        // tab.
        assertEquals(2, ((ViewPager) english.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Me", text(english, R.id.tv_mine));
        assertEquals("Language", text(english, R.id.btn_language));
        assertPrivacyLink("《Privacy Policy》");

        // Built without an intent, the page reads the stored choice: the title is English and the
        // tick is on English.
        ChangeLanguageActivity again = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        assertEquals("Language", text(again, R.id.top_title));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_chinese_select).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_english_select).getVisibility());
    }

    @Test
    public void withoutLocationPermissionTheMainScreenIsRecreatedOnlyOnce() {
        // false is the case the test name calls "without location permission".
        ActivityController<MainActivity> main = Home.start(false);
        MainActivity chinese = main.get();
        main.pause();
        chooseEnglish(new Intent(chinese, ChangeLanguageActivity.class));
        main.resume();
        idle();
        MainActivity english = main.get();
        assertNotSame(chinese, english);
        assertEquals("Me", text(english, R.id.tv_mine));

        // A further pause and resume must keep the same instance, so one language change recreates
        // the screen only once.
        main.pause().resume();
        idle();
        assertSame(english, main.get());
    }
}
