/*
 * Shows the splash layout. Each time the screen resumes, it asks its presenter to schedule the
 * move to the control screen. createPresenter returns a presenter bound to this activity,
 * getLayoutId picks the splash layout, and isDarkMode returns false.
 */
package cn.fentevel.ble_boardcast_light.modules.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;

public class SplashActivity extends AbsBaseActivity<SplashActivityPresenter> implements SplashActivityContract.View {



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.switchover();
    }

    @Nullable
    @Override
    protected SplashActivityPresenter createPresenter() {
        return new SplashActivityPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

}
