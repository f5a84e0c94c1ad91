package cn.fentevel.ble_boardcast_light.modules.splash;

import android.content.Intent;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;

public class SplashActivityPresenter extends BaseActivityPresenter<SplashActivity> implements SplashActivityContract.Presenter {

    public SplashActivityPresenter(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void switchover() {
        try {
            // Sleeps on the calling thread; from onResume that is the main thread, so the UI is
            // blocked for one second before navigating.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt is only logged, and goMain still runs afterwards.
            e.printStackTrace();
        }
        goMain();
    }

    @Override
    public void goMain() {
        getContext().startActivity(new Intent(getContext(), ControlActivity.class));
        // Finishing the splash screen keeps it off the back stack, so Back from the control screen
        // does not return to it.
        finish();
    }
}
