/*
 * Shows a static feedback screen from R.layout.activity_information_feedback. Its toolbar becomes
 * the action bar, with a white title from R.string.feeback and back_ic as the home indicator. A
 * plain BaseActivityPresenter is supplied because the screen has no logic of its own.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;

public class InformationFeedbackActivity extends AbsBaseActivity {

    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.top_title)
    TextView tvTitle;

    @Nullable
    @Override
    protected BaseActivityPresenter createPresenter() {
        return new BaseActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_feedback;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setSupportActionBar(topToolbar);
        tvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvTitle.setText(getString(R.string.feeback));
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_ic);
    }
}
