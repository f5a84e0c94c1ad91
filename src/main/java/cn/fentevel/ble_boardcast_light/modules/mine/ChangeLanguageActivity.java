/*
 * Lets the user pick Simplified Chinese or English, hands the choice to
 * ChangeLanguageActivityPresenter, and closes. The two check-mark images are the only selection
 * state. Tab clicks and selectLanguageView each leave exactly one of them visible. The ensure menu
 * item reads which one is visible to decide the language string. On creation, the views are set up
 * first and then the presenter's initCurLanguage is called.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.utils.IntentUtil;
import cn.fentevel.ble_boardcast_light.modules.mine.contract.ChangeLanguageActivityContract;
import cn.fentevel.ble_boardcast_light.modules.mine.presenter.ChangeLanguageActivityPresenter;

public class ChangeLanguageActivity extends AbsBaseActivity<ChangeLanguageActivityPresenter> implements ChangeLanguageActivityContract.View {
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;
    @BindView(R.id.iv_chinese_select)
    ImageView ivChineseSelect;
    @BindView(R.id.iv_english_select)
    ImageView ivEnglishSelect;

    /**
     * Static launcher so callers need not build the Intent; it passes this class to
     * IntentUtil.startActivity.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, ChangeLanguageActivity.class);
    }

    @Nullable
    @Override
    protected ChangeLanguageActivityPresenter createPresenter() {
        return new ChangeLanguageActivityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        presenter.initCurLanguage();
    }

    private void initView() {
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.text_change_languge));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ensure, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home returns true directly, while the ensure case breaks out and falls through to
            // the superclass after finishing.
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
            case R.id.ensure:
                // Chinese is chosen only when its check mark is VISIBLE; INVISIBLE or GONE both
                // send "english", so a screen with neither mark shown would pick English.
                if (ivChineseSelect.getVisibility() == View.VISIBLE) {
                    presenter.changeLanguage("简体中文");
                } else {
                    presenter.changeLanguage("english");
                }
                // The screen closes right after passing the choice on; it does not wait for or
                // observe any result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches the exact string "简体中文"; any other value, such as "english" or a differently spelled
     * Chinese name, selects English, and a null s throws NullPointerException at equals.
     */
    @Override
    public void selectLanguageView(String s) {
        if (s.equals("简体中文")) {
            ivChineseSelect.setVisibility(View.VISIBLE);
            ivEnglishSelect.setVisibility(View.INVISIBLE);
        } else {
            ivChineseSelect.setVisibility(View.INVISIBLE);
            ivEnglishSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_language;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    /**
     * Only moves the check marks; nothing is passed to the presenter until ensure is chosen, so
     * leaving through home keeps the old language.
     */
    @OnClick({R.id.tab_chinese, R.id.tab_english})
    public void clickLanguageTab(View view) {
        switch (view.getId()) {
            case R.id.tab_chinese:
                ivChineseSelect.setVisibility(View.VISIBLE);
                ivEnglishSelect.setVisibility(View.INVISIBLE);
                break;
            case R.id.tab_english:
                ivChineseSelect.setVisibility(View.INVISIBLE);
                ivEnglishSelect.setVisibility(View.VISIBLE);
                break;
        }
    }
}
