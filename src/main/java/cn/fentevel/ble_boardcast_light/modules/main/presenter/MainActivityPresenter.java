/*
 * Implements the main screen's exit command. It closes the bound activity, then tears down the app
 * process in several ways.
 */
package cn.fentevel.ble_boardcast_light.modules.main.presenter;

import android.app.ActivityManager;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;
import cn.fentevel.ble_boardcast_light.modules.main.contract.MainActivityContract;

public class MainActivityPresenter extends BaseActivityPresenter<MainActivity> implements MainActivityContract.Presenter {


    public MainActivityPresenter(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void exitApp() {
        // The order is: finish the activity, kill this process by its own pid, ask ActivityManager
        // to kill the package's background processes, then call System.exit(0).
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        // getView() supplies the Context for the ActivityManager lookup and the package name
        // passed to killBackgroundProcesses.
        ActivityManager manager = (ActivityManager) getView().getSystemService(getView().ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(getView().getPackageName());
        System.exit(0);
    }
}
