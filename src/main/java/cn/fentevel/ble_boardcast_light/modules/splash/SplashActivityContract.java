/*
 * Splash contract: the view role declares no methods, and the presenter role schedules navigation
 * and then performs it.
 */
package cn.fentevel.ble_boardcast_light.modules.splash;

public interface SplashActivityContract {

    interface View {}

    interface Presenter {

        void switchover();

        void goMain();
    }
}
