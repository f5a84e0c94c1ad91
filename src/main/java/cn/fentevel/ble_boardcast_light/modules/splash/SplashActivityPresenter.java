/*
 * Moves from the splash to the control screen. switchover posts a delayed task on the main looper,
 * and that task calls goMain. goMain starts ControlActivity and then calls finish().
 */
package cn.fentevel.ble_boardcast_light.modules.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.control.activity.ControlActivity;

public class SplashActivityPresenter extends BaseActivityPresenter<SplashActivity> implements SplashActivityContract.Presenter {

    public SplashActivityPresenter(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void switchover() {
        // Navigates one second later, leaving the main thread free to draw the splash layout.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                goMain();
            }
        }, 1000);
    }

    @Override
    public void goMain() {
        // Both building the intent and launching it use the presenter's context, and
        // ControlActivity is started before finish() is reached.
        getContext().startActivity(new Intent(getContext(), ControlActivity.class));
        finish();
    }
}
