/*
 * Settings menu screen that routes four buttons to other screens. clickTab switches on the clicked
 * view's id. Feedback and version update start InformationFeedbackActivity and AboutActivity with
 * explicit Intents. Privacy and license open WebViewActivity with a page name. The toolbar is set
 * up like the other mine screens, with a white R.string.setting title and back_ic home indicator.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.utils.IntentUtil;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;
import cn.fentevel.ble_boardcast_light.modules.mine.contract.SettingActivityContract;
import cn.fentevel.ble_boardcast_light.modules.mine.presenter.SettingActivityPresenter;

public class SettingActivity extends AbsBaseActivity<SettingActivityPresenter> implements SettingActivityContract.View {

    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;

    /**
     * Static launcher for other screens; it passes this class to IntentUtil.startActivity.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, SettingActivity.class);
    }

    @Nullable
    @Override
    protected SettingActivityPresenter createPresenter() {
        return new SettingActivityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.setting));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @OnClick({R.id.btn_version_update, R.id.btn_feedback, R.id.btn_privacy, R.id.btn_license})
    public void clickTab(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_feedback:
                intent = new Intent(this, InformationFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_license:
                // Only a page name is passed; how WebViewActivity turns it into content is decided
                // there.
                WebViewActivity.open(this, "license.html");
                break;
            case R.id.btn_privacy:
                WebViewActivity.open(this, "privacy.html");
                break;
            // The version update button opens AboutActivity.
            case R.id.btn_version_update:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
